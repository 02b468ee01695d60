/*
 * Fetches a URL with HttpURLConnection and parses the whole body as one JSON object. Every failure
 * returns null: a malformed URL, a timeout, an I/O error, an error status or invalid JSON. The
 * connection is always disconnected in finally.
 */
package com.ellevik.instapress.json;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple utility for reading http json requests & responses.
 */
public class WebServiceUtil {
    
    public static JSONObject requestWebService(String url){
        // In milliseconds: 3 s to connect and 10 s between reads.
        final int CONNECTION_TIMEOUT = 3000;
        final int SOCKET_TIMEOUT = 10000;
        
        // Set before the connection opens, so that old devices do not reuse pooled connections.
        disableKeepAliveOnOldSdk();
        HttpURLConnection urlConnection = null;
        
        try {
            URL jsonUrl = new URL(url);
            urlConnection = (HttpURLConnection) jsonUrl.openConnection();
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
            urlConnection.setReadTimeout(SOCKET_TIMEOUT);
            
            
            //no authentication is used here, so an unauthorized response is not handled
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            }
            
            // For an HTTP error status, getInputStream throws IOException, which ends in the null
            // return below.
            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            return new JSONObject(readStream(inputStream));
        } 
        catch  (MalformedURLException e) {
            return null;
        } 
        catch (SocketTimeoutException e){
            return null;
        }
        catch (IOException e){
            return null;
        }
        catch (JSONException e){
            //response is not valid json
            return null;
        }
        finally {
            if (urlConnection != null){
                urlConnection.disconnect();
            }
        }
    }
    
    
    private static void disableKeepAliveOnOldSdk() {
        // Only devices below API 8 get this system-wide property.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }
    
    private static String readStream(InputStream is) {
        // \A matches only at the start of input, so the first token is the entire stream.
        Scanner scanner = new Scanner(is).useDelimiter("\\A");
        // An empty body has no token; "" then fails as JSON like any other bad response.
        return scanner.hasNext() ? scanner.next() : "";
    }

}
