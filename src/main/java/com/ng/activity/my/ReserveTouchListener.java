/*
 * Lets a drag across the reservation list toggle selections. A down event toggles the row under
 * the finger, and a move toggles each row the finger newly enters. The fragment's itemCount and
 * position fields carry the current and previous row between events. Returning true consumes every
 * touch, so the list gets none of these events itself.
 */
package com.ng.activity.my;

import android.view.MotionEvent;
import android.view.View;

final class ReserveTouchListener implements View.OnTouchListener
{
	final FragmentReserve reserve;

	ReserveTouchListener(FragmentReserve reserve)
	{
		this.reserve = reserve;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		int x = 0;
		int y = 0;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_MOVE:

			x = (int) event.getX();
			y = (int) event.getY();
			// Subtracting one turns a list position into a reserves index: position 0 gives -1 and
			// a point on no row (-1) gives -2, and the range check below skips both.
			reserve.itemCount = this.reserve.listView.pointToPosition(x, y) - 1;

			// Comparing with the row from the previous event makes a row toggle once when the
			// finger enters it, not on every move inside it.
			if ((this.reserve.itemCount >= 0)
					&& (this.reserve.itemCount < this.reserve.reserves.size()) && 
						reserve.itemCount != reserve.position)
			{
				reserve.reserves.get(this.reserve.itemCount).setSelect(
						reserve.reserves.get(reserve.itemCount).isSelect() ? false : true);
				FragmentReserve.updateSelectMode(reserve);
			}

			// Scroll the list when dragging close to the top or bottom edge
			int firstPosition = reserve.listView.getFirstVisiblePosition();
			// The 40-pixel band is in the list's own coordinates, and the list steps back one row
			// only while the finger's index is above 0.
			if (y < 40)
			{
				if (this.reserve.itemCount > 0)
				{
					this.reserve.listView.setSelection(firstPosition - 1);
					this.reserve.reserves.get(firstPosition - 1).setSelect(
							this.reserve.reserves.get(firstPosition - 1).isSelect());
					FragmentReserve.updateSelectMode(reserve);
				}
			}
			else if (y > this.reserve.rootView.getHeight() - 40)
			{

				if ((this.reserve.itemCount >= 0)
						&& (this.reserve.itemCount < this.reserve.reserves.size()) && 
							reserve.itemCount < reserve.reserves.size() - 1)
				{
					this.reserve.listView.setSelection(firstPosition + 1);
					this.reserve.reserves.get(firstPosition + 1).setSelect(
							this.reserve.reserves.get(firstPosition + 1).isSelect());
					FragmentReserve.updateSelectMode(reserve);
				}
			}
			break;
			
		case MotionEvent.ACTION_DOWN:
			x = (int) event.getX();
			y = (int) event.getY();
			reserve.itemCount = this.reserve.listView.pointToPosition(x, y) - 1;

			if ((this.reserve.itemCount >= 0)
					&& (this.reserve.itemCount < this.reserve.reserves.size()))
			{
				reserve.reserves.get(reserve.itemCount).setSelect(
						!reserve.reserves.get(reserve.itemCount).isSelect());
				FragmentReserve.updateSelectMode(reserve);
				reserve.adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}// switch

		// Recorded after every event, including ones over no row, so the next move compares
		// against it.
		reserve.position = reserve.itemCount;
		return true;
	}
}
