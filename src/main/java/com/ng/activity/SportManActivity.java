/*
 * Shows a paged list of sports talents. onCreate builds the list and adapter, opens dialog 1 and
 * requests the first page; onRefresh and onLoadMore request pages of 12, and onResponse merges
 * each reply into talents, decides whether more can be pulled and ends the dialog and pull states.
 * pageIndex tracks the last page asked for and is rolled back when a later page fails. Static
 * helpers crop, scale and round bitmaps, as MyLiveBitmapCallback does with avatars.
 */
package com.ng.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.a.sportparade.SportmanParadeAdapter;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.SportsTalent;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.activity.customtitle.ActActivity;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class SportManActivity extends ActActivity implements
		HttpResponseCallback, QLXListView.IXListViewListener {

	/**
	 * Index of the last page requested; page n starts at item n * 12.
	 */
	private int pageIndex = 0;
	private List<SportsTalent> talents;
	private int totalCount;
	private SportmanParadeAdapter adapter;
	private QLXListView listView;
	private TextView titleView;

	/**
	 * Shown as the refresh time label when the next load completes, then replaced with that load's
	 * time.
	 */
	String lastRefreshTime = "刚刚";
	private int loadCount = 0;
	private boolean hasMore = true;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets a SafeDialog; id 1 is the loading dialog.
		return new SafeDialog(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sportman);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(R.string.title_activity_sportman);
		listView = (QLXListView) this.findViewById(R.id.xListView);
		// 获取屏幕宽度
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int screenWidth = outMetrics.widthPixels;

		talents = new ArrayList<SportsTalent>();
		// The adapter gets a third of the screen width, for example 360 on a 1080-pixel-wide
		// screen.
		adapter = new SportmanParadeAdapter(this, talents, screenWidth / 3);
		listView.setAdapter(adapter);
		// 禁用底部自动加载
		listView.setPullLoadEnable(false, false);
		listView.setXListViewListener(this);

		showDialog(1);
		loadPage(0);
	}

	/**
	 * Requests up to 12 talents from item index start; the reply reaches onResponse because this
	 * activity is the callback.
	 */
	private void loadPage(int start) {
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/sports/talent/talent_list"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("start", start);
		params.put("limit", 12);

		request.setParams(params);
		request.send(this);
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		if (response.getData() != null) {
			String json = response.getData().toString();
			JSONObject data = JsonUtils.parseObject(json);
			if (data != null) {
				// A missing results field defaults to "[]", which Gson turns into an empty list.
				String result = JsonUtils.getString(data.get("results"), "[]");
				 
				Gson gson = AppUtils.getGson();
				List<SportsTalent> list = gson.fromJson(result,
						new SportsTalentListType(this).getType());  
				totalCount = JsonUtils.getInt(data.get("totalCount"));
				// Page 0 replaces the list and later pages append to it; an empty list after
				// either shows the no-data view.
				if (pageIndex == 0)
					this.talents = list;
				else
					this.talents.addAll(list);
				
				if(this.talents.size() <= 0){
					this.listView.setVisibility(View.GONE);
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.nodata);
					ll.setVisibility(View.VISIBLE);
				}
			} else if (pageIndex > 0) {
				pageIndex -= 1;
			}
		} else if (pageIndex > 0) {
			pageIndex -= 1;
		}
		// More can be pulled only while the server total exceeds what is held: total 30 with 24
		// held enables it, 36 held does not.
		if(this.totalCount > this.talents.size()){			
			this.listView.setPullLoadEnable(true, true);
		}
		else{
			this.listView.setPullLoadEnable(false, false);
		}
		
		// totalCount changes only on a parsed reply; at 0 the list is hidden.
		if(this.totalCount == 0){
			this.listView.setVisibility(View.GONE);
		}
		
		adapter.setTalents(talents);
		adapter.notifyDataSetChanged();

		// The loading dialog and both pull animations end whether the request succeeded or not.
		removeDialog(1);
		listView.stopRefresh();
		listView.stopLoadMore();
		// The label shows the previous load's time; the current time is kept for the next load.
		listView.setRefreshTime(lastRefreshTime);
		Date de = new Date();
		lastRefreshTime = DateFormat.getDateTimeInstance().format(de);
	}

	@Override
	protected void onDestroy() {
		if (adapter != null)
			adapter.cancelLoading();
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		this.pageIndex = 0;
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
		// The third page (pageIndex 2) asks for start 24.
		pageIndex += 1;
		loadPage(pageIndex * 12);
	}

	/** Decodes the stream's image and closes the stream. */
	public static Bitmap decodeAndClose(InputStream in) {
		try {
			// decodeStream returns null when the data cannot be decoded; a failure while closing
			// is ignored.
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static Bitmap cropToSquare(Bitmap bitmap) {

		if (bitmap == null)
			return null;

		int w = bitmap.getWidth(); // 得到图片的宽，高
		int h = bitmap.getHeight();

		// Crops the centered square whose side is the shorter edge: a 400x300 image gives retX 50,
		// retY 0 and a 300x300 result.
		int retX = w > h ? (w - h) / 2 : 0;
		int retY = w > h ? 0 : (h - w) / 2;

		return Bitmap.createBitmap(bitmap, retX, retY, w > h ? h : w,
				w > h ? h : w, null, false);
	}

	public static Bitmap scaleThumbnail(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		int w = bitmap.getWidth(); // 得到图片的宽，高
		int h = bitmap.getHeight();
		// Each axis is scaled to 60 pixels on its own, so the output is always 60x60 and a
		// non-square input is stretched.
		matrix.postScale(60 / (float) bitmap.getWidth(), 60 / (float) bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}

	public static Bitmap roundCorners(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new android.graphics.Canvas(output);
		final int color = 0xff424242;
		final android.graphics.Paint paint = new android.graphics.Paint();
		final android.graphics.Rect rect = new android.graphics.Rect(0, 0,
				bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPX = 5;

		paint.setAntiAlias(true);
		// A rounded rectangle of radius 5 is drawn first; SRC_IN then paints the source only where
		// that shape is opaque, leaving transparent corners.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPX, roundPX, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

}
