/*
 * Binds the fragment's UploadTask list to rows that show a thumbnail, name, progress bar, byte
 * counts with percentage, a status label and an edit-mode checkbox. The adapter keeps no list of
 * its own: every count and lookup reads fragment.uploadItems, so replacing that list and calling
 * notifyDataSetChanged refreshes the rows. Taps on a row's status and checkbox views go to one
 * shared UploadItemActionListener.
 */
package com.ng.activity.player.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ng.upload.core.UploadTask;
import com.ng.upload.ui.UploadActivity;

import org.ql.util.FileUtils;

import smc.ng.dxtv.hq.R;

final class UploadAdapter extends BaseAdapter {
    final UploadFragment fragment;

    UploadAdapter(UploadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * This one instance serves every row and finds the tapped task through the position tag that
     * getView sets.
     */
    private final View.OnClickListener clickListener = new UploadItemActionListener(this);

    /**
     * Gets an item from the list.
     * @param position The index of the item you want to retrieve.
     * @return An UploadTask object from which to get information.
     */
    public UploadTask getTask(int position) {
        // A position outside uploadItems throws IndexOutOfBoundsException, and the list must be
        // non-null.
        return this.fragment.uploadItems.get(position);
    }

    @Override
    public int getCount() {
        return this.fragment.uploadItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        UploadTask task = getTask(position);

        View v = convertView;
        // Try to reuse old holders.
        UploadViewHolder holder = null;
        if (v != null) {
            holder = (UploadViewHolder) v.getTag();
        }

        // A recycled view without an UploadViewHolder tag is discarded, and a fresh row is
        // inflated in its place.
        if (holder == null) {
            // Crate a new view.
            holder = new UploadViewHolder(this);
            v = View.inflate(this.fragment.getActivity(), R.layout.downloader_list_item, null);

            holder.icon = (ImageView) v.findViewById(R.id.icon);
            holder.name = (TextView) v.findViewById(R.id.name);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            holder.length = (TextView) v.findViewById(R.id.length);
            holder.speed = (TextView) v.findViewById(R.id.speed);
            holder.status = (ImageView) v.findViewById(R.id.status);
            holder.checkbox = (ImageView) v.findViewById(R.id.checkbox);
            v.setTag(holder);
        }

        // Bind data.
        holder.icon.setImageResource(R.drawable.img_broken_large);
        UploadImageCallback listener = new UploadImageCallback(this, parent);

        // A bitmap returned at once is applied here; otherwise the listener handles the later
        // result.
        Bitmap bitmap = this.fragment.requestHelper.loadImage(task.getExtraInfo(), listener);
        if (bitmap != null) {
            holder.icon.setImageBitmap(bitmap);
        }

        // The same float drives both the bar, truncated to an int, and the formatted percentage
        // text.
        float progress = UploadFragment.percent(task.progress, task.sumProgree);
        holder.progressBar.setProgress((int) progress);
        holder.name.setText(task.getVideoName());
        // The text is the done size, a slash and the total size, followed by two tabs, the
        // decimalFormat percentage and a percent sign.
        holder.length.setText(new StringBuilder().append(FileUtils.formatSize(task.progress)).append("/")
                .append(FileUtils.formatSize(task.sumProgree)).toString());
        holder.length.append("\t" + "\t" + this.fragment.decimalFormat.format(progress) + "%");

        // Codes 10, 20 and 40 each get their own label, and 30 clears it. Any other code leaves
        // the label from the recycled view in place.
        switch (task.status) {
            case 10: {
                holder.speed.setText("上传中");
                break;
            }
            case 20: {
                holder.speed.setText("暂停");
                break;
            }
            case 40: {
                holder.speed.setText("连接中");
                break;
            }
            case 30: {
                holder.speed.setText("");
                break;
            }
            default:
                break;
        }

        // UploadItemActionListener reads this position tag to map a tap back to its task. The
        // status view is hidden on every bind.
        holder.status.setTag(position);
        holder.status.setVisibility(View.GONE);
        holder.status.setOnClickListener(clickListener);

        // Visibility follows the static UploadActivity.editMode flag. The checkbox image mirrors
        // task.isCompleted(), which the action listener toggles.
        holder.checkbox.setVisibility(UploadActivity.editMode ? View.VISIBLE : View.GONE);
        holder.checkbox.setTag(position);
        holder.checkbox.setOnClickListener(clickListener);
        if (task.isCompleted()) {
            holder.checkbox.setImageResource(R.drawable.my_checkbox_on);
        } else {
            holder.checkbox.setImageResource(R.drawable.my_checkbox_off);
        }

        // Return the view.
        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
