// Stand-in for the Flurry analytics SDK (not the real library): it sends nothing and only keeps
// what it was told, so that a run can read it.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
	public static boolean sessionOpen;
	public static final List<String> loggedEvents = new ArrayList<String>();

	public static void onStartSession(Context context, String apiKey) {
		sessionOpen = true;
	}

	public static void onEndSession(Context context) {
		sessionOpen = false;
	}

	public static void logEvent(String eventId) {
		loggedEvents.add(eventId);
	}
}
