/*
 * Runs one task's upload on its own thread, in steps chosen by sendType. The video step connects
 * to FTP and makes sure the remote directory exists. It then resumes from the byte count the
 * server reports, and UploadListener moves the task to the JSON step once the transfer completes.
 * The next pass posts the status form request and, on success, marks the task complete and removes
 * it through the binder. The running and uploading flags, set by start2, pause and reset, govern
 * the loop.
 */
package com.ng.upload.core;

import android.text.TextUtils;

import lite.ftp.client.FtpClient;
import lite.ftp.client.FtpConnectException;
import lite.ftp.client.FtpException;
import lite.ftp.client.FtpResponse;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.FileUtils;
import org.ql.util.JsonUtils;
import org.ql.util.log.Logger;
import org.ql.util.http.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import smc.ng.request.FormEntityRequest;

public class UploadWorker implements Runnable {
	private final String tag = UploadWorker.class.getSimpleName();

	private String host;
	private String username;
	private String password = "";
	private boolean running = false;
	private boolean uploading = false;
	private boolean restart = false;
	private int bufferSize = 16 * 1024;

	private boolean connected = false;
	private FtpClient ftpClient;
	private UploadService service;
	UploadTask task;

	public UploadWorker(UploadService service, UploadTask task, String host,
			String username, String password) {
		super();
		this.service = service;
		this.task = task;

		this.host = host;
		this.username = username;
		this.password = password;

		// A task saved as started or connecting resumes as soon as its worker is built, which is
		// how onStart restarts uploads loaded from the database.
		if (task.status == UploadTask.STATUS_START
				|| task.status == UploadTask.STATUS_CONNECTION) {
			start2();
		}
	}

	public final void log(String log) {
		Logger.debug(tag, log);
	}

	public final boolean isUploading() {
		return uploading;
	}

	/**
	 * A thread is started only while uploading is false; on a worker that is already sending, this
	 * call just sets running and the status.
	 */
	public final void start2() {
		running = true;
		task.status = UploadTask.STATUS_CONNECTION;
		if (!uploading) {
			new Thread(this).start();
		}
		notifyTaskChanged();
	}

