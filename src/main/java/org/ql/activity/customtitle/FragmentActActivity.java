/*
 * Brings the custom TitleBar handling to a support FragmentActivity. After setTitleBar and
 * optional applyFeatures, each setContentView variant requests the custom title, adds content,
 * installs the bar's layout, attaches the bar and copies the title. Title text and colour are then
 * mirrored into the bar.
 */
package org.ql.activity.customtitle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.ql.res.StyleRes;

public class FragmentActActivity extends FragmentActivitys {

	/**
	 * Set only by applyFeatures on -1; when true, all title-bar branches are skipped.
	 */
	protected boolean customTitleDisabled = false;
	@Override
	public final void applyFeatures(int... o)
	{
		super.applyFeatures(o);
		
		// The base call requested FEATURE_NO_TITLE for -1. The flag stops setContentView from also
		// requesting the custom title, which cannot be combined with it.
		for (int i : distinctSorted(o))
		{
			switch (i)
			{
			case -1: // no title requested, so the custom title bar is skipped
				this.customTitleDisabled = true;
				break;
			default:
				break;
			}
		}
	}
	
	protected TitleBar titleBar;

	public final void setTitleBar(final TitleBar titleBar)
	{
		this.titleBar = titleBar;
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTheme(StyleRes.act__theme);
	}
	/**
	 * Because super is not called, outState receives nothing from the activity or its fragment
	 * manager.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// state is deliberately not saved
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (!this.customTitleDisabled && this.titleBar != null)
		{
			// the title bar does not react to focus changes
		}
	}

	@Override
	public void setContentView(final int layoutResID)
	{
		// Must come before super.setContentView, since features cannot be requested after content
		// is added.
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			super.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		super.setContentView(layoutResID);
		// setFeatureInt inflates the bar's layout into the title area before attach looks up its
		// views. setTitle then copies the activity's current title.
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, this.titleBar.getThemeRes());
			this.titleBar.attach(this);
			this.titleBar.setTitle(super.getTitle());
		}
	}
	@Override
	public void setContentView(final View view)
	{
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			super.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		super.setContentView(view);
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, this.titleBar.getThemeRes());
			this.titleBar.attach(this);
			this.titleBar.setTitle(super.getTitle());
		}
	}
	@Override
	public void setContentView(final View view, final ViewGroup.LayoutParams params)
	{
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			super.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		super.setContentView(view, params);
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, this.titleBar.getThemeRes());
			this.titleBar.attach(this);
			this.titleBar.setTitle(super.getTitle());
		}
	}
	@Override
	public void setTitle(final int titleId)
	{
		// The activity keeps its own title as well, which a later setContentView copies into the
		// bar.
		super.setTitle(titleId);
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			this.titleBar.setTitle(titleId);
		}
	}
	@Override
	public void setTitle(final CharSequence title)
	{
		super.setTitle(title);
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			this.titleBar.setTitle(title);
		}
	}
	@Override
	public void setTitleColor(final int textColor)
	{
		super.setTitleColor(textColor);
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			this.titleBar.setTitleColor(textColor);
		}
	}
}
