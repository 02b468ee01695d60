package com.ellevik.instapress.service;

/**
 * Sort direction, named as the API's ASC and DESC values.
 */
public enum PostService$Order {
    ASC, DESC
}