	/**
	 * Clearing running lets the loop end after the current step returns, and the status is set to
	 * paused before the broadcast.
	 */
	public final void pause() {
		running = false;
		uploading = false;
		task.status = UploadTask.STATUS_PAUSE;
		try {
			if (connected || ftpClient != null) {
				ftpClient.logout();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FtpException e) {
			e.printStackTrace();
		}

		notifyTaskChanged();
	}

	public final void notifyTaskChanged() {
		service.sendItemUpdate(task);
	}

	public final void reset() {
		task.status = UploadTask.STATUS_PAUSE;
		this.running = false;
		this.uploading = false;
	}

	@Override
	public void run() {
		log("==============RUN==============");

		try {
			// Each pass runs the step that sendType names. Once UploadListener.completed switches
			// sendType to SEND_JSON_DATA, the next pass sends the status request, and both
			// outcomes of that step return.
			while (running) {
				if (task.sendType == UploadTask.SEND_VIDEO) {
					task.setRemark("视频上传");
					UploadFile uploadfile = task.toUploadFile();
					uploadfile.dump();

					uploading = true;

					if (ftpClient != null) {
						log("ftp.isConnected()=" + ftpClient.isConnected());
					}
					if (ftpClient == null || !ftpClient.isConnected()) {
						log("准备连接服务器。。。。。。。。");
						if (!connect())
							return;
					}

					String remoteDir = getWorkingDirectory();

					if (remoteDir.indexOf(uploadfile.uploadDirectoyPath) == -1) {
						this.ensureDirectory(uploadfile.uploadDirectoyPath);
					}
					// 断点续传：从服务器上已有的文件大小开始
					task.progress = getRemoteFileSize(uploadfile.fileName);
					log("服务器上文件大小="+FileUtils.formatFileSize(task.progress)+" --> "+task.progress);
					if (running) {
						File file = new File(uploadfile.localFilePath);
						if (!file.exists()) {
							log("上传文件不存在 --- " + uploadfile.localFilePath);
							return;
						}

						long size = file.length();
						task.sumProgree = size;
						log("上传文件   size="+FileUtils.formatFileSize(size)+"  ---------  "+size);

						log("restart ： "+restart);
						if(this.restart){
							task.progress = 0;//重新上传
							restart = !restart;
						}
						log("上传开始位置  "+FileUtils.formatFileSize(task.progress)+" --> "+task.progress);

						notifyTaskChanged();
						FileInputStream in = new FileInputStream(file);
						try {
							// task.progress holds the SIZE result, or 0 on restart, and is passed
							// for both offset arguments. The listener adds each chunk to that same
							// field, so reported progress continues from the end of the server's
							// copy.
							ftpClient.upload(uploadfile.fileName, in,
									task.progress, task.progress, new UploadListener(this));
						} finally {
							try {
								in.close();
							} catch (IOException e) {
							}
						}
					}
				}
				else if (task.sendType == UploadTask.SEND_JSON_DATA) {
					log("SEND_JSON_DATA   ----------> ");
					task.setRemark("发送数据");

					notifyTaskChanged();

					UploadService contextWrapper = this.service;
					int videoId = task.getVideoId();

					HttpRequest request = new FormEntityRequest(contextWrapper);
					request.reset();
					request.setLogTag("更新视频状态");
					StringBuilder urlbuilder = new StringBuilder();
					urlbuilder.append("/pms-service/original/video_update_status");
					request.setUrl(AppUtils.buildApiUrl(urlbuilder.toString()));

					StringBuilder body = new StringBuilder();
					body.append("id=" + videoId);
					body.append("&uploadStatus=1");
					body.append("&portalId=54");
					request.setBody(body.toString());

					JSONObject json = JsonUtils.parse(request.execute()
							.getContent());
					ResultInfo result = new ResultInfo(json);
					// On success the task is marked complete and removed from the list, the map
					// and the database. On failure only the remark changes and the thread returns,
					// leaving sendType at the JSON step.
					if (result.isSuccess()) {
						task.sendType = UploadTask.SEND_COMPLETE;
						task.status = UploadTask.STATUS_COMPLETE;

						service.getBinder().removeTask(task);

						return;
					} else {
						task.setRemark("发送数据失败");
					}
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns, so the connection is closed, the
			// flags are cleared and a final state broadcast follows.
			closeConnection();
			notifyTaskChanged();
		}
	}

	private boolean ensureDirectory(String remoteDirectory)
			throws FtpException, IOException {
		log("切换目录中......to:"+remoteDirectory);
		// Segments are entered from the root one by one, and each is created with MKD when CWD
		// fails, up to five tries per segment. For "a/b" the paths tried are "/a" and then "/a/b".
		String[] dirs = remoteDirectory.split("/");
		this.changeDirectory("/");
		String temp = "";
		for (int i = 0; i < dirs.length; i++) {
			temp += ("/" + dirs[i]);
			// 创建目录（如果不存在），最多尝试5次
			for (int retry = 0; retry < 5 && !this.changeDirectory(temp); retry++) {
				FtpResponse reponse = ftpClient.sendCommand("MKD " + temp);
				log("mkd "+temp+" --- "+ reponse.toString());
				if (reponse != null) {
					reponse.getCode();
				}
			}
		}

		String workingDirectory = this.getWorkingDirectory();
		if (workingDirectory.indexOf(remoteDirectory) != -1) {
			return true;
		}
		return false;
	}

	/** 进入目录 */
	private boolean changeDirectory(String path) throws FtpException,
			IOException {
		FtpResponse response = ftpClient.sendCommand("CWD " + path);
		log("cwd "+path+" --- "+ response.toString());
		if (response != null) {
			// 250 is the FTP reply for a completed file action, which here means the directory
			// change succeeded.
			if (response.getCode() == 250) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取文件大小 服务器返回：213 10230564
	 */
	private long getRemoteFileSize(String filename) throws FtpException,
			IOException {
		long size = 0;
		FtpResponse response = ftpClient.sendCommand("SIZE " + filename);

		// Without a 213 reply, such as when the file is not on the server yet, size stays 0 and
		// the upload starts from the beginning. Otherwise the last all-digit reply line gives the
		// size.
		if (response == null || response.getCode() != 213) {
			return size;
		}

		String lines[] = response.getLines();
		if (lines.length > 0) {
			for (int i = 0; i < lines.length; i++) {
				if (TextUtils.isDigitsOnly(lines[i])) {
					size = Long.parseLong(lines[i]);
				}
			}
		}
		return size;
	}

	private void closeConnection() {
		if (ftpClient != null && connected) {
			try {
				ftpClient.disconnect();
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			} catch (FtpException e) {
			} catch (FtpConnectException e) {
			}
			// connected is flipped back to false after disconnecting, and reset runs even when no
			// connection was open.
			connected = !connected;
		}
		this.reset();
	}

	/**
	 * 连接服务器
	 *
	 * @return 已连接
	 */
	private boolean connect() throws FtpConnectException, FtpException,
			IOException {

		final int maxConnectTimes = 3;
		// Up to three attempts reuse one client object. An exception from connect or login
		// propagates to run instead of triggering another attempt.
		for (int i = 0; i < maxConnectTimes; i++) {
			if (ftpClient == null)
				ftpClient = new FtpClient();
			ftpClient.connect(host);
			ftpClient.login(username, password);
			ftpClient.setControlEncoding("utf-8");
			ftpClient.enterLocalPassiveMode();
			ftpClient.sendCommand("TYPE I");
			ftpClient.setBufferSize(bufferSize);

			connected = ftpClient.isConnected();
			log("isConnected --> "+connected);
			if (connected) {
				break;
			}
		}

		if (connected) {
			log("已连接上服务器。。。。。。。");
		} else {
			log("连接服务器失败。。。。。。。");
		}
		return connected;
	}

	/**
	 * 获取远程服务器当前路径 257 "/" is current directory
	 */
	private String getWorkingDirectory() throws FtpException, IOException {
		String workingDirectory = "";
		FtpResponse response = ftpClient.sendCommand("PWD");
		log("pwd --- "+ response.toString());
		if (response != null) {
			// Only a 257 reply counts. Otherwise the empty string is returned, which contains no
			// non-empty directory, so run goes on to create the directory.
			if (response.getCode() == 257) {
				String lines[] = response.getLines();
				if (lines.length > 0) {
					workingDirectory = lines[0];
				}
			}
		}
		return workingDirectory;
	}
}
