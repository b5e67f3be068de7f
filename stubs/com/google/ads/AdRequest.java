package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the old AdMob SDK's ad request: keeps its test devices and testing flag.
 */
public class AdRequest {
	private final Set<String> mTestDevices = new HashSet<String>();
	private boolean mTesting;

	public void addTestDevice(final String pTestDevice) {
		this.mTestDevices.add(pTestDevice);
	}

	public void setTesting(final boolean pTesting) {
		this.mTesting = pTesting;
	}
}
