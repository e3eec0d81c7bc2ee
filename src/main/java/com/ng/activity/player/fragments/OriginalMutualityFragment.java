/*
 * Shows a paged list of items related to one object, fetched 18 at a time from the portal's
 * related-content search. Loading starts only from the list's callbacks. onRefresh asks
 * loadRelated for offset 0 and onLoadMore for the next offset. Every reply returns to onResponse,
 * which merges the page into contents, rebinds the adapter and decides whether pull-to-load-more
 * stays on. The page counter is shared by loadRelated and onResponse, and onResponse rolls it back
 * when a reply has no result.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.ng.account.PlayerManager;
import com.ng.activity.player.VideoPlayerActivity;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.imageloader.ImageLoader;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public final class OriginalMutualityFragment extends BaseFragment implements OnScrollListener, OnItemClickListener,
        HttpResponseCallback, IXListViewListener {

    private View rootView;

    /**
     * Created in onCreate; in this class it is only used to clear its cache in onDestroy.
     */
    ImageLoader requestHelper;

    private QLXListView listView;

    private OriginalMutualityAdapter adapter;

    private List<CommonContent> contents;

    private View loadingView;

    private int objectId;

    /**
     * Index of the last requested 18-item page: 0 after a refresh, raised by each load-more, and
     * lowered by onResponse when the reply has no result.
     */
    private int page = 0;

    private TextView emptyView;

    /**
     * 总数
     */
    private int totalCount;

    /**
     * Uses the record's state as the object id for every related search; nothing else from the
     * record is kept.
     */
    public static OriginalMutualityFragment newInstance(VideoRecord params) {

        OriginalMutualityFragment f = new OriginalMutualityFragment();
        f.objectId = params.state;

        return f;
    }

    /**
     * A start of 0 means a refresh and resets page, and any other start advances it, so for starts
     * built by onLoadMore page equals start / 18. The object and content types are fixed at "7",
     * and the reply goes to onResponse.
     */
    private void loadRelated(int objectId, int start) {
        emptyView.setVisibility(View.GONE);
        if (start == 0)
            page = 0;
        else
            page++;

        HttpRequest request = new PortalQueryRequest(getActivity());
        request.setUrl(AppUtils.buildApiUrl("/pms-service/common/search_related"));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("objectId", String.valueOf(objectId));
        params.put("objectType", "7");
        params.put("contentType", "7");
        params.put("sort", "1");
        params.put("start", start);
        params.put("limit", 18);

        request.setParams(params);
        request.execute(this);

    }

    /**
     * page decides whether to replace or append: a refresh reply replaces contents with the parsed
     * list, and a load-more reply is appended. Load-more stays on only while totalCount exceeds
     * the items held. For example, with totalCount 40 the list holds 18, then 36 (still on), then
     * 40 (off).
     */
    @Override
    public void onResponse(HttpResponse2 response) {

        loadingView.setVisibility(View.GONE);

        if (response.getResult() != null) {
            JSONObject jsonObject = JsonUtils.parseObject(response.getResult().toString());
            if (null != jsonObject) {
                // A missing results entry falls back to "[]", which parses to an empty list.
                String results = JsonUtils.getString(jsonObject.get("results"), "[]");
                List<CommonContent> citeles = AppUtils.getGson().fromJson(results,
                        new OriginalMutualityContentType(this).getType());

                totalCount = JsonUtils.getInt(jsonObject.get("totalCount"));

                if (page == 0) {
                    contents = citeles;
                } else {
                    contents.addAll(citeles);
                }

                if (totalCount == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (page > 0)
                page--;
        }
        if (totalCount > contents.size()) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }

        if (totalCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        // Needed because a refresh reply swaps contents for a list object the adapter does not
        // hold yet.
        adapter.setItems(contents);
        adapter.notifyDataSetChanged();

        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");

    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestHelper = new ImageLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mutuality_parade, null, false);

        listView = (QLXListView) rootView.findViewById(R.id.listView);
        contents = new ArrayList<CommonContent>();
        adapter = new OriginalMutualityAdapter(this, getActivity(), contents);
        listView.setAdapter(adapter);

        loadingView = rootView.findViewById(R.id.loadding);
        emptyView = (TextView) rootView.findViewById(R.id.tv_msg);

        // Stays off until a reply reports more items than are loaded.
        listView.setPullLoadEnable(false);
        listView.setOnScrollListener(this);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        loadingView = rootView.findViewById(R.id.loadding);

        // No load call is made here; loadRelated runs only from onRefresh and onLoadMore.
        listView.startRefresh();

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (requestHelper != null) {
            requestHelper.clearCache();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row positions are one ahead of contents indices, so row 1 opens contents[0]; content is
        // opened only when the host is VideoPlayerActivity.
        if (getActivity() instanceof VideoPlayerActivity) {
            PlayerManager.openContent(getActivity(), 7,
                    contents.get(position - 1).getId(), 0);
        }

    }

    @Override
    public void onLoadMore() {
        // With page 0 this asks for start 18, and loadRelated raises page to 1, so the next call
        // asks for 36.
        loadRelated(objectId, (page + 1) * 18);
    }

    @Override
    public void onRefresh() {
        loadRelated(objectId, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Compact is on while the list is dragged or flung. Only the idle case calls
     * notifyDataSetChanged, so rows are rebound with compact off once scrolling stops.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                adapter.setCompact(false);
                adapter.notifyDataSetChanged();
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                adapter.setCompact(true);
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                adapter.setCompact(true);
                break;
        }
    }

}
