/*
 * Filled by Gson from the JSON field id; it holds no other data.
 */
package com.jallera.myvideostatus.download.remote.model;

/**
 * A home category; its id is also the search query of its section.
 */
public class Category {
    private String id;

    public String getId() {
        return id;
    }
}
