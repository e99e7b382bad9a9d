/*
 * A saved live source holding a display name and a URL or file path. The URL doubles as its unique
 * key, so two entries with the same URL share a key.
 */
package com.github.tvbox.osc.bean;

public class LiveSourceBean extends BaseItem {
    private String sourceName;
    private String sourceUrl;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public String getUniKey() {
        return sourceUrl;
    }
}
