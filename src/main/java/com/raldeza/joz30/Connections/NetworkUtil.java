/*
 * Reports whether the device has a connected active network, using the system ConnectivityManager
 * through a new wrapper on each getInstance call.
 */
package com.raldeza.joz30.Connections;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private ConnectivityManager connectivityManager;

    private NetworkUtil(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkUtil getInstance(Context context) {
        return new NetworkUtil(context);
    }

    public boolean haveNetworkConnection() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null when no network is active.
        return networkInfo != null && networkInfo.isConnected();
    }
}
