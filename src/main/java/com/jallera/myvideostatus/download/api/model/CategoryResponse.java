/*
 * Filled by Gson; categories stays null when the JSON has no such key.
 */
package com.jallera.myvideostatus.download.api.model;

import java.util.ArrayList;

/**
 * A titled list of drawer categories.
 */
public class CategoryResponse {
    private String title;
    private ArrayList<Category> categories;

    public String getTitle() {
        return title;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
