/*
 * Keeps the logged-in user's mobile number and PIN in process-wide statics, and checks
 * connectivity through the system ConnectivityManager.
 */
package com.mobile.bonrix.pmrecharge.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {

    public static int position;

    // The session of the user who logged in
    public static String RECHARGE_REQUEST_MOBILENO = "";
    public static String RECHARGE_REQUEST_PIN = "";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when no network is active and when the active one is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
