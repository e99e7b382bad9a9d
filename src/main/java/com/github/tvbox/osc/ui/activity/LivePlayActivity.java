/*
 * Hosts live playback. It finds the player and overlay views, attaches a LiveController whose
 * gestures go to a LivePlayerControllerListener, and hands the player, views and group list to a
 * LiveChannelSwitcher that does the switching. LiveSourceManager loads the current source, and its
 * callback flattens the groups into the channel list and plays the first channel. Each play goes
 * through the switcher and then followSwitcher, which copies the switcher's channel back and
 * rebuilds the source rows. The screen also listens on the EventDispatcher for sources picked on
 * other screens.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveSettingItem;
import com.github.tvbox.osc.player.controller.LiveController;
import com.lorretec.EventDispatcher;
import com.lorretec.EventMessage;
import com.lorretec.LiveChannelSwitcher;
import com.lorretec.LivePlayerControllerListener;
import com.lorretec.LiveSettingAdapter;
import com.lorretec.LiveSourceDialog;
import com.lorretec.LiveSourceManager;
import com.lorretec.OverlayState;
import com.lorretec.PermissionRequest;
import com.lorretec.PermissionResultListener;
import com.lorretec.Permissions;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.mwh.xnht.live.R;

import java.util.ArrayList;
import java.util.Locale;

import xyz.doikki.videoplayer.player.VideoView;

public class LivePlayActivity extends BaseActivity implements EventDispatcher.Subscriber {
    /**
     * One seek step of ten seconds, used by both seek methods.
     */
    public static final int SEEK_STEP_MS = 10000;
    public final LiveChannelSwitcher switcher = new LiveChannelSwitcher();
    /**
     * The handler and hide task belong to the switcher, so tasks posted here run on the switcher's
     * handler.
     */
    public final Handler handler = switcher.handler;
    public final Runnable hideOverlaysTask = switcher.hideOverlaysTask;
    public final LiveSettingAdapter settingAdapter = new LiveSettingAdapter();
    /**
     * Shared by reference with the switcher, so showChannels refills this list instead of
     * replacing it.
     */
    public final ArrayList<LiveChannelGroup> channelGroups = new ArrayList<>();
    /**
     * Null until the first play; the switch methods return early while it is null.
     */
    public LiveChannelItem currentChannel;
    public LiveController controller;
    public VideoView player;
    public View controlsView, channelListView, loadingView, bufferingView;
    public SeekBar seekBar;
    public TextView currentTimeView, totalTimeView, infoView;
    public CheckBox lockView;
    public int retryCount;
    /**
     * Rows and channels are filled in the same order, so a row's position is the index of its
     * channel.
     */
    private final LiveSettingAdapter channelAdapter = new LiveSettingAdapter();
    private final ArrayList<LiveChannelItem> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        player = findViewById(R.id.player);
        controlsView = findViewById(R.id.controls);
        channelListView = findViewById(R.id.channelList);
        loadingView = findViewById(R.id.loading);
        bufferingView = findViewById(R.id.buffering);
        seekBar = findViewById(R.id.seekBar);
        currentTimeView = findViewById(R.id.currentTime);
        totalTimeView = findViewById(R.id.totalTime);
        infoView = findViewById(R.id.info);
        lockView = findViewById(R.id.lock);
        controller = new LiveController(this);
        // The listener is set before the controller reaches the player, because setPlayState calls
        // it unchecked.
        controller.setListener(new LivePlayerControllerListener(this));
        player.setVideoController(controller);
        switcher.player = player;
        switcher.channelNameView = findViewById(R.id.channelName);
        switcher.controlsView = controlsView;
        switcher.channelGroups = channelGroups;

        RecyclerView channelList = (RecyclerView) channelListView;
        channelList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(channelAdapter);
        channelAdapter.addChildClickViewIds(R.id.tvSettingItemName);
        // Tapping a channel name plays that channel and closes the list.
        channelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            play(channels.get(position));
            hideChannelList();
        });
        RecyclerView settingList = findViewById(R.id.settingList);
        settingList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        settingList.setAdapter(settingAdapter);
        settingAdapter.addChildClickViewIds(R.id.tvSettingItemName);
        // Row i stands for URL i of the channel, so the tapped position becomes the source index
        // before the channel replays.
        settingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            settingAdapter.selectItem(position, true, true);
            currentChannel.setSourceIndex(position);
            play(currentChannel);
        });
        findViewById(R.id.btnSource).setOnClickListener(view -> new LiveSourceDialog(this).show());
        // Opens the floating player only when none exists and a channel has already played.
        findViewById(R.id.btnFloat).setOnClickListener(view -> {
            if (OverlayState.instance == null && currentChannel != null) {
                OverlayState.getInstance().show(this, channelGroups, currentChannel);
            }
        });

        // Paired with unregister in onDestroy, so the dispatcher drops this activity when it is
        // destroyed.
        EventDispatcher.getDefault().register(this);
        PermissionRequest request = new PermissionRequest(this).permission(Permissions.Group.STORAGE);
        request.request(new PermissionResultListener(request));
        LiveSourceManager manager = LiveSourceManager.get();
        // The callback is set before the load at the end of onCreate so the loaded groups reach
        // it. It returns null because the callback's type needs a return value.
        manager.onChannelsLoaded = groups -> {
            showChannels((ArrayList<LiveChannelGroup>) groups);
            return null;
        };
        LiveSourceBean current = manager.getCurrent();
        // With no saved current source, nothing loads until one is picked.
        if (current != null) manager.selectLiveUrlAndLoad(current);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Type 19: a source was picked while another screen hosted the source dialog. */
    @Override
    public void onEvent(EventMessage message) {
        // Other message types are ignored; the payload must be a LiveSourceBean.
        if (message.type == 19) LiveSourceManager.get().selectLiveUrlAndLoad((LiveSourceBean) message.obj);
    }

    /**
     * For group A with two channels and group B with one, rows get indices 0, 1 and 2 in that
     * order, matching channels. An empty result clears the list and plays nothing.
     */
    private void showChannels(ArrayList<LiveChannelGroup> groups) {
        channelGroups.clear();
        channelGroups.addAll(groups);
        channels.clear();
        ArrayList<LiveSettingItem> names = new ArrayList<>();
        for (LiveChannelGroup group : groups) {
            for (LiveChannelItem channel : group.getLiveChannels()) {
                names.add(new LiveSettingItem(channels.size(), channel.getChannelName(), false));
                channels.add(channel);
            }
        }
        channelAdapter.setItems(names);
        if (!channels.isEmpty()) play(channels.get(0));
    }

    public void play(LiveChannelItem channel) {
        switcher.currentChannel = channel;
        switcher.playChannel(channel);
        followSwitcher();
    }

    /**
     * Reads the channel back from the switcher, which may have moved to another one, shows the
     * loading view and lists the channel's URLs. For example, three URLs at index 1 give Source 1,
     * Source 2 (selected) and Source 3.
     */
    private void followSwitcher() {
        currentChannel = switcher.currentChannel;
        loadingView.setVisibility(View.VISIBLE);
        ArrayList<LiveSettingItem> sources = new ArrayList<>();
        for (int i = 0; i < currentChannel.getSourceNum(); i++) {
            sources.add(new LiveSettingItem(i, "Source " + (i + 1), i == currentChannel.getSourceIndex()));
        }
        settingAdapter.setItems(sources);
    }

    /**
     * The switcher's own listener picks the next channel, then followSwitcher syncs this screen
     * with it.
     */
    public void switchToNextChannel() {
        if (currentChannel == null) return;
        switcher.controllerListener.playNextChannel();
        followSwitcher();
    }

    public void switchToPrevChannel() {
        if (currentChannel == null) return;
        switcher.controllerListener.playPrevChannel();
        followSwitcher();
    }

    public boolean isLocked() {
        return lockView.isChecked();
    }

    public void seekForward() {
        player.seekTo(player.getCurrentPosition() + SEEK_STEP_MS);
    }

    public void seekBackward() {
        // Clamped at zero: from 4000 ms, 4000 - 10000 gives 0.
        player.seekTo(Math.max(0, player.getCurrentPosition() - SEEK_STEP_MS));
    }

    /** Shows or hides the controls; shown ones hide by themselves after a while when asked to. */
    public void toggleControls(boolean autoHide) {
        // With autoHide, the switcher's hide task runs after OverlayState.OVERLAY_TIMEOUT_MS.
        if (controlsView.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
            if (autoHide) handler.postDelayed(hideOverlaysTask, OverlayState.OVERLAY_TIMEOUT_MS);
        }
    }

    public void showControls() {
        controlsView.setVisibility(View.VISIBLE);
    }

    public void hideControls() {
        controlsView.setVisibility(View.GONE);
    }

    public void showChannelList() {
        channelListView.setVisibility(View.VISIBLE);
    }

    public void hideChannelList() {
        channelListView.setVisibility(View.GONE);
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives "02:05" and 3725000 ms gives "62:05".
     * Locale.US keeps the digits ASCII.
     */
    public String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
