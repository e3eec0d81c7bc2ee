/*
 * Gives a list screen the same custom title handling as the plain activity variant. setContentView
 * requests the custom title, adds content, installs the bar's layout, attaches the bar and copies
 * the title, and title calls are mirrored into the bar. This class has no setter or applyFeatures
 * override, so titleBar and customTitleDisabled change only through direct field access.
 */
package org.ql.activity.customtitle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.ql.res.StyleRes;

public class ActListActivity extends ListActivitys {

	/**
	 * Stays false unless code writes the field; when true, all title-bar branches are skipped.
	 */
	protected boolean customTitleDisabled = false;
	
	/**
	 * Null means no custom title, so every setContentView and title call behaves like the base
	 * list activity.
	 */
	protected TitleBar titleBar;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTheme(StyleRes.act__theme);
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
		if (!this.customTitleDisabled && this.titleBar != null)
		{
			// Requested before super.setContentView because window features cannot be requested
			// once content is added.
			super.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		super.setContentView(layoutResID);
		// The bar's layout goes in first so that attach can find its views. The title already set
		// on the activity is then copied into them.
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
