/*
 * Finishes the advert fetch (content type 11) started by PlayerManager.openContentWithPay: it
 * closes the loading dialog, then either opens the advert URL with an ACTION_VIEW intent or shows
 * a short load-failure toast when no advert came back.
 */
package com.ng.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.SectionContent;

final class ContentViewCallbackE extends AsyncCallback {
	private final SafeDialog dialog;
	private final Context context;

	ContentViewCallbackE(SafeDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onResult(Object arg0, Object arg1) {
		// The second argument must be a SectionContent or null; any other type fails this cast.
		SectionContent advert = (SectionContent) arg1;
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (advert != null) {
			Uri uri = Uri.parse(advert.getUrl());
			Intent advertIntent = new Intent(
					Intent.ACTION_VIEW, uri);
			context.startActivity(advertIntent);
		} else {
			Toast.makeText(context, "加载失败！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
