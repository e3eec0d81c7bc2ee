/*
 * Lists upload tasks and works with an upload service. The service is started when the view is
 * built, bound in onStart and unbound in onStop. A status receiver is registered in onResume and
 * unregistered in onPause. Edit-mode selection is kept in each task's completed flag, which
 * selectAll, deselectAll, getSelectedIds and deleteSelected read or write. uploadManager is not
 * assigned in this class; onResume checks it for null and deleteSelected does not.
 */
package com.ng.activity.player.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ng.upload.core.UploadBinder;
import com.ng.upload.core.UploadTask;
import com.ng.upload.ui.UploadActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public class UploadFragment extends Fragment {
    View rootView;
    ListView listView;
    private Context context;
    private boolean isEditing = false;
    UploadAdapter adapter;
    ImageLoader requestHelper;
    ArrayList<UploadTask> uploadItems = new ArrayList<UploadTask>();
    /**
     * One-decimal format: 12.5 prints "12.5" and 3 prints "3.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    UploadBinder uploadManager;
    private final ServiceConnection serviceConnection = new UploadServiceConnection(this);
    private final BroadcastReceiver updateReceiver = new UploadStatusReceiver(this);

    /**
     * A context set here is replaced by the activity in onAttach.
     */
    public UploadFragment(Context context) {
        this.context = context;
    }

    public UploadFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Computes a as a percentage of b in float, so 25 of 200 gives 12.5 rather than a truncated
     * integer; returns 0 when either value is zero or negative.
     */
    public static float percent(long a, long b) {
        if (a > 0 && b > 0) {
            float result = a * 100f / b;
            return result;
        } else {
            return 0;
        }
    }

    /**
     * Clears the flags only in edit mode, but refreshes the list in every case.
     */
    public final void deselectAll() {
        if (UploadActivity.editMode) {
            for (int i = 0; i < uploadItems.size(); i++) {
                uploadItems.get(i).setCompleted(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every task; returns true only when the list holds at least one task.
     */
    public final boolean selectAll() {
        boolean isSelected = false;

        for (int i = 0; i < uploadItems.size(); i++) {
            isSelected = true;
            uploadItems.get(i).setCompleted(true);
        }

        adapter.notifyDataSetChanged();
        return isSelected;
    }

    /**
     * Walks from the end, so ids come in reverse list order, each followed by a comma: selected
     * ids 5 then 7 give "7,5,", and no selection gives "".
     */
    public final String getSelectedIds() {
        String selectedItems = "";

        for (int i = uploadItems.size() - 1; i >= 0; i--) {
            UploadTask task = uploadItems.get(i);
            if (task.isCompleted()) {
                selectedItems += task.getVideoId() + ",";
            }
        }

        return selectedItems;
    }

    public final void deleteSelected() {
        // Walks backwards so that, if removeTask shrinks uploadItems, the indices still to be
        // visited stay valid.
        for (int i = uploadItems.size() - 1; i >= 0; i--) {
            UploadTask task = uploadItems.get(i);
            if (task.isCompleted()) {
                uploadManager.removeTask(task);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_upload, null, false);
        requestHelper = new ImageLoader((Activity) context, 3);

        listView = (ListView) rootView.findViewById(R.id.listview);
        adapter = new UploadAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UploadItemClickListener(this));

        // Starting the service, not only binding it, keeps it from being tied to this fragment's
        // binding alone.
        Intent service = UploadActivity.createIntent(context);
        context.startService(service);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A single unregister call removes both filters registered in onResume.
        context.unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("action.update.list");
        context.registerReceiver(updateReceiver, intentFilter);
        IntentFilter intentFilterList = new IntentFilter("action.update.list.data");
        context.registerReceiver(updateReceiver, intentFilterList);
        if (null != uploadManager) {
            // Asks an already bound service for a fresh list.
            uploadManager.refreshList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent service = UploadActivity.createIntent(context);
        // Paired with unbindService in onStop; BIND_AUTO_CREATE creates the service if it is not
        // running.
        context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        context.unbindService(serviceConnection);
    }
}
