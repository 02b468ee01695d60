/*
 * Runs a JsonQueryService request off the UI thread and reports the outcome back on it.
 * doInBackground fills a shared error list. Only when a JSON object comes back does it let the
 * optional background handler process it, still on the worker thread. onPostExecute then toasts
 * every error and calls handleError, or else passes a non-null result to handleResponse. With no
 * errors and no result, neither handler is called, and a cancelled task goes to handleError.
 */
package com.ellevik.instapress.json;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ellevik.instapress.service.JsonQueryService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Async task used to request http responses in a background thread.
 */
public class JsonAsyncTask extends AsyncTask<String, Void, JSONObject> {
    private Context context;
    private JsonResoponseHandler responseHandler;
    private BackgroundJsonResoponseHandler backgroundResponseHandler;
    /**
     * Written on the worker thread and read in onPostExecute after the background work has
     * finished.
     */
    private List<String> errors;
    
    public JsonAsyncTask(final Context context, final JsonResoponseHandler responseHandler) {
        this.context = context;
        this.responseHandler = responseHandler;
        
        this.errors = new ArrayList<String>();
    }
    
    public JsonAsyncTask(final Context context, final JsonResoponseHandler responseHandler, BackgroundJsonResoponseHandler backgroundResponseHandler) {
        this(context, responseHandler);
        this.backgroundResponseHandler = backgroundResponseHandler;
    }
    
    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject json = new JsonQueryService().requestWebService(errors, params);
        if(json != null && backgroundResponseHandler != null){
            backgroundResponseHandler.handleResponse(errors, json);
        }
        
        return json;
    }
    
    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        if(!errors.isEmpty()){
            for(String error : errors){
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
            
            if(responseHandler != null){
                responseHandler.handleError(jsonObject);
            }
            return;
        } 
        
        if(responseHandler != null && jsonObject != null){
            responseHandler.handleResponse(jsonObject);
        }
    }
    
    /**
     * Receives doInBackground's result, which may be null; onPostExecute does not run for a
     * cancelled task.
     */
    @Override
    protected void onCancelled(JSONObject errorJson) {
        if(responseHandler != null){
            responseHandler.handleError(errorJson);
        }
    }
}
