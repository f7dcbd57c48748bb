package com.zalmefen.connect.models;

import com.google.gson.annotations.SerializedName;

/**
 * A category as the home tiles carry it. Its JSON names must differ from those of the subclass
 * ModelHomeSectionTileItem, which is parsed from the same object.
 */
public class ModelCategoryItem {
    /**
     * Gson rejects a class whose JSON names repeat those of its superclass. Keep these names apart
     * from the subclass's.
     */
    @SerializedName("tile_id")
    private String tileId;
    @SerializedName("api_name")
    private String apiName;
    @SerializedName("display_name")
    private String displayName;
    /**
     * Not annotated, so its JSON key is the field name "image".
     */
    private String image;
    @SerializedName("banner_image")
    private String bannerImage;

    public String getTileId() {
        return tileId;
    }

    public String getApiName() {
        return apiName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImage() {
        return image;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
