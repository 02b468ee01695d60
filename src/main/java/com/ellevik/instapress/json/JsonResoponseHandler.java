/*
 * Callbacks that JsonAsyncTask invokes on the UI thread: handleError after errors or cancellation,
 * and handleResponse with a non-null result.
 */
package com.ellevik.instapress.json;

import org.json.JSONObject;

public interface JsonResoponseHandler {
    
    /**
     * Called when errors occurred, after a toast has already been 
     * displayed to the user for each of them, or when the request
     * was cancelled.
     */
    void handleError(JSONObject errorJson);
    
    /**
     * A response handler to handle the returned response from the 
     * JSON service.
     * 
     * @param json
     */
    void handleResponse(JSONObject json);

}
