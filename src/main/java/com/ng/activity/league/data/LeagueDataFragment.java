/*
 * Shows one league statistics entry as a web page. newInstance stores the entry's data URL, with
 * the league id appended as an "id" parameter, in the fragment arguments. onCreateView loads that
 * URL into a WebView with JavaScript enabled. rootView, webView and loadingView are
 * package-private so LeagueDataWebViewClient and RetryTouchListener can hide the loading view,
 * show the error mask and reload.
 */
package com.ng.activity.league.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ng.activity.web.JSUtils;
import com.jalnefen.pms.core.pojo.LeagueData;

import org.ql.util.StringUtils;

import smc.ng.dxtv.hq.R;

public class LeagueDataFragment extends Fragment {
	private static final String ARG_URL = "league_data_url";
	View rootView;
	WebView webView;
	View loadingView;

	public static LeagueDataFragment newInstance(LeagueData leagueData) {
		LeagueDataFragment fragment = new LeagueDataFragment();
		Bundle args = new Bundle();
		// Only the built URL string goes into the arguments, so the fragment can be recreated from
		// its Bundle without the LeagueData object.
		args.putString(ARG_URL, StringUtils.appendParam(leagueData.getDataUrl(), "id",
				leagueData.getLeagueId()));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layoutIds = R.layout.fragment_league_data;
		rootView = inflater.inflate(layoutIds, null);
		loadingView = rootView.findViewById(R.id.ly_loadding);
		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings settings = webView.getSettings();
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		String ua = settings.getUserAgentString();
		// The suffix is added to the end of the WebView's default user agent rather than replacing
		// it.
		ua = ua + "_TiYuhuiClient";
		webView.getSettings().setUserAgentString(ua);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		JSUtils.addToWebView(getActivity(), webView);
		webView.setWebViewClient(new LeagueDataWebViewClient(this));
		// Reads back the URL that newInstance stored under ARG_URL.
		String join = getArguments().getString(ARG_URL);
		webView.loadUrl(join);
		return rootView;
	}
}
