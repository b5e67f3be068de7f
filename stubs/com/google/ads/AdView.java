package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the old AdMob SDK's banner view: a plain View. No ad service is reached from
 * here, so loadAd requests nothing.
 */
public class AdView extends View {
	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
