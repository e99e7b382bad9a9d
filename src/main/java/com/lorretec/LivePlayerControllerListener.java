package com.lorretec;

import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mwh.xnht.live.R;
import com.orhanobut.hawk.Hawk;

public class LivePlayerControllerListener implements LiveController.ControllerListener {
    public final LivePlayActivity activity;

    public LivePlayerControllerListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playPrevChannel() {
        activity.switchToPrevChannel();
    }

    @Override
    public void playNextChannel() {
        activity.switchToNextChannel();
    }

    @Override
    public void onEmptyAreaTap() {
        activity.toggleControls(true);
    }

    @Override
    public void onTimeChanged(int direction) {
        if (activity.isLocked()) return;
        if (direction > 0) {
            activity.seekForward();
        } else {
            activity.seekBackward();
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        float screenCenterX = AppUtils.getScreenWidth() / 2f;
        if (event.getX() > screenCenterX) {
            // 右区域
            if (activity.controlsView.getVisibility() == View.VISIBLE) {
                activity.hideControls();
            } else if (activity.channelListView.getVisibility() == View.VISIBLE) {
                activity.hideChannelList();
            } else {
                activity.showControls();
            }
        } else {
            // 左区域
            if (activity.controlsView.getVisibility() == View.VISIBLE) {
                activity.hideControls();
            } else if (activity.channelListView.getVisibility() == View.VISIBLE) {
                activity.hideChannelList();
            } else {
                activity.showChannelList();
            }
        }
        return true;
    }

    @Override
    public void onPlayerStateChanged(int state) {
        if (state == 3) {
            activity.loadingView.setVisibility(View.INVISIBLE);
            activity.bufferingView.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case -1:
            case 5:
                activity.handler.removeCallbacks(activity.hideOverlaysTask);
                activity.handler.post(activity.hideOverlaysTask);
                break;
            case 1:
            case 6:
                activity.handler.removeCallbacks(activity.hideOverlaysTask);
                activity.handler.postDelayed(activity.hideOverlaysTask,
                        (Hawk.get(StringDecryptor.decrypt("", ""), 5) + 1) * 5000);
                break;
            case 2:
            case 3:
            case 7:
                activity.retryCount = 0;
                activity.handler.removeCallbacks(activity.hideOverlaysTask);

                activity.seekBar.setMax((int) activity.player.getDuration());
                activity.currentTimeView.setText(activity.formatTime((int) activity.player.getCurrentPosition()));
                activity.totalTimeView.setText(activity.formatTime((int) activity.player.getDuration()));
                activity.controller.refreshInfo();

                String infoText = StringDecryptor.decrypt("", "");
                if (activity.currentChannel != null && activity.currentChannel.getSourceNum() >= 0) {
                    infoText = StringDecryptor.decrypt("", "") +
                            (activity.currentChannel.getSourceIndex() + 1) +
                            StringDecryptor.decrypt("", "") +
                            activity.currentChannel.getSourceNum();
                }

                SpanUtils info = SpanUtils.with(activity.infoView);
                info.append(infoText);
                info.appendLine();
                info.append(StringDecryptor.decrypt("", "") +
                        activity.player.getVideoSize()[0] +
                        StringDecryptor.decrypt("", "") +
                        activity.player.getVideoSize()[1] +
                        StringDecryptor.decrypt("", ""));
                info.setForegroundColor(activity.getResources().getColor(R.color.orange));
                info.create();
                break;
        }
    }
}
