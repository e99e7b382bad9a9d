/*
 * Resolves a channel's URL on whatever thread calls run, then posts to the switcher's handler,
 * which sets the URL on the player and starts it.
 */
package com.lorretec;

public final class ChannelResolveTask implements Runnable {
    public final LiveChannelSwitcher switcher;
    public final ChannelSourceResolver resolver;

    public ChannelResolveTask(LiveChannelSwitcher switcher, ChannelSourceResolver resolver) {
        this.switcher = switcher;
        this.resolver = resolver;
    }

    @Override
    public void run() {
        play(switcher, resolver.resolve());
    }

    public static void play(LiveChannelSwitcher switcher, String url) {
        switcher.handler.post(() -> {
            switcher.player.setUrl(url);
            switcher.player.start();
        });
    }
}
