/*
 * Search screen that runs a keyword search across one pager tab per content type, and also fills a
 * plain list with voice-recognition text. search() rebuilds the tabs and starts each tab's first
 * load under dialog 10. Each tab's response handler removes its tab through filterByType if it
 * never found anything, then calls onAllTabsLoaded, which, once every remaining tab is loaded,
 * shows either the pager or a no-data panel and closes the dialog. Config loading runs separately
 * under dialog 100, which onRequestsFinished removes once both request flags and configLoaded are
 * true.
 */
package com.ng.activity.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig.RATE;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.c;
import com.ng.activity.search.pojo.ContentType;
import com.ng.title.SearchTitleBar;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.api.SectionApi;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.ArrayList;
import java.util.List;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.util.BaseListAdapter;
import org.ql.views.listview.QLXListView;
import org.ql.views.pagerindicator.TabPageIndicator;

import smc.ng.dxtv.hq.R;

public class SearchActivity extends FragmentActActivity implements c, OnClickListener {
	EditText searchInput;
	ImageView voiceButton;
	Button searchButton;
	
	TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	PagerAdapters pagerAdapter;

	QLXListView listView;
	BaseListAdapter<SectionContent> resultAdapter;
	View hotView;
	
	List<SectionContent> searchResults = new ArrayList<SectionContent>();
	List<SectionContent> pendingResults = new ArrayList<SectionContent>();
	
	boolean isVoiceMode = false;
	
	private com.iflytek.ui.b_2 speechDialog;

    private View keywordLayout;
    private View pagerLayout;
    private View noDataLayout;
    
	/**
	 * Order matters here. The old page views are detached before clearTabs because destroyItem
	 * ignores positions past the emptied list. The tabs are repopulated before each one gets its
	 * keywords and a reset load starting at offset 0.
	 */
	synchronized void search(String str) {
		// Shows keywordLayout and hides pagerLayout while loading; onAllTabsLoaded later reverses
		// this with setResultsVisible(false).
		this.setResultsVisible(true);

		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		// Dialog 10 stays up until onAllTabsLoaded finds every tab loaded.
		this.showDialog(10);
		
		this.viewPager.removeAllViews();
		this.pagerAdapter.clearTabs();
		this.pagerAdapter.populateTabs(this);

		this.viewPager.setCurrentItem(0);
		this.tabIndicator.notifyDataSetChanged();
		
		int cnt = this.pagerAdapter.getCount();
		for (int i=0; i<cnt; i++)
		{
			SearchTab tab = this.pagerAdapter.getTab(i);
			tab.clearItems();
			tab.setKeywords(str);
			tab.loadContent(true);
		}
	}
    
    /**
     * true shows keywordLayout and hides pagerLayout, false does the reverse; the no-data panel is
     * hidden in both cases.
     */
    private void setResultsVisible(boolean b)
    {
    	this.noDataLayout.setVisibility(View.GONE);
    	this.keywordLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        this.pagerLayout.setVisibility(b ? View.GONE : View.VISIBLE);
    }
    
    /**
     * Holds one flag per config request started in loadConfig; both flags must be true, together
     * with configLoaded, before dialog 100 is removed.
     */
    boolean[] requestDone = new boolean[2];
	boolean configLoaded = false;
	
	synchronized void onRequestsFinished()
	{
		// Any false flag, or configLoaded still false, keeps dialog 100 showing.
		boolean b = true;
		for (boolean bb : requestDone)
		{
			if (!bb || !configLoaded)
			{
				b = false;
				break;
			}
		}
		
		if (b) this.removeDialog(100);
	}
	
	final synchronized void loadConfig()
	{
		this.showDialog(100);
		
		// The flags are reset before the requests start, so a repeated call waits for the new
		// responses.
		requestDone[0] = false;
		requestDone[1] = false;
		
		SectionApi.fetchSectionContentPage(this, 3492, 1000, new ConfigCallback(this));
		
		SectionApi.fetchSectionContentPage(this, 3493, Integer.MAX_VALUE, new ListCallback(this));
		
		// The section info request is skipped once configLoaded is true.
		if (!this.configLoaded)
		{
			SectionApi.fetchSectionInfo(this, new ReadyCallback(this));
		}
	}
	
	public synchronized final void onAllTabsLoaded()
	{
		boolean done = true;
		// The scan covers only the tabs still in the adapter, so tabs already dropped by
		// filterByType do not hold the dialog open.
		for (int i = pagerAdapter.getCount()-1; i >= 0; i--)
		{
			if (!pagerAdapter.getTab(i).isLoaded())
			{
				done = false;
				break;
			}
		}
		
		if (done)
		{
			// Zero tabs means every tab's first load came back empty and filterByType removed it,
			// so the no-data panel replaces the pager.
			if (this.pagerAdapter.getCount() == 0)
			{
				this.pagerLayout.setVisibility(View.GONE);
				this.noDataLayout.setVisibility(View.VISIBLE);
				ImageView imageView = (ImageView)this.findViewById(R.id.nodataImage);
				imageView.setImageResource(R.drawable.nodata_public);
				TextView textView = (TextView)this.findViewById(R.id.nodateText);
				textView.setText("无符合条件的内容");
				
			}
			else
			{
				this.setResultsVisible(false);
			}

			// Dialog 10 is removed once every remaining tab is loaded, whether or not any results
			// were found.
			this.removeDialog(10);
		}
	}
	
