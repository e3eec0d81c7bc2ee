package com.ng.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.ng.activity.home.BaseHomeTabActivity;
import com.ng.activity.more.MoreActivity;
import com.ng.activity.search.SearchActivity;
import com.ng.ui.SafeDialog;

import org.ql.views.pagerindicator.TabPageIndicator;

import smc.ng.dxtv.hq.R;

/**
 * Hosts the four tabs in a ViewPager. The shared delete button acts on the fragment of the
 * current tab.
 */
public class MyActivity extends BaseHomeTabActivity implements View.OnClickListener {

	PagerAdapter pagerAdapter;
	
	Button deleteButton;

	private ImageButton rightButton;
	
	private ViewPager viewPager;
	
	private TabPageIndicator tabIndicator;
	
	private final ViewPager.SimpleOnPageChangeListener pageListener = new MyPageChangeListener(this);
	
	public final void setDeleteEnabled(boolean enabled) {
		deleteButton.setEnabled(enabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		case R.id.btn_title_right:
			startActivity(new Intent(this, MoreActivity.class));
			break;
		case R.id.delete:
			int index = viewPager.getCurrentItem();
			// getFragment returns the instance cached in pagerAdapter, the same one given to the
			// pager through getItem.
			BaseFragment fragment = pagerAdapter.getFragment(index);
			fragment.confirmDelete();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyFeatures(new int[]{-1});
		setContentView(R.layout.my_activity);
		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager =  (ViewPager) findViewById(R.id.pager);
		tabIndicator =  (TabPageIndicator) findViewById(R.id.indicator);
		deleteButton = (Button) findViewById(R.id.delete);
		rightButton = (ImageButton) findViewById(R.id.btn_title_right);
		// A limit of 10 exceeds the four pages, so every tab fragment stays attached once
		// created.
		viewPager.setOffscreenPageLimit(10);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager, new TabViewListener(this));
		tabIndicator.setOnPageChangeListener(pageListener);
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first cancels select mode in the first fragment that has it and consumes the
		// key. Default handling runs for other keys and when no tab is selecting. getFragment
		// creates missing fragments, so this loop instantiates all four.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			BaseFragment fragment = pagerAdapter.getFragment(i);
			if (keyCode == KeyEvent.KEYCODE_BACK && fragment.isSelectMode()) {
				fragment.setSelectMode(false);
				fragment.refresh();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
