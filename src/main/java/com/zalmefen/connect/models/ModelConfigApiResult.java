/*
 * Holds the parsed reply of a configuration request as plain Gson-bound objects. The outer class
 * is the envelope, and its data field carries a ModelConfigData. That payload nests a list of
 * ModelConfigItem key/value rows, a customer profile, flags and a list of pending ModelEntryObject
 * records, each of which may carry ModelSharedOffer entries. No method does more than read or
 * write one field, so all shaping of the data happens in the JSON mapping: @SerializedName renames
 * a key, and a field without it is matched by its own Java name.
 */
package com.zalmefen.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Of the envelope fields only data has accessors here; cmd, code, http_response, message and
 * success are written by the JSON mapping and are not read by this class.
 */
public class ModelConfigApiResult {
    private String cmd;
    private int code;
    private ModelConfigData data;
    /**
     * http_response is an int, so a reply without that key leaves 0 rather than null; the same
     * holds for code.
     */
    private int http_response;
    private String message;
    /**
     * success is text, not a boolean, so a check on it has to compare strings.
     */
    private String success;

    public ModelConfigData getData(){
        return this.data;
    }

    public void setData(ModelConfigData data){
        this.data=data;
    }

    /**
     * One configuration row. Nothing here keeps key unique, so the config list may hold the same
     * key more than once and any lookup decides which row wins.
     */
    public class ModelConfigItem{
        private String key;
        private String os;
        private String value;

        public String getKey(){
            return this.key;
        }

        public String getOs(){
            return this.os;
        }

        public String getValue(){
            return this.value;
        }
        public void setKey(String key){
            this.key=key;
        }
        public void setOs(String os){
            this.os=os;
        }
        public void setValue(String value){
            this.value=value;
        }
    }

    /**
     * Payload of the reply. No field here has an initial value, so each one is null when its key
     * is absent from the JSON.
     */
    public class ModelConfigData{
        @SerializedName("cart_url")
        private String cartUrl;
        private List<ModelConfigItem> config;
        private ModelUserProfileResponce.ModelUserProfile customer;
        /**
         * Kept as a String, so the flag is whatever text the server sends and is never turned into
         * a boolean here.
         */
        @SerializedName("is_getaways_enable")
        private String isGetawaysEnable;
        /**
         * Boxed Boolean: an absent key gives null, and assigning getLiveChatEnabled() straight to
         * a boolean then throws NullPointerException.
         */
        @SerializedName("is_live_chat_enabled")
        private Boolean isLiveChatEnabled;
        @SerializedName("is_s_p")
        private String isSp;
        private List<ModelEntryObject> offer_pinging_pending;

        public String getCartUrl() {
            return this.cartUrl;
        }

        public List<ModelConfigItem> getConfig(){
            return config;
        }

        public ModelUserProfileResponce.ModelUserProfile getCustomer() {
            return this.customer;
        }

        public String getGetawaysEnable() {
            return this.isGetawaysEnable;
        }

        public String getIsSp() {
            return this.isSp;
        }

        public Boolean getLiveChatEnabled() {
            return this.isLiveChatEnabled;
        }

        public List<ModelEntryObject> getOffer_pinging_pending() {
            return this.offer_pinging_pending;
        }

        public void setCartUrl(String cartUrl) {
            this.cartUrl = cartUrl;
        }

        public void setConfig(List<ModelConfigItem> config){
            this.config = config;
        }
        public void setCustomer(ModelUserProfileResponce.ModelUserProfile customer) {
            this.customer = customer;
        }

        public void setGetawaysEnable(String isGetawaysEnable) {
            this.isGetawaysEnable = isGetawaysEnable;
        }

        public void setIsSp(String isSp) {
            this.isSp = isSp;
        }

        public void setLiveChatEnabled(Boolean liveChatEnabled) {
            this.isLiveChatEnabled = liveChatEnabled;
        }

        public void setOffer_pinging_pending(List<ModelEntryObject> offer_pinging_pending) {
            this.offer_pinging_pending = offer_pinging_pending;
        }
    }

    /**
     * One pending entry. is_cheers and userId are primitives, so a missing key reads as false and
     * 0, which cannot be told apart from a sent false or 0.
     */
    public class ModelEntryObject{
        private String entry_id;
        private boolean is_cheers;
        private String location_id;
        /**
         * offerId holds ids as an array next to offers, a list of full ModelSharedOffer objects;
         * nothing here keeps the two in step.
         */
        private String[] offerId;
        private List<ModelSharedOffer> offers;
        private long userId;
        private String userName;

        public String getEntryId(){
            return this.entry_id;
        }

        public String getLocation_id(){
            return this.location_id;
        }

        /**
         * Returns the stored array itself, so a caller writing into it changes this entry.
         */
        public String[] getOfferId(){
            return this.offerId;
        }

        public List<ModelSharedOffer> getOffers() {
            return this.offers;
        }

        /**
         * The accessor is named getUserID, but the JSON key follows the field name userId, because
         * the mapping reads fields and ignores method names.
         */
        public long getUserID() {
            return this.userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public boolean is_cheers() {
            return this.is_cheers;
        }

        public void setEntryId(String entry_id) {
            this.entry_id = entry_id;
        }

        public void setIs_cheers(boolean is_cheers) {
            this.is_cheers = is_cheers;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public void setOfferId(String[] offerId) {
            this.offerId = offerId;
        }

        public void setOffers(List<ModelSharedOffer> offers) {
            this.offers = offers;
        }

        public void setUserID(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One offer inside an entry. Every field is a String, offer_valid_to included, so any date
     * handling is left to callers.
     */
    public class ModelSharedOffer{
        private String category;
        private String logoSmallUrl;
        private String logoUrl;
        private String merchant_name;
        private String offerId;
        private String offer_name;
        private String offer_valid_to;

        public String getCategory() {
            return this.category;
        }

        public String getLogoSmallUrl() {
            return this.logoSmallUrl;
        }

        public String getLogoUrl() {
            return this.logoUrl;
        }

        public String getMerchant_name() {
            return this.merchant_name;
        }

        public String getOfferId() {
            return this.offerId;
        }

        public String getOffer_name() {
            return this.offer_name;
        }

        public String getOffer_valid_to() {
            return this.offer_valid_to;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setLogoSmallUrl(String logoSmallUrl) {
            this.logoSmallUrl = logoSmallUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        public void setOffer_name(String offer_name) {
            this.offer_name = offer_name;
        }

        public void setOffer_valid_to(String offer_valid_to) {
            this.offer_valid_to = offer_valid_to;
        }

    }
}
