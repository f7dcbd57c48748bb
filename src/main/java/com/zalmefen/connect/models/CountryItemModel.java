package com.zalmefen.connect.models;

/**
 * A country of the countries list: display name and short code (e.g. "AE").
 */
public class CountryItemModel {
    private String name;
    /**
     * Either value is null when its JSON key is missing.
     */
    private String shortname;

    public String getName() {
        return name;
    }

    public String getShortname() {
        return shortname;
    }
}
