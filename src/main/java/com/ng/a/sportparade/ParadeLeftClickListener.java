/*
 * Opens MyLiveActivity for the left user of a parade row. It reads the UserInfo that ParadeAdapter
 * stored in the clicked layout's tag, then passes its id as "userid" along with a fixed "username"
 * label.
 */
package com.ng.a.sportparade;

import android.content.Intent;
import android.view.View;

import com.ng.activity.MyLiveActivity;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.util.log.Logger;

final class ParadeLeftClickListener implements View.OnClickListener {
	final ParadeAdapter adapter;

	ParadeLeftClickListener(ParadeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		UserInfo user = (UserInfo) view.getTag();
		Logger.info("View", new StringBuilder(String.valueOf(user.getId()))
					.toString());
		Intent intent = new Intent(this.adapter.context, MyLiveActivity.class);
		intent.putExtra("userid", user.getId());
		intent.putExtra("username", "我的现场");
		this.adapter.context.startActivity(intent);
	}
}
