/*
 * Backs a list of video quality choices, each a map with "name" and "url" keys, and decides which
 * one to play. getVideoUrl2 picks an entry by the saved quality preference, then falls back to the
 * "高清" entry, then to the first entry. It stores that choice in selectedPosition, which getView
 * reads to place the check icon. requestVideoUrl adds parameters to the chosen URL and passes it
 * to a UrlCallback.
 */
package com.ng.a.sportparade;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.ng.settings.PlayerSettings;

import java.util.List;
import java.util.Map;

import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

public final class ClarityAdapter extends BaseAdapter {
	/**
	 * Null until setResources is called; getCount and getView read it without a check, so it must
	 * be set before the adapter is displayed.
	 */
	private List<Map<String, String>> videoResources;
	private int selectedPosition = 0;
	private Context context;
	private LayoutInflater inflater;
	public ClarityAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Example: with names [A, 高清, C], preference C selects index 2 and preference X selects index
	 * 1. With no 高清 entry, index 0 is selected. Returns an empty string, leaving selectedPosition
	 * unchanged, when the list is null or empty.
	 */
	public final String getVideoUrl2() {
		Logger.debug("ClarityAdapter", "getVideoUrl()");
		String videoUrl = "";
		if (this.videoResources != null && this.videoResources.size() > 0) {
			// Null here means no match yet, so each fallback pass below runs only when the
			// previous pass matched nothing.
			videoUrl = null;
			String qualityName = new PlayerSettings(this.context).getQualityName();
			for (int i = 0; i < this.videoResources.size(); i++) {
				Map<String, String> color = this.videoResources.get(i);
				Logger.debug("ClarityAdapter", qualityName + " : " + i + " : " + color.get("name"));
				if (qualityName.equals(color.get("name"))) {
					videoUrl = color.get("url");
					this.selectedPosition = i;
					break;
				}
			}
			if (videoUrl == null) {
				for (int i = 0; i < this.videoResources.size(); i++) {
					Map<String, String> color = this.videoResources.get(i);
					Logger.debug("ClarityAdapter", "高清" + " : " + i + " : " + color.get("name"));
					if ("高清".equals(color.get("name"))) {
						videoUrl = color.get("url");
						this.selectedPosition = i;
						break;
					}
				}
			}
			if (videoUrl == null) {
				videoUrl = this.videoResources.get(0).get("url");
				this.selectedPosition = 0;
			}
			Logger.debug("ClarityAdapter", "selectPosition is " + this.selectedPosition);
			Logger.debug("ClarityAdapter", "url is " + videoUrl);
		}
		return videoUrl;
	}
	
	/**
	 * Makes the same three-step choice as getVideoUrl2, but on a caller-supplied list that must be
	 * non-null. It does not touch selectedPosition, so the check mark stays where it is.
	 */
	public final String getVideoUrlFromList(List<Map<String, String>> resources) {
		Logger.debug("ClarityAdapter", "getVideoUrl(List<Map<String, String>> resources)");
		String videoUrl = "";
		if (resources.size() > 0) {
			videoUrl = null;
			String qualityName = new PlayerSettings(this.context).getQualityName();
			for (int i = 0; i < resources.size(); i++) {
				Map<String, String> color = resources.get(i);
				Logger.debug("ClarityAdapter", qualityName + " : " + i + " : " + color.get("name"));
				if (qualityName.equals(color.get("name"))) {
					videoUrl = color.get("url");
					break;
				}
			}
			if (videoUrl == null) {
				for (int i = 0; i < resources.size(); i++) {
					Map<String, String> color = resources.get(i);
					Logger.debug("ClarityAdapter", "高清" + " : " + i + " : " + color.get("name"));
					if ("高清".equals(color.get("name"))) {
						videoUrl = color.get("url");
						break;
					}
				}
			}
			if (videoUrl == null) {
				videoUrl = resources.get(0).get("url");
			}
		}
		return videoUrl;
	}
	
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
	
	public final void requestVideoUrl(Context context, UrlCallback callback) {
		if (this.videoResources != null && this.videoResources.size() > 0) {
			String url = this.getVideoUrl2();
			// The hash is taken from the URL before the sec parameter or the msisdn substitution
			// is applied. Example: a/b becomes a/b?sec=H, while a/b?x=1 becomes a/b?x=1&sec=H.
			String sec = AppUtils.hashFileName(url);
			if (url.indexOf("?") != -1) {
				url += "&sec=" + sec;
			} else {
				url += "?sec=" + sec;
			}
			// The placeholder is filled with 9 followed by the current time in milliseconds, so
			// repeated requests produce different values.
			if (url.indexOf("[msisdn]") != -1) {
				url = url.replace("[msisdn]", "9" + System.currentTimeMillis());
			}
			if (callback != null) {
				callback.onUrlReady(url);
			}
		} else {
			// With no resources, the callback gets an empty string only if the context is an
			// Activity that is not finishing; otherwise no callback fires.
			if (context != null && (context instanceof Activity) && !((Activity)context).isFinishing() && callback != null) {
				callback.onUrlReady("");
			}
		}
	}
	
	public final int getSelectedPosition() {
		return this.selectedPosition;
	}

	public final void setResources(List<Map<String, String>> resources) {
		this.videoResources = resources;
	}

	@Override
	public final int getCount() {
		return this.videoResources.size();
	}

	@Override
	public final Object getItem(int pos) {
		return this.videoResources.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		ClarityHolder holder;
		View convertView2 = convertView;
		if (convertView == null) {
			convertView2 = this.inflater.inflate(R.layout.item_clarity_list, parent, false);
			holder = new ClarityHolder(this);
			holder.nameView = (TextView) convertView2.findViewById(R.id.tv_name);
			holder.checkIcon = (ImageView) convertView2.findViewById(R.id.iv_selected);
			
			convertView2.setTag(holder);
		} else {
			holder = (ClarityHolder) convertView2.getTag();
		}
		Map<String, String> color = this.videoResources.get(pos);
		holder.nameView.setText(color.get("name"));
		// INVISIBLE rather than GONE keeps the icon's space, so names stay aligned across rows.
		if (this.selectedPosition == pos) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return convertView2;
	}
}
