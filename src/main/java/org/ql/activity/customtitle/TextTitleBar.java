/*
 * Title bar that shows the title in the layout's android.R.id.title view and also looks up the
 * android.R.id.background view.
 */
package org.ql.activity.customtitle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.ql.res.LayoutRes;

public class TextTitleBar extends TitleBar
{
	@Override
	public int getThemeRes()
	{
		return LayoutRes.act__system;
	}
	protected TextView titleView;
	protected View background;
	@Override
	public final void setTitle(final int titleId)
	{
		// titleView is only found in attach, so calls made before attach, or with a layout lacking
		// android.R.id.title, are ignored.
		if (this.titleView != null)
		{
			this.titleView.setText(titleId);
		}
	}
	@Override
	public void attach(final Activity activity)
	{
		super.attach(activity);
		
		this.background = activity.findViewById(android.R.id.background);
		
		this.titleView = (TextView) activity.findViewById(android.R.id.title);
	}
	
	@Override
	public final void setTitle(final CharSequence title)
	{
		if (this.titleView != null)
		{
			this.titleView.setText(title);
		}
	}
	@Override
	public final void setTitleColor(final int textColor)
	{
		if (this.titleView != null)
		{
			this.titleView.setTextColor(textColor);
		}
	}
}
