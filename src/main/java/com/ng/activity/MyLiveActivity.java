/*
 * Shows a user's profile header and list of posts, with an edit mode for deleting the user's own
 * posts. onCreate starts two loads: the post list, via onRefresh, loadData and UserWeiboListApi,
 * and the profile, via a PortalQueryRequest answered in onResponse. Each completed load raises
 * loadCount, and the loading dialog closes when it reaches 2. In edit mode, choices go into
 * selectedIds, and the delete button sends their ids joined with commas to WeiboApi. items mirrors
 * the adapter's contents so that selection changes can redraw the rows.
 */
package com.ng.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.api.UserWeiboListApi;
import com.jalnefen.pms.api.WeiboApi;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.simple.JSONObject;
import org.ql.activity.customtitle.ActActivity;
import org.ql.util.BaseListAdapter;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class MyLiveActivity extends ActActivity implements OnClickListener,
		HttpResponseCallback, IXListViewListener {

	private QLXListView listView;
	private TextView nameView;
	private TextView detailView;
	TextView countView;
	ImageView avatarView;
	Button editButton, deleteButton;
	View deleteLayout;
	List<WeiboInfo> items;
	/**
	 * A raw map keyed by post id, with the same id as the value; keys remove duplicates, and the
	 * values are joined for deletion.
	 */
	Map selectedIds;
	BaseListAdapter<WeiboInfo> adapter;

	private int userId;
	private String userName;
	
	/**
	 * Counts finished loads, profile and list together; the dialog is dismissed at exactly 2.
	 */
	private short loadCount;

	private String lastRefreshTime = "刚刚";
	
	/**
	 * Public static, so the value is shared across instances; onCreate resets editMode to false.
	 */
	public static  boolean editMode = false;
	public static boolean isMyself = false;

	public static  SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * Start index for load-more and, on refresh, the number of posts to reload.
	 */
	int offset = 0;
	int choosedCount = 0;
	int pendingCount;

	/**
	 * The first loadData call asks for 10 posts even though it is a refresh.
	 */
	private boolean firstLoad = true;
	private List<UserInfo> userInfos;
	ImageLoader imageLoader;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_edit:
			// A non-empty button label means edit mode is on, since the label is set below when
			// entering it. Tapping leaves edit mode, clears every choice and redraws.
			if (!"".equals(editButton.getText()) && editButton.getText() != null ) {
				editMode = false;
				deleteLayout.setVisibility(View.INVISIBLE);
				editButton.setBackgroundResource(R.drawable.btn_mylive_del_bg_selector);
				editButton.setText("");

				for (int i = 0; i < items.size(); i++) {
					items.get(i).setChoosed(false);
				}
				// The adapter is refilled from items so that the rows redraw with the new choice
				// flags.
				adapter.clearItems();
				adapter.addItems(items);
				break;
			}
			editMode = true;
			deleteLayout.setVisibility(View.VISIBLE);
			adapter.clearItems();
			adapter.addItems(items);

			Map map=new HashMap();
			map.put("a", "aaa");
			map.put("b", "bbb");
			map.put("c", "ccc");
			map.put("d", "ddd");
			Iterator keys=map.keySet().iterator();
			while(keys.hasNext()){
			Logger.debug("map.get(key)", map.get(keys.next()).toString());
			}
			
			Map tab=new Hashtable();
			tab.put("a", "aaa");
			tab.put("b", "bbb");
			tab.put("c", "ccc");
			tab.put("d", "ddd");
			Iterator keys3=tab.keySet().iterator();
			while(keys3.hasNext()){
			Logger.debug("tab.get(key)", tab.get(keys3.next()).toString());
			}
			Map tmp=new TreeMap();
			tmp.put("a", "aaa");
			tmp.put("b", "bbb");
			tmp.put("c", "ccc");
			tmp.put("d", "ddd");
			Iterator keys2=tmp.keySet().iterator();
			while(keys2.hasNext()){
			Logger.debug("tmp.get(key)", tmp.get(keys2.next()).toString());
			}
			
			// Each entry into edit mode starts with no selection and delete disabled.
			selectedIds.clear();
			deleteButton.setEnabled(false);
			editButton.setBackgroundResource(R.drawable.btn_mylive_finish_bg_selector);
			editButton.setText("取  消");
			break;
		case R.id.btn_del:
			// Ids are joined with a trailing comma that is cut off before sending. For example, 5
			// and 9 give "5,9," and then "5,9". The order follows HashMap iteration.
			String ids = "";
			Iterator it = selectedIds.keySet().iterator();
			while (it.hasNext()) {
				ids += selectedIds.get(it.next()).toString() + ",";
			}
			Logger.debug("ids b", ids);
			// With nothing selected, neither the dialog nor a request is made.
			if (!"".equals(ids)) {
				showDialog(1);
				ids = ids.substring(0, ids.length() - 1);
				Logger.debug("ids", ids);
				// The delete uses the logged-in user's id, not the userid extra.
				WeiboApi.deleteWeibo(
						MyLiveActivity.this,
						AccountManager.getInstance()
								.getLoginUser(this, true).getId(), ids,
						new DeleteResultCallback(this));
			}
			break;
		case R.id.btn_all:
			// Select-all marks every loaded post and records its id.
			selectedIds.clear();
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setChoosed(true);
				selectedIds.put(items.get(i).getId(), items.get(i).getId());
			}
			// Delete is enabled only when at least one post is loaded.
			if (selectedIds.size() > 0) {
				deleteButton.setEnabled(true);
				deleteButton.setBackgroundResource(R.drawable.btn_mylive_delete);
			}
			adapter.clearItems();
			adapter.addItems(items);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_live);
		// 进入时显示屏幕中央的加载中图标
		showDialog(1);
		avatarView = (ImageView) findViewById(R.id.iv_icon);
		nameView = (TextView) findViewById(R.id.user_name);
		detailView = (TextView) findViewById(R.id.user_detail);
		countView = (TextView) findViewById(R.id.user_count);
		editButton = (Button) findViewById(R.id.btn_edit);
		deleteLayout = findViewById(R.id.ly_del);
		deleteButton = (Button) findViewById(R.id.btn_del);

		// Defaults to -1 when the extra is absent.
		userId = getIntent().getIntExtra("userid", -1);
		userName = getIntent().getStringExtra("username");
		isMyself = getIntent().getBooleanExtra("ismyself", false);
		if (isMyself) {
			editButton.setVisibility(View.VISIBLE);
		}

		TextView v = (TextView) findViewById(R.id.tv_title);
		// The title is fixed text whatever username was passed.
		v.setText("我的现场");

		items = new ArrayList<WeiboInfo>();
		editMode = false;
		selectedIds = new HashMap();
		loadCount = 0;

		/*
		 * 下拉菜单
		 */
		Date date = new Date();
		// The initial time shown by the pull-to-refresh header.
		lastRefreshTime = DateFormat.getDateTimeInstance().format(date);
		listView = (QLXListView) findViewById(R.id.listView);

		listView.setPullLoadEnable(false, false);
		listView.setRefreshTime(lastRefreshTime);

		imageLoader = new ImageLoader(this);
		// Allows up to 8 concurrent image loads for the list and avatar.
		imageLoader.setPoolSize(8);
		adapter = new MyLiveWeiboAdapter(this, this,
				new ArrayList<WeiboInfo>());
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);

		// The list load starts before the profile request; both count toward loadCount.
		onRefresh();

		int uid = userId;
		// The response comes back to onResponse, because this activity is the callback.
		HttpRequest articleReq = new PortalQueryRequest(this);
		articleReq.setUrl(AppUtils.buildApiUrl("/pms-service/user/user_detail"));
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", String.valueOf(uid));
		articleReq.setParams(param);
		articleReq.send(this);
		
		listView.setOnItemClickListener(new MyLiveItemClickListener(this));
			
	}

	@Override
	protected void onDestroy() {
		imageLoader.release();
		super.onDestroy();
	}

	@Override
	public final void onResponse(HttpResponse2 httpResponse) {

		if (httpResponse.getData() != null) {
			JSONObject json = JsonUtils.parseObject(httpResponse.getData().toString());
			if (json != null) {
				Object k = json.get("");
				JsonUtils.checkResult(k);
				Logger.debug("reply", httpResponse.getData().toString());
				Gson g = AppUtils.getGson();
				// The response is a single object; wrapping it in brackets lets Gson parse it as a
				// one-entry list whose first item is the user.
				userInfos = g.fromJson("[" + json.toString() + "]",
						new UserInfoListType(MyLiveActivity.this).getType());

				Logger.debug("userid", userInfos.get(0).getId() + "");
				Logger.debug("userHeadImg", userInfos.get(0).getHeadImg() + "");

				UserInfo user = userInfos.get(0);

				// Requests the head image at 120x120.
				String imageUrl = AppUtils.addImageSize(userInfos.get(0)
						.getHeadImg(), 120, 120);

				// Until the avatar loads, the default avatar is cropped, scaled and rounded instead.
				Bitmap bitmap = imageLoader.loadImage(imageUrl,
						new MyLiveBitmapCallback(this));
				
				// A bitmap returned at once is cropped square, scaled and rounded. Otherwise the
				// bundled default avatar goes through the same steps.
				if (bitmap != null) {
					bitmap = SportManActivity.scaleThumbnail(SportManActivity.cropToSquare(bitmap));
					avatarView.setImageBitmap(SportManActivity.roundCorners(bitmap));
				} else{
					bitmap = SportManActivity.scaleThumbnail(SportManActivity.cropToSquare(SportManActivity.decodeAndClose(getResources().openRawResource(
							R.drawable.head_mylive_color))));
					avatarView.setImageBitmap(SportManActivity.roundCorners(bitmap));
				}
				

				if (user.getNickname() != null) {
					nameView.setText(user.getNickname());
				}
				// The description is shown unless it is exactly empty.
				if (!"".equals(user.getDescription())) {
					detailView.setText(user.getDescription());
				}
			}
		}
		// 加载完成后关闭提示图标
		loadCount++;
		if (loadCount==2)
			dismissDialog(1);
	}

	/**
	 * The header shows the previous refresh time, and the current time is then stored for the next
	 * pull.
	 */
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(lastRefreshTime);
		Date date = new Date();
		lastRefreshTime = DateFormat.getDateTimeInstance().format(date);
	}

	@Override
	public void onLoadMore() {
		loadData(false);
		// The header is reset as soon as the request starts, not when data arrives.
		finishRefresh();
	}

	@Override
	public void onRefresh() {
		// A refresh drops any selection, since the rows are replaced.
		selectedIds.clear();
		loadData(true);
		finishRefresh();
	}

	/**
	 * For example, refresh with offset 20 (not the first load) requests from 0 with limit 20.
	 * Load-more with offset 20 requests from 20 with limit 10. The first call requests from 0 with
	 * limit 10.
	 */
	private synchronized void loadData(final boolean clean) {
		int offset = clean ? 0 : MyLiveActivity.this.offset;
		int limitCount = clean ? 0 : 10;
		if (firstLoad) {
			limitCount = 10;
			firstLoad = false;
		}

		// A refresh reloads everything loaded so far
		final int limit = (clean ? MyLiveActivity.this.offset : 0) + limitCount;
		UserWeiboListApi.fetchUserWeiboList(offset, limit, userId,
				isMyself, new MyLiveRefreshCallback(this, clean, offset));

	}

	/**
	 * clean replaces the list and otherwise appends; the adapter and items are changed together so
	 * they stay in step.
	 */
	synchronized void showItems(boolean clean, List<WeiboInfo> items, int totalCount) {
		listView.setVisibility(View.VISIBLE);

		if (clean) {
			adapter.clearItems();
			this.items.clear();
		}

		adapter.addItems(items);
		this.items.addAll(items);

		// getCount minus 2 is taken as the number of posts shown, so 2 means empty. For example,
		// 12 rows are 10 posts, and a total of 15 turns load-more on.
		if (listView.getCount() == 2) {
			listView.setVisibility(View.INVISIBLE);
			LinearLayout ly_nodata = (LinearLayout) findViewById(R.id.nodata);
			ly_nodata.setVisibility(View.VISIBLE);
			// Editing is disabled when there are no posts.
			editButton.setEnabled(false);
		} else {
			// Load-more stays on only while the total is beyond the posts now shown.
			if (totalCount > listView.getCount() - 2) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}
		
		// Later refreshes push loadCount past 2, so only the first pair of loads dismisses the
		// dialog.
		loadCount++;
		if(loadCount==2)
			dismissDialog(1);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id returns a new SafeDialog.
		return new SafeDialog(this);
	}  
}
