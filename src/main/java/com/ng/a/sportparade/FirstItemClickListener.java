/*
 * Click handler for the first cell of a parade row. It reads the SportsTalent that getView stored
 * as the clicked container's tag, logs its Weibo URL, and opens BrowserActivity with that URL
 * under the "url" extra, using the adapter's context.
 */
package com.ng.a.sportparade;

import android.content.Intent;
import android.view.View;

import com.ng.activity.web.BrowserActivity;
import com.jalnefen.pms.core.pojo.SportsTalent;

import org.ql.util.log.Logger;

final class FirstItemClickListener implements View.OnClickListener {
    final SportmanParadeAdapter adapter;

    FirstItemClickListener(SportmanParadeAdapter sportmanParadeAdapter) {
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
