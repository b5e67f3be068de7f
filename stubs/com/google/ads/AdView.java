package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the old AdMob SDK's banner view: a plain View. No ad service is reached from
 * here, so loadAd requests nothing.
 */
public class AdView extends View {
	private final AdSize mAdSize;
	private final String mAdUnitId;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		this.mAdSize = pAdSize;
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
