/*
 * Starts the countries request in the constructor, so creating an instance is all a caller does.
 * The answer goes straight to the listener.
 */
package com.zalmefen.connect.utils;

import android.content.Context;

import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.models.CountryItemModel;
import com.zalmefen.connect.models.ModelCountriesApiResponce;
import com.zalmefen.connect.models.ModelErrorResponce;

import java.util.List;

/**
 * Loads the countries list as soon as it is made and hands it to the listener, or null when the
 * call fails.
 */
public class CountriesLoadingController {

    /**
     * Receives null when the call fails or the answer has no data. A non-null list may still be
     * empty.
     */
    public interface OnCountriesLoadedListener {
        void onCountriesLoaded(List<CountryItemModel> list);
    }

    public CountriesLoadingController(Context context, final OnCountriesLoadedListener listener) {
        ApisRequestManager.hitGetCountries(new VolleyRequestListener() {
            @Override
            public void requestCompleted(Object response) {
                List<CountryItemModel> list = null;
                // A response of another type, or one without data, yields null just as a failed
                // call does. countries may also be null when data is present.
                if (response instanceof ModelCountriesApiResponce && ((ModelCountriesApiResponce) response).getData() != null) {
                    list = ((ModelCountriesApiResponce) response).getData().getCountries();
                }
                listener.onCountriesLoaded(list);
            }

            @Override
            public void requestEndedWithErrorResponce(ModelErrorResponce errorResponce) {
                // The error body is dropped, so the listener cannot tell a failed call from an
                // answer without countries.
                listener.onCountriesLoaded(null);
            }
        });
    }
}
