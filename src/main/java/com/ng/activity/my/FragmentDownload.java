/*
 * Download tab that lists Downloader entries through an adapter. A tap pauses, resumes or plays a
 * download, or toggles its selection while select mode is on, and deletion asks for confirmation
 * first. It starts DownloadService from the parent of the host activity in onCreate, binds in
 * onStart, and in onStop detaches downloadListener from downloadManager and unbinds. It also shows
 * total and free memory and hands touches on the slide area to DownloadTouchListener.
 */
package com.ng.activity.my;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.account.PlayerManager;
import com.ng.downloader.core.ClientUpdateCallback2;
import com.ng.downloader.core.DownloadQueue;
import com.ng.downloader.core.DownloadService;
import com.ng.downloader.core.Downloader;

import java.io.File;
import java.util.ArrayList;

import org.ql.app.alert.AlertBuilder;
import org.ql.util.FileUtils;

import smc.ng.dxtv.hq.R;

public class FragmentDownload extends BaseFragment implements
        AdapterView.OnItemClickListener
{
    final String tag = FragmentDownload.class.getSimpleName();
    ListView listView;
    View rootView2;

    ArrayList<Downloader> downloaders = new ArrayList<Downloader>();

    ArrayList<Downloader> finishedDownloaders = new ArrayList<Downloader>();

    /**
     * Null until assigned; onStop checks for null before detaching the listener.
     */
    protected DownloadQueue downloadManager = null;
    final Handler handler = new DownloadHandler(this);

    final BaseAdapter adapter = new DownloadAdapter(this);

    final ClientUpdateCallback2 downloadListener = new DownloadMessageListener(
            this);

    // Select mode stays on only while at least one download is still selected
    static void refreshSelectState(FragmentDownload fragment)
    {
        // Turning select mode off first and back on at the first selected item keeps the host's
        // delete control in step. For example, with three downloads and only the second selected,
        // the loop stops at i = 1 with select mode on.
        fragment.setSelectMode(false);
        int count = fragment.adapter.getCount();
        for (int i = 0; i < count; i++)
        {
            if (((Downloader) fragment.adapter.getItem(i)).isSelect())
            {
                fragment.setSelectMode(true);
                break;
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Starting the service, not only binding to it, keeps it running after unbindService in
        // onStop; the parent activity is the context for both calls.
        getActivity().getParent().startService(
                new Intent(getActivity().getParent(), DownloadService.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        this.rootView2 = inflater
                .inflate(R.layout.downloader_fragment, null);
        this.listView = (ListView) this.rootView2.findViewById(R.id.listview);
        TextView memorySize = (TextView) this.rootView2
                .findViewById(R.id.memorySize);
        this.listView.setOnItemClickListener(this);
        this.listView.setAdapter(adapter);
        // Formatter.formatFileSize treats both values as byte counts when building the memory
        // line.
        long total = FileUtils.getTotalMemory();
        long free = FileUtils.getAvailableMemory();
        memorySize
                .setText("总内存："
                        + Formatter.formatFileSize(getActivity(), total)
                        + "\t\t\t剩余内存："
                        + Formatter.formatFileSize(getActivity(), free));
        // rootView, inherited from BaseFragment, is only the slide area inside the layout, while
        // rootView2 is the whole view returned to the system.
        this.rootView = this.rootView2.findViewById(R.id.slide_select);
        this.rootView.setOnTouchListener(new DownloadTouchListener(this));
        return this.rootView2;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position2,
                            long id)
    {
        Downloader download = (Downloader) this.adapter.getItem(position2);
        // In select mode a tap only toggles this item and repeats the refreshSelectState check, so
        // no download action runs.
        if (isSelectMode())
        {
            setSelectMode(false);
            download.setSelect(!download.isSelect());
            int count = this.adapter.getCount();
            for (int i = 0; i < count; i++)
            {
                Downloader temp = (Downloader) this.adapter.getItem(i);
                if (temp.isSelect())
                {
                    setSelectMode(true);
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Finished downloads play from the saved file, titled with the label.
        if (download.isFinished())
        {
            PlayerManager.openVideo(getActivity(), download.getLabel(),
                    new File(download.getFileDirectory(), download.getFileName())
                            .getAbsolutePath(), download.getVideoId(),
                    download.getContentType(), 0);
        }
        else
        {
            int state = download.getState();
            // Each state code maps to one action: 0 to 2 pause, 3 and 5 add the download back to
            // the queue, and 4 plays the file titled with its file name; any other state does
            // nothing.
            switch (state)
            {
                case 0:
                case 1:
                case 2:
                    downloadManager.pauseDownload(download);
                    this.adapter.notifyDataSetChanged();
                    break;
                case 3:
                case 5:
                    downloadManager.addDownload(download);
                    this.adapter.notifyDataSetChanged();
                    break;
                case 4:
                    PlayerManager
                            .openVideo(getActivity(), download.getFileName(),
                                    new File(download.getFileDirectory(),
                                            download.getFileName())
                                            .getAbsolutePath(), download
                                            .getVideoId(), download
                                            .getContentType(), 0);
                    break;
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Flag 1 is Context.BIND_AUTO_CREATE. The same serviceConnection must be passed to
        // unbindService in onStop.
        getActivity().getParent().bindService(
                new Intent(getActivity().getParent(), DownloadService.class),
                this.serviceConnection, 1);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Both the listener removal and the unbind happen on stop, and the unbind goes through
        // getActivity().getParent(), so the fragment must still be attached.
        if (downloadManager != null)
            downloadManager
                    .removeListener(downloadListener);
        getActivity().getParent().unbindService(serviceConnection);
    }

    /**
     * Each step divides by 1024 and keeps one decimal. For example, 512 gives "512K", 1536 gives
     * "1.5M" and 3145728 gives "3.0G"; a negative size falls into the first branch.
     */
    final public static String formatSize(long size)
    {
        String result = null;
        if (size < 1024)
        {
            result = size + "K";
        }
        else if (size < 1024 * 1024)
        {
            result = String.format("%.1f", size / 1024.0).concat("M");
        }
        else
        {
            result = String.format("%.1f", size / (1024.0 * 1024.0)).concat("G");
        }
        return result;
    }

    /**
     * Field initializers run at construction, so this connection exists before onStart binds with
     * it.
     */
    private final ServiceConnection serviceConnection = new DownloadServiceConnection(
            this);

    @Override
    public final void confirmDelete()
    {
        // Only the confirm button acts, through DownloadDeleteListener; the cancel button gets no
        // listener.
        AlertBuilder alertDialog = new AlertBuilder(getActivity());
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage("是否确定删除？");
        alertDialog.setPositiveButton("确定", new DownloadDeleteListener(this));
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    @Override
    public final void refresh()
    {
        // Only redraws rows from the adapter's current data and does not reload downloads.
        adapter.notifyDataSetChanged();
    }
}
