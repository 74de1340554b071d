/*
 * Stand-in for the old ad SDK's banner (com.google.ads), which no registry serves; ads are not
 * rebuilt. It fetches nothing and shows the keywords of the request it was asked to load.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("Ad: " + String.join(", ", request.keywords));
	}
}
