/*
 * Loads the chosen live source's channel list and parses it into channel groups.
 * selectLiveUrlAndLoad first stores the chosen bean under CURRENT_KEY, where getCurrent reads it
 * back. It then hands a task to AppUtils.execute that resolves the URL, looks it up in the
 * key-value cache, downloads through readText only on a miss, and parses the text. The groups, or
 * an empty list after a read failure, reach onChannelsLoaded through the main-looper handler of
 * the single shared instance.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class LiveSourceManager {
    public static final String CURRENT_KEY = "live_source_current";
    private static final LiveSourceManager INSTANCE = new LiveSourceManager();
    /**
     * Bound to the main looper, so the listener runs on the UI thread whichever thread finished
     * the load.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Whoever asked for the channels: invoked with the loaded groups on the main thread. */
    public UnaryFunction onChannelsLoaded;

    public static LiveSourceManager get() {
        return INSTANCE;
    }

    public LiveSourceBean getCurrent() {
        return Hawk.get(CURRENT_KEY);
    }

    public void selectLiveUrlAndLoad(LiveSourceBean bean) {
        // Saved before the load starts, so getCurrent already returns the new bean even if the
        // download then fails.
        Hawk.put(CURRENT_KEY, bean);
        AppUtils.execute(() -> {
            ArrayList<LiveChannelGroup> groups = new ArrayList<>();
            try {
                String key = LiveSourceDialog.resolveUrl(bean.getSourceUrl());
                KeyValueDao dao = DatabaseHelper.Holder.dao;
                String text = dao.get(key);
                // A cached list is used as it is and is never refetched here, and only a
                // successful read gets stored, because an IOException skips the put.
                if (text == null) {
                    text = readText(key);
                    dao.put(key, text);
                }
                groups = parse(text);
            } catch (IOException e) {
                Log.e("LiveSourceManager", "cannot read " + bean.getSourceUrl(), e);
            }
            // The lambda needs an effectively final variable, and groups is reassigned inside the
            // try.
            ArrayList<LiveChannelGroup> loaded = groups;
            handler.post(() -> {
                if (onChannelsLoaded != null) onChannelsLoaded.invoke(loaded);
            });
        });
    }

    public static String readText(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Parses "Group,#genre#" lines and "Channel name,url" lines; a repeated name in a group adds a source. */
    public static ArrayList<LiveChannelGroup> parse(String text) {
        ArrayList<LiveChannelGroup> groups = new ArrayList<>();
        LiveChannelGroup group = null;
        for (String line : text.split("\\r?\\n")) {
            int comma = line.indexOf(',');
            if (comma < 0) continue;
            String name = line.substring(0, comma).trim(), value = line.substring(comma + 1).trim();
            if (value.equals("#genre#")) {
                group = new LiveChannelGroup(name);
                groups.add(group);
            } else if (group != null && !name.isEmpty() && !value.isEmpty()) {
                // Reached only inside a group with a non-empty name and URL, so a channel line
                // before the first genre line is dropped.
                LiveChannelItem channel = null;
                for (LiveChannelItem item : group.getLiveChannels()) {
                    if (item.getChannelName().equals(name)) channel = item;
                }
                if (channel == null) {
                    channel = new LiveChannelItem(name);
                    group.getLiveChannels().add(channel);
                }
                channel.getChannelUrls().add(value);
            }
        }
        return groups;
    }
}
