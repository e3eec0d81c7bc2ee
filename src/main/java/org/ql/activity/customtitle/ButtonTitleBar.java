/*
 * Title bar with left and right areas and two standard buttons, built on the text bar's title
 * lookup; clicking the first button closes the activity.
 */
package org.ql.activity.customtitle;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.ql.res.IdRes;
import org.ql.res.LayoutRes;

public class ButtonTitleBar extends TextTitleBar implements View.OnClickListener {
	@Override
	public int getThemeRes()
	{
		return LayoutRes.act__default;
	}
	protected LinearLayout leftLayout;
	protected LinearLayout rightLayout;
	protected Button positiveButton;
	protected Button negativeButton;
	/**
	 * The title layout must already be in the window and hold android.R.id.button1 and button2, or
	 * setOnClickListener throws NullPointerException.
	 */
	@Override
	public final void attach(Activity activity)
	{
		super.attach(activity);
		
		this.leftLayout = (LinearLayout) activity.findViewById(IdRes.leftLayout);
		this.rightLayout = (LinearLayout) activity.findViewById(IdRes.rightLayout);
		this.positiveButton = (Button) activity.findViewById(android.R.id.button1);
		this.negativeButton = (Button) activity.findViewById(android.R.id.button2);
		
		this.positiveButton.setOnClickListener(this);
		this.negativeButton.setOnClickListener(this);
	}
	public final Button getPositiveButton()
	{
		return this.positiveButton;
	}
	/**
	 * Shows the negative button as a side effect; before attach, the field is null and null is
	 * returned.
	 */
	public final Button getNegativeButton()
	{
		if (this.negativeButton != null)
		{
			this.negativeButton.setVisibility(View.VISIBLE);
		}
		
		return this.negativeButton;
	}
	@Override
	public void onClick(View v)
	{
		// Only button1 has an action here.
		if (v.getId() == android.R.id.button1)
		{
			this.activity.finish();
		}
	}
}
