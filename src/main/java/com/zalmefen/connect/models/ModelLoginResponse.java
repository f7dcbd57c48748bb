package com.zalmefen.connect.models;

/**
 * Result of login and sign-up.
 */
public class ModelLoginResponse {
    /**
     * Null when the answer has no "data" object.
     */
    private ModelLoginInfo data;

    public ModelLoginInfo getData() {
        return data;
    }
}
