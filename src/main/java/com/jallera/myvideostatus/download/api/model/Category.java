/*
 * Plain fields that Gson fills from the server's JSON by field name; the class has no setters.
 */
package com.jallera.myvideostatus.download.api.model;

/**
 * A drawer category: its menu id, title and the search query it lists.
 */
public class Category {
    private int id;
    private String title;
    private String query;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuery() {
        return query;
    }
}
