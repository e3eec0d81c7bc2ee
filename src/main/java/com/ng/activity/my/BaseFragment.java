/*
 * Base for the list tabs hosted in MyActivity. It holds the select-mode flag and passes every
 * change of it to the host's delete control, leaving refresh and confirmDelete to subclasses.
 */
package com.ng.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import smc.ng.dxtv.hq.R;

public abstract class BaseFragment extends Fragment
{
    protected int position;

    public final boolean isSelectMode()
    {
        return selectMode;
    }

    /**
     * Must run after onCreate, because that is where activity is set from getActivity().
     */
    public final void setSelectMode(boolean selectMode)
    {
        this.selectMode = selectMode;
        this.activity.setDeleteEnabled(selectMode);
    }

    public abstract void refresh();

    public abstract void confirmDelete();

    protected View rootView;
    protected int itemCount;

    private boolean selectMode = false;

    private MyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a MyActivity.
        activity = (MyActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both subclasses here override this and return their own layout instead.
        View view = inflater.inflate(R.layout.user_pact, null);
        return view;
    }
}
