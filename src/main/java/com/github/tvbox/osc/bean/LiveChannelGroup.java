/*
 * A named channel group. Its list is returned directly, so callers add channels straight into it.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;

public class LiveChannelGroup {
    private final String groupName;
    private final ArrayList<LiveChannelItem> liveChannels = new ArrayList<>();

    public LiveChannelGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<LiveChannelItem> getLiveChannels() {
        return liveChannels;
    }
}
