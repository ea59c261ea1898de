/*
 * Callback contract that hands a single string id to whoever implements it.
 */
package com.jallera.myvideostatus.ui.fragments.search;

public interface OnFragmentInteractionListener {

    void onInteraction(String id);

}
