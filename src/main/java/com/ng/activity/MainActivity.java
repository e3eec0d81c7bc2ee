/*
 * Test launcher screen. Each button starts a player, browser, gallery or article screen with fixed
 * extras. Video players are given a videoId with a contentType, except the last button, which
 * passes a title and a direct stream url instead. Nothing is read back from the started screens.
 */
package com.ng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.activity.web.ArticleActivity;
import com.ng.activity.web.BrowserActivity;

import org.ql.activity.customtitle.ActActivity;
import org.ql.activity.customtitle.ButtonTitleBar;

import smc.ng.dxtv.hq.R;

public class MainActivity extends ActActivity {
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:
			// The players get a "videoId" together with a "contentType", and each button sends a
			// different pair; live content (4) plays in BroadcastActivity.
			Intent it = new Intent(this, com.ng.activity.player.BroadcastActivity.class);
			it.putExtra("videoId", 2);
			it.putExtra("contentType", 4);
			startActivity(it);
			break;
		case R.id.btn_play2:
			it = new Intent(this, VideoPlayerActivity.class);
			it.putExtra("videoId", 1);
			it.putExtra("contentType", 7);
			startActivity(it);
			break;
		case R.id.btn_play3:
			it = new Intent(this, VideoPlayerActivity.class);
			it.putExtra("videoId", 4170);
			it.putExtra("contentType", 12);
			startActivity(it);
			break;
		case R.id.btn_play4:
			it = new Intent(this, VideoPlayerActivity.class);
			it.putExtra("videoId", 2);
			it.putExtra("contentType", 1);
			startActivity(it);
			break;
		case R.id.btn_play5:
			// BrowserActivity takes only a "url" extra.
			it = new Intent(this, BrowserActivity.class);
			it.putExtra("url", "http://infoapp.3g.qq.com/g/s?sid=YOUR_SID&aid=fbsort&type=2&league=0");
			startActivity(it);
			break;
		case R.id.btn_play6:
			// The gallery and article screens both take a numeric "id" extra.
			it = new Intent(this,GalleryActivity.class);
			it.putExtra("id", 1);
			startActivity(it);
			break;
		case R.id.btn_play7:
			it = new Intent(this,ArticleActivity.class);
			it.putExtra("id", 1);
			startActivity(it);
			break;
			
		case R.id.btn_play8:
			// This player is given a title and a stream url in place of the videoId/contentType
			// pair.
			it = new Intent(this,VideoPlayerActivity.class);
			it.putExtra("title", "肯尼亚");
			it.putExtra("url", "http://203.0.113.10:9999/m1/9400/116/669/9400116669_bq.3gp");
			startActivity(it);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is set before setContentView.
		this.setTitleBar(new ButtonTitleBar());
		setContentView(R.layout.activity_main);
	}
	

}
