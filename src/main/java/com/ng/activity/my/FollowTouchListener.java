package com.ng.activity.my;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drives drag-to-select over the follow list by flipping the check flag of items in the fragment's
 * follows. Touch-down flips the touched item and redraws, and a move flips each newly entered item
 * once, using position to remember the previous row. Near the top or bottom 40-pixel edge the list
 * is scrolled one row. After each change, updateSelectMode is called, and every event is consumed
 * by returning true.
 */
final class FollowTouchListener implements View.OnTouchListener {
	final FragmentFollow fragment;
	
	FollowTouchListener(FragmentFollow fragmentfollow) {
		this.fragment = fragmentfollow;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 列表带有头部，位置减一
			fragment.itemCount = fragment.listView.pointToPosition((int) motionevent.getX(),
                    (int) motionevent.getY()) - 1;
			// For example, a touch on list position 1 becomes index 0, while position 0, or -1
			// over empty space, gives a negative index and is ignored.
			if (fragment.itemCount < 0 || fragment.itemCount >= fragment.follows.size()) {
				break;
			}

			fragment.follows.get(fragment.itemCount).setCheck(!fragment.follows.get(fragment.itemCount).isCheck());
			FragmentFollow.updateSelectMode(fragment);
			fragment.adapter.notifyDataSetChanged();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int x = (int) motionevent.getX();
			int y = (int) motionevent.getY();
			fragment.itemCount = fragment.listView.pointToPosition(x, y) - 1;
			if (fragment.itemCount >= 0 && fragment.itemCount < fragment.follows.size()
					&& fragment.itemCount != fragment.position) {
				fragment.follows.get(fragment.itemCount).setCheck(!fragment.follows.get(fragment.itemCount).isCheck());
                FragmentFollow.updateSelectMode(fragment);
			}

			int topIndex = fragment.listView.getFirstVisiblePosition();
			if (y < 40) {
				// 如果拖到最上面，列表自动往上拉
				if (fragment.itemCount > 0) {
					fragment.listView.setSelection(--topIndex);
					fragment.follows.get(topIndex).setCheck(fragment.follows.get(topIndex).isCheck());
					FragmentFollow.updateSelectMode(fragment);
				}
			} else if (y > fragment.rootView.getHeight() - 40) {
				// 如果拖到最下面，列表自动往下拉
				if (fragment.itemCount >= 0
						&& fragment.itemCount < fragment.follows.size()) {
					// The list scrolls only while the finger is above the last follow; for
					// example, with 4 follows, nothing scrolls over index 3.
					if (fragment.itemCount < fragment.follows.size() - 1) {
						fragment.listView.setSelection(++topIndex);
						fragment.follows.get(topIndex).setCheck(fragment.follows.get(topIndex).isCheck());
						FragmentFollow.updateSelectMode(fragment);
					}
				}
			}
			break;
		}
		default:
			break;
		}
		// Stored for the next move event, including negative values from outside the rows.
		fragment.position = fragment.itemCount;
		return true;
	}
}
