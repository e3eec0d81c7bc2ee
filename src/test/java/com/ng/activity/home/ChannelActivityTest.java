/*
 * Checks the boards grid built from the home fixture. The activity is opened and waited on until
 * its loading mask hides, then grid cells are rendered from the adapter. One test taps a board and
 * expects a league screen with that board's id; the other restarts the server with an empty
 * answer.
 */
package com.ng.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ng.activity.league.LeagueActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** The boards tab lists board_list's boards, padded to full rows, and opens a league board. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("start/home.json");

	/**
	 * The hidden loading mask marks the answer as handled, whether or not it brought boards.
	 */
	private static ChannelActivity open() throws InterruptedException {
		ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
		await(() -> activity.loadingMask.getVisibility() == View.GONE);
		return activity;
	}

	private static String name(GridView grid, int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_name)).getText().toString();
	}

	@Test
	public void listsBoardsAndOpensALeague() throws Exception {
		ChannelActivity activity = open();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// The count of three includes the padding up to a full row.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("足球", name(grid, 0));
		assertEquals("联赛", name(grid, 1));
		// Clicking position 1 needs no view; the league board there carries id 9, which arrives as
		// the id extra.
		grid.performItemClick(null, 1, 1);
		Intent league = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeagueActivity.class.getName(), league.getComponent().getClassName());
		assertEquals(9, league.getIntExtra("id", 0));
	}

	@Test
	public void anEmptyAnswerLeavesTheGridEmpty() throws Exception {
		portal.restart("{}");
		// With no boards, no padding cells are added either.
		assertEquals(0, ((GridView) open().findViewById(R.id.gridView)).getAdapter().getCount());
	}
}
