package com.ellevik.instapress.adapter;

/** Called when the adapter shows its footer row and more results should be fetched. */
public interface PostAdapter$FetchResultsListener {

    /**
     * Not called again until the adapter's pending flag is reset.
     */
    void fetchResults();
}
