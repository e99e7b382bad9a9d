/*
 * A channel with one or more stream URLs plus the index of the URL in use, which getUrl reads.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;

public class LiveChannelItem {
    private final String channelName;
    private final ArrayList<String> channelUrls = new ArrayList<>();
    private int sourceIndex;

    public LiveChannelItem(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public ArrayList<String> getChannelUrls() {
        return channelUrls;
    }

    /**
     * Throws IndexOutOfBoundsException when the URL list is empty or the index is past its end,
     * because setSourceIndex does not check the range.
     */
    public String getUrl() {
        return channelUrls.get(sourceIndex);
    }

    public int getSourceNum() {
        return channelUrls.size();
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    /** True when the URL is an id pair for a site source rather than a stream address. */
    public boolean isMiGoo() {
        return !getUrl().contains("://");
    }
}
