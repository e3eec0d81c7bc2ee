/* Stand-in for the push SDK: init, alias and tags (answered 0 on the main looper), and deliver(message) for runs and tests, which broadcasts it to the app's receiver once init has run. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	/** Broadcast action of a pushed message; the receiver reads the message from EXTRA_MESSAGE. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.MESSAGE";
	public static final String EXTRA_MESSAGE = "message";

	private static Context context;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static void setAliasAndTags(Context ctx, final String alias, final Set<String> tags, final TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}

	/** Hands the service a pushed message (the text the app parses, a MessageInfo JSON); false before init. */
	public static boolean deliver(String message) {
		if (context == null)
			return false;
		context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
				.putExtra(EXTRA_MESSAGE, message));
		return true;
	}
}
