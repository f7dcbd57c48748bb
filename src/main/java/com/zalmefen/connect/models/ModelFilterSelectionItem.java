package com.zalmefen.connect.models;

/**
 * A filter option the user selected, stored by EntertainerDatabaseHandler; logout removes them
 * all.
 */
public class ModelFilterSelectionItem {
    /**
     * Key and value of one selected filter option.
     */
    private String key;
    private String value;
}
