/*
 * Reports whether the device's active network is connected, through the context's connectivity
 * service.
 */
package com.rendario.helper;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionDetector {
	private Context mContext;

	public ConnectionDetector(Context mContext) {
		this.mContext = mContext;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network yields null, which gives false.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnected();
	}
}
