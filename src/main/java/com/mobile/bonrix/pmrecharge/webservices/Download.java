package com.mobile.bonrix.pmrecharge.webservices;

import com.mobile.bonrix.pmrecharge.utils.CustomHttpClient;

import java.io.IOException;

public class Download {

    // The answer of the portal, or the failure's message when it can't be had
    public static String getText(String url) {
        try {
            return CustomHttpClient.executeHttpGet(url);
        } catch (IOException e) {
            return e.toString();
        }
    }
}
