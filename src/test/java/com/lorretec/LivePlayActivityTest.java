package com.lorretec;

import static org.junit.Assert.assertEquals;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest extends LiveTestSupport {
    @Test
    public void loadsTheCurrentSourceAndPlaysItsFirstChannel() throws Exception {
        LivePlayActivity activity = launch(LIST);
        assertEquals(2, activity.channelGroups.size());
        assertEquals("http://a/1", activity.player.getUrl());
    }
}
