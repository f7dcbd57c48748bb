package com.zalmefen.connect.models;

/**
 * Kinds of home sections: toString gives the server's section identifier, toInteger the
 * adapters' view type.
 */
public enum EnumHomeScreenConstants {
    /**
     * The view types 0 to 2 must stay distinct. Identifiers must match the server's section
     * identifier exactly.
     */
    COVER("cover", 0), CATEGORIES("categories", 1), FEATURED("featured", 2);

    private final String identifier;
    private final int value;

    EnumHomeScreenConstants(String identifier, int value) {
        this.identifier = identifier;
        this.value = value;
    }

    public int toInteger() {
        return value;
    }

    /**
     * Overridden, so name() gives "COVER" while toString gives "cover".
     */
    @Override
    public String toString() {
        return identifier;
    }
}
