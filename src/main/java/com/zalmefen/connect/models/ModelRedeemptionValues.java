/*
 * Holds one pending redemption, with every value kept as text, even quantity and coordinates.
 * Values are only read here, through plain getters. No setter or constructor fills them.
 */
package com.zalmefen.connect.models;

/**
 * A redemption made offline, stored by EntertainerDatabaseHandler until the sync call sends it.
 */
public class ModelRedeemptionValues {
    private String offer_id;
    private String outlet_id;
    private String merchant_id;
    private String quantity;
    private String isshared;
    private String lng;
    private String lat;
    /**
     * Identifies the stored row. The text returned by getRefNoColumnName must stay equal to this
     * field's name, spelling included, since synced rows are deleted by that column.
     */
    private String redeemption_ref_no;
    private String transaction_id;
    private String product_id;
    private String time_zone;
    private String redemption_time;

    /**
     * The column of the redemption reference number, by which synced rows are deleted.
     */
    public static String getRefNoColumnName() {
        // A literal, not derived from the field, so renaming the field alone leaves deletion
        // looking up the old column name.
        return "redeemption_ref_no";
    }

    public String getOffer_id() {
        return this.offer_id;
    }

    public String getOutlet_id() {
        return this.outlet_id;
    }

    public String getMerchant_id() {
        return this.merchant_id;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getIsshared() {
        return this.isshared;
    }

    public String getLng() {
        return this.lng;
    }

    public String getLat() {
        return this.lat;
    }

    public String getRedeemption_ref_no() {
        return this.redeemption_ref_no;
    }

    public String getTransaction_id() {
        return this.transaction_id;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public String getTime_zone() {
        return this.time_zone;
    }

    public String getRedemption_time() {
        return this.redemption_time;
    }
}
