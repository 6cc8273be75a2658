// Stand-in for the Tapjoy ad SDK (not the real library): it contacts no server and only records
// the connect and the actions reported to it.
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TapjoyConnect {
	private static TapjoyConnect instance;
	public final List<String> completedActions = new ArrayList<String>();

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect();
	}

	/** Null until requestTapjoyConnect has been called, as with the real SDK. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void actionComplete(String actionId) {
		completedActions.add(actionId);
	}
}
