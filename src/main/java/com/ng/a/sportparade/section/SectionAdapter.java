/*
 * Builds one row per SectionInfo: a header with the section name, and a container filled with one
 * tile per content. The tiles come from a fresh ContentAdapter and are added straight into the
 * container, not shown through an adapter view. Rows are built once per position, kept in
 * viewCache and returned again on later calls, whatever convertView is passed.
 * notifyDataSetChanged empties the cache so rows are rebuilt. A tile's overlay carries its
 * SectionContent for SectionContentClickListener, and the dot carries the SectionInfo for
 * SectionHeadClickListener.
 */
package com.ng.a.sportparade.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.HashMap;
import java.util.List;

import smc.ng.dxtv.hq.R;

public final class SectionAdapter extends BaseAdapter implements View.OnTouchListener {

	private final LayoutInflater inflater;
	final Context context;
	private List<SectionInfo> sections;
	/**
	 * Keys are positions written as strings, for example "0" or "3"; a cached row is returned
	 * unchanged until notifyDataSetChanged clears the map.
	 */
	private HashMap<String, View> viewCache = new HashMap<String, View>();
	/**
	 * Static, so every adapter instance shares it; SectionContentClickListener overwrites it on
	 * each tile click before choosing how to open the content.
	 */
	public static boolean showDownload = true;

	public SectionAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSections(List<SectionInfo> sections) {
		this.sections = sections;
	}

	@Override
	public int getCount() {
		return (sections == null) ? 0 : sections.size();
	}

	@Override
	public Object getItem(int position) {
		// Always 0, whatever the position.
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because of this cache, calling setSections without notifyDataSetChanged keeps showing
		// rows built from the old list.
		if (viewCache.containsKey(Integer.toString(position))) {
			convertView = viewCache.get(Integer.toString(position));
		} else {
			convertView = inflater.inflate(R.layout.item_subsection, parent,
					false);
			SubsectionHolder subsection = new SubsectionHolder(this);
			subsection.nameView = (TextView) convertView
					.findViewById(R.id.sub_name);
			subsection.contentContainer = (ViewGroup) convertView
					.findViewById(R.id.sc_container);
			subsection.dotView = convertView.findViewById(R.id.iv_dot);
			subsection.headView = convertView.findViewById(R.id.sub_head);
			subsection.colorDot = (ImageView) convertView
					.findViewById(R.id.sub_color);

			convertView.setTag(subsection);

			SectionInfo section = sections.get(position);
			// The name is shown with one leading space.
			subsection.nameView.setText(" " + section.getSectionName());

			final ContentAdapter contentAdapter = new ContentAdapter(context);

			if (section.getSectionContents() != null
					&& section.getSectionContents().size() != 0) {
				contentAdapter.setContents(section.getSectionContents());
				contentAdapter.notifyDataSetChanged();

				// Removes any children the inflated layout already places in the container, so
				// only the content tiles remain.
				if (subsection.contentContainer.getChildCount() > 0) {
					subsection.contentContainer.removeAllViews();
				}

				// Each tile is built with a null convertView, so every index gets its own view.
				// Overlay i is tagged with content i, which matches the tile because i is below
				// the list size and the modulo in getView leaves it unchanged.
				for (int i = 0; i < contentAdapter.getCount(); i++) {
					View child = contentAdapter.getView(i, null,
							subsection.contentContainer);
					subsection.contentContainer.addView(child);
					// The tile layout must contain imgOverlay, or setTag on the null result
					// throws.
					View imgOverlay = child.findViewById(R.id.imgOverlay);
					imgOverlay.setTag(section.getSectionContents().get(i));
					imgOverlay.setOnClickListener(new SectionContentClickListener(
							this, section));
				}
			}

			// SectionHeadClickListener reads this tag to find the section.
			subsection.dotView.setTag(section);
			subsection.dotView.setOnClickListener(new SectionHeadClickListener(
					this));

			subsection.headView.setTag(section);
			// Every row gets the same blue dot.
			subsection.colorDot
					.setImageResource(R.drawable.recommend_subhead_left_dot_blue);

			viewCache.put(Integer.toString(position), convertView);

		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The cache is cleared before observers are notified, so the views they request again are
		// freshly built.
		viewCache.clear();
		 super.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed.
		return false;
	}
}
