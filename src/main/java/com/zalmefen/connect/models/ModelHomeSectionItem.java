/*
 * Gson model of one home section; each field takes the JSON key of the same name. A key missing
 * from the answer leaves its field null.
 */
package com.zalmefen.connect.models;

import java.util.List;

/**
 * One home section: its kind (identifier, see EnumHomeScreenConstants), title and colours, and
 * its tiles.
 */
public class ModelHomeSectionItem {
    private String identifier;
    private String section_identifier;
    private String title;
    private String section_title_color;
    private String section_bg_color;
    /**
     * Null when the JSON has no tiles; the getter returns this parsed list itself, not a copy.
     */
    private List<ModelHomeSectionTileItem> tiles;

    public String getIdentifier() {
        return identifier;
    }

    public String getSection_identifier() {
        return section_identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getSection_title_color() {
        return section_title_color;
    }

    public String getSection_bg_color() {
        return section_bg_color;
    }

    public List<ModelHomeSectionTileItem> getTiles() {
        return tiles;
    }
}
