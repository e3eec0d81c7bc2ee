/*
 * Shows one channel's broadcast schedule for the day of record.createTime, fetched once in
 * onCreateView from the portal's broadcast_program_list service. onResponse parses the list only
 * when the body is a JSON array, stamps each program with its HH:mm start time and hands the list
 * to LiveProgramAdapter. For records with flag 3 it also scrolls to the program now airing.
 * findCurrentIndex finds that program from start times alone, and getCurrentProgramName builds on
 * it; the static helpers build replay addresses and check whether a program is still inside the
 * channel's replay window. onCreate casts the host to BroadcastActivity and stores it, so the host
 * must be one.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.activity.player.BroadcastActivity;
import com.ng.activity.player.PlayerController;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.BroadcastProgram;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public final class LiveFragment extends BaseFragment implements HttpResponseCallback {
    private ListView listView;
    private View rootView;

    /**
     * Starts as an empty list in onCreate and is replaced by the parsed schedule; findCurrentIndex
     * only finds the program now airing when this list is in start-time order.
     */
    List<BroadcastProgram> programs;
    private int channelId;
    VideoRecord record;
    PlayerController playerController;
    private TextView emptyView;
    private View loadingView;
    BroadcastActivity activity;
	private Handler refreshHandler;

    LiveProgramAdapter programAdapter;
    UserInfo currentUser;
    
    /**
     * Copies the channel id and player controller out of the record, and keeps the record for its
     * flag and createTime.
     */
    public static LiveFragment newInstance(VideoRecord record) {
        LiveFragment fragment = new LiveFragment();
        fragment.record = record;
        fragment.channelId = record.state;
        fragment.playerController = record.owner;
        return fragment;
    }
    
    /**
     * The row click listener and the reserve and cancel callbacks are built once per fragment,
     * each from this fragment.
     */
    final View.OnClickListener itemClickListener = new LiveItemClickListener(this);
    final AsyncCallback<ResultInfo, Void> reserveCallback = new LiveReserveCallback(this);
    final AsyncCallback<ResultInfo, Void> cancelCallback = new LiveCancelCallback(this);

    // Appends the begin/end range of a program to a replay address.
    static String buildReplayUrl(String url, Date begin, Date end) {
        // The range is added with "?" when the address has no query yet and with "&" otherwise, so
        // "a/b" becomes "a/b?begin=...&end=..." and "a/b?x=1" becomes "a/b?x=1&begin=...&end=...".
        String prefix = url.indexOf("?") == -1 ? url + "?begin=" : url + "&begin=";
        // Both ends use the same pattern, with a dash between the date and the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        return prefix + format.format(begin) + "&end=" + format.format(end);
    }

    // The channel's replay time is given in hours.
    static boolean canReplay(LiveFragment fragment, BroadcastProgram program) {
        // Example: a replay time of 2 gives a window of 2 * 3600000 = 7,200,000 ms, so a program
        // that started 1 hour ago (3,600,000 ms) passes and one that started 3 hours ago does not.
        // A program that has not started gives a negative difference and also passes; with no
        // channel, nothing passes.
        return fragment.activity.channel != null
                && System.currentTimeMillis() - program.getStartTime().getTime()
                <= fragment.activity.channel.getReplayTime() * 3600000;
    }

    static boolean isBeforeNow(Date dt) {
        return dt.before(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns the index of the last program that started before now. Example: with starts of
     * 08:00, 09:00 and 10:00, at 09:30 the loop stops at index 2 and returns 1; before 08:00 it
     * returns -1; after 10:00 it falls through to the last index, 2.
     */
    final int findCurrentIndex() {
        for (int i = 0; i < programs.size(); ++i) {
            Date dt = programs.get(i).getStartTime();
            if (!isBeforeNow(dt)) {
                return i - 1;
            }
        }
        return programs.size() - 1;
    }

    public final void scrollToCurrent() {
        // Only records with flag 3 scroll to the current program.
        if (record.flag != 3)
            return;
        if (programs != null && programs.size() > 0) {
            listView.setSelection(findCurrentIndex());
        }
    }
    
    @Override
    public final void onResponse(HttpResponse2 response) {
        loadingView.setVisibility(View.GONE);
        if (response.getResult() != null) {
            String content = response.getResultText();
            // A body that is not a JSON array leaves programs as it was, so the previous list, or
            // the empty one from onCreate, is shown again.
            if (content.startsWith("[")) {
                programs = AppUtils.getGson().fromJson(response.getResult().toString(), new LiveProgramListType(this).getType());
            }
        }

        if (programs != null) {
            for (BroadcastProgram item : programs) {
                Date date = item.getStartTime();
                // Each program's start time is reduced to hours and minutes for display.
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                String dateString = dateFormat.format(date);
                item.setTime(dateString);
            }
            if (programs.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            programAdapter.setPrograms(programs);
            programAdapter.notifyDataSetChanged();
            scrollToCurrent();
        }
    }
    
    public final String getCurrentProgramName() {
        // Returns an empty string when there is no schedule or the first program has not started
        // yet, which is the -1 case of findCurrentIndex.
        if (programs.size() == 0)
            return "";
        
        int current = findCurrentIndex();
        if (current < 0)
            return "";
        return programs.get(current).getProgramName();
    }
    
	@Override
    public final void refreshData() {
        // programAdapter exists only after onCreateView, so calls before the view is built send
        // nothing; otherwise message 1 reaches LiveHandler one second later.
        if (programAdapter != null) {
			refreshHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView so that the adapter and getCurrentProgramName always have a
        // list.
        programs = new ArrayList();
        currentUser = AccountManager.getInstance().getCurrentUser();
        refreshHandler = new LiveHandler(this);
        // Any host other than a BroadcastActivity makes this cast throw.
        this.activity = ((BroadcastActivity)getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_parade, null, false);
        listView = (ListView) rootView.findViewById(R.id.listView);

        emptyView = (TextView) rootView.findViewById(R.id.tv_msg);
        programAdapter = new LiveProgramAdapter(this, getActivity(), programs);
        listView.setAdapter(programAdapter);

        loadingView = rootView.findViewById(R.id.loadding);
        
        int channelId = this.channelId;
        emptyView.setVisibility(View.GONE);

        HttpRequest request = new PortalQueryRequest(getActivity());
        request.setUrl(AppUtils.buildApiUrl("/pms-service/broadcast/broadcast_program_list"));
        request.setTag("节目预告");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channelId", String.valueOf(channelId));
        // The schedule date comes from the record's createTime as yyyyMMdd, not from today's date.
        params.put("dateTime", new SimpleDateFormat("yyyyMMdd").format(record.createTime));
        params.put("start", "0");
        // A single request with a limit of 1000 fetches the whole day; there is no paging.
        params.put("limit", "1000");
        request.setParams(params);
        request.send(this);

        return rootView;
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
