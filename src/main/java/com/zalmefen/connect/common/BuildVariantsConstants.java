package com.zalmefen.connect.common;

/**
 * Build-variant switches.
 */
public class BuildVariantsConstants {
    /**
     * When true, the "prefix*" preferences replace the base URLs (see WebservicesLinks).
     */
    public static final boolean IS_PREFIX_CHANGE_ENABLED = true;
}
