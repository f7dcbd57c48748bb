/*
 * Merchant parsed by Gson; only its id is read, 0 when absent.
 */
package com.zalmefen.connect.models;

public class ModelMerchant {
    private long id;

    public long getId() {
        return id;
    }
}
