/*
 * Favorites tab that shows the current user's favorites in a pull-to-refresh list. A tap opens the
 * content, or toggles selection while select mode is on. On resume it fills the list from
 * FavoriteManager's cached list, while a pull refresh asks FavoriteManager to fetch the list and
 * FavoriteLoadCallback handles the result. updateView stops the list's refresh indicators, shows
 * or hides the empty-state panel and resets select mode.
 */
package com.ng.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.account.AccountManager;
import com.ng.account.FavoriteManager;
import com.ng.account.PlayerManager;
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.ql.app.alert.AlertBuilder;
import org.ql.imageloader.ImageLoader;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;

public class FragmentFavorite extends BaseFragment implements
        QLXListView.IXListViewListener, AdapterView.OnItemClickListener
{
    ImageLoader loadingDialog;
    /**
     * Final and refilled in place with clear and addAll, so code reading it through this fragment
     * sees new items without a new list.
     */
    final List<FavoriteInfo> favorites = new ArrayList<FavoriteInfo>();
    QLXListView listView;
    BaseAdapter adapter;
    private View contentView;

    // Select mode stays on only while at least one favorite is still selected
    static void refreshSelectState(FragmentFavorite fragment)
    {
        // Same rule as the select branch of onItemClick: with no item selected the loop ends with
        // select mode off, which disables delete in the host.
        fragment.setSelectMode(false);
        for (FavoriteInfo item : fragment.favorites)
        {
            if (item.isSelect())
            {
                fragment.setSelectMode(true);
                break;
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    final void updateView()
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        // An empty list shows the nodata panel with the favorites image and text; otherwise the
        // panel is hidden.
        if (favorites.size() <= 0)
        {
            contentView.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
            ((ImageView) contentView.findViewById(R.id.nodataImage))
                    .setImageResource(R.drawable.nodata_favorite);
            ((TextView) contentView.findViewById(R.id.nodateText))
                    .setText("您还没收藏任何东西！");
        }
        else
        {
            contentView.findViewById(R.id.nodata).setVisibility(View.GONE);
        }
        // Every call leaves select mode, so the delete control is disabled after any load.
        setSelectMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadingDialog = new ImageLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        this.contentView = inflater
                .inflate(R.layout.my_activity_fragment, null);
        this.listView = ((QLXListView) this.contentView
                .findViewById(R.id.listview));
        this.adapter = new FavoriteAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setPullLoadEnable(false, true);
        this.listView.setXListViewListener(this);
        this.rootView = this.contentView.findViewById(R.id.slide_select);
        this.rootView.setOnTouchListener(new FavoriteTouchListener(this));
        return this.contentView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long id)
    {
        // Looks items up by row id, not position, so it relies on the adapter's ids matching
        // indices into favorites.
        FavoriteInfo favoriteInfo = this.favorites.get((int) id);
        if (isSelectMode())
        {
            setSelectMode(false);
            favoriteInfo.setSelect(!favoriteInfo.isSelect());
            for (FavoriteInfo item : this.favorites)
            {
                if (item.isSelect())
                {
                    setSelectMode(true);
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
        else
        {
            PlayerManager.openContent(getActivity(),
                    favoriteInfo.getContentType(),
                    favoriteInfo.getContentId(), 1);
        }
    }

    @Override
    public void onLoadMore()
    {

    }

    @Override
    public synchronized void onRefresh()
    {
        // A pull refresh skips the cache and fetches the list anew.
        loadFavorites(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each time the tab resumes, it shows the cached list at once.
        loadFavorites(true);
    }

    /**
     * Both this method and onRefresh synchronize on the fragment; the lock is reentrant, so the
     * nested call does not block. With no current user, favorites is left as it is, and updateView
     * only resets the indicators and select mode.
     */
    public final synchronized void loadFavorites(boolean loadCache)
    {
        UserInfo user = AccountManager.getInstance().getCurrentUser();
        if (user == null)
        {
            updateView();
            return;
        }

        if (loadCache)
        {
            // The cached list replaces whatever favorites held before.
            List<FavoriteInfo> items = FavoriteManager.getInstance()
                    .getFavoriteList(user.getId());
            favorites.clear();
            favorites.addAll(items);
            updateView();
        }
        else
        {
            // This path returns without calling updateView; FavoriteLoadCallback handles the
            // fetched result.
            FavoriteManager.getInstance().fetchFavoriteList(getActivity(),
                    user.getId(), new FavoriteLoadCallback(this));
        }
    }

    @Override
    public final void confirmDelete()
    {
        // Deletion runs only if the user confirms, through FavoriteDeleteListener.
        AlertBuilder alertDialog = new AlertBuilder(getActivity());
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage("是否确定删除？");
        alertDialog.setPositiveButton("确定", new FavoriteDeleteListener(this));
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    @Override
    public final void refresh()
    {
        // Redraws from favorites without reloading.
        adapter.notifyDataSetChanged();
    }
}
