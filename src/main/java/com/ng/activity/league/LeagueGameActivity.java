/*
 * Games tab of a league. Loading runs as a chain of requests. onCreate fetches the league details,
 * and LeagueDetailCallback sets up the filter popup and asks for the season's rounds.
 * RoundListCallback picks the round starting nearest the current time and calls loadGames, and
 * DateListCallback fills the expandable list of games grouped by date. The listener and callback
 * classes read and write this activity's package-private fields directly, and while the activity
 * is resumed a handler refreshes game statuses.
 */
package com.ng.activity.league;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.ng.account.GameStatusCache;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.api.GameRoundApi;
import com.jalnefen.pms.api.LeagueGameApi;
import com.jalnefen.pms.core.pojo.DateGoundGame;
import com.jalnefen.pms.core.pojo.GameRound;
import com.jalnefen.pms.core.pojo.LeagueInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.activity.customtitle.ActActivity;
import org.ql.util.http.HttpRequest;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class LeagueGameActivity extends ActActivity implements
		View.OnClickListener {

	/**
	 * Taken from the "id" extra; 0 when absent.
	 */
	int leagueId;
	LeagueInfo leagueInfo;
	List<GameRound> gameRounds;
	List<DateGoundGame> dateGames;
	/**
	 * 赛程列表
	 */
	ExpandableListView gameListView;

	/**
	 * 赛程分组列表
	 */
	QLXListView roundListView;
	View rightButton;
	private View leftButton;
	FilterPopup filterPopup;
	GameRoundAdapter roundAdapter;
	GameGroupAdapter gameListAdapter;
	/**
	 * Null means no filter; FilterSelectionListener stores the chosen ids here.
	 */
	Integer sportFilterId;
	Integer teamFilterId;
	/**
	 * The round given to the last loadGames call, kept so a filter change reloads the same round.
	 */
	String roundName;

	View headerView;
	TextView dateView;
	ImageView indicatorView;
	TextView titleView;
	int topOffset;
	/**
	 * Starts at -1, a value no group index takes.
	 */
	int selectedGroup = -1;
	int selectedPosition = 0;
	final Map<Integer, Integer> followStatusMap = new HashMap<Integer, Integer>();

	/**
	 * Message 1 drives a repeating game-status refresh, started in onResume and stopped in
	 * onPause.
	 */
	final Handler refreshHandler = new LeagueGameHandler(this);

	/**
	 * Shows the blocking loading mask and requests one round's games, with null filter ids meaning
	 * unfiltered. DateListCallback hides the mask when the result arrives.
	 */
	void loadGames(Integer leagueId, String roundName, Integer sportFilterId, Integer teamFilterId) {
		findViewById(R.id.mask_loadding).setVisibility(View.VISIBLE);
		this.roundName = roundName;
		LeagueGameApi.getLeagueGames(this, leagueId, roundName, sportFilterId, teamFilterId,
				new DateListCallback(this));
	}

	// Top of the row at topOffset when it belongs to a group other than selectedGroup, else topOffset
	int getHeaderTop() {
		int top = topOffset;
		int position = gameListView.pointToPosition(0, topOffset);
		return position != -1
				&& ExpandableListView.getPackedPositionGroup(gameListView.getExpandableListPosition(position))
				!= selectedGroup ? gameListView.getChildAt(position - gameListView.getFirstVisiblePosition()).getTop()
				: top;
	}

	/**
	 * Requires leagueInfo to be set, as it supplies the season.
	 */
	void loadGameRounds() {
		GameRoundApi.getGameRounds(this, leagueId, leagueInfo.getSeason(), new RoundListCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league_game);
		findViewById(R.id.mask_loadding).setVisibility(View.VISIBLE);
		// The mask consumes every touch, so the views beneath can't be used while loading.
		findViewById(R.id.mask_loadding).setOnTouchListener(new TouchBlocker(this));

		leagueId = getIntent().getIntExtra("id", 0);

		roundAdapter = new GameRoundAdapter(this);
		gameListAdapter = new GameGroupAdapter(this);

		headerView = findViewById(R.id.headerView);
		headerView.findViewById(R.id.click).setClickable(true);
		headerView.findViewById(R.id.click).setOnClickListener(new GroupHeaderClickListener(this));
		dateView = (TextView) findViewById(R.id.tv1);
		indicatorView = (ImageView) findViewById(R.id.iv_ind);
		titleView = (TextView) findViewById(R.id.tv_title);

		gameListView = (ExpandableListView) findViewById(R.id.expandableListView);
		// An empty header view takes flat position 0, so the flat positions of groups and children
		// are shifted by one.
		gameListView.addHeaderView(new View(this));
		gameListView.setAdapter(gameListAdapter);
		// 指示器的显示，可以自定义，也可以不做操作，直接展开
		gameListView.setGroupIndicator(null);
		gameListView.setOnGroupExpandListener(new GameGroupExpandListener(this));

		gameListView
				.setOnGroupCollapseListener(new GameGroupCollapseListener(this));

		gameListView.setOnChildClickListener(new GameChildClickListener(this));

		roundListView = (QLXListView) findViewById(R.id.listViewRound);
		roundListView.setAdapter(roundAdapter);
		roundListView.setPullLoadEnable(false);
		roundListView.setPullRefreshEnable(false);
		roundListView.setOnItemClickListener(new RoundItemClickListener(this));

		leftButton = findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);
		rightButton = findViewById(R.id.btn_title_right);
		rightButton.setOnClickListener(this);
		// The request is built with the parent activity, the LeagueActivity that hosts this tab.
		HttpRequest req = new PortalQueryRequest(this.getParent());
		req.setUrl(AppUtils.buildApiUrl("/pms-service/league/league_detail"));

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("id", leagueId);
		req.setParams(data);
		req.execute(new LeagueDetailCallback(this));
		// LeagueDetailCallback calls setData on this popup, so it has to be assigned before that
		// callback runs.
		filterPopup = new FilterPopup(this, new FilterSelectionListener(this));

		gameListView.setOnScrollListener(new StickyHeaderScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			// Finishing the parent closes the whole league screen, not just this tab.
			getParent().finish();
			break;

		case R.id.btn_title_right:
			// Opens below the title bar, or shows a toast instead when no filter data was parsed.
			filterPopup.show(findViewById(R.id.rl_top));
			break;

		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets the same kind of SafeDialog.
		return new SafeDialog(this);
	}
	
	@Override
	public void onPause() {
		// Stops the refresh loop and the status updates while the screen is paused.
		refreshHandler.removeMessages(1);
		GameStatusCache.getInstance(this).stopUpdate();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Removing pending messages first keeps a single refresh loop across repeated resumes; the
		// first refresh comes after one second.
		refreshHandler.removeMessages(1);
		refreshHandler.sendEmptyMessageDelayed(1, 1000);
		GameStatusCache.getInstance(this).startUpdate();
	}
}
