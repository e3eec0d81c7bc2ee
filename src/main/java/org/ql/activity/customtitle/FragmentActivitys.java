/*
 * Support-library counterpart of the plain activity base. It keeps a runtime class-name log tag,
 * reports pause and resume to the MobclickAgent analytics agent, and maps negative codes to window
 * settings after distinctSorted removes repeats and sorts them.
 */
package org.ql.activity.customtitle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import java.util.TreeSet;

public class FragmentActivitys extends FragmentActivity
{
	/**
	 * Replaced in onCreate by the runtime subclass name, e.g. FragmentActActivity.
	 */
	public String tag = FragmentActivitys.class.getSimpleName();
	private final ActivityHelper activityHelper = new ActivityHelper(this);

	/**
	 * Null or empty input returns an empty array. Otherwise a TreeSet drops duplicates and sorts,
	 * e.g. {-1, -4, -1} becomes {-4, -1}.
	 */
	protected static int[] distinctSorted(int... elements)
	{
		if (elements != null && elements.length > 0)
		{
			TreeSet<Integer> tree = new TreeSet<Integer>();

			for (int i : elements)
			{
				tree.add(i);
			}

			final int[] out = new int[tree.size()];

			int i = 0;
			for (int j : tree)
			{
				out[i++] = j;
			}

			return out;
		}
		else
		{
			return new int[0];
		}
	}

	public void applyFeatures(final int... o)
	{
		// Must run before setContentView for -1 to take effect as a no-title request. Because
		// codes run in ascending order, -8 and -4 together apply landscape then portrait, so
		// portrait remains.
		for (int i : distinctSorted(o))
		{
			switch (i)
			{
			case -1:
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				break;
			case -2:
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
			case -8:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case -4:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case -16:
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void finish()
	{
		super.finish();
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		tag = getClass().getSimpleName();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
	}
}
