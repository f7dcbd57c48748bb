// Stand-in for AppsFlyerProperties (com.appsflyer), an ad-attribution SDK no registry serves:
// properties kept in a map (empty until something sets them).
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();
    private final Map<String, String> properties = new HashMap<>();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return properties.get(key);
    }
}
