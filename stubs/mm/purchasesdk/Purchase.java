/* Stand-in for the carrier billing SDK: every order answers unpaid, unless a test's own call to setPaid(true) makes it answer paid. Answers come on the main looper. */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	private static final int PAID = 102, UNPAID = -1;
	private static final Purchase instance = new Purchase();
	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		return "code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(0);
			}
		});
	}

	public String order(Context context, String payCode, int count, String data, boolean showDialog, final OnPurchaseListener listener) {
		final int code = paid ? PAID : UNPAID;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, null);
			}
		});
		return null;
	}
}
