/*
 * Stand-in for the old AdMob SDK's AdRequest (com.google.ads), which no registry here serves.
 * It holds nothing: no ad is ever requested.
 */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Ignores the device here, unlike the AdMob class, which records it.
	 */
	public AdRequest addTestDevice(String testDevice) {
		return this;
	}
}
