package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.style.ForegroundColorSpan;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mwh.xnht.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest extends LiveTestSupport {
    @Test
    public void loadsCachesAndPlaysTheCurrentSourceAndATappedChannel() throws Exception {
        LivePlayActivity activity = launch(LIST);
        assertEquals(2, activity.channelGroups.size());
        assertEquals("http://a/1", activity.player.getUrl());
        String key = LiveSourceDialog.resolveUrl(LiveSourceManager.get().getCurrent().getSourceUrl());
        assertEquals(LIST, DatabaseHelper.Holder.dao.get(key));
        row(activity.findViewById(R.id.channelList), 2).performClick();
        waitFor(() -> "http://a/3".equals(activity.player.getUrl()));
    }

    @Test
    public void withNoCurrentSourceNothingPlays() throws Exception {
        LivePlayActivity activity = launch(null);
        idle(100);
        assertTrue(activity.channelGroups.isEmpty());
        assertNull(activity.player.getUrl());
    }

    @Test
    public void storageGrantedToastsAndDeniedForGoodOpensSettings() throws Exception {
        LivePlayActivity activity = launch(null);
        String[] storage = Permissions.Group.STORAGE;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        assertEquals(1, ShadowToast.shownToastCount());
        LivePlayActivity next = launch(null);
        next.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, 0});
        assertTrue(startedActions(next).contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    @Test
    public void aSiteChannelWithNoSiteToastsAndPlaysNothing() throws Exception {
        LivePlayActivity activity = launch("Sites,#genre#\nFilm,ab\n");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertNull(activity.player.getUrl());
    }

    @Test
    public void flingsSwitchChannelsAcrossGroupsAndSeekUnlessLocked() throws Exception {
        LivePlayActivity activity = launch(LIST);
        String[] expected = {"Two", "Three", "Four", "Four"};
        for (String name : expected) {
            swipe(activity.controller, 100, 300, 100, 100);
            assertEquals(name, activity.currentChannel.getChannelName());
        }
        assertEquals(1, ShadowToast.shownToastCount());
        swipe(activity.controller, 100, 100, 100, 300);
        swipe(activity.controller, 100, 100, 100, 300);
        assertEquals("Two", activity.currentChannel.getChannelName());
        waitFor(() -> "http://a/2".equals(activity.player.getUrl()));
        swipe(activity.controller, 50, 200, 250, 200);
        assertEquals(10000, activity.player.getCurrentPosition());
        activity.lockView.setChecked(true);
        swipe(activity.controller, 250, 200, 50, 200);
        assertEquals(10000, activity.player.getCurrentPosition());
    }

    @Test
    public void tapsShowAndHideTheControlsAndTheChannelList() throws Exception {
        LivePlayActivity activity = launch(null);
        swipe(activity.controller, 300, 200, 300, 200);
        idle(400);
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        swipe(activity.controller, 50, 200, 50, 200);
        idle(400);
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        swipe(activity.controller, 50, 200, 50, 200);
        idle(400);
        assertEquals(View.VISIBLE, activity.channelListView.getVisibility());
        activity.hideChannelList();
        swipe(activity.controller, 50, 200, 50, 200);
        idle(100);
        swipe(activity.controller, 50, 200, 50, 200);
        idle(400);
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
    }

    @Test
    public void playStatesUpdateTheInfoAndHideOverlaysOnTimeoutOrError() throws Exception {
        LivePlayActivity activity = launch(LIST);
        activity.retryCount = 3;
        activity.controller.setPlayState(3);
        assertEquals(0, activity.retryCount);
        assertEquals(View.INVISIBLE, activity.loadingView.getVisibility());
        Spanned info = (Spanned) activity.infoView.getText();
        assertEquals("12\n00", info.toString());
        ForegroundColorSpan[] spans = info.getSpans(0, info.length(), ForegroundColorSpan.class);
        assertEquals(activity.getColor(R.color.orange), spans[0].getForegroundColor());
        assertEquals(3, info.getSpanStart(spans[0]));
        activity.showControls();
        activity.controller.setPlayState(1);
        idle(29000);
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        idle(1000);
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        activity.showControls();
        activity.controller.setPlayState(-1);
        idle(0);
        assertEquals(View.GONE, activity.controlsView.getVisibility());
    }

    @Test
    public void aTappedSourceIsSelectedAndPlayed() throws Exception {
        LivePlayActivity activity = launch(LIST);
        RecyclerView settings = activity.findViewById(R.id.settingList);
        assertEquals(2, settings.getAdapter().getItemCount());
        row(settings, 1).performClick();
        assertEquals(1, activity.currentChannel.getSourceIndex());
        assertEquals(1, activity.settingAdapter.getSelectedItemIndex());
        waitFor(() -> "http://a/1b".equals(activity.player.getUrl()));
        assertEquals(activity.getColor(R.color.color_1890FF), ((TextView) row(settings, 1)).getCurrentTextColor());
    }

    @Test
    public void aSourcePickedElsewhereIsLoadedAndPlayed() throws Exception {
        LivePlayActivity activity = launch(LIST);
        EventDispatcher.getDefault().post(new EventMessage(19, source("Kids,#genre#\nFive,http://a/5\n")));
        waitFor(() -> "http://a/5".equals(activity.player.getUrl()));
        assertEquals("Kids", activity.channelGroups.get(0).getGroupName());
    }

    @Test
    public void parsesGroupsRepeatedNamesAndSkipsBadLines() {
        ArrayList<LiveChannelGroup> groups = LiveSourceManager.parse("Orphan,http://x\nA,#genre#\nno comma\nOne,http://1\n,http://2\nOne,http://3\nB,#genre#\nTwo,\n");
        assertEquals(2, groups.size());
        assertEquals(1, groups.get(0).getLiveChannels().size());
        assertEquals(2, groups.get(0).getLiveChannels().get(0).getSourceNum());
        assertTrue(groups.get(1).getLiveChannels().isEmpty());
    }
}
