/*
 * Maps the home-screen reply onto Gson-bound objects. ModelHomeScreenInfo is the envelope with
 * status fields and a ModelHomeInfoData payload. That payload carries string flags, a map of
 * validation parameters, endpoint and token strings, a list of ModelHomeSectionItem sections and
 * an optional GetawaysPrePopupContent, which in turn holds a list of Section entries. Each method
 * only reads or writes one field, so what ends up where is decided by the field names and
 * @SerializedName keys. Two getters and two setters for home sections act on the same field, so
 * either name sees changes made through the other.
 */
package com.zalmefen.connect.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every envelope field here has both a getter and a setter.
 */
public class ModelHomeScreenInfo {
    private String cmd;
    /**
     * code and http_response are primitive ints, so a reply missing either key leaves 0.
     */
    private int code;
    private ModelHomeInfoData data;
    private int http_response;
    private String message;
    /**
     * success is a String, so a caller tests it as text rather than as a boolean.
     */
    private String success;

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public ModelHomeInfoData getData() {
        return data;
    }

    public int getHttp_response() {
        return http_response;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ModelHomeInfoData data) {
        this.data = data;
    }

    public void setHttp_response(int http_response) {
        this.http_response = http_response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Payload of the home-screen reply. Every flag in it, such as isGetawaysEnable,
     * showGetawaysPrePopup and isAccessTravelEnable, is stored as a String, so callers compare
     * text, and a missing key gives null, not false.
     */
    public class ModelHomeInfoData {
        @SerializedName("is_getaways_enable")
        private String isGetawaysEnable;
        /**
         * This field is public as well as having a getter and setter, so code can change it
         * without going through setGetawaysPrePopupContent.
         */
        @SerializedName("getaways_pre_popup_content")
        @Expose
        public GetawaysPrePopupContent getawaysPrePopupContent;
        @SerializedName("validation_params")
        @Expose
        private HashMap<String, String> validationParams;
        @SerializedName("show_getaways_pre_popup")
        private String showGetawaysPrePopup;
        @SerializedName("location_version")
        private String locationVersion;
        @SerializedName("is_kaligo_travel_enable")
        private String isKaligoTravelEnable;
        @SerializedName("is_access_travel_enable")
        private String isAccessTravelEnable;
        /**
         * The sign-in endpoint and the encrypted string are kept exactly as received; nothing here
         * builds, checks or decodes either value.
         */
        @SerializedName("kaligo_sign_in_api_endpoint")
        private String kaligoSignInApiEndpoint;
        @SerializedName("kaligo_encrypted_string")
        private String kaligoEncryptedString;
        /**
         * accessToken, accessMemberId and accessUrl are plain strings held on this object for as
         * long as the caller keeps it.
         */
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("access_member_id")
        private String accessMemberId;
        @SerializedName("access_url")
        private String accessUrl;

        /**
         * Starts as an empty list when the object is built by its constructor, so the getters
         * return a list rather than null in that case; a setter call with null replaces it with
         * null.
         */
        private List<ModelHomeSectionItem> home_sections = new ArrayList<>();

        public String getAccessMemberId() {
            return accessMemberId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getAccessUrl() {
            return accessUrl;
        }

        public GetawaysPrePopupContent getGetawaysPrePopupContent() {
            return getawaysPrePopupContent;
        }

        /**
         * getHomeSections and getHome_sections return the same list object, so edits made through
         * one are seen through the other.
         */
        public List<ModelHomeSectionItem> getHomeSections() {
            return home_sections;
        }

        public List<ModelHomeSectionItem> getHome_sections() {
            return home_sections;
        }

        public String getIsAccessTravelEnable() {
            return isAccessTravelEnable;
        }

        public String getIsGetawaysEnable() {
            return isGetawaysEnable;
        }

        public String getIsKaligoTravelEnable() {
            return isKaligoTravelEnable;
        }

        public String getKaligoEncryptedString() {
            return kaligoEncryptedString;
        }

        public String getKaligoSignInApiEndpoint() {
            return kaligoSignInApiEndpoint;
        }

        public String getLocationVersion() {
            return locationVersion;
        }

        public String getShowGetawaysPrePopup() {
            return showGetawaysPrePopup;
        }

        /**
         * Returns the stored HashMap itself, so a caller's changes to it change this object's map.
         */
        public HashMap<String, String> getValidationParams() {
            return validationParams;
        }

        public void setAccessMemberId(String accessMemberId) {
            this.accessMemberId = accessMemberId;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAccessUrl(String accessUrl) {
            this.accessUrl = accessUrl;
        }

        public void setGetawaysPrePopupContent(GetawaysPrePopupContent getawaysPrePopupContent) {
            this.getawaysPrePopupContent = getawaysPrePopupContent;
        }

        /**
         * setHomeSections and setHome_sections both assign the same field. The list is stored by
         * reference, so later changes the caller makes to it show up here.
         */
        public void setHomeSections(List<ModelHomeSectionItem> homeSection) {
            this.home_sections = homeSection;
        }

        public void setHome_sections(List<ModelHomeSectionItem> homeSection) {
            this.home_sections = homeSection;
        }

        public void setIsAccessTravelEnable(String isAccessTravelEnable) {
            this.isAccessTravelEnable = isAccessTravelEnable;
        }

        public void setIsGetawaysEnable(String isGetawaysEnable) {
            this.isGetawaysEnable = isGetawaysEnable;
        }

        public void setIsKaligoTravelEnable(String isKaligoTravelEnable) {
            this.isKaligoTravelEnable = isKaligoTravelEnable;
        }

        public void setKaligoEncryptedString(String kaligoEncryptedString) {
            this.kaligoEncryptedString = kaligoEncryptedString;
        }

        public void setKaligoSignInApiEndpoint(String kaligoSignInApiEndpoint) {
            this.kaligoSignInApiEndpoint = kaligoSignInApiEndpoint;
        }

        public void setLocationVersion(String locationVersion) {
            this.locationVersion = locationVersion;
        }

        public void setShowGetawaysPrePopup(String showGetawaysPrePopup) {
            this.showGetawaysPrePopup = showGetawaysPrePopup;
        }

        public void setValidationParams(HashMap<String, String> validationParams) {
            this.validationParams = validationParams;
        }
    }

    /**
     * Content for a pre-popup screen: a title, a background image and an ordered list of Section
     * blocks. sections starts as null, so a reply without that key leaves getSections() null
     * rather than empty.
     */
    public class GetawaysPrePopupContent {
        @SerializedName("screen_title")
        @Expose
        private String screen_title;
        @SerializedName("background_image")
        @Expose
        private String backgroundImage;
        @SerializedName("sections")
        @Expose
        private List<Section> sections = null;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getScreen_title() {
            return screen_title;
        }

        public List<Section> getSections() {
            return sections;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setScreen_title(String screen_title) {
            this.screen_title = screen_title;
        }

        public void setSections(List<Section> sections) {
            this.sections = sections;
        }
    }

    /**
     * One block of the pre-popup. All seven values are strings, sectionButtonBackgroundColor
     * included, so any parsing of colour or image references happens outside this class.
     */
    public class Section {

        @SerializedName("section_identifier")
        @Expose
        private String sectionIdentifier;
        @SerializedName("section_background_image")
        @Expose
        private String sectionBackgroundImage;
        @SerializedName("section_button_accessory_image")
        @Expose
        private String sectionButtonAccessoryImage;
        @SerializedName("section_button_background_color")
        @Expose
        private String sectionButtonBackgroundColor;
        @SerializedName("section_button_title")
        @Expose
        private String sectionButtonTitle;
        @SerializedName("section_title")
        @Expose
        private String sectionTitle;
        @SerializedName("section_top_image")
        @Expose
        private String sectionTopImage;

        public String getSectionBackgroundImage() {
            return sectionBackgroundImage;
        }

        public String getSectionButtonAccessoryImage() {
            return sectionButtonAccessoryImage;
        }

        public String getSectionButtonBackgroundColor() {
            return sectionButtonBackgroundColor;
        }

        public String getSectionButtonTitle() {
            return sectionButtonTitle;
        }

        /**
         * No rule here keeps sectionIdentifier unique across the list of sections.
         */
        public String getSectionIdentifier() {
            return sectionIdentifier;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public String getSectionTopImage() {
            return sectionTopImage;
        }

        public void setSectionBackgroundImage(String sectionBackgroundImage) {
            this.sectionBackgroundImage = sectionBackgroundImage;
        }

        public void setSectionButtonAccessoryImage(String sectionButtonAccessoryImage) {
            this.sectionButtonAccessoryImage = sectionButtonAccessoryImage;
        }

        public void setSectionButtonBackgroundColor(String sectionButtonBackgroundColor) {
            this.sectionButtonBackgroundColor = sectionButtonBackgroundColor;
        }

        public void setSectionButtonTitle(String sectionButtonTitle) {
            this.sectionButtonTitle = sectionButtonTitle;
        }

        public void setSectionIdentifier(String sectionIdentifier) {
            this.sectionIdentifier = sectionIdentifier;
        }

        public void setSectionTitle(String sectionTitle) {
            this.sectionTitle = sectionTitle;
        }

        public void setSectionTopImage(String sectionTopImage) {
            this.sectionTopImage = sectionTopImage;
        }

    }
}
