package com.lorretec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: a channel list made for them, the live screen on it, and waiting for background work. */
public abstract class LiveTestSupport {
    public static final String LIST = "News,#genre#\nOne,http://a/1\nOne,http://a/1b\nTwo,http://a/2\nSport,#genre#\nThree,http://a/3\nFour,http://a/4\n";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public LiveSourceBean source(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        LiveSourceBean bean = new LiveSourceBean();
        bean.setSourceName("Test");
        bean.setSourceUrl(file.getPath());
        return bean;
    }

    /** Picks the list as the current source, as the source dialog does, then starts the live screen on it. */
    public LivePlayActivity launch(String text) throws Exception {
        LiveSourceManager.get().selectLiveUrlAndLoad(source(text));
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        waitFor(() -> activity.player.isPlaying() || !activity.channelGroups.isEmpty() && activity.currentChannel.isMiGoo());
        return activity;
    }

    /** Runs the main looper until the condition holds; fails after about five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
