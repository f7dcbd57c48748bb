/*
 * Outlet parsed by Gson; merchant is null when the JSON has none.
 */
package com.zalmefen.connect.models;

public class ModelOutletItem {
    private ModelMerchant merchant;

    public ModelMerchant getMerchant() {
        return merchant;
    }
}
