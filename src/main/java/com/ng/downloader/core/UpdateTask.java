/*
 * Runs one update download for UpdateService and reports the outcome to its handler. It sends what
 * 0 when downloadToFile returns a positive value, 2 when the file already exists, and 1 on any
 * exception.
 */
package com.ng.downloader.core;

import android.os.Message;

final class UpdateTask implements Runnable {
    Message message;
    final UpdateService service;

    UpdateTask(final UpdateService service) {
        this.service = service;
        // Only one Message is obtained, and each path sends it at most once, because a Message
        // cannot be queued twice.
        message = service.handler.obtainMessage();
    }

    @Override
    public final void run() {
        message.what = 0;
        try {
            if (!service.downloadDir.exists()) {
                service.downloadDir.mkdirs();
            }
            if (!service.downloadFile.exists()) {
                service.downloadFile.createNewFile();

                service.notificationManager.notify(service.notificationId, service.notification);
                // A result of zero or less sends no message.
                if (service.downloadToFile(service.url, service.downloadFile) > 0.0D) {
                    service.handler.sendMessage(message);
                }
            } else {
                message.what = 2;
                service.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 1;
            service.handler.sendMessage(message);
        }
    }
}
