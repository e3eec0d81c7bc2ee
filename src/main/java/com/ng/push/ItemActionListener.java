/*
 * Click handler shared by the "more" and checkbox icons on every row of the message list. It edits
 * the selection state held by the activity and then refreshes the adapter.
 */
package com.ng.push;

import android.view.View;

import com.jalnefen.pms.core.pojo.MessageInfo;

import smc.ng.dxtv.hq.R;

final class ItemActionListener implements View.OnClickListener {
    final MessageAdapter adapter;

    ItemActionListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {

        // The tag is the row position set in MessageAdapter.getView, and it is used to find the
        // message.
        final int tag = (Integer) v.getTag();
        final MessageInfo info = adapter.getMessage(tag);

        switch (v.getId()) {
            case R.id.more :
                // Tapping "more" starts selection with this row selected.
                adapter.activity.selectMode = true;
                info.setSelect(true);
                break;
            case R.id.checkbox :
                // Select mode stays on only while at least one message is still selected after the
                // toggle.
                adapter.activity.selectMode = false;
                info.setSelect(!info.isSelect());
                for (MessageInfo msg : adapter.activity.messages) {
                    if (msg.isSelect()) {
                        adapter.activity.selectMode = true;
                        break;
                    }
                }
                break;
            default: return;
        }
        // Redraws the rows and, through MessageAdapter's override, enables or disables the delete
        // button to match selectMode.
        adapter.notifyDataSetChanged();
    }
}
