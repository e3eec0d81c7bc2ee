/*
 * Contract for custom title bars: getThemeRes gives the title layout, attach records the activity,
 * and the setters update the displayed title.
 */
package org.ql.activity.customtitle;

import android.app.Activity;

public abstract class TitleBar
{
	protected Activity activity;

	public abstract int getThemeRes();
	
	public void attach(final Activity activity)
	{
		this.activity = activity;
	}
	public abstract void setTitle(final int titleId);
	public abstract void setTitle(final CharSequence title);
	public abstract void setTitleColor(final int textColor);
}
