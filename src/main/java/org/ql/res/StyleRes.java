package org.ql.res;

import smc.ng.dxtv.hq.R;

/** The library's activity theme, in the app's R. */
public final class StyleRes {
	public static final int act__theme = R.style.ql_act_theme;
}
