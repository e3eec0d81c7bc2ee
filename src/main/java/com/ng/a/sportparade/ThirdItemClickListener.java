/*
 * Click handler for the last cell of a parade row. It takes the SportsTalent bound to that
 * container from its tag, logs the Weibo URL, and launches BrowserActivity with the URL passed as
 * the "url" extra via the adapter's context.
 */
package com.ng.a.sportparade;

import android.content.Intent;
import android.view.View;

import com.ng.activity.web.BrowserActivity;
import com.jalnefen.pms.core.pojo.SportsTalent;

import org.ql.util.log.Logger;

final class ThirdItemClickListener implements View.OnClickListener {
    final SportmanParadeAdapter adapter;

    ThirdItemClickListener(SportmanParadeAdapter sportmanParadeAdapter) {
        adapter = sportmanParadeAdapter;
    }

    @Override
    public final void onClick(View view) {
        SportsTalent talent = (SportsTalent) view.getTag();
        Logger.debug("View", talent.getWeiboUrl());
        Intent intent = new Intent(adapter.context, BrowserActivity.class);
        intent.putExtra("url", talent.getWeiboUrl());
        adapter.context.startActivity(intent);
    }
}
