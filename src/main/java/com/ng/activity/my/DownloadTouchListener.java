/*
 * Drives drag-to-select over the download list. Touching a row flips its selection, dragging flips
 * each newly entered row, and dragging near the top or bottom edge scrolls the list one row and
 * flips the row scrolled into view. The fragment's itemCount holds the row under the finger and
 * its position field holds the row from the previous event. After every flip the fragment's select
 * state is refreshed, and this listener calls notifyDataSetChanged only on touch-down. Returning
 * true consumes every event, so the ListView's own touch handling does not run.
 */
package com.ng.activity.my;

import android.view.MotionEvent;
import android.view.View;

import com.ng.downloader.core.Downloader;

final class DownloadTouchListener implements View.OnTouchListener {
	final FragmentDownload fragment;
	
	DownloadTouchListener(FragmentDownload fragmentdownload) {
		this.fragment = fragmentdownload;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		
		int max = fragment.adapter.getCount();
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			fragment.itemCount = fragment.listView.pointToPosition((int) motionevent.getX(),
                    (int) motionevent.getY());
			// pointToPosition gives -1 when the point is over no row; that value and indexes past
			// the adapter end are ignored.
			if (fragment.itemCount < 0 || fragment.itemCount >= max) {
				break;
			}

			Downloader downloader = (Downloader) fragment.adapter.getItem(fragment.itemCount);
            downloader.setSelect(!downloader.isSelect());
            FragmentDownload.refreshSelectState(fragment);
            fragment.adapter.notifyDataSetChanged();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int x = (int) motionevent.getX();
			int y = (int) motionevent.getY();
			fragment.itemCount = fragment.listView.pointToPosition(x, y);
			// Comparing with position skips moves inside the same row. For example, moving within
			// row 3 leaves itemCount and position both at 3, so row 3 is not flipped again.
			if (fragment.itemCount >= 0 && fragment.itemCount < max
					&& fragment.itemCount != fragment.position) {
				Downloader downloader = (Downloader) fragment.adapter.getItem(fragment.itemCount);
                downloader.setSelect(!downloader.isSelect());
                FragmentDownload.refreshSelectState(fragment);
			}

			int topIndex = fragment.listView.getFirstVisiblePosition();
			// The edge band is 40 pixels: y below 40, or above rootView height minus 40, triggers
			// edge scrolling.
			if (y < 40) {
				// 如果拖到最上面，列表自动往上拉
				if (fragment.itemCount > 0 && topIndex > 0) {
					// The list scrolls up one row and the new first visible row is flipped; the
					// topIndex > 0 check keeps the pre-decrement from reaching -1.
					fragment.listView.setSelection(--topIndex);
					
					Downloader downloader = (Downloader) fragment.adapter.getItem(topIndex);
					downloader.setSelect(!downloader.isSelect());
                    FragmentDownload.refreshSelectState(fragment);
				}
			} else if (y > fragment.rootView.getHeight() - 40) {
				// 如果拖到最下面，列表自动往下拉
				if (fragment.itemCount >= 0
						&& fragment.itemCount < max) {
					// max becomes the last valid index. With 10 rows, max is 9, and a finger on
					// row 9 causes no scroll.
					max -= 1;
					if (fragment.itemCount < max) {
						// The row just below the last visible one is computed before setSelection
						// moves the list, and it is flipped only if it exists. For example, last
						// visible 9 gives enterIndex 10, which is skipped when max is 9.
						int enterIndex = fragment.listView.getLastVisiblePosition() + 1;
						fragment.listView.setSelection(++topIndex);

						if (enterIndex <= max) {
							Downloader downloader = (Downloader) fragment.adapter.getItem(enterIndex);
							downloader.setSelect(!downloader.isSelect());
		                    FragmentDownload.refreshSelectState(fragment);
						}
					}
				}
			}
			break;
		}
		default:
			break;
		}
		// The row is stored for the next event. A -1 from an empty area is stored too, so
		// re-entering any row flips it.
		fragment.position = fragment.itemCount;
		return true;
	}
}
