/*
 * Lists the videos that the system media store records on external storage and plays one on
 * request. Each onResume clears the adapter and refills it from a fresh MediaStore query, so the
 * list picks up files added or removed while the screen was away. Row taps go to
 * LocalVideoItemClickListener, while onClick plays the video whose list position is stored in the
 * clicked view's tag.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ng.account.PlayerManager;
import com.ng.title.DefaultTitle;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.LocalVideo;

import java.util.ArrayList;

import org.ql.activity.customtitle.ActActivity;
import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

@SuppressWarnings("deprecation")
public class LocalVideoActivity extends ActActivity implements View.OnClickListener {
	private ListView listView;
	ImageLoader loader;
	View noDataView;
	ArrayAdapter<LocalVideo> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(new DefaultTitle());
		setTitle("本地视频");
		setContentView(R.layout.local_video);
		this.loader = new ImageLoader(this, 1, 1);
		this.noDataView = findViewById(R.id.nodata);
		this.listView = ((ListView) findViewById(R.id.listview));
		LocalVideoItemClickListener localVideoItemClickListener = new LocalVideoItemClickListener(
				this);
		this.listView.setOnItemClickListener(localVideoItemClickListener);
		LocalVideoAdapter localVideoAdapter = new LocalVideoAdapter(this, this,
				new ArrayList<LocalVideo>());
		this.adapter = localVideoAdapter;
		this.listView.setAdapter(this.adapter);
	}

	@Override
	public void onClick(View view) {
		// The tag must hold the row position as text; for example, "3" opens the fourth video, and
		// a tag that is not a number makes parseInt throw NumberFormatException.
		int position = Integer.parseInt(view.getTag().toString());
		LocalVideo localVideo = this.adapter.getItem(position);
		PlayerManager
				.openVideo(this, localVideo.getFileName(), localVideo.getFilePath(),
						0, 0, 0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps repeated resumes from adding each video again.
		adapter.clear();
		// A null projection, selection and sort order return every column of every video row.
		Cursor cursor = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
				null);
		if (cursor != null) {
			// moveToFirst is only reached for a non-empty cursor; the do-while then visits each
			// row once.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					LocalVideo localVideo = new LocalVideo();
					// Columns are looked up by media store name: _display_name, _size, _data,
					// duration and _id.
					localVideo.setFileName(cursor.getString(cursor
							.getColumnIndex("_display_name")));
					localVideo
							.setFileSize(cursor.getLong(cursor
									.getColumnIndex("_size")));
					localVideo.setFilePath(cursor.getString(cursor
							.getColumnIndex("_data")));
					localVideo.setDuration(cursor.getInt(cursor
							.getColumnIndex("duration")));
					localVideo.setId(cursor.getLong(cursor
							.getColumnIndex("_id")));
					this.adapter.add(localVideo);
				} while (cursor.moveToNext());
			}
			// Closed whenever the query returned a cursor, empty or not.
			cursor.close();
		}
	}
}
