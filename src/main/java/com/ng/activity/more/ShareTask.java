/*
 * Posts a share from ShearSite to the server off the main thread. For shareType 3 it first
 * registers the uploaded video and puts the new id into both the post and the upload info. The
 * post is then saved and its result message toasted. On success for a video share it starts the
 * upload service with the upload info; afterwards it closes the screen when the share succeeded
 * and no third-party accounts are authorized, and otherwise passes the text and file path on to
 * ShearSite.shareToWeibo.
 */
package com.ng.activity.more;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ng.upload.ui.UploadActivity;
import com.jalnefen.pms.api.OriginalVideoApi;
import com.jalnefen.pms.api.WeiboApi;
import com.jalnefen.pms.core.pojo.OriginalVideo;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import org.ql.util.log.Logger;

final class ShareTask extends AsyncTask<Object, Object, ResultInfo> {
	private final String content;
	final ShearSite site;
	private final UserInfo user;

	ShareTask(ShearSite site, String content, UserInfo user) {
		this.site = site;
		this.content = content;
		this.user = user;
	}

	@Override
	protected final ResultInfo doInBackground(Object... args) {
		// Stays 0 unless a video is registered below.
		int videoId = 0;
		if (this.site.shareType == 3) {
			String videoSrc = new StringBuilder(String.valueOf(this.site.uploadInfo.getUploadDirectoryPath())).append("/")
					.append(this.site.uploadInfo.getFileName())
					.toString();
			OriginalVideo video = new OriginalVideo();
			video.setDescription(this.content);
			video.setUserId(this.user.getId());
			video.setVideoSrc(videoSrc);
			// A null reply means the video was not registered; the task returns a failed result at
			// once and no post is saved.
			video = OriginalVideoApi.addOriginalVideo(this.site, video);
			if (video == null) {
				ResultInfo rs = new ResultInfo();
				rs.setSuccess(false);
				rs.setMsg("操作失败!");
				return rs;
			}
			Logger.d("", "videoId1=0");
			videoId = video.getId();
			Logger.d("", "videoId2=" + videoId);
		}
		Logger.d("", "videoId3=" + videoId);
		WeiboInfo weibo = new WeiboInfo();
		weibo.setNickname(this.user.getNickname());
		weibo.setUserId(this.user.getId());
		weibo.setPortalId(54);
		weibo.setWeiboContent(this.content);
		// Type 1 shares carry no picture path; every other type attaches site.filePath.
		if (this.site.shareType != 1) {
			weibo.setPicPath(this.site.filePath);
		}
		if (this.site.shareType == 3) {
			weibo.setVideoId(videoId);
			// The id is written into uploadInfo too, so the upload info put into the service
			// intent in onPostExecute carries it.
			this.site.uploadInfo.setVideoId(videoId);
		}
		boolean ret = WeiboApi.saveWeibo(weibo);
		ResultInfo rs = new ResultInfo();
		rs.setSuccess(ret);
		rs.setMsg(ret ? "正在上传中，请到“设置-我的视频”查看视频状态" : "分享失败!");
		return rs;
	}

	@Override
	protected final void onPostExecute(ResultInfo result) {
		super.onPostExecute(result);

		this.site.removeDialog(100);
		Toast.makeText(this.site, result.getMsg(), Toast.LENGTH_LONG).show();
		if (result.isSuccess() && this.site.shareType == 3) {
			Intent intent = UploadActivity
					.createIntent(this.site);
			intent.putExtra("extra.add.uploadinfo", this.site.uploadInfo);
			this.site.startService(intent);
			Toast.makeText(this.site, "添加了一个上传任务", Toast.LENGTH_LONG).show();
		}
		// On failure, or when any account is authorized, control goes to shareToWeibo instead of
		// finishing.
		if (result.isSuccess() && this.site.authorizedAccounts.isEmpty()) {
			this.site.finish();
		} else {
			this.site.shareToWeibo(this.content,
					this.site.filePath);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		this.site.showDialog(100);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate((Void[]) values);
	}
}
