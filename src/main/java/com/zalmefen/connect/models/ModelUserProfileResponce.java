/*
 * Gson model of the profile answer; getData returns null when the answer has no data object.
 */
package com.zalmefen.connect.models;

import java.util.HashMap;

/**
 * Answer of the profile call: the customer's profile under "data".
 */
public class ModelUserProfileResponce {
    private ModelUserProfile data;

    public ModelUserProfile getData() {
        return this.data;
    }

    /**
     * The customer profile, also sent as "customer" in the config answer. Holds the fields
     * LoginUserInfo.processCompleteInfo stores; any of them may be missing (null).
     */
    public static class ModelUserProfile {
        /**
         * Every profile value is kept as the raw string from the JSON; nothing here parses or
         * checks it.
         */
        private String customer_id;
        private String session_token;
        private String email;
        private String first_name;
        private String last_name;
        private String member_type;
        private String currency;
        /**
         * Plain text as received; no date parsing happens in this model.
         */
        private String date_of_birth;
        private String nationality;
        /**
         * A string, not a boolean, so callers must compare its text rather than test it.
         */
        private String is_demographics_updated;
        /**
         * Parsed from a JSON object of string values; the getter returns this map itself, so a
         * caller's changes show in the profile.
         */
        private HashMap<String, String> validation_params;

        public String getCustomer_id() {
            return this.customer_id;
        }

        public String getSession_token() {
            return this.session_token;
        }

        public String getEmail() {
            return this.email;
        }

        public String getFirst_name() {
            return this.first_name;
        }

        public String getLast_name() {
            return this.last_name;
        }

        public String getMember_type() {
            return this.member_type;
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getDate_of_birth() {
            return this.date_of_birth;
        }

        public String getNationality() {
            return this.nationality;
        }

        public String getIs_demographics_updated() {
            return this.is_demographics_updated;
        }

        public HashMap<String, String> getValidation_params() {
            return this.validation_params;
        }
    }
}
