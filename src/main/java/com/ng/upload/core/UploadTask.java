/*
 * A serializable record of one upload, passed in intents and stored through VideoDao, with a
 * two-level state. status says whether the task is started, connecting, paused or complete.
 * sendType says which step comes next: the FTP video upload, then the JSON status request, then
 * done. progress and sumProgree hold the bytes sent and the total bytes, which are reported in the
 * item broadcasts.
 */
package com.ng.upload.core;

import org.ql.util.log.Logger;

import java.io.Serializable;

public class UploadTask implements Serializable{
	private final String tag = UploadTask.class.getSimpleName();
	/*
	+10 STATUS_START
	+20 STATUS_PAUSE
	+30 STATUS_COMPLETE
	+40 STATUS_CONNECTION
	 */
    public static final int STATUS_START = 10;
    public static final int STATUS_PAUSE = 20;
    public static final int STATUS_COMPLETE = 30;
    public static final int STATUS_CONNECTION = 40;
    /*
	+01 SEND_VIDEO
	+03 SEND_JSON_DATA
	+04 SEND_COMPLETE
	 */
    public static final int SEND_VIDEO = 1;        // 视频文件发送
    public static final int SEND_JSON_DATA = 3;        // JSON数据发送
    public static final int SEND_COMPLETE = 4;        // 发送完毕

    /**
     * A new task begins as started and on the video step, so the worker built for it begins
     * uploading at once.
     */
    public int status=STATUS_START;
    public int sendType=SEND_VIDEO;

	public long progress = 0L;
	public long sumProgree = 0l;

    private int videoId;

	/**
	 * -1 marks a task that has not been inserted yet. UploadService replaces it with the database
	 * id, which then keys workerMap and the removal lookups.
	 */
	private long id = -1l;
	private String videoName="";              // 视频名称
	private String uploadDirectoryPath = "";              // 上传目录
	private String fileName = "";        // 上传文件名
	private String statusMessage = "";
	private String localFilePath = "";        // 本地文件路径

	private String extraInfo = "";
	private String remark = "";

	private boolean completed = false;

	public UploadTask() {
	}

	/**
	 * Returns null for any step other than SEND_VIDEO, so the result is only usable on the video
	 * step; UploadWorker.run calls it inside that branch.
	 */
	public final UploadFile toUploadFile() {
		UploadFile uploadfile = null;
		if (this.sendType == SEND_VIDEO) {
			uploadfile = new UploadFile();
			uploadfile.fileName = fileName;
			uploadfile.localFilePath = localFilePath;
			uploadfile.uploadDirectoyPath = uploadDirectoryPath;
		}
		return uploadfile;
	}

	public final void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setUploadDirectoryPath(String uploadDirectoryPath) {
		this.uploadDirectoryPath = uploadDirectoryPath;
	}

	public final void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public final String getUploadDirectoryPath() {
		return uploadDirectoryPath;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final String getFileName() {
		return fileName;
	}

	public final void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public final String getStatusMessage() {
		return statusMessage;
	}

	public final void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}

	public final String getLocalFilePath() {
		return localFilePath;
	}

	public final void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public final String getExtraInfo() {
		return extraInfo;
	}

	public final void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public final String getVideoName() {
		return videoName;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final long getId() {
		return id;
	}

	/**
	 * videoId, not the local id, is what the JSON step sends as the id form field.
	 */
	public final int getVideoId() {
		return videoId;
	}
	public final boolean isCompleted() {
		return completed;
	}

	public final void printInfo() {
		Logger.info(tag, "---------start----------");
		Logger.debug(tag, "videoName="+videoName);
		Logger.debug(tag, "localFilePath="+localFilePath);
		Logger.debug(tag, "uploadDirectoyPath="+uploadDirectoryPath);
		Logger.debug(tag, "videoId="+videoId);
		Logger.info(tag, "------------end-----------");
	}

	private static final long serialVersionUID = -2106884650332592996L;
}
