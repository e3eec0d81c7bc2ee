/*
 * Shows posts for one fixed topic, 10 per request, in a pull-to-refresh list. onCreateView makes
 * the first request directly. After that, onRefresh and onLoadMore move pageIndex and call
 * loadWeiboList, and every reply lands in onResponse. onResponse replaces or appends weiboList
 * depending on pageIndex and rolls pageIndex back on failure. It also toggles load-more and the
 * no-data view, and records the refresh time shown after the next load.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ng.feeflag.AppUtils;
import com.ng.a.sportparade.WeiboAdapter;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public final class SignInLocaleFragment extends Fragment implements
        HttpResponseCallback, IXListViewListener {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private View rootView;
    private List<WeiboInfo> weiboList;
    /** 总数 */
    private int totalCount;
    private QLXListView listView;
    private WeiboAdapter adapter;
    /** 页码 **/
    private int pageIndex = 0;
    private int loadCount = 0;
    private boolean needLoadMore = true;
    /** 刷新时间标记 **/
    private String refreshTime = "刚刚";

    /**
     * The argument is an item offset, not a page number: onLoadMore passes pageIndex * 10, so page
     * 2 asks for start 20, matching the limit of 10.
     */
    private void loadWeiboList(int pageIndex) {

        HttpRequest request = new PortalQueryRequest(getActivity());
        request.setUrl(AppUtils.buildApiUrl("/pms-service/weibo/topic_weibo_list"));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("start", pageIndex);
        params.put("limit", 10);
        params.put("topicName", "我在现场");
        request.setParams(params);
        request.execute(this);

    }

    @Override
    public void onResponse(HttpResponse2 response) {

        // Set only when the reply parses to a JSON object; a null result or unparsable text leaves
        // it false.
        boolean loaded = false;
        if (response.getResult() != null) {
            JSONObject jsonObject = JsonUtils.parseObject(response.getResult().toString());
            if (null != jsonObject) {
                loaded = true;

                String results = JsonUtils.getString(jsonObject.get("results"), "[]");
                List<WeiboInfo> items = AppUtils.getGson().fromJson(results, new SignInLocaleWeiboType(this).getType());

                totalCount = JsonUtils.getInt(jsonObject.get("totalCount"));

                // pageIndex 0 means a refresh, so the parsed list replaces the old one; any other
                // page is appended.
                if (pageIndex == 0) {
                    weiboList = items;
                } else {
                    weiboList.addAll(items);
                }

                // When nothing has been loaded, including an empty refresh, the list is hidden and
                // the no-data layout is shown.
                if (weiboList.size() <= 0) {
                    listView.setVisibility(View.GONE);
                    LinearLayout noDataView = (LinearLayout) rootView.findViewById(R.id.nodata);
                    noDataView.setVisibility(View.VISIBLE);
                }

            }
        }

        // Steps back after a failed page so the next load-more repeats it: if page 2 fails,
        // pageIndex returns to 1 and the following load-more asks for offset 20 again.
        if (!loaded && pageIndex > 0) {
            pageIndex--;
        }

        // Load-more is enabled only while the server total exceeds the posts held, e.g. total 25
        // with 20 posts held.
        if (totalCount > weiboList.size()) {
            listView.setPullLoadEnable(true, true);
        } else {
            listView.setPullLoadEnable(false, false);
        }

        if (totalCount == 0)
            listView.setVisibility(View.GONE);

        adapter.setWeibos(weiboList);
        adapter.notifyDataSetChanged();

        listView.stopRefresh();
        listView.stopLoadMore();
        // The label shows the time recorded at the end of the previous load; the time recorded
        // below is shown after the next one.
        listView.setRefreshTime(refreshTime);

        // The reply can arrive after the fragment is detached, hence the check before removing the
        // activity's managed dialog 1.
        if (getActivity() != null) {
            getActivity().removeDialog(1);
        }

        // 加载完成更新刷新时间
        Date date = new Date();
        DateFormat df = DateFormat.getDateTimeInstance();
        refreshTime = df.format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signinlocale_parade, null, false);

        listView = (QLXListView) rootView.findViewById(R.id.listView);

        Date date = new Date();
        DateFormat df = DateFormat.getDateTimeInstance();
        refreshTime = df.format(date);

        listView.setRefreshTime(refreshTime);

        // Starts with an empty list so the adapter has data before the first reply; pull-load
        // stays off until a reply shows more items.
        weiboList = new ArrayList<WeiboInfo>();
        adapter = new WeiboAdapter(getActivity(), weiboList);
        listView.setAdapter(adapter);

        listView.setPullLoadEnable(false, false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        loadWeiboList(0);

        listView.setOnItemClickListener(new SignInLocaleItemClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        adapter.clearImageCache();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadWeiboList(pageIndex * 10);
    }

    @Override
    public void onRefresh() {
        // Reset first so that the reply replaces the list instead of appending to it.
        pageIndex = 0;
        loadWeiboList(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
