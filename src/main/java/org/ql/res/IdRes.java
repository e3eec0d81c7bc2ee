package org.ql.res;

import smc.ng.dxtv.hq.R;

/** The library's view ids, in the app's R. */
public final class IdRes {
	public static final int leftLayout = R.id.ql_left_layout;
	public static final int rightLayout = R.id.ql_right_layout;
}
