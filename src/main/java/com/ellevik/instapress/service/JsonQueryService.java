/*
 * Builds a WordPress REST URL from path segments and query fragments, fetches it over HTTP and
 * parses the body as a JSON object. A second entry point POSTs a UTF-8 JSON string to a fixed
 * address and parses the reply the same way. requestWebService reports failures by appending
 * messages to the caller's errors list and returning null, while campaign only prints the
 * exception before returning null. Both paths call disableKeepAliveOnOldSdk before opening a
 * connection, read the whole body through readStream, and disconnect in a finally block.
 */
package com.ellevik.instapress.service;

import android.os.Build;
import android.util.Log;

import com.ellevik.droid.framework.util.LolzPolica;
import com.ellevik.instapress.InstaPressApplication;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonQueryService {

    public JSONObject requestWebService(final List<String> errors, String... path) {

        // The base comes from the "instapress.api.url" system property when it is set, and ends in
        // a slash so the first segment can be appended directly.
        String url = System.getProperty("instapress.api.url", "https://public-api.wordpress.com/rest/v1/sites/");
        boolean queryStringPresent = false;
        // Example: ("example.com", "posts", "?number=2", "?order=ASC") gives base +
        // "example.com/posts/?number=2&order=ASC".
        for (String link : path) {
            if (link.startsWith("?")) {
                // Query parameter
                if (queryStringPresent) {
                    // Only the leading '?' is stripped, so each later fragment joins as
                    // "&key=value".
                    url = url + "&" + link.replaceFirst("\\?", "");
                } else {
                    url = url + link;
                    queryStringPresent = true;
                }
            } else {
                url = url + link + "/";
            }
        }

        Log.d("JQS", "Requesting: " + url);

        disableKeepAliveOnOldSdk();

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(10000);
            // This call sends the request, so the 3 s connect and 10 s read limits apply here.
            int responseCode = connection.getResponseCode();

            // A non-200 status adds a message but still falls through to getInputStream, which for
            // error statuses usually throws; a 404, for example, raises FileNotFoundException
            // below and adds a second message.
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                errors.add("Request Failed. Status: " + responseCode + " Reason: " + connection.getResponseMessage());
            } else if (responseCode != HttpURLConnection.HTTP_OK) {
                errors.add("Request Failed. Status: " + responseCode + " Reason: " + connection.getResponseMessage());
            }

            BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
            return new JSONObject(readStream(inputStream));
        } catch (final MalformedURLException e) {
            errors.add("Request Failed: Invalid URL.");
        } catch (final SocketTimeoutException e) {
            // SocketTimeoutException and FileNotFoundException are IOException subclasses, so
            // their handlers must come before the general one to get their own messages.
            errors.add("Request Failed: Connection Timed Out.");
        } catch (final FileNotFoundException e) {
            errors.add("Request Failed: " + path[0]
                    + " does not appear to be a site hosted on wordpress.com");
        } catch (final IOException ioe) {
            // When the IOException wraps another exception, the cause's message is preferred.
            errors.add("Request Failed: "
                    + (ioe.getCause() == null ? ioe.getMessage() : ioe.getCause().getMessage()));
        } catch (final JSONException je) {
            errors.add("Request Failed: Invalid Response from Server.");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached only after one of the catch blocks above has added a message.
        return null;
    }

    // helper method to create an outgoing connection that posts
    // UTF-8 encoded data to the server.
    public static final JSONObject campaign(InstaPressApplication application, final String jsonString) {
        HttpURLConnection outgoingConnection = null;
        try {
            // The bytes are encoded once, so Content-Length counts bytes rather than chars; "é"
            // counts as 2.
            byte[] outputBytes = jsonString.getBytes("UTF-8");

            String url = LolzPolica.CAMPAIGN;
            disableKeepAliveOnOldSdk();

            outgoingConnection = (HttpURLConnection) new URL(url)
                    .openConnection();
            outgoingConnection.setConnectTimeout(3000);
            outgoingConnection.setReadTimeout(10000);
            // Output mode and method must be set before getOutputStream connects.
            outgoingConnection.setDoOutput(true);
            outgoingConnection.setRequestMethod("POST");
            outgoingConnection.setRequestProperty("Content-Length",
                    Integer.toString(outputBytes.length));
            outgoingConnection.setUseCaches(false);

            OutputStream out = outgoingConnection.getOutputStream();
            out.write(outputBytes);
            // Closing the stream completes the request body before the response is read.
            out.close();

            BufferedInputStream inputStream = new BufferedInputStream(
                    outgoingConnection.getInputStream());
            return new JSONObject(readStream(inputStream));
        } catch (Exception e) {
            // Encoding, network and JSON failures all end here, and the caller just gets null.
            e.printStackTrace();
        } finally {
            if (outgoingConnection != null) {
                outgoingConnection.disconnect();
            }
        }

        return null;
    }

    // turns off HTTP keep alive on SDK versions before Froyo
    private static void disableKeepAliveOnOldSdk() {
        // The property is process-wide, so on API levels below 8 it affects every later
        // HttpURLConnection, not only these two methods.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    private static String readStream(InputStream stream) {
        Scanner s = new Scanner(stream);
        String r = "";
        try {
            // "\\A" matches only the start of input, so next() returns the whole stream as one
            // token. An empty stream makes next() throw, which leaves "" and then fails JSON
            // parsing.
            r = s.useDelimiter("\\A").next();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing the Scanner also closes the wrapped stream.
        s.close();
        return r;
    }
}
