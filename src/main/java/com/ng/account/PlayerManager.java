/*
 * Maps an integer content type to the screen that shows it, and starts that screen with an intent
 * that carries the id, the type and the fee flag. The five dispatchers share one switch layout and
 * differ in the extras they add: a parent id, a download-button flag, pay fields or an order URL.
 * Most branches delegate to private builders, type 13 opens the forum screen inline, and type 11
 * shows a dialog, fetches the advert asynchronously and lets a ContentViewCallback class open its
 * URL. Types with no case open nothing.
 */
package com.ng.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ng.activity.GalleryActivity;
import com.ng.activity.bbs.BbsActivity;
import com.ng.activity.player.BroadcastActivity;
import com.ng.activity.player.VideoPlayerActivity;
import com.ng.activity.section.SectionActivity;
import com.ng.activity.web.ArticleActivity;
import com.ng.activity.web.GatherArticleActivity;
import com.ng.activity.web.TopicActivity;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.api.SectionAdvertApi;
import org.ql.util.log.Logger;

public final class PlayerManager {
	/**
	 * 按内容类型打开对应页面
	 */
	public static void openContent(Context context,
			int contentType, int contentId, int feeFlag) {
			Logger.log("PlayerManager", "contentType="+contentType);
			Logger.log("PlayerManager", "contentId="+contentId);
			Logger.log("PlayerManager", "feeFlag="+feeFlag);
		// Branches that take a parent id pass -1; for example, type 7 with id 42 starts
		// VideoPlayerActivity with videoId 42, contentType 7, the given feeFlag and parentId -1.
		switch (contentType) {
		case 4: // 直播
			openBroadcast(context, contentId, contentType,feeFlag,-1);
			break;
		// Types 9, 1 and 7 go to three builders that put the same four extras on a
		// VideoPlayerActivity intent, so they differ only in the contentType value passed along.
		case 9:
			openVideoWithParentAndId(context, contentId, contentType, feeFlag,-1);
			break;
		case 1:
			openVideoWithParentAndType(context, contentId, contentType, feeFlag,-1);
			break;
		case 7:
			openVideoWithParent(context, contentId, contentType, feeFlag,-1);
			break;
		// Types 5 and 8 both open articles, but on different screens: 5 uses ArticleActivity and 8
		// uses GatherArticleActivity, and neither gets a parent id.
		case 5: // 文章
			openArticle(context, contentId, contentType, feeFlag);
			break;
		case 3: // 专题
			openTopic(context, contentId, contentType, feeFlag);
			break;
		case 6: // 图库
			openGallery(context, contentId, contentType, feeFlag);
			break;
		case 8: // 文章
			openGatherArticle(context, contentId, contentType, feeFlag);
			break;
		case 2:
		// Types 2 and 12 share one builder, which sends both as contentType 12.
		case 12:
			openSharedVideo(context, contentId, contentType, feeFlag,-1);
			break;

		case 13: // BBS（论坛）
			// The forum screen gets only the id, under the key id, with no type or fee flag.
			Intent intent = new Intent(context,BbsActivity.class);
			intent.putExtra("id", contentId);
			context.startActivity(intent);
			break;
		case 11: // 广告
			// The dialog stays up until ContentViewCallbackC receives the fetch result; that
			// callback dismisses it and then opens the advert URL or shows a failure toast.
			final SafeDialog dialog = new SafeDialog(context, true);
			dialog.show();
			SectionAdvertApi.fetchSectionAdvert(context, contentId,
					new ContentViewCallbackC(dialog, context));
			break;
		default:
			// Unknown types do nothing: no screen starts and no error is reported.
			break;
		}
	}
	
