/*
 * Reads the league, parent and child ids from the intent, builds the pager with its tab strip,
 * then asks for the fee flags and posts to SectionHandler, which drives the later steps. Section
 * requests go out through loadSections. The fragments read currentSection, pagerAdapter and
 * viewPager to choose the filters and sort for the page on screen. The two popups are built by
 * initFilterPopup and initSortPopup and opened from the title buttons.
 */
package com.ng.activity.section;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.util.http.HttpRequest;
import org.ql.views.pagerindicator.TabPageIndicator;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

/**
 * Browses a section: a parent's subsections (or the section alone) as pager pages, with a filter
 * popup from the current section's second query and a sort popup. Pages load once the fee flags
 * of the subsections are stored.
 */
public class SectionActivity extends FragmentActActivity implements View.OnClickListener
{
	List<SectionInfo> sections;
	/**
	 * Read by SectionFragment for the sort and filters of the page on screen; while it is null the
	 * fragments use their own section.
	 */
	SectionInfo currentSection;
	SectionPagerAdapter pagerAdapter;
	ViewPager viewPager;
	TabPageIndicator tabIndicator;
	View loadingView;
	TextView titleView;
	FilterPopup filterPopup;
	/** A league tab shows its section without filters. */
	boolean filterHidden;
	ClarityAdapter sortAdapter;
	PopupWindow sortPopup;
	final Handler handler = new SectionHandler(this);
	private int parentSectionID;
	private int childID;
	private boolean parent;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_section);
		// With no leagueId extra this is 0 and filters stay visible. With leagueId 7 and no other
		// extras, parentSectionID and childID are both 7 and the filter button is hidden.
		int leagueId = getIntent().getIntExtra("leagueId", 0);
		filterHidden = leagueId != 0;
		parentSectionID = getIntent().getIntExtra("parentSectionID", leagueId);
		childID = getIntent().getIntExtra("childID", leagueId);
		parent = getIntent().getBooleanExtra("parent", false);

		titleView = (TextView) findViewById(R.id.tv_title);
		loadingView = findViewById(R.id.mask_loadding);
		loadingView.setOnTouchListener(new TouchBlocker(this));
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		findViewById(R.id.btn_title_right).setOnClickListener(this);
		findViewById(R.id.btn_title_right).setVisibility(filterHidden ? View.GONE : View.VISIBLE);
		findViewById(R.id.btn_title_right_l).setOnClickListener(this);
		pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
		tabIndicator.setViewPager(viewPager);
		// SectionHandler waits for the fee flags before the steps below run.
		AppUtils.loadSubsections(this, parentSectionID, "subsection_list");
		handler.sendEmptyMessage(0);
	}

	void initFilterPopup()
	{
		filterPopup = new FilterPopup(this, new FilterChangeListener(this));
	}

	void initSortPopup()
	{
		sortAdapter = new ClarityAdapter(this);
		ListView listView = new ListView(this);
		listView.setAdapter(sortAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		// The last argument makes the popup focusable, so it takes focus while open.
		sortPopup = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		sortPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.filterpopupwindow_bg));
	}

	/** A parent's subsections as pages and the child's detail, else the child alone as one page. */
	void loadSections()
	{
		// With parent set, two requests run side by side: up to 100 subsections from offset 0, and
		// the child's detail; the order in which they answer is not fixed here.
		if (parent)
		{
			HttpRequest request = new PortalQueryRequest(this);
			request.setUrl(AppUtils.buildApiUrl("/pms-service/section/subsection_list"));
			request.setParams("id=" + parentSectionID + "&start=0&limit=100");
			request.execute(new SectionListCallback(this));
		}
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils.buildApiUrl("/pms-service/section/section_detail"));
		request.setParams("id=" + childID);
		// The detail goes to SingleSectionCallback alongside the list request, or to
		// SectionLoadCallback when no list is asked for.
		request.execute(parent ? new SingleSectionCallback(this) : new SectionLoadCallback(this));
	}

	void showSort(SectionInfo section)
	{
		// Ranking modes are 1-based and list rows 0-based: mode 3 selects row 2, and mode 0 or
		// below selects row 0. Needs initSortPopup to have run first.
		sortAdapter.setSelected(section.getRankingMode() > 0 ? section.getRankingMode() - 1 : 0);
	}

	void refreshPage()
	{
		// The fragment is null when no page has been built at that position or its soft reference
		// was cleared; then nothing reloads.
		SectionFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
		if (fragment != null)
			fragment.refresh();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_title_left:
			finish();
			break;
		// filterPopup and sortPopup stay null until initFilterPopup and initSortPopup have run.
		case R.id.btn_title_right:
			filterPopup.show(findViewById(R.id.rl_top));
			break;
		case R.id.btn_title_right_l:
			sortPopup.showAsDropDown(view);
			break;
		default:
			break;
		}
	}
}
