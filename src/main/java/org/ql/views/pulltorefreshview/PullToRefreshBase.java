/*
 * A vertical layout that puts a pull-down header above a child view created by the subclass. The
 * subclass also says when that child is at its top. onInterceptTouchEvent takes over a downward
 * move only when no refresh is running and isReadyForPullDown holds. The rest of the gesture then
 * goes to onTouchEvent, which grows the header by half the finger travel. On release it either
 * starts a refresh or collapses. A refresh keeps the header open at the threshold, and
 * onPullDownRefreshComplete clears the state.
 */
package org.ql.views.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout holding a pull-down header (built in code) above the view it makes refreshable.
 * Pulling down while that view is at its top and releasing past the threshold calls
 * onPullDownToRefresh; onPullDownRefreshComplete hides the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * The header height starts at 0 and goes back to 0 whenever no pull or refresh is in progress.
	 */
	private final LinearLayout header;
	private final TextView headerText, labelText;
	private final T refreshableView;
	/**
	 * 60dp in pixels. It is the release height that starts a refresh and the height held while
	 * refreshing.
	 */
	private final int threshold;
	private OnRefreshListener<T> listener;
	private boolean refreshing;
	private float lastY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER);
		headerText = new TextView(context);
		labelText = new TextView(context);
		header.addView(headerText);
		header.addView(labelText);
		addView(header, LayoutParams.MATCH_PARENT, 0);
		// This runs inside this constructor, before any subclass constructor body, so an
		// implementation can rely only on the context it is given.
		refreshableView = createRefreshableView(context);
		// Weight 1 with height 0 makes the child fill whatever height the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context);

	/**
	 * Return true when the child is scrolled to its top, so a downward pull should open the
	 * header.
	 */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		labelText.setText(label);
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		// A pull back upward can make the sum negative, so it is clamped to 0.
		header.getLayoutParams().height = Math.max(0, height);
		header.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			lastY = ev.getRawY();
		// lastY comes from ACTION_DOWN. Only a move that goes downward from it, with no refresh
		// running and the child at its top, is intercepted.
		return ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && ev.getRawY() > lastY && isReadyForPullDown();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int height = header.getLayoutParams().height;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The header grows by half the travel: a 100px move down adds 50px.
			height += (int) ((ev.getRawY() - lastY) / 2);
			lastY = ev.getRawY();
			setHeaderHeight(height);
			headerText.setText(height > threshold ? "松开刷新" : "下拉刷新");
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With no listener, even a pull past the threshold just collapses the header, and
			// refreshing stays false.
			if (height > threshold && listener != null) {
				refreshing = true;
				setHeaderHeight(threshold);
				headerText.setText("正在刷新...");
				listener.onPullDownToRefresh(this);
			} else {
				setHeaderHeight(0);
			}
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
