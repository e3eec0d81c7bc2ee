/*
 * Screen holding a tabbed pager of TV sections under a fixed parent section id. onCreate wires the
 * pager adapter, tab indicator and page listener, then starts two requests: the subsection list,
 * whose callback fills the pager, and the section detail. SubsectionListCallback writes the
 * package-private fields when the list arrives.
 */
package com.ng.activity.home.tv;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ng.activity.home.BaseHomeTabActivity;
import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.HashMap;
import java.util.List;

import org.ql.util.http.HttpRequest;
import org.ql.views.pagerindicator.TabPageIndicator;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class TVParentSectionActivity extends BaseHomeTabActivity implements View.OnClickListener {
	/**
	 * Parent section id sent with both requests.
	 */
	private final int sectionId = 3713;
	TVFragmentPagerAdapter pagerAdapter;
	ViewPager viewPager;
	TabPageIndicator indicator;
	/**
	 * Set by SubsectionListCallback, which also stores it in the intent as the sectionInfos extra.
	 */
	List<SectionInfo> sectionInfos;
	private final ViewPager.SimpleOnPageChangeListener pageListener = new PageChangeListener(this);

	private final TabPageIndicator.OnTabViewListener tabViewListener = new TabViewFactory(this);

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyFeatures(new int[] { -1 });
		setContentView(R.layout.activity_live);

		pagerAdapter = new TVFragmentPagerAdapter(getSupportFragmentManager(), this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to 10 pages on each side alive, so switching tabs does not destroy and reload
		// nearby section lists.
		viewPager.setOffscreenPageLimit(10);
		viewPager.setAdapter(pagerAdapter);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setOnPageChangeListener(pageListener);
		indicator.setViewPager(viewPager);
		loadTVSecions();
		loadSectionDetail();
	}

	private void loadTVSecions() {
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils.buildApiUrl("/pms-service/section/subsection_list"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("start", 0);
		// A limit of 10000 asks for all subsections in a single page.
		params.put("limit", 10000);
		params.put("id", sectionId);
		request.setParams(params);
		request.execute(new SubsectionListCallback(this));
	}

	private void loadSectionDetail() {
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils.buildApiUrl("/pms-service/section/section_detail"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", sectionId);
		request.setParams(params);
		request.execute(new SectionDetailCallback(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		SafeDialog d = new SafeDialog(this);
		return d;
	}
}
