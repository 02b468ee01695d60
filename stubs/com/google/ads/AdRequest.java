/*
 * Stand-in for the Google AdMob SDK's com.google.ads.AdRequest, which no Maven registry serves.
 * Describes one ad load: the devices that are to get test ads. There is no ad server here, so a
 * request is only ever answered with ErrorCode.NO_FILL.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

	/** The name addTestDevice takes for the emulator. */
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/** Why a load brought no ad. */
	public enum ErrorCode {
		/** The ad server had no ad to give. */
		NO_FILL
	}

	private final Set<String> testDevices = new HashSet<String>();

	public AdRequest addTestDevice(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}
}
