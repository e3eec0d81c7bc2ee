/*
 * Single-method callback that carries a status and a result back to the caller.
 */
package auth.weibo.android;

/**
 * 第三方授权回调
 */
public abstract class ShareCallback<Status, Result>{
	public abstract void onResult(Status status, Result result);
}
