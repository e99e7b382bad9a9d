/*
 * Gives the URL at the channel's current source index, via getUrl.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.LiveChannelItem;

public final class ChannelSourceResolver {
    public final LiveChannelItem channel;

    public ChannelSourceResolver(LiveChannelItem channel) {
        this.channel = channel;
    }

    public String resolve() {
        return channel.getUrl();
    }
}
