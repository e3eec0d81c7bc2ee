package org.ql.res;

import smc.ng.dxtv.hq.R;

/** The library's title bar layouts, in the app's R. */
public final class LayoutRes {
	public static final int act__default = R.layout.ql_act_default;
	public static final int act__system = R.layout.ql_act_system;
}
