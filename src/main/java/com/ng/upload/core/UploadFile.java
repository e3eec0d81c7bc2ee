/*
 * Carries the three values the FTP video step needs: the remote file name, the remote directory
 * and the local path. UploadTask.toUploadFile fills it, and dump writes it to the log; the
 * package-private constructor keeps creation inside this package.
 */
package com.ng.upload.core;

import org.ql.util.log.Logger;

import java.io.Serializable;

public class UploadFile implements Serializable {
	private final String tag = UploadFile.class.getSimpleName();
	private static final long serialVersionUID = -4452374294100821743L;

	UploadFile() {
	}

	public String fileName = "";
	public String uploadDirectoyPath = "";
	public String localFilePath = "";

	public final void dump() {
		Logger.info(tag, "============start==============");
		Logger.debug(tag, "fileName=" + fileName);
		Logger.debug(tag, "uploadDirectoyPath=" + uploadDirectoyPath);
		Logger.debug(tag, "localFilePath=" + localFilePath);
		Logger.info(tag, "==============end===============");
	}
}
