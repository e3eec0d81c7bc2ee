/*
 * Shows statistics pages for one league. The league id from the launching intent drives two
 * requests: one for the list of data entries and one for the league's details. When the list
 * arrives, onResponse parses it with Gson and hands it to the pager adapter, which builds one web
 * page fragment per entry, and the tab indicator is refreshed so its tabs match. The details reply
 * goes to a separate LeagueInfoCallback, which writes the league's short name into titleView.
 */
package com.ng.activity.league.data;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.LeagueData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponseCallback;
import org.ql.util.http.HttpResponse2;
import org.ql.views.pagerindicator.TabPageIndicator;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

/**
 * 联赛统计
 */
public class LeagueDataActivity extends FragmentActActivity implements
		View.OnClickListener, HttpResponseCallback {
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	private int leagueId;
	private List<LeagueData> leagueDataList;
	private Button backButton;
/**
 * Left package-private so LeagueInfoCallback can set the league name once the details reply
 * arrives.
 */
TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyFeatures(-1);
		setContentView(R.layout.activity_leaguedata);
		// Defaults to 0 when the intent carries no "id" extra; both requests then send 0.
		leagueId=getIntent().getIntExtra("id", 0);
		viewPager = (ViewPager) findViewById(R.id.pager);
		titleView=(TextView) findViewById(R.id.tv_title);
		pagerAdapter=new PagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator takes its tab titles from the adapter, which has no pages until the list
		// reply arrives, so the tabs start empty.
		tabIndicator.setViewPager(viewPager);
		backButton=(Button) findViewById(R.id.btn_title_left);
		backButton.setOnClickListener(LeagueDataActivity.this);
		PortalQueryRequest request = new PortalQueryRequest(getParent());
		request.setName("联赛数据");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/league/data/data_list"));
		HashMap<String, Object> params=new HashMap<String, Object>();//请求参数
		params.put("leagueId",leagueId);
		request.setParams(params);
		// This activity is the callback for the list request, so its reply lands in onResponse
		// below; the details request has its own callback.
		request.send(this);
		getLeagueInfo();
	}

	private void getLeagueInfo(){
		PortalQueryRequest request = new PortalQueryRequest(getParent());
		request.setName("栏目容器");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/league/league_detail"));
		HashMap<String, Object> params = new HashMap<String, Object>();//请求参数
		params.put("id", leagueId);
		request.setParams(params);
		request.send(new LeagueInfoCallback(this));
	}
	@Override
	public final void onResponse(HttpResponse2 dataSource) {
		// A null result skips all handling, so the pager stays empty and no message is shown.
		if(dataSource.getResult()!=null){
		/******************************* 解析梳理数据 ************************************/
		leagueDataList=AppUtils.getGson().fromJson(dataSource.getBody(),
				new LeagueDataTypeToken(this).getType());
		/**********************************************************************************/
		if(leagueDataList==null){
			// Reached when Gson returns null for the reply body.
			ToastUtil.show(this,"联赛数据加载失败！");
		}else{
			// Both refreshes are needed: the pager rebuilds its pages, and the indicator redraws
			// its tabs from the new titles.
			pagerAdapter.setLeagueData(leagueDataList);
			pagerAdapter.notifyDataSetChanged();
			tabIndicator.notifyDataSetChanged();
			}
		}
	}
	

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == RESULT_OK) {
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (matches != null && !matches.isEmpty()){
			}
			
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			// The title bar's left button closes the screen.
			this.finish();
			break;

		default:
			break;
		}
		
	}
}
