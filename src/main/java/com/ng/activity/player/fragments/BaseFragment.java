/*
 * Abstract fragment base; every concrete subclass must implement refreshData.
 */
package com.ng.activity.player.fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	public abstract void refreshData();
}
