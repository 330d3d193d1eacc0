/*
 * Performs blocking HTTP GETs with fixed timeouts and reads the whole response as text.
 */
package com.mobile.bonrix.pmrecharge.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class CustomHttpClient {

    /**
     * Milliseconds, for both connecting and reading, so a stalled server fails after 30 seconds
     * with an IOException.
     */
    private static final int HTTP_TIMEOUT = 30 * 1000;

    // GETs the url and returns the body of the answer
    public static String executeHttpGet(String url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        urlConnection.setConnectTimeout(HTTP_TIMEOUT);
        urlConnection.setReadTimeout(HTTP_TIMEOUT);
        try {
            // The body is decoded as UTF-8 whatever charset the server declares, and an error
            // status makes getInputStream throw an IOException to the caller.
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Line endings come back as \n, and the trim below drops the last one along with
                // any surrounding whitespace.
                buffer.append(line).append("\n");
            }
            reader.close();
            return buffer.toString().trim();
        } finally {
            urlConnection.disconnect();
        }
    }
}
