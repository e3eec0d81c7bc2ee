/*
 * Handles title-bar clicks for the message list. The delete button hides every selected message in
 * the message store, and the list is then rebuilt from the store.
 */
package com.ng.push;

import android.view.View;

import com.ng.account.MessageStore;
import com.ng.title.TitleBarListener;
import com.jalnefen.pms.core.pojo.MessageInfo;

final class DeleteClickListener extends TitleBarListener {
    final PushActivity activity4;

    DeleteClickListener(final PushActivity activity) {
        activity4 = activity;
    }
    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case android.R.id.button2 :
                // Reads the activity's messages list directly, so selections made through row
                // icons and item clicks decide what is hidden.
                for (MessageInfo msg : activity4.messages) {
                    if (msg.isSelect()) {
                        MessageStore.getInstance().hideMessage(msg.getId());
                    }
                }
                // Reloads from the store and resets select mode, which also disables the delete
                // button through the adapter.
                activity4.refreshList();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
