/*
 * Singleton that looks up a site by key in the loaded config's sites array.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();

    public static ApiConfig get() {
        return INSTANCE;
    }

    public SourceBean getSource(String key) {
        // Null when no config is loaded or the config has no sites.
        if (ConfigLoader.config == null || !ConfigLoader.config.has("sites")) return null;
        // Each site is parsed in turn; the first with an equal key is returned, or null if none
        // matches.
        for (JsonElement site : ConfigLoader.config.getAsJsonArray("sites")) {
            SourceBean source = new Gson().fromJson(site, SourceBean.class);
            if (Preconditions.areEqual(source.getKey(), key)) return source;
        }
        return null;
    }
}
