package com.ellevik.instapress.service;

/**
 * Sort keys for post lists. Ordinals follow the declaration order.
 */
public enum PostService$ORDER_BY {
    CREATED, MODIFIED, TITLE, COMMENT_COUNT, FAV
}
