package com.ellevik.instapress.json;

import java.util.List;

import org.json.JSONObject;

/**
 * Handler to handle a response gotten from
 * the JSON service while still in the 
 * background thread.
 */
public interface BackgroundJsonResoponseHandler {

    /**
     * Called after the response is returned. Does not update the UI!
     * 
     * @param errors
     * @param json
     */
    void handleResponse(List<String> errors, JSONObject json);

}
