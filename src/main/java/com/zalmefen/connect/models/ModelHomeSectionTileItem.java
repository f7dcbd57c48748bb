/*
 * Describes one home-section tile as read from JSON. On top of what ModelCategoryItem holds, it
 * adds the tile's texts, logo, colours, top image, links, web view settings, savings data and
 * messages. Fields with @SerializedName take their snake_case key from the annotation, while
 * identifier, logo, message, savings, messages, is_deep_link and deep_link are matched by their
 * own names. Each method reads or writes one field.
 */
package com.zalmefen.connect.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields declared in ModelCategoryItem are mapped as well, since the Gson mapping walks superclass
 * fields too.
 */
public class ModelHomeSectionTileItem extends ModelCategoryItem {
    @SerializedName("foreground_text")
    private String foregroundText;
    @SerializedName("foreground_text_additional")
    private String foregroundTextAdditional;
    private String identifier;
    @SerializedName("internal_webview_title")
    private String internalWebviewTitle;
    @SerializedName("is_internal_web_back_enabled")
    private boolean isInternalWebBackEnabled;
    /**
     * Boxed Boolean, so getIsDeepLink() returns null when the key is absent, and unboxing that
     * result into a boolean throws NullPointerException.
     */
    private Boolean is_deep_link;
    private String logo;
    private String message;
    @SerializedName("on_close_webview_message")
    private String onCloseWebviewMsg;
    private ModelSavingsHome savings;
    @SerializedName("welcome_title")
    private String welcomeTitle;
    private String deep_link;
    @SerializedName("main_top_color")
    private String mainTopColor;
    @SerializedName("main_top_image")
    private String mainTopImage;
    @SerializedName("main_top_text_color")
    private String mainTopTextColor;
    /**
     * Starts as true, so when the instance comes from its constructor and the JSON omits
     * is_external_link, the tile counts as an external link.
     */
    @SerializedName("is_external_link")
    private boolean is_external_link=true;

    @SerializedName("getaways_sdk_deep_link")
    private String getAwaySdkDeepLink;

    /**
     * messages is a list and message a single string; they come from separate keys, and neither is
     * derived from the other.
     */
    private List<String> messages;

    public String getDeepLink() {
        return deep_link;
    }

    public String getForegroundText() {
        return foregroundText;
    }

    public String getForegroundTextAdditional() {
        return foregroundTextAdditional;
    }

    public String getGetAwaySdkDeepLink() {
        return getAwaySdkDeepLink;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getInternalWebviewTitle() {
        return internalWebviewTitle;
    }

    public Boolean getIsDeepLink() {
        return is_deep_link;
    }

    /**
     * Boxes the primitive, so this never returns null. It returns the initial true unless a reply
     * or a setter changed it.
     */
    public Boolean getIs_external_link() {
        return this.is_external_link;
    }

    public String getLogo() {
        return logo;
    }

    public String getMainTopColor() {
        return mainTopColor;
    }

    public String getMainTopImage() {
        return mainTopImage;
    }

    public String getMainTopTextColor() {
        return mainTopTextColor;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getOnCloseWebviewMsg() {
        return onCloseWebviewMsg;
    }

    public ModelSavingsHome getSavings() {
        return savings;
    }

    public String getWelcomeTitle() {
        return welcomeTitle;
    }

    /**
     * isInternalWebBackEnabled is a primitive, so a missing key leaves it false.
     */
    public boolean isInternalWebBackEnabled() {
        return isInternalWebBackEnabled;
    }

    public void setDeepLink(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setForegroundText(String foregroundText) {
        this.foregroundText = foregroundText;
    }

    public void setForegroundTextAdditional(String foregroundTextAdditional) {
        this.foregroundTextAdditional = foregroundTextAdditional;
    }

    public void setGetAwaySdkDeepLink(String getAwaySdkDeepLink) {
        this.getAwaySdkDeepLink = getAwaySdkDeepLink;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setInternalWebBackEnabled(boolean isInternalWebBackEnabled) {
        this.isInternalWebBackEnabled = isInternalWebBackEnabled;
    }

    public void setInternalWebviewTitle(String internalWebviewTitle) {
        this.internalWebviewTitle = internalWebviewTitle;
    }

    public void setIsDeepLink(Boolean is_deep_link) {
        this.is_deep_link = is_deep_link;
    }

    /**
     * Takes a Boolean but stores it into a primitive, so passing null throws NullPointerException
     * at the unboxing.
     */
    public void setIs_external_link(Boolean is_external_link) {
        this.is_external_link = is_external_link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMainTopColor(String mainTopColor) {
        this.mainTopColor = mainTopColor;
    }

    public void setMainTopImage(String mainTopImage) {
        this.mainTopImage = mainTopImage;
    }

    public void setMainTopTextColor(String mainTopTextColor) {
        this.mainTopTextColor = mainTopTextColor;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setOnCloseWebviewMsg(String onCloseWebviewMsg) {
        this.onCloseWebviewMsg = onCloseWebviewMsg;
    }

    public void setSavings(ModelSavingsHome savings) {
        this.savings = savings;
    }

    public void setWelcomeTitle(String welcomeTitle) {
        this.welcomeTitle = welcomeTitle;
    }
}
