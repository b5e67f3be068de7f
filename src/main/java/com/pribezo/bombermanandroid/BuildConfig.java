package com.pribezo.bombermanandroid;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
