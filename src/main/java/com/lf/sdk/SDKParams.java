package com.lf.sdk;

import java.util.Map;

/**
 * The channel's settings, read from the manifest's meta-data.
 */
public class SDKParams {
    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Null for a key not in the map, and for a key whose meta-data was missing.
     */
    public String getString(String key) {
        return params.get(key);
    }
}
