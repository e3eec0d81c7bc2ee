/*
 * Opens MyLiveActivity for the right user of a parade row. It reads the UserInfo that
 * ParadeAdapter stored in the clicked layout's tag, then passes its id as "userid" along with a
 * fixed "username" label.
 */
package com.ng.a.sportparade;

import android.content.Intent;
import android.view.View;

import com.ng.activity.MyLiveActivity;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.util.log.Logger;

final class ParadeRightClickListener implements View.OnClickListener {
	final ParadeAdapter adapter;
	
	ParadeRightClickListener(ParadeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		UserInfo user2 = (UserInfo)view.getTag();
		Logger.info("View", new StringBuilder(String.valueOf(user2.getId())).toString());
		Intent intent = new Intent(this.adapter.context, MyLiveActivity.class);
		intent.putExtra("userid", user2.getId());
		intent.putExtra("username", "我的现场");
		this.adapter.context.startActivity(intent);
	}
}
