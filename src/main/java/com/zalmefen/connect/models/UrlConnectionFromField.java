/*
 * Key and value pair for one form field; both are fixed at construction and are not checked for
 * null.
 */
package com.zalmefen.connect.models;

/**
 * One key/value form field of a request.
 */
public class UrlConnectionFromField {
    private final String key;
    private final String value;

    public UrlConnectionFromField(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
