package com.zalmefen.connect.models;

/**
 * A selected outlet filter. selection_type: 1 sub-category, 2 cuisine, 3 yes/no attribute,
 * 4 special ("new" offers).
 */
public class ModelFilterOptionsItem {
    /**
     * This is 0 when absent from the JSON, which is none of the listed types.
     */
    private int selection_type;
    private String key;
    /**
     * Relevant to yes/no attributes (type 3).
     */
    private boolean yesSelected;

    public int getSelection_type() {
        return selection_type;
    }

    public String getKey() {
        return key;
    }

    public boolean isYesSelected() {
        return yesSelected;
    }
}
