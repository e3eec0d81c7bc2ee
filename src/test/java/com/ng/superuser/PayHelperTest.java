/*
 * Tests PayHelper.payWithPhoneCheck for content with a phone number saved as the pay account. When
 * the server reports no payment, the call starts PayActivity on an order URL ending in the phone.
 * The play callback fires only once the WebView reports a page whose URL carries order_for=1 and
 * the phone. With setPaid(true), the product_check request names the phone and playback starts
 * without any activity; type 7 plays at once and sends no request.
 */
package com.ng.superuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.ng.ui.AsyncCallback;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ql.util.DeviceInfo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** A fee content with a verified phone: unpaid opens the order page, paid plays, type 7 plays unchecked. */
@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

	/**
	 * Shared with PhoneVerifyTest, which types the same number.
	 */
	static final String PHONE = "13800138000";

	@Rule
	public PortalRule portal = new PortalRule("{}");

	private Activity activity;
	/**
	 * Stays null until the callback runs, so a test can tell "not called" from false.
	 */
	private Boolean played;
	private final AsyncCallback<Boolean, Void> play = new AsyncCallback<Boolean, Void>() {
		public void onResult(Boolean ok, Void v) {
			played = ok;
		}
	};

	/** A phone with a SIM whose number was verified. */
	@Before
	public void simWithVerifiedPhone() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A subscriber id makes the shadowed TelephonyManager report a SIM.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		// DeviceInfo read the SIM once, at the application's start: forget it so this SIM counts.
		Field instance = DeviceInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		PayHelper.savePayAccount(app, PHONE);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void unpaidOpensOrderPageThenOrderingPlays() throws Exception {
		PayHelper.payWithPhoneCheck(activity, 5, 9, 1, play);
		// Waits up to 10 s for PayActivity to be requested; peek leaves the intent for the next
		// line to take.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://n.portal.example/GMPP/cmcc_order_new_client.jsp?PRODUCT_CODE=4001&uid=" + PHONE, intent.getStringExtra("url"));
		assertNull(played);

		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		WebView web = (WebView) pay.findViewById(R.id.webview);
		assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		// Calls the page-started hook directly with a URL carrying order_for=1 and the saved
		// phone; PayActivity must then finish and the callback must receive true.
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://u.portal.example/done.jsp?order_for=1&phoneNumber=" + PHONE, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pay.isFinishing());
		assertTrue(played);
	}

	@Test
	public void paidPlaysWithoutOrderPage() throws Exception {
		portal.server().setPaid(true);
		PayHelper.payWithPhoneCheck(activity, 5, 9, 1, play);
		// The product_check answer arrives on a request thread, so the test waits for the
		// callback.
		await(() -> played != null);
		assertTrue(played);
		// The first recorded product_check request must carry the saved phone as mobilePhone.
		assertEquals(PHONE, portal.server().requests("/pms-service/product/product_check").get(0).get("mobilePhone"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void freeContentPlaysWithoutCheck() {
		// No await here: with type 7 the callback has run before payWithPhoneCheck returns.
		PayHelper.payWithPhoneCheck(activity, 5, 9, 7, play);
		assertTrue(played);
		assertTrue(portal.server().requests("/pms-service/product/product_check").isEmpty());
		assertFalse(shadowOf(activity).peekNextStartedActivity() != null);
	}
}
