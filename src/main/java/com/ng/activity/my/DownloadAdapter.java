/*
 * Binds the download tab's list rows to downloaders held by the fragment, placing in-progress
 * downloads before finished ones in one position space. getView fills a recycled row with name,
 * progress, size and a speed or state label, and shows either the status icon or the checkbox
 * according to the fragment's select mode. Both row icons share one click listener, which finds
 * its row through the position stored in each view's tag.
 */
package com.ng.activity.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ng.downloader.core.Downloader;

import org.ql.util.FileUtils;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class DownloadAdapter extends BaseAdapter {
	final FragmentDownload fragment;
	/**
	 * One listener instance serves every row; it tells rows apart by the position tag set in
	 * getView.
	 */
	private final View.OnClickListener clickListener = new DownloadItemClickListener(this);
	
	DownloadAdapter(FragmentDownload context) {
		fragment = context;
	}
	
	/**
	 * Maps a flat list position onto the two fragment lists: positions below the downloading count
	 * index downloaders, and the rest are shifted into finishedDownloaders. With 3 downloading and
	 * 2 finished, position 4 reads finishedDownloaders index 1. A position at or past the total is
	 * out of range for the list's get.
	 */
	public final Downloader getDownloader(int position) {
		int downloaderNum = fragment.downloaders.size();
		int finishedDownloaderNum = fragment.finishedDownloaders.size();
		Logger.debug(fragment.tag, "position=" + position);
		Logger.debug(fragment.tag, "downloadingSize=" + downloaderNum);
		Logger.debug(fragment.tag, "completedSize=" + finishedDownloaderNum);
		if (position < downloaderNum) {
			return fragment.downloaders.get(position);
		} else {
			return fragment.finishedDownloaders.get(position - downloaderNum);
		}
	}
	
	@Override
	public final int getCount() {
		int size = (fragment.downloaders.size() + fragment.finishedDownloaders.size());
		if (size < 0) {
			size = 0;
		}
		Logger.debug(fragment.tag, "size=" + size);
		// Besides returning the total, each count query shows the empty-state panel with the
		// download image and text when both lists are empty, and hides it otherwise, so the panel
		// follows whatever the list last asked for.
		if (size <= 0) {
			fragment.rootView2.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
			((ImageView) fragment.rootView2.findViewById(R.id.nodataImage)).setImageResource(R.drawable.nodata_download);
			((TextView) fragment.rootView2.findViewById(R.id.nodateText)).setText("您还没有下载的视频！");
		} else {
			fragment.rootView2.findViewById(R.id.nodata).setVisibility(View.GONE);
		}
		
		return size;
	}

	@Override
	public final Object getItem(int position) {
		return getDownloader(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder = null;
		// A new row is inflated when there is no recycled view or the recycled view carries no
		// holder tag. Otherwise the holder's views are reused, so every field below must be reset
		// because they still show the previous row.
		if ((convertView == null) || ((holder = (DownloadViewHolder) convertView.getTag()) == null)) {
			holder = new DownloadViewHolder(this);
			convertView = View.inflate(fragment.getActivity(), R.layout.downloader_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			holder.length = (TextView) convertView.findViewById(R.id.length);
			holder.speed = (TextView) convertView.findViewById(R.id.speed);
			holder.status = (ImageView) convertView.findViewById(R.id.status);
			holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		}

		Downloader downloader = getDownloader(position);
		// A null downloader leaves the row as it was inflated or recycled.
		if (downloader != null) {
			holder.icon.setImageResource(R.drawable.download_video);
			holder.name.setText(downloader.getLabel());
			if (downloader.isFinished()) {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.speed.setVisibility(View.GONE);
			} else {
				holder.progressBar.setVisibility(View.VISIBLE);
				// An unknown or zero size keeps the bar at 0 instead of dividing by it.
				if (downloader.getSize() <= 0) {
					holder.progressBar.setProgress(0);
				} else {
					// The division runs in double so a partial download yields a fraction: 512 of
					// 2048 bytes gives 0.25, times 100, which is progress 25.
					Double curLength = Integer.valueOf(downloader.getCurLength()).doubleValue();
					int progress = (int) ((curLength / downloader.getSize()) * 100);
					holder.progressBar.setProgress(progress);
				}

				holder.speed.setVisibility(View.VISIBLE);

				// State codes not listed here set no text, so a recycled row keeps its earlier
				// label.
				switch (downloader.getState()) {
				case 0:
					holder.speed.setText("等待中");
					break;
				case 1:
				case 2:
					holder.speed.setText("下载中");
					break;
				case 3:
					holder.speed.setText("暂停");
					break;
				case 4:
					holder.speed.setText("");
					break;
				case 5:
					holder.speed.setText(downloader.getConnMessage());
					break;
				default:
					break;
				}
			}

			if (downloader.getSize() > 0) {
				holder.length.setText(FileUtils.formatSize(downloader.getCurLength()) + "/"
						+ FileUtils.formatSize(downloader.getSize()));
				// Only state 2 appends the transfer speed after the size pair.
				if (downloader.getState() == 2) {
					holder.length.append("\t\t" + FragmentDownload.formatSize(downloader.getSpeed()) + "/S");
				}
			} else {
				holder.length.setText("未知大小");
			}

			// 状态
			holder.status.setTag(Integer.valueOf(position));
			// The position tags let the shared click listener look up the downloader. Select mode
			// hides the status icon and shows the checkbox instead.
			holder.status.setVisibility((fragment.isSelectMode()) ? View.GONE : View.VISIBLE);
			holder.status.setOnClickListener(clickListener);
			// 选择
			holder.checkbox.setVisibility((fragment.isSelectMode()) ? View.VISIBLE : View.GONE);
			holder.checkbox.setTag(Integer.valueOf(position));
			holder.checkbox.setOnClickListener(clickListener);
			holder.checkbox.setImageResource(downloader.isSelect() ? R.drawable.my_checkbox_on : R.drawable.my_checkbox_off);
		}

		return convertView;
	}
}
