/*
 * Gson model of an offer's buy-back data. Numeric fields are 0 and section_detail is null when the
 * JSON omits them.
 */
package com.zalmefen.connect.models;

/**
 * An offer within a section, as the buy-back call reads it.
 */
public class ModelSectionedOfferItem {
    private long offer_id;
    private int smiles_burn_value;
    private int offer_pay_back_app_action_id;
    private SectionDetail section_detail;

    public long getOffer_id() {
        return offer_id;
    }

    public int getSmiles_burn_value() {
        return smiles_burn_value;
    }

    public int getOffer_pay_back_app_action_id() {
        return offer_pay_back_app_action_id;
    }

    /**
     * May return null; check it before calling getProduct_id.
     */
    public SectionDetail getSectionDetail() {
        return section_detail;
    }

    public static class SectionDetail {
        private int product_id;

        public int getProduct_id() {
            return product_id;
        }
    }
}
