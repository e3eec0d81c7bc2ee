/*
 * A ListView that adds a pull-down refresh header and a load-more footer. onTouchEvent grows the
 * inner header by half the finger travel while the list is at its first row. A release past the
 * threshold calls startRefresh, which pins the header open and calls onRefresh until stopRefresh
 * collapses it. Load-more starts from a footer tap, from an upward swipe that ends with the footer
 * visible, or from onScroll when autoLoad is set. The loading flag blocks repeat calls until
 * stopLoadMore. The view registers itself as the ListView's scroll listener and forwards each
 * event to the caller's listener.
 */
package org.ql.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer, both built in code. The
 * header and footer stay in the list (getCount() counts them) and are only shown or hidden.
 */
public class QLXListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Only this inner layout's height changes; the outer header wrapper stays in the list at all
	 * times, so the header is shown and hidden by height alone.
	 */
	private final LinearLayout headerContent;
	private final TextView headerText, timeText, footerText;
	private final int threshold;
	private IXListViewListener listener;
	private OnScrollListener scrollListener;
	/**
	 * refreshing and loading guard against re-entry: each stays true from its start call until the
	 * matching stop call.
	 */
	private boolean refreshEnabled = true, loadEnabled, autoLoad, refreshing, loading;
	/**
	 * lastY is the raw Y of the previous event. pulled is the signed finger travel since
	 * ACTION_DOWN, and it goes negative when the finger moves up.
	 */
	private float lastY, pulled;

	public QLXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60dp in pixels, for example 120 at density 2. It is both the header height that triggers
		// a refresh and the footer's minimum height.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		LinearLayout header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerText = new TextView(context);
		timeText = new TextView(context);
		headerContent.addView(headerText);
		headerContent.addView(timeText);
		// Zero height keeps the header invisible until a pull grows it.
		header.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Passing false for isSelectable keeps the header from acting as a clickable list item.
		addHeaderView(header, null, false);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setMinHeight(threshold);
		footerText.setOnClickListener(this);
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		// The footer starts hidden, and load-more stays off until the caller enables it.
		setPullLoadEnable(false);
		// This calls super because setOnScrollListener is overridden here to store the caller's
		// listener; this view must stay the real listener.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		setPullLoadEnable(enable, false);
	}

	/** autoLoad: load more as soon as the footer scrolls into view. */
	public void setPullLoadEnable(boolean enable, boolean autoLoad) {
		loadEnabled = enable;
		this.autoLoad = autoLoad;
		footerText.setVisibility(enable ? VISIBLE : GONE);
		// The label is reset only when no load is running, so an in-flight loading label is kept.
		if (!loading)
			footerText.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		timeText.setText(time);
	}

	/** Shows the header in its refreshing state and calls onRefresh. */
	public void startRefresh() {
		// Repeat calls during a refresh are ignored, so onRefresh runs once per refresh.
		if (refreshing)
			return;
		refreshing = true;
		setHeaderHeight(threshold);
		headerText.setText("正在刷新...");
		if (listener != null)
			listener.onRefresh();
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	private void startLoadMore() {
		// No load starts while one is running, while load-more is off, or when no listener is set.
		if (loading || !loadEnabled || listener == null)
			return;
		loading = true;
		footerText.setText("正在加载...");
		listener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// A pull back upward can drive the sum below zero, so it is clamped to 0.
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is positive when the finger moves down.
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			pulled += dy;
			int height = headerContent.getLayoutParams().height;
			// The header moves only when the list shows its first position and the header is
			// already open or the finger moves down.
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
				// The header grows by half the travel. A 100px move down adds 50px, so at density
				// 2 the 120px trigger needs about 240px of travel.
				setHeaderHeight(height + (int) (dy / 2));
				// The label compares the height from before this move, so it lags by one event.
				headerText.setText(height > threshold ? "松开刷新" : "下拉刷新");
				// The list is kept at its top and the event is consumed, so the list does not
				// scroll while the header grows.
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// During a refresh the header stays pinned open. Otherwise it either starts a refresh
			// or collapses to 0.
			if (!refreshing && headerContent.getLayoutParams().height > threshold)
				startRefresh();
			else if (!refreshing)
				setHeaderHeight(0);
			// For example, pulled = -130 with threshold 120 counts as a swipe up. The last adapter
			// position is the footer, so the footer must be on screen.
			if (pulled < -threshold && getLastVisiblePosition() == getCount() - 1)
				startLoadMore();
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The caller's listener is stored instead of registered, so onScroll can still check
		// autoLoad first.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the header and footer, so at least one data row must exist. The
		// load fires once the last position, the footer, is visible.
		if (autoLoad && totalItemCount > getHeaderViewsCount() + getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount)
			startLoadMore();
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
