package com.mobile.bonrix.pmrecharge;

import android.app.Application;
import android.os.StrictMode;

public class Rechargexp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // HomeFragment.updatenews() asks the portal for the news on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
