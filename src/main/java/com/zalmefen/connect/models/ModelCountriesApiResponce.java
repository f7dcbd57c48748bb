/*
 * Gson model of the countries answer; data, and the countries list inside it, stay null when the
 * JSON lacks them.
 */
package com.zalmefen.connect.models;

import java.util.List;

/**
 * Answer of the countries call: {"data": {"countries": [{"name": .., "shortname": ..}]}}.
 */
public class ModelCountriesApiResponce {
    private ModelCountriesData data;

    public ModelCountriesData getData() {
        return data;
    }

    public static class ModelCountriesData {
        private List<CountryItemModel> countries;

        public List<CountryItemModel> getCountries() {
            return countries;
        }
    }
}
