/*
 * Base Activity that keeps a class-name log tag, reports pause and resume to the MobclickAgent
 * analytics agent, and turns negative integer codes into window settings. applyFeatures reads its
 * codes through distinctSorted, so repeats count once and codes run in ascending order.
 */
package org.ql.activity.customtitle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.TreeSet;

public class Activitys extends Activity
{
	/**
	 * Holds this base name until onCreate replaces it with the runtime subclass name, e.g.
	 * ActActivity.
	 */
	public String tag = Activitys.class.getSimpleName();
	private final ActivityHelper activityHelper = new ActivityHelper(this);

	/**
	 * Null or empty input gives an empty array. Otherwise the TreeSet drops duplicates and yields
	 * ascending order, e.g. {3, 1, 3} becomes {1, 3}.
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
		// Call before setContentView, since FEATURE_NO_TITLE must be requested before content is
		// added. Passing -4 and -8 runs landscape first and portrait last, leaving portrait.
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
