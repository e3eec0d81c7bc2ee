/*
 * Downloads a URL with a GET request and streams the response body into a file. When the body is
 * saved it calls the loader's notifyDownloaded; on a non-200 status or an I/O error it calls
 * notifyFailed. Either way, the finally block closes the streams and disconnects the connection.
 */
package org.ql.imageloader;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class BitmapDownloadTask implements Runnable {

    private final String url;
    private final File file;
    private final ImageLoadListener listener;
    
    final ImageLoader loader;

    BitmapDownloadTask(ImageLoader loader, String url, File file,
            ImageLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.file = file;
        this.listener = listener;
    }
        
	public final void run() 
	{
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
		try 
		{
            URL url2 = new URL(url);
			Log.i("信息", "开始下载");
            connection = (HttpURLConnection)url2.openConnection();
			// Connect and read timeouts are both 5000 ms.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
			// getResponseCode sends the request and waits for the status line, so the connect and
			// read timeouts apply from here.
			int code = connection.getResponseCode();
			// Any status other than 200 is logged, no file is written and the listener gets null.
			if (code != 200) 
            {
				Log.e("信息", "code = " + code);
				loader.notifyFailed(file, listener);
			}
            else
            {
                //保存文件
                is = connection.getInputStream();
                // Creates the target file, or truncates it if it already exists, before any bytes
                // arrive.
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies the body in chunks of up to 1024 bytes until read returns -1 at the end
                // of the stream. Only len bytes of each chunk are written.
                while((len = is.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
                Log.i("信息", "下载完成");             
                // Called only after both streams are closed, so the listener sees a complete file.
                loader.notifyDownloaded(file, listener);
            }
		} 
        catch (MalformedURLException e) 
        {
            // On any failure the listener gets null. A file partly written before an IOException
            // stays on disk.
            Log.getStackTraceString(e);
            loader.notifyFailed(file, listener);
		} 
        catch (IOException e) 
        {
            Log.getStackTraceString(e);
            loader.notifyFailed(file, listener);
		}
        finally
        {
            // Runs on success and on every caught failure. On success the streams were already
            // closed above, and closing them again here has no effect.
            try
            {
               if (fos != null)
               {
                  fos.close();
               }
               if (is != null)
               {
                  is.close();
               }
            }
            catch(IOException e)
            {
              Log.getStackTraceString(e);
            }
            // Disconnecting releases the connection whatever the outcome, including after a
            // non-200 response.
            if (connection != null)
            {
               connection.disconnect();
            }
        }

	}
}
