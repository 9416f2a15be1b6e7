/*
 * Stand-in for the old AdMob SDK's AdView (com.google.ads), which no registry here serves.
 * An empty view that the layout inflates; loadAd fetches and shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
