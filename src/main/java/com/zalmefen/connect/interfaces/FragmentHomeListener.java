package com.zalmefen.connect.interfaces;

/**
 * Implemented by the home screen; the home adapters report a tapped category through it.
 */
public interface FragmentHomeListener {
    /**
     * The home screen compares apiName with TRAVEL_CAT_API_NAME, so it must be passed unchanged.
     */
    void onCategorySelected(String apiName);
}
