/*
 * Runs the pause advertisement overlay on the player. It loads the ad image into a GIF view and
 * wires a close button, plus a learn-more click when the ad has a target link. showPauseAd and
 * hidePauseAd change visibility directly. suspendPauseAd and resumePauseAd also set the paused
 * flag, and showPauseAd does nothing while that flag is set. release cancels pending image loads
 * and destroys the GIF view.
 */
package com.ng.activity.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.jalnefen.pms.core.pojo.AdsInfo;

import org.ql.imageloader.ImageLoader;
import org.ql.views.gifview.GifView;

import smc.ng.dxtv.hq.R;

public final class AdsPauseController {
	/**
	 * Set by suspendPauseAd and cleared by resumePauseAd; while true, showPauseAd does nothing.
	 */
	boolean paused;
	Context context;
	AdsInfo adsInfo;
	View playerIcon;
	View pauseAdView;
	/**
	 * The larger of the display's width and height in pixels, so it stays the same across
	 * rotation; a 1080 by 1920 screen gives 1920.
	 */
	int screenSize;
	GifView pauseImage;

	private Button closeButton;
	private ImageLoader imageLoader;

	public AdsPauseController(Context context, View root, AdsInfo adsInfo) {
		this.context = context;
		this.adsInfo = adsInfo;
		playerIcon = root.findViewById(R.id.ic_palyer);
		// The loader takes an Activity, so a context that isn't one throws ClassCastException
		// here.
		imageLoader = new ImageLoader((Activity) context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenSize = Math.max(dm.widthPixels, dm.heightPixels);

		View layout = root.findViewById(R.id.ads_layout);
		pauseAdView = layout.findViewById(R.id.ads_pause);
		// The adjustment waits for a global layout pass on the player icon, which runs only after
		// views have been measured.
		playerIcon.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutAdjustListener(this, root));

		pauseImage = (GifView) layout.findViewById(R.id.ads_pause_image);
		imageLoader.display(this.adsInfo.getPauseImgUrl(),new AdsImageCallback(this));
		closeButton = (Button) layout.findViewById(R.id.ads_pause_close);
		closeButton.setOnClickListener(new DismissOnClickListener(this));
		
		// With no target URL the learn-more label stays as laid out and the ad image gets no click
		// listener.
		if(!TextUtils.isEmpty(this.adsInfo.getPauseImgUrlTarget())){
			layout.findViewById(R.id.ads_pause_learn_more).setVisibility(View.VISIBLE);
			pauseImage.setOnClickListener(new OpenBrowserClickListener(this));
		}
	}

	public final void showPauseAd() {
		if (pauseAdView != null && !paused)
			pauseAdView.setVisibility(View.VISIBLE);

	}

	public final void hidePauseAd() {
		if (pauseAdView != null)
			pauseAdView.setVisibility(View.GONE);
	}

	public final void resumePauseAd() {
		paused = false;
		// The ad reappears on resume only while the player icon is visible.
		if (playerIcon.getVisibility() == View.VISIBLE
				&& pauseAdView != null)
			pauseAdView.setVisibility(View.VISIBLE);
	}

	public final void suspendPauseAd() {
		paused = true;
		if (playerIcon.getVisibility() == View.VISIBLE
				&& pauseAdView != null
				&& pauseAdView.getVisibility() != View.GONE)
			pauseAdView.setVisibility(View.GONE);
	}

	public final void release() {
		imageLoader.cancelAll();
		if(pauseImage != null)
			pauseImage.destroy();//释放动画

	}

	public final boolean isPauseAdShowing() {
		return pauseAdView != null
				&& pauseAdView.getVisibility() == View.VISIBLE;
	}
}
