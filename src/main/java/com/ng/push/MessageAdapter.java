/*
 * Shows the activity's messages list as rows and keeps the activity's delete button in step with
 * its selection state. It holds no list of its own: count, items and rows are read from
 * PushActivity.messages on each call, and item ids are positions. The icons on every row share one
 * ItemActionListener, which changes selection and calls notifyDataSetChanged.
 */
package com.ng.push;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.MessageInfo;

import java.util.HashMap;

import smc.ng.dxtv.hq.R;

final class MessageAdapter extends BaseAdapter {

    final PushActivity activity;

    MessageAdapter(PushActivity activity) {
        this.activity = activity;
    }

    /**
     * Throws IndexOutOfBoundsException if the position is past the end of the messages list.
     */
    public final MessageInfo getMessage(final int position) {
        return activity.messages.get(position);
    }

    @Override
    public final int getCount() {
        return activity.messages.size();
    }

    @Override
    public final Object getItem(final int position) {
        return getMessage(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    /**
     * One listener serves all rows and learns which row was clicked from the view's tag.
     */
    private View.OnClickListener clickListener = new ItemActionListener(this);

    @Override
    public final View getView(final int position, final View rowView,
                              final ViewGroup parent) {
        final MessageInfo info = getMessage(position);
        HashMap<String,View> map = null;
        View rowView2;
        // A recycled row keeps its child views in a name-to-view map stored as its tag.
        // findViewById therefore runs only when a row is inflated or has no map.
        if (rowView == null || (map = (HashMap<String,View>) rowView.getTag()) == null) {
            rowView2 = View.inflate(activity, R.layout.message_item, null);
            map = new HashMap<String,View>();
            map.put("name", rowView2.findViewById(R.id.name));
            map.put("time", rowView2.findViewById(R.id.time));
            map.put("more", rowView2.findViewById(R.id.more));
            map.put("checkbox", rowView2.findViewById(R.id.checkbox));
            rowView2.setTag(map);
        } else {
            rowView2 = rowView;
        }

        final TextView name = (TextView) map.get("name");
        final TextView time = (TextView) map.get("time");
        final ImageView more = (ImageView) map.get("more");
        final ImageView checkbox = (ImageView) map.get("checkbox");

        name.setText(info.getTitle());
        // The "time" view shows the message content, not a time.
        time.setText(info.getContent());

        // An unselected row shows the "more" icon and hides the checkbox. A selected row shows the
        // checked checkbox instead.
        more.setVisibility(info.isSelect() ? View.GONE : View.VISIBLE);
        // The tag must be reset on every bind, since a reused row may now show another position.
        more.setTag(position);
        more.setOnClickListener(clickListener);

        checkbox.setVisibility(info.isSelect() ? View.VISIBLE : View.GONE);
        checkbox.setTag(position);
        checkbox.setOnClickListener(clickListener);
        checkbox.setImageResource(info.isSelect() ? R.drawable.my_checkbox_on :
                R.drawable.my_checkbox_off);


        return rowView2;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // Every refresh, including the one from refreshList, also sets whether delete is enabled,
        // so deleteButton must be assigned before the first call.
        activity.deleteButton.setEnabled(activity.selectMode);
    }

}
