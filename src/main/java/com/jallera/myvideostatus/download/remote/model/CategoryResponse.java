/*
 * Gson-filled list of home categories, read from the key items.
 */
package com.jallera.myvideostatus.download.remote.model;

import java.util.ArrayList;

/**
 * The home categories.
 */
public class CategoryResponse {
    private ArrayList<Category> items;

    public ArrayList<Category> getItems() {
        return items;
    }
}
