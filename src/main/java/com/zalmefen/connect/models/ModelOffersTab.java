package com.zalmefen.connect.models;

import java.util.Map;

/**
 * An offers tab: its section type and the query params it adds to the outlets call.
 */
public class ModelOffersTab {
    private int section_type;
    /**
     * Null when the tab sends no params. A JSON object fills the map.
     */
    private Map<String, String> params;

    public int getSection_type() {
        return section_type;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