	public final synchronized void filterByType(ContentType type) {
		// Views are detached before the tab is removed, for the same reason as in search; the
		// pager returns to the first page because the positions shift.
		this.viewPager.removeAllViews();
		this.pagerAdapter.removeTab(type);

		this.viewPager.setCurrentItem(0);
		this.tabIndicator.notifyDataSetChanged();
		this.pagerAdapter.notifyDataSetChanged();
	}
	
	private StringBuilder voiceText = null;
	@Override
	public final void a(ArrayList<RecognizerResult> results) {
		if (this.voiceText == null)
			this.voiceText = new StringBuilder();
		
		for (RecognizerResult r : results){
			this.voiceText.append(r.text);
		}
	}

	@Override
	public final void a(SpeechError error) {
		if (error == null && this.voiceText != null)
		{
			String txt = this.voiceText.toString();
			this.setResultsVisible(true);
			this.hotView.setVisibility(View.GONE);
			this.listView.setAdapter(this.resultAdapter);
			this.listView.setPullRefreshEnable(false);
			this.listView.setPullLoadEnable(false);

			this.resultAdapter.clearItems();
			SectionContent content = new SectionContent();
			content.setName(txt);
			this.resultAdapter.addItem(content);
		}
		this.voiceText = null;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.search4Voice:
				// While voice mode is on, a tap only leaves it and clears the input, instead of
				// starting recognition.
				if (this.isVoiceMode)
				{
					this.isVoiceMode = false;
					this.searchInput.setText("");
					this.voiceButton.setImageResource(R.drawable.search_sound);
					return;
				}
				
				PackageManager pm = getPackageManager();
				// Uses the platform speech recognizer when any activity handles
				// ACTION_RECOGNIZE_SPEECH, and speechDialog otherwise.
				List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
				if (activities != null && !activities.isEmpty())
				{
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.app_name));
					// Request code 100 is matched in onActivityResult.
					startActivityForResult(intent, 100);
				}
				else
				{
					// speechDialog is created once, with this activity passed to a(this), and
					// reused on later taps.
					if (this.speechDialog == null)
					{
						this.speechDialog = new com.iflytek.ui.b_2(this, "appid=" + getString(R.string.iflytek_app_id));
						this.speechDialog.a(this);
					}
					
					this.speechDialog.a(getString(R.string.iflytek_iat_engine), "");
					
					String rate = getString(R.string.iflytek_iat_rate);
					// The rate string resource selects the rate; any unrecognized value falls back
					// to rate16k.
					if (rate.equals("rate8k"))
						this.speechDialog.a(RATE.rate8k);
					else if (rate.equals("rate11k"))
						this.speechDialog.a(RATE.rate11k);
					else if (rate.equals("rate16k"))
						this.speechDialog.a(RATE.rate16k);
					else if (rate.equals("rate22k"))
						this.speechDialog.a(RATE.rate22k);
					else
						this.speechDialog.a(RATE.rate16k);
					
					this.speechDialog.show();
				}

				break;

		}
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100)
		{
			if (resultCode == RESULT_OK)
			{
				// Each recognized alternative becomes one row, in the order returned; nothing
				// changes when the list is missing or empty.
				ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (matches != null && !matches.isEmpty())
				{
					this.setResultsVisible(true);
					
					this.hotView.setVisibility(View.GONE);
					// The hot view is hidden and the list switched to resultAdapter, with pull
					// gestures off because these rows are not paged.
					this.listView.setAdapter(this.resultAdapter);
					this.listView.setPullRefreshEnable(false);
					this.listView.setPullLoadEnable(false);

					this.resultAdapter.clearItems();
					
					for(String txt : matches)
					{
						SectionContent content = new SectionContent();
						content.setName(txt);
						this.resultAdapter.addItem(content);
					}
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.applyFeatures(new int[] { -16 });
		this.setTitleBar(new SearchTitleBar());
		this.setContentView(R.layout.search_list);
		
		listView = (QLXListView) findViewById(R.id.listview);
		searchInput = (EditText) findViewById(R.id.edit);
		searchButton = (Button) findViewById(R.id.btSearch);
		voiceButton = (ImageView) findViewById(R.id.search4Voice);
		hotView = findViewById(R.id.hot);
        keywordLayout = findViewById(R.id.keywordLayout);
        pagerLayout = findViewById(R.id.pagerLayout);
        noDataLayout = findViewById(R.id.nodata);
		
		this.viewPager = (ViewPager) findViewById(R.id.pager);
		this.tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		
		// A limit of 20 keeps up to 21 tab pages attached when viewing the first tab, so switching
		// tabs does not destroy loaded lists.
		this.viewPager.setOffscreenPageLimit(20);

		getSupportFragmentManager();
		this.pagerAdapter = new PagerAdapters();
		
		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabIndicator.setViewPager(this.viewPager);
		
		ArrayList<SectionContent> items = new ArrayList<SectionContent>();
		// resultAdapter starts empty and is filled by the voice result handlers.
		this.resultAdapter = new SectionContentAdapter(this, this, items);
		
		findViewById(R.id.search4Voice).setOnClickListener(this);
		listView.setXListViewListener(new RefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		this.loadConfig();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Both dialog ids, 10 for searching and 100 for config, get the same kind of SafeDialog;
		// removeDialog discards it, so the next showDialog builds a new one.
		return new SafeDialog(this, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
