package com.ng.activity.section;

/**
 * Told the index of the content whose mask was tapped in a SectionContentAdapter.
 */
public interface ContentClickListener
{
	void onContentClick(int index);
}
