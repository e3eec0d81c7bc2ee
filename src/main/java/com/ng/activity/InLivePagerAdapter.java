/*
 * Pager adapter with two fixed pages backed by fragments already held by IInLiveActivity: page 0
 * is signInFragment, page 1 is liveFragment, and any other index falls back to signInFragment.
 */
package com.ng.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class InLivePagerAdapter extends FragmentPagerAdapter {

 public InLivePagerAdapter(final IInLiveActivity activity, final FragmentManager supportfragmentmanager) {
     super(supportfragmentmanager);
     this.activity = activity;
 }

 public final int getCount() {
     return 2;
 }

 public final CharSequence getPageTitle(final int i) {
     // Titles wrap by modulo, so with two titles index 3 gives tabTitles[1].
     return IInLiveActivity.tabTitles[i % IInLiveActivity.tabTitles.length];
 }

 public final Fragment getItem(final int i) {
     Fragment fragment=null;
     switch (i) {
         case 0:
             fragment = activity.signInFragment;
             break;
         case 1:
             fragment = activity.liveFragment;
             break;
         default:
             fragment = activity.signInFragment;
             break;
     }
    return fragment;

 }

 final IInLiveActivity activity;
}
