package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.player.controller.LiveFloatController;
import com.github.tvbox.osc.ui.view.ScaleImage;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.doikki.videoplayer.player.VideoView;

public class LiveChannelSwitcher {
    public static final String FLOAT_VIEW_TAG = StringDecryptor.decrypt("", "");
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideOverlaysTask = new HideOverlaysTask();
    public final LiveControllerListener controllerListener = new LiveControllerListener();
    public final LiveFloatController floatController = new LiveFloatController(App.instance);
    public LiveChannelItem currentChannel;
    public ScaleImage scaleImage;
    public TextView channelNameView;
    public View bottomView;
    public View controlsView;
    public VideoView player;
    public ArrayList<LiveChannelGroup> channelGroups;
    public boolean autoSwitching = false;
    public final Runnable autoSwitchTask = new Runnable() {
        @Override
        public void run() {
            advanceChannel(LiveChannelSwitcher.this, player, channelGroups);
        }
    };
    public ExecutorService executor = Executors.newFixedThreadPool(2);

    public void playChannel(LiveChannelItem channel) {
        channelNameView.setText(channel.getChannelName());
        channelNameView.setVisibility(View.VISIBLE);
        if (channel.isMiGoo()) {
            String[] parts = channel.getUrl().split(StringDecryptor.decrypt("", ""));
            String sourceKey = StringDecryptor.decrypt("", "");
            String sourceType = parts[0];
            String videoId = parts[1];
            SourceBean source = ApiConfig.get().getSource(sourceKey);
            executor.execute(new MiGooPlayTask(this, source, sourceType, videoId));
        } else {
            ChannelSourceResolver resolver = new ChannelSourceResolver(channel);
            if (executor != null) {
                executor.shutdownNow();
            }
            executor = Executors.newFixedThreadPool(2);
            executor.execute(new ChannelResolveTask(this, resolver));
        }
    }

    public static void advanceChannel(LiveChannelSwitcher switcher, VideoView player, ArrayList<LiveChannelGroup> channelGroups) {
        player.release();
        int nextGroupIdx = 0, nextChannelIdx = 0;

        for (int i = 0; i < channelGroups.size(); ++i) {
            ArrayList<LiveChannelItem> group = channelGroups.get(i).getLiveChannels();
            for (int j = 0; j < group.size(); ++j) {
                if (switcher.currentChannel.equals(group.get(j))) {
                    nextGroupIdx = i;
                    nextChannelIdx = j + 1;
                    if (nextChannelIdx >= group.size()) {
                        nextGroupIdx = i + 1;
                        nextChannelIdx = 0;
                    }
                }
            }
        }

        if (nextGroupIdx >= channelGroups.size()
                || channelGroups.get(nextGroupIdx).getLiveChannels().isEmpty()) {
            ToastUtils toast = new ToastUtils();
            toast.setGravity(Gravity.TOP, 0, 100);
            toast.show(StringDecryptor.decrypt("", ""));
        } else {
            LiveChannelItem newChannel = channelGroups.get(nextGroupIdx).getLiveChannels().get(nextChannelIdx);
            switcher.currentChannel = newChannel;
            switcher.playChannel(newChannel);
        }
    }

    public class HideOverlaysTask implements Runnable {
        @Override
        public void run() {
            if (scaleImage != null) {
                scaleImage.setVisibility(View.GONE);
            }
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
            }
            if (controlsView != null) {
                controlsView.setVisibility(View.GONE);
            }
            if (floatController != null) {
                floatController.setPreNextBtnVisibility(false);
            }
            if (channelNameView != null) {
                channelNameView.setVisibility(View.GONE);
            }
        }
    }

    public class LiveControllerListener implements LiveController.ControllerListener {
        @Override
        public void playPrevChannel() {
            player.release();
            int prevGroupIdx = 0, prevChannelIdx = 0;

            for (int i = 0; i < channelGroups.size(); ++i) {
                ArrayList<LiveChannelItem> group = channelGroups.get(i).getLiveChannels();
                for (int j = 0; j < group.size(); ++j) {
                    if (currentChannel.equals(group.get(j))) {
                        prevGroupIdx = i;
                        prevChannelIdx = j - 1;
                        if (prevChannelIdx < 0) {
                            // Step back to the previous group; stop at the first group
                            prevGroupIdx = i - 1;
                            if (prevGroupIdx < 0) {
                                ToastUtils toast = new ToastUtils();
                                toast.setGravity(Gravity.TOP, 0, 100);
                                toast.show(StringDecryptor.decrypt("", ""));
                                return;
                            }
                            prevChannelIdx = channelGroups.get(prevGroupIdx).getLiveChannels().size() - 1;
                        }
                    }
                }
            }

            ArrayList<LiveChannelItem> prevGroup = channelGroups.get(prevGroupIdx).getLiveChannels();
            if (prevGroup.isEmpty()) {
                ToastUtils toast = new ToastUtils();
                toast.setGravity(Gravity.TOP, 0, 100);
                toast.show(StringDecryptor.decrypt("", ""));
            } else {
                LiveChannelItem newChannel = prevGroup.get(prevChannelIdx);
                currentChannel = newChannel;
                playChannel(newChannel);
            }
        }

        @Override
        public void onPlayerStateChanged(int state) {
            // Cancels, runs at once or delays the automatic switch to the next channel
            switch (state) {
                case 2:
                case 3:
                case 7:
                    handler.removeCallbacks(autoSwitchTask);
                    break;
                case -1:
                case 5:
                    handler.removeCallbacks(autoSwitchTask);
                    handler.post(autoSwitchTask);
                    break;
                case 1:
                case 6:
                    handler.removeCallbacks(autoSwitchTask);
                    handler.postDelayed(autoSwitchTask,
                            (Hawk.get(StringDecryptor.decrypt("", ""), 5) + 1) * 5000);
                    break;
            }
        }

        @Override
        public void playNextChannel() {
            LiveChannelSwitcher.advanceChannel(LiveChannelSwitcher.this, player, channelGroups);
        }

        @Override
        public void onTimeChanged(int position) {
        }

        @Override
        public boolean onTouch(MotionEvent event) {
            return false;
        }

        @Override
        public void onEmptyAreaTap() {
        }
    }
}
