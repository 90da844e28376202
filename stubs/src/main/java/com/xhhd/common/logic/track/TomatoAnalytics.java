// Stand-in for the game SDK framework's analytics: one distinct ID made once per process.
package com.xhhd.common.logic.track;

import java.util.UUID;

public class TomatoAnalytics {
	private static final TomatoAnalytics INSTANCE = new TomatoAnalytics();
	private final String distinctId = UUID.randomUUID().toString();

	public static TomatoAnalytics getInstance() {
		return INSTANCE;
	}

	public String getDistinctId() {
		return distinctId;
	}
}
