package org.ql.views.gifview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for the pause advert; destroy releases the image it shows.
 */
public class GifView extends ImageView {

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void destroy() {
		setImageDrawable(null);
	}
}
