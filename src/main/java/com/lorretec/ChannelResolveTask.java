package com.lorretec;

/** Resolves the channel's address off the main thread, then plays it on the switcher's player. */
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

    /** Sets the address on the switcher's player and starts it, on the main thread. */
    public static void play(LiveChannelSwitcher switcher, String url) {
        switcher.handler.post(() -> {
            switcher.player.setUrl(url);
            switcher.player.start();
        });
    }
}
