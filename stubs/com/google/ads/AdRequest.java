package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's ad request: no ad is requested, so its settings are not kept.
 */
public class AdRequest {
	public void addTestDevice(final String pTestDevice) {
	}

	public void setTesting(final boolean pTesting) {
	}
}
