/*
 * An activity with a custom title bar whose layout is the act__tiyuhui resource.
 */
package com.ng.activity.title;

import org.ql.activity.customtitle.ButtonTitleBar;

import smc.ng.dxtv.hq.R;

public class TiyuhuiActivity extends ButtonTitleBar {
    @Override
    public final int getThemeRes() {
        return R.layout.act__tiyuhui;
    }
}
