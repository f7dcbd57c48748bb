package com.zalmefen.connect.models;

/**
 * Error body of a failed API call.
 */
public class ModelErrorResponce {
    /**
     * Null when the error body has no "message".
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
