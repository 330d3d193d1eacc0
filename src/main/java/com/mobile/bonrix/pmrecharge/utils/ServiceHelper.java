/*
 * Returns a URL's body via CustomHttpClient, passing any IOException on.
 */
package com.mobile.bonrix.pmrecharge.utils;

import java.io.IOException;

public class ServiceHelper {

    public String getInfoData(String url) throws IOException {
        return CustomHttpClient.executeHttpGet(url);
    }
}
