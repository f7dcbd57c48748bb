package com.zalmefen.connect.models;

/**
 * Result of the products call; only its Product type is read here.
 */
public class ModelProductsApiResult {

    public static class Product {
        /**
         * id stays 0 and sku null when absent from the JSON.
         */
        private long id;
        private String sku;

        public long getId() {
            return id;
        }

        public String getSku() {
            return sku;
        }
    }
}
