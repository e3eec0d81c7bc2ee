/*
 * Activity that only shows the activity_my_live layout when created, with no further logic or
 * state of its own.
 */
package smc.ng.tiyuhui.a;

import android.app.Activity;
import android.os.Bundle;

import smc.ng.dxtv.hq.R;

/**
 * app我的直播
 */

    public class MyLiveActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_live);
        }
    }
