package com.zalmefen.connect.common;

import com.zalmefen.hfwentertainer.AppClass;
import com.zalmefen.hfwentertainer.R;

/**
 * Facts of the offer categories named in EntertainerConstants, from resources. A category is
 * found by its API name or its display name, case-insensitively; an unknown key gives itself back
 * (null for the colour).
 */
public class CategoriesController {

    /**
     * The order must match the category_names, category_colors and category_analytics_names
     * arrays: index i names the same category in each. Each array needs at least these six
     * entries.
     */
    private static final String[] API_NAMES = {EntertainerConstants.BODY_CAT_API_NAME,
            EntertainerConstants.RESTAURENTS_CAT_API_NAME, EntertainerConstants.LEISURE_CAT_API_NAME,
            EntertainerConstants.SERVICES_CAT_API_NAME, EntertainerConstants.RETAIL_CAT_API_NAME,
            EntertainerConstants.TRAVEL_CAT_API_NAME};

    public static String getCategoryApiName(String key) {
        int index = indexOf(key);
        // Example: a display name gives the API name at the same index. An unknown key comes back
        // unchanged.
        return index < 0 ? key : API_NAMES[index];
    }

    public static String getCategoryName(String key) {
        return lookup(key, R.array.category_names, key);
    }

    /**
     * The colour as "#AARRGGBB", or null for an unknown key.
     */
    public static String getCategoryColor(String key) {
        return lookup(key, R.array.category_colors, null);
    }

    public static String getAnalyticsCategoryName(String key) {
        return lookup(key, R.array.category_analytics_names, key);
    }

    private static String lookup(String key, int arrayId, String fallback) {
        int index = indexOf(key);
        return index < 0 ? fallback : AppClass.getContext().getResources().getStringArray(arrayId)[index];
    }

    private static int indexOf(String key) {
        String[] names = AppClass.getContext().getResources().getStringArray(R.array.category_names);
        for (int i = 0; i < API_NAMES.length; i++) {
            // equalsIgnoreCase(null) is false, so a null key gives -1 and then the fallback.
            if (API_NAMES[i].equalsIgnoreCase(key) || names[i].equalsIgnoreCase(key)) return i;
        }
        return -1;
    }
}
