/*
 * Gives fragments empty SearchMVP callbacks so that a subclass overrides only the ones it needs;
 * HomeFragment overrides both showResults forms and leaves showError empty.
 */
package com.jallera.myvideostatus.ui.fragments.base;

import android.support.v4.app.Fragment;

import com.jallera.myvideostatus.download.network.model.response.SearchResponse;
import com.jallera.myvideostatus.ui.fragments.search.SearchMVP;

public class BaseSearchFragment extends Fragment implements SearchMVP {

    @Override
    public void showResults(SearchResponse searchResults) {

    }

    @Override
    public void showResults(SearchResponse searchResults,String cat_id) {

    }

    @Override
    public void showError(String error) {

    }

}
