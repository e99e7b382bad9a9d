/*
 * Builds the floating player over an activity's content and keeps the switcher that drives it.
 * show inflates the float layout, tags its root, wires the switcher's views and controller into
 * it, then adds it, plays the given channel and shows the overlays. showOverlays makes the scale,
 * bottom, controls and name views visible and restarts the hide timer. The lazily created instance
 * lives in a static field, so the same switcher serves every show call until the field is cleared.
 */
package com.lorretec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.mwh.xnht.live.R;

import java.util.ArrayList;

/** The floating player shown over an activity's content, with a channel switcher of its own. */
public final class OverlayState {
    public static final int OVERLAY_TIMEOUT_MS = 5000;
    public static OverlayState instance;
    public final LiveChannelSwitcher switcher = new LiveChannelSwitcher();

    public static OverlayState getInstance() {
        if (instance == null) instance = new OverlayState();
        return instance;
    }

    public void show(BaseActivity activity, ArrayList<LiveChannelGroup> groups, LiveChannelItem channel) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated with attachToRoot false so the content view supplies the layout params, and
        // added only after every view is wired.
        View root = LayoutInflater.from(activity).inflate(R.layout.float_player, content, false);
        root.setTag(LiveChannelSwitcher.FLOAT_VIEW_TAG);
        switcher.player = root.findViewById(R.id.floatPlayer);
        switcher.scaleImage = root.findViewById(R.id.floatScale);
        switcher.channelNameView = root.findViewById(R.id.floatChannelName);
        switcher.bottomView = root.findViewById(R.id.floatBottom);
        // The float controller doubles as the controls view, so the overlay timer shows and hides
        // it along with the other three.
        switcher.controlsView = switcher.floatController;
        switcher.floatController.setListener(switcher.controllerListener);
        switcher.player.setVideoController(switcher.floatController);
        root.findViewById(R.id.floatClose).setOnClickListener(view -> new RemoveTaggedViewsTask(activity).run());
        // A tap anywhere on the float root re-runs showOverlays, which also restarts the hide
        // timer.
        root.setOnClickListener(view -> showOverlays());
        content.addView(root);
        switcher.channelGroups = groups;
        switcher.currentChannel = channel;
        switcher.playChannel(channel);
        showOverlays();
    }

    /** Shows the overlays, then hides them after the timeout. */
    private void showOverlays() {
        for (View view : new View[]{switcher.scaleImage, switcher.bottomView, switcher.controlsView, switcher.channelNameView}) {
            view.setVisibility(View.VISIBLE);
        }
        switcher.floatController.setPreNextBtnVisibility(true);
        // Removing the pending hide first makes every call restart the full five-second wait: a
        // tap at 4 s hides at 9 s, not at 5 s.
        switcher.handler.removeCallbacks(switcher.hideOverlaysTask);
        switcher.handler.postDelayed(switcher.hideOverlaysTask, OVERLAY_TIMEOUT_MS);
    }
}
