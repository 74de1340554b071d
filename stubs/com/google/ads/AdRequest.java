/*
 * Stand-in for the old ad SDK's request (com.google.ads), which no registry serves; ads are not
 * rebuilt. It keeps the keywords and test devices that the app gives it.
 */
package com.google.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	final List<String> keywords = new ArrayList<String>();

	private final List<String> testDevices = new ArrayList<String>();

	public void addTestDevice(String device) {
		testDevices.add(device);
	}

	public void addKeyword(String keyword) {
		keywords.add(keyword);
	}

	public boolean isTestDevice(Context context) {
		return testDevices.contains(TEST_EMULATOR);
	}
}