	/**
	 * 按内容类型打开对应页面, 带父级id
	 */
	public static void openContentWithParent(Context context, int contentType,
			int contentId, int feeFlag, int parentId) {
		Logger.log("PlayerManager", "contentType=" + contentType);
		Logger.log("PlayerManager", "contentId=" + contentId);
		Logger.log("PlayerManager", "feeFlag=" + feeFlag);
		Logger.log("PlayerManager", "parentId=" + parentId);
		// Unlike openContent, the caller's parentId reaches the broadcast, video and shared-video
		// screens; the article, topic, gallery and gathered-article screens still get no parent
		// id.
		switch (contentType) {
		case 4:// 直播
			openBroadcast(context, contentId, contentType, feeFlag, parentId);
			break;
		case 9:
			openVideoWithParentAndId(context, contentId, contentType, feeFlag,parentId);
			break;
		case 1:
			openVideoWithParentAndType(context, contentId, contentType,feeFlag,parentId);
			break;
		case 7:
			openVideoWithParent(context, contentId, contentType, feeFlag,
					parentId);
			break;
		case 5: // 文章
			openArticle(context, contentId, contentType, feeFlag);
			break;
		case 3: // 专题
			openTopic(context, contentId, contentType, feeFlag);
			break;
		case 6: // 图库
			openGallery(context, contentId, contentType, feeFlag);
			break;
		case 8: // 文章
			openGatherArticle(context, contentId, contentType, feeFlag);
			break;
		case 2:
		case 12:
			openSharedVideo(context, contentId, contentType, feeFlag, parentId);
			break;
		case 13: // BBS（论坛）
			Intent intent = new Intent(context, BbsActivity.class);
			intent.putExtra("id", contentId);
			context.startActivity(intent);
			break;
		case 11: // 广告
			final SafeDialog dialog = new SafeDialog(context, true);
			dialog.show();
			// Same advert flow as openContent, but finished here by ContentViewCallbackB.
			SectionAdvertApi.fetchSectionAdvert(context, contentId, new ContentViewCallbackB(dialog,context));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 播放视频
	 * @param showDownloadBtn 是否显示下载按钮
	 */
	public static void openVideoWithDownload(Context context, int contentType, int contentId, int feeFlag, int parentId,boolean showDownloadBtn) {
		Logger.log("PlayerManager", "contentType="+contentType);
		Logger.log("PlayerManager", "contentId="+contentId);
		Logger.log("PlayerManager", "feeFlag="+feeFlag);
		Logger.log("PlayerManager", "parentId="+parentId);
		switch (contentType) {
		case 4://直播
			openBroadcast(context, contentId, contentType,feeFlag,parentId);
			break;
		case 1:
			// Type 1 builds its intent inline rather than through openVideoWithParentAndType so
			// that it can add show_downloadBtn; the other video types (7, 9, 2, 12) do not get
			// that flag.
			Intent intent01 = new Intent(context, VideoPlayerActivity.class);
			intent01.putExtra("videoId", contentId);
			intent01.putExtra("contentType", contentType);
			intent01.putExtra("feeFlag", feeFlag);
			intent01.putExtra("parentId", parentId);
			intent01.putExtra("show_downloadBtn", showDownloadBtn);
			context.startActivity(intent01);
			break;
		case 9:
			openVideoWithParentAndId(context, contentId, contentType,feeFlag,parentId);
			break;
		case 7:
			openVideoWithParent(context,contentId, contentType,feeFlag,parentId);
			break;
		case 5: // 文章
			openArticle(context, contentId, contentType,feeFlag);
			break;
		case 3: // 专题
			openTopic(context, contentId, contentType,feeFlag);
			break;
		case 6: //图库
			openGallery(context, contentId, contentType,feeFlag);
			break;
		case 8: // 文章
			openGatherArticle(context, contentId, contentType,feeFlag);
			break;
		case 2:
		case 12:
			openSharedVideo(context, contentId, contentType,feeFlag,parentId);
			break;
		case 13: // BBS（论坛）
			Intent intent = new Intent(context,BbsActivity.class);
			intent.putExtra("id", contentId);
			context.startActivity(intent);
			break;
		case 11: // 广告
			final SafeDialog dialog = new SafeDialog(context, true);
			dialog.show();
			// Here the advert result goes to ContentViewCallbackA.
			SectionAdvertApi.fetchSectionAdvert(context, contentId,
					new ContentViewCallbackA(dialog,context));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 按内容类型打开对应页面, 带付费信息
	 */
	public static void openContentWithPay(Context context, int contentType,
			int contentId, int feeFlag, String perpay, String checkDay, boolean showDownloadBtn) {
		// The pay details matter only for type 1; every other branch matches openContent's, with
		// parentId -1 throughout.
		Logger.log("PlayerManager", "contentType="+contentType);
		Logger.log("PlayerManager", "contentId="+contentId);
		Logger.log("PlayerManager", "feeFlag="+feeFlag);
		switch (contentType) {
		case 4: // 直播
			openBroadcast(context, contentId, contentType,feeFlag,-1);
			break;
		case 1:
			Intent intent01 = new Intent(context, VideoPlayerActivity.class);
			intent01.putExtra("videoId", contentId);
			intent01.putExtra("contentType", contentType);
			intent01.putExtra("feeFlag", feeFlag);
			intent01.putExtra("parentId", -1);
			// perpay and checkDay go into the extras as given, and the check date is stored under
			// the key check_day.
			intent01.putExtra("perpay", perpay);
			intent01.putExtra("check_day", checkDay);
			intent01.putExtra("show_downloadBtn", showDownloadBtn);
			context.startActivity(intent01);
			break;
		case 9:
			openVideoWithParentAndId(context, contentId, contentType,feeFlag,-1);
			break;
		case 7:
			openVideoWithParent(context,contentId, contentType,feeFlag,-1);
			break;
		case 5: // 文章
			openArticle(context, contentId, contentType,feeFlag);
			break;
		case 3: // 专题
			openTopic(context, contentId, contentType,feeFlag);
			break;
		case 6: //图库
			openGallery(context, contentId, contentType,feeFlag);
			break;
		case 8: // 文章
			openGatherArticle(context, contentId, contentType,feeFlag);
			break;
		case 2:
		case 12:
			openSharedVideo(context, contentId, contentType,feeFlag,-1);
			break;
		case 13: // BBS（论坛）
			Intent intentG = new Intent(context,BbsActivity.class);
			intentG.putExtra("id", contentId);
			context.startActivity(intentG);
			break;
		case 11: // 广告
			final SafeDialog dialog = new SafeDialog(context, true);
			dialog.show();
			SectionAdvertApi.fetchSectionAdvert(context, contentId,
					new ContentViewCallbackE(dialog,context));
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Same as openContentWithPay, except that the type 1 intent also carries orderUrl under
	 * order_url and the advert result goes to ContentViewCallbackD.
	 */
	public static void openContentWithOrderUrl(Context context, int contentType,
			int contentId, int feeFlag, String perpay, String checkDay, boolean showDownloadBtn, String orderUrl) {
		Logger.log("PlayerManager", "contentType="+contentType);
		Logger.log("PlayerManager", "contentId="+contentId);
		Logger.log("PlayerManager", "feeFlag="+feeFlag);
		switch (contentType) {
		case 4: // 直播
			openBroadcast(context, contentId, contentType,feeFlag,-1);
			break;
		case 1:
			Intent intent01 = new Intent(context, VideoPlayerActivity.class);
			intent01.putExtra("videoId", contentId);
			intent01.putExtra("contentType", contentType);
			intent01.putExtra("feeFlag", feeFlag);
			intent01.putExtra("parentId", -1);
			intent01.putExtra("perpay", perpay);
			intent01.putExtra("check_day", checkDay);
			intent01.putExtra("show_downloadBtn", showDownloadBtn);
			intent01.putExtra("order_url", orderUrl);
			context.startActivity(intent01);
			break;
		case 9:
			openVideoWithParentAndId(context, contentId, contentType,feeFlag,-1);
			break;
		case 7:
			openVideoWithParent(context,contentId, contentType,feeFlag,-1);
			break;
		case 5: // 文章
			openArticle(context, contentId, contentType,feeFlag);
			break;
		case 3: // 专题
			openTopic(context, contentId, contentType,feeFlag);
			break;
		case 6: //图库
			openGallery(context, contentId, contentType,feeFlag);
			break;
		case 8: // 文章
			openGatherArticle(context, contentId, contentType,feeFlag);
			break;
		case 2:
		case 12:
			openSharedVideo(context, contentId, contentType,feeFlag,-1);
			break;
		case 13: // BBS（论坛）
			Intent intentG = new Intent(context,BbsActivity.class);
			intentG.putExtra("id", contentId);
			context.startActivity(intentG);
			break;
		case 11: // 广告
			final SafeDialog dialog = new SafeDialog(context, true);
			dialog.show();
			SectionAdvertApi.fetchSectionAdvert(context, contentId,
					new ContentViewCallbackD(dialog,context));
			break;
		default:
			break;
		}
	}

	
	/**
	 * The one id is sent as both parentSectionID and childID, and the parent flag is forwarded
	 * under the key parent.
	 */
	public static void openSection(Context context, final int id,final boolean parent){
		Intent intent = new Intent(context,SectionActivity.class);
		intent.putExtra("parentSectionID", id);
		intent.putExtra("childID", id);
		intent.putExtra("parent", parent);
		context.startActivity(intent);
	}
	
	/**
	 * 视频
	 */
	public static void openVideo(Context context, String title, String url,
			int videoId,int contentType, int feeFlag) {
		// Unlike the other video builders, this passes the title and the playable URL directly and
		// sets no parentId extra.
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("videoId", videoId);
		intent.putExtra("contentType", contentType);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("feeFlag", feeFlag);
		context.startActivity(intent);
	}
	/**
	 * Builds the article intent with id, contentType and feeFlag; the type 5 branches call it.
	 */
	private static void openArticle(Context context, int id,int contentType, int feeFlag) {
		Intent intent = new Intent(context, ArticleActivity.class);
		intent.putExtra("contentType", contentType);
		intent.putExtra("id", id);
		intent.putExtra("feeFlag", feeFlag);
		context.startActivity(intent);
	}
	
	/**
	 * Public video builder for the type 7 branches, with the same four extras as
	 * openVideoWithParentAndType and openVideoWithParentAndId.
	 */
	public static void openVideoWithParent(Context context, int videoId,int contentType, int feeFlag,
			int parentId) {
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("videoId", videoId);
		intent.putExtra("contentType", contentType);
		intent.putExtra("feeFlag", feeFlag);
		intent.putExtra("parentId", parentId);
		context.startActivity(intent);
	}
	/**
	 * Same extras as openArticle, but it opens GatherArticleActivity for type 8.
	 */
	private static void openGatherArticle(Context context, int id,int contentType, int feeFlag) {
		Intent intent = new Intent(context, GatherArticleActivity.class);
		intent.putExtra("contentType", contentType);
		intent.putExtra("id", id);
		intent.putExtra("feeFlag", feeFlag);
		context.startActivity(intent);
	}
	/**
	 * 直播
	 */
	private static void openBroadcast(Context context, int videoId,int contentType, int feeFlag,int parentId) {
		Intent intent = new Intent(context, BroadcastActivity.class);
		intent.putExtra("videoId", videoId);
		intent.putExtra("contentType", contentType);
		intent.putExtra("feeFlag", feeFlag);
		// The parent id goes under parentid, spelled in lower case, not under the parentId key
		// that the video intents use.
		intent.putExtra("parentid", parentId);
		// The context must be an Activity, because it is cast here to copy sectionInfos from the
		// intent that started the caller, and any other Context throws ClassCastException. If that
		// intent has no sectionInfos, the copied extra is null.
		Activity parent = (Activity) context;
		intent.putExtra("sectionInfos", parent.getIntent().getSerializableExtra("sectionInfos"));
		context.startActivity(intent);
	}
	/**
	 * Opens TopicActivity for type 3 with id, contentType and feeFlag.
	 */
	private static void openTopic(Context context, int id, int contentType, int feeFlag) {
		Intent intent = new Intent(context, TopicActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("contentType", contentType);
		intent.putExtra("feeFlag", feeFlag);
		context.startActivity(intent);
	}

	/**
	 * Builder for type 1 in openContent and openContentWithParent; the download and pay variants
	 * build their type 1 intent inline instead.
	 */
	private static void openVideoWithParentAndType(Context context,
			int videoId, int contentType, int feeFlag, int parentId) {
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("videoId", videoId);
		intent.putExtra("contentType", contentType);
		intent.putExtra("feeFlag", feeFlag);
		intent.putExtra("parentId", parentId);
		context.startActivity(intent);
	}

	/**
	 * 图库
	 */
	private static void openGallery(Context context, int id, int contentType,int feeFlag) {
		// The gallery screen for type 6 gets id, contentType and feeFlag, but no parent id.
		Intent intent = new Intent(context, GalleryActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("contentType", contentType);
		intent.putExtra("feeFlag", feeFlag);
		context.startActivity(intent);
	}

	/**
	 * Builder for type 9; its intent matches the ones the type 1 and type 7 builders make.
	 */
	private static void openVideoWithParentAndId(Context context, int videoId,int contentType, int feeFlag, int parentId) {
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("videoId", videoId);
		intent.putExtra("contentType", contentType);
		intent.putExtra("feeFlag", feeFlag);
		intent.putExtra("parentId", parentId);
		context.startActivity(intent);
	}
	
	private static void openSharedVideo(Context context, int videoId,int contentType, int feeFlag, int parentId) {
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("videoId", videoId);
		// 类型 2 按 12 播放, 原类型另存于 shareContentType
		int finalContentType = 12;
		// Any other type would pass through unchanged (7 stays 7), while shareContentType always
		// holds the value given. The dispatchers send only 2 and 12, so both play as 12: type 2
		// with id 5 gives videoId 5, contentType 12 and shareContentType 2.
		if (!(contentType==2
				||contentType==12)) {
			finalContentType = contentType;
		}
		intent.putExtra("contentType", finalContentType);
		intent.putExtra("shareContentType", contentType);
		intent.putExtra("feeFlag", feeFlag);
		intent.putExtra("parentId", parentId);
		context.startActivity(intent);
	}
}
