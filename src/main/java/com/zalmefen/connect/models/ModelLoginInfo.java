/*
 * Carries user, session, device, profile, address, onboarding and outcome fields as a flat bean
 * bound to JSON by Gson, together with a validation parameter map and messages. Each field has
 * exactly one getter and one setter that read or write it directly. Every field name except
 * vipkeySuccessMsg is itself the JSON key, so renaming a field changes which key it reads.
 */
package com.zalmefen.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * No field has an initial value, so a missing key leaves a String or the map null and a boolean
 * false.
 */
public class ModelLoginInfo {
    private String currency;
    private String date_of_birth;
    private String device_install_token;
    private String device_model;
    private String device_os;
    private String home_address;
    /**
     * is_demographics_updated is text, not a boolean, so checks on it compare strings, and a
     * missing key gives null.
     */
    private String is_demographics_updated;
    private String member_type;
    private String message;
    private String nationality;
    /**
     * new_user, registration_required and user_already_exist are primitives, so an absent key
     * reads as false and cannot be told apart from an explicit false.
     */
    private boolean new_user;
    /**
     * onboarding_limit and onboarding_redeemed are kept as strings. Comparing them as numbers
     * needs parsing by the caller, and a null must be handled before that.
     */
    private String onboarding_limit;
    private String onboarding_redeemed;
    private String onboarding_status;
    private String push_notifications;
    private boolean registration_required;
    /**
     * session_token is held exactly as received; this class neither checks nor clears it, so it
     * lives as long as the object.
     */
    private String session_token;
    private boolean user_already_exist;
    private String user_already_exist_message;
    private String user_id;
    /**
     * A HashMap of string pairs passed through unchanged. getValidation_params returns the same
     * map, so a caller's changes affect this object.
     */
    private HashMap<String, String> validation_params;
    /**
     * The only field renamed from its JSON key: the reply sends vipkey_success_message, while the
     * field and its accessors use vipkeySuccessMsg.
     */
    @SerializedName("vipkey_success_message")
    private String vipkeySuccessMsg;
    private String work_address;

    public String getCurrency() {
        return currency;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getDevice_install_token() {
        return device_install_token;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_os() {
        return device_os;
    }

    public String getHome_address() {
        return this.home_address;
    }

    public String getIs_demographics_updated() {
        return this.is_demographics_updated;
    }

    public String getMember_type() {
        return this.member_type;
    }

    public String getMessage() {
        return this.message;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getOnboarding_limit() {
        return this.onboarding_limit;
    }

    public String getOnboarding_redeemed() {
        return this.onboarding_redeemed;
    }

    public String getOnboarding_status() {
        return this.onboarding_status;
    }

    public String getPush_notifications() {
        return push_notifications;
    }

    public boolean getRegistration_required() {
        return this.registration_required;
    }

    public String getSession_token() {
        return this.session_token;
    }

    public String getUser_already_exist_message() {
        return this.user_already_exist_message;
    }

    public String getUser_id() {
        return user_id;
    }

    public HashMap<String, String> getValidation_params() {
        return this.validation_params;
    }

    public String getVipkeySuccessMsg() {
        return vipkeySuccessMsg;
    }

    public String getWork_address() {
        return this.work_address;
    }

    public boolean isNew_user() {
        return this.new_user;
    }

    public boolean isUser_already_exist() {
        return this.user_already_exist;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDevice_install_token(String device_install_token) {
        this.device_install_token = device_install_token;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public void setIs_demographics_updated(String is_demographics_updated) {
        this.is_demographics_updated = is_demographics_updated;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNew_user(boolean new_user) {
        this.new_user = new_user;
    }

    public void setOnboarding_limit(String onboarding_limit) {
        this.onboarding_limit = onboarding_limit;
    }

    public void setOnboarding_redeemed(String onboarding_redeemed) {
        this.onboarding_redeemed = onboarding_redeemed;
    }

    public void setOnboarding_status(String onboarding_status) {
        this.onboarding_status = onboarding_status;
    }

    public void setPush_notifications(String push_notifications) {
        this.push_notifications = push_notifications;
    }

    public void setRegistration_required(boolean registration_required) {
        this.registration_required = registration_required;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUser_already_exist(boolean user_already_exist) {
        this.user_already_exist = user_already_exist;
    }

    public void setUser_already_exist_message(String user_already_exist_message) {
        this.user_already_exist_message = user_already_exist_message;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setValidation_params(HashMap<String, String> validation_params) {
        this.validation_params = validation_params;
    }

    public void setVipkeySuccessMsg(String vipkeySuccessMsg) {
        this.vipkeySuccessMsg = vipkeySuccessMsg;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }
}
