/*
 * Inflates every layout listed in R.layout into a throwaway FrameLayout and gathers each failure
 * with its field name, so one run reports all failing layouts instead of stopping at the first.
 */
package smc.ng.dxtv.hq;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		FrameLayout parent = new FrameLayout(activity);
		List<String> failures = new ArrayList<String>();
		for (Field field : R.layout.class.getFields()) {
			try {
				// attachToRoot is false: the parent only supplies layout params, so inflated views
				// never pile up in it.
				inflater.inflate(field.getInt(null), parent, false);
			} catch (Exception e) {
				failures.add(field.getName() + ": " + e);
			}
		}
		// Comparing with an empty list makes the assertion message print every failure.
		assertEquals(new ArrayList<String>(), failures);
	}
}
