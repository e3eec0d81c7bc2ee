/*
 * Tab container for one league. It hosts three child activities in a TabHost through a
 * LocalActivityManager and switches between them with three custom buttons. The league id from the
 * starting intent is passed on to each tab, and the games tab starts selected. The activity's
 * pause, resume and destroy events are forwarded to the hosted activities.
 */
package com.ng.activity.league;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;

import com.ng.activity.league.data.LeagueDataActivity;
import com.ng.activity.section.SectionActivity;

import smc.ng.dxtv.hq.R;

public class LeagueActivity extends ActivityGroup implements View.OnClickListener{

	private Button btnNews;
	private Button btnGame;
	private Button btnData;
	
	/**
	 * Sets all three buttons to their default background; each click case calls this before
	 * marking its own button pressed, so only one looks pressed.
	 */
	private void resetTabButtons(){
		btnGame.setBackgroundResource(R.drawable.btn_league_game_default);
		btnNews.setBackgroundResource(R.drawable.btn_league_news_default);
		btnData.setBackgroundResource(R.drawable.btn_league_data_default);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tab indices follow addTab order: 0 games, 1 section, 2 data.
		case R.id.btn_news:
			resetTabButtons();
			tabHost.setCurrentTab(1);
			btnNews.setBackgroundResource(R.drawable.btn_league_news_pressed);
			break;
			
		case R.id.btn_game:
			resetTabButtons();
			tabHost.setCurrentTab(0);
			btnGame.setBackgroundResource(R.drawable.btn_league_game_pressed);
			break;
			
		case R.id.btn_data:
			resetTabButtons();
			tabHost.setCurrentTab(2);
			btnData.setBackgroundResource(R.drawable.btn_league_data_pressed);
			break;

		default:
			break;
		}
	}

	private int leagueId;
	
	private TabHost tabHost;
	private LocalActivityManager localActivityManager ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_league);
		
		// Defaults to 0 when the intent has no "id" extra.
		leagueId = getIntent().getIntExtra("id", 0);
		tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		// false lets more than one hosted activity run at a time. The manager must get
		// dispatchCreate before TabHost.setup uses it to start tab activities.
		localActivityManager = new LocalActivityManager(this, false); 
		localActivityManager.dispatchCreate(savedInstanceState); 
        tabHost.setup(localActivityManager); 
        
        Intent tab1 = new Intent(this,LeagueGameActivity.class);
        tab1.putExtra("id", leagueId);
		// SectionActivity receives the league id under "leagueId", while the other two tabs get it
		// as "id".
		Intent tab2 = new Intent(this,SectionActivity.class);
		tab2.putExtra("leagueId",leagueId);
		Intent tab3 = new Intent(this,LeagueDataActivity.class);
		tab3.putExtra("id",leagueId);
		
		TabHost.TabSpec tabSpec_1 = tabHost.newTabSpec("Tab1").setIndicator("Tab1").setContent(tab1);
		TabHost.TabSpec tabSpec_2 = tabHost.newTabSpec("Tab2").setIndicator("Tab2").setContent(tab2);
		TabHost.TabSpec tabSpec_3 = tabHost.newTabSpec("Tab3").setIndicator("Tab3").setContent(tab3);
		
		tabHost.addTab(tabSpec_1);
		tabHost.addTab(tabSpec_2);
		tabHost.addTab(tabSpec_3);
		
		btnGame = (Button) findViewById(R.id.btn_game);
		btnNews = (Button) findViewById(R.id.btn_news);
		btnData = (Button) findViewById(R.id.btn_data);
		btnGame.setOnClickListener(this);
		btnNews.setOnClickListener(this);
		btnData.setOnClickListener(this);
	    
	    // Starts on the games tab with its button shown pressed, the same state a btn_game click
	    // gives.
	    tabHost.setCurrentTab(0);
	    btnGame.setBackgroundResource(R.drawable.btn_league_game_pressed);
	}
	
	@Override
	protected void onDestroy() {
		// Forwarding keeps the hosted activities' lifecycles in step with this one; on pause,
		// isFinishing tells the children whether the group is finishing.
		localActivityManager.dispatchDestroy(false);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		localActivityManager.dispatchPause(isFinishing());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		localActivityManager.dispatchResume();
		super.onResume();
	}
}
