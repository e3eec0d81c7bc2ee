package auth.weibo.android;

/**
 *  微博的不同平台
 */
public enum WeiboPlatform{
	/**
	 * 新浪微博
	 */
	SINA_WEIBO,
	/**
	 * 腾讯微博
	 */
	TENCENT_WEIBO;
}
