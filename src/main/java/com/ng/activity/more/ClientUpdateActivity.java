/*
 * Drives a client update download shown in a dialog. onCreate starts ClientUpdateService with the
 * file name and URL from the launching intent, then builds a progress dialog with Cancel and
 * background-download buttons. onStart binds to the same service and shows the dialog again;
 * onStop removes the download listener, dismisses the dialog and unbinds, so progress is only
 * watched while the activity is visible. The handler, download listener, connection and button
 * listeners are helper classes holding this activity, and the package-private fields are left open
 * to them.
 */
package com.ng.activity.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.ng.downloader.core.ClientUpdateCallback2;
import com.ng.downloader.core.ClientUpdateService;
import com.ng.downloader.core.Downloader;
import com.ng.downloader.core.DownloadQueue;
import com.ng.ui.SafeDialog;

import java.util.ArrayList;

import org.ql.app.alert.CustomAlertDialog;

import smc.ng.dxtv.hq.R;

public class ClientUpdateActivity extends Activity {

	private final String tag = "ClientUpdateActivity";
	ProgressBar progressBar;
	protected DownloadQueue downloader = null;
	ArrayList<Downloader> downloaders = new ArrayList<Downloader>();
	ArrayList<Downloader> pendingDownloaders = new ArrayList<Downloader>();
	// 文件名：name； 下载地址：url
	private String name;
	String url;
	TextView text1;
	TextView text2;
	private CustomAlertDialog progressDialog;
	/**
	 * Shared by startService and bindService; its action is switched from "action.start" to
	 * "action.bind", and the name and url extras stay the same.
	 */
	Intent serviceIntent = new Intent();
	final Handler handler = new ClientUpdateHandler(this);
	final ClientUpdateCallback2 downloadListener = new ClientUpdateDownloadListener(
			this);

	private final ServiceConnection connection = new ClientUpdateServiceConnection(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent inten = getIntent();
		name = inten.getStringExtra("name");
		url = inten.getStringExtra("url");
		serviceIntent.putExtra("name", name);
		serviceIntent.putExtra("url", url);
		serviceIntent.setAction("action.start");
		serviceIntent.setClass(this, ClientUpdateService.class);
		// The service is started before the SD card check, so it runs even when the activity
		// closes right after.
		startService(serviceIntent);
		boolean cardExist = AppUtils.checkSdCard(this);

		// Without an SD card the activity finishes before the dialog exists; progressDialog then
		// stays null, which is why onStart and onStop test it.
		if (!cardExist) {
			finish();
			return;
		}
		View view = View.inflate(this, R.layout.activity_client_update, null);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		text2 = (TextView) view.findViewById(R.id.text2);
		text1 = (TextView) view.findViewById(R.id.text1);
		progressDialog = new CustomAlertDialog(this);
		progressDialog.setTitle(name);
		// Not cancelable, so Back does not close the dialog and it is left through its two
		// buttons.
		progressDialog.setCancelable(false);
		progressDialog.setCustomView(view);
		progressDialog.addButton(AlertDialog.BUTTON_NEGATIVE, "取消",
				new ClientUpdateStopListener(this));
		progressDialog.addButton(AlertDialog.BUTTON_POSITIVE, "后台下载",
				new ClientUpdateBackgroundListener(this));
		progressDialog.show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		serviceIntent.setAction("action.bind");
		// BIND_AUTO_CREATE creates the service if it is not already running.
		bindService(serviceIntent, connection, BIND_AUTO_CREATE);
		if (progressDialog != null)
			progressDialog.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// downloader is null until assigned, so the listener is only removed once one exists.
		if (downloader != null)
			downloader.removeListener(downloadListener);
		if (progressDialog != null)
			progressDialog.dismiss();
		// Pairs with the bindService call in onStart.
		unbindService(connection);
	}
}
