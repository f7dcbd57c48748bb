package com.zalmefen.connect.models;

/**
 * Gson target of an API call whose result no code here reads.
 */
public class ModelBuyBackOfferResponse {
}
