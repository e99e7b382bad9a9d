package com.lorretec;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps: a channel list made for the tests, the live screen on it, touches, and waiting for background work. */
public abstract class LiveTestSupport {
    public static final String LIST = "News,#genre#\nOne,http://a/1\nOne,http://a/1b\nTwo,http://a/2\n"
            + "Sport,#genre#\nThree,http://a/3\nFour,http://a/4\n";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public LiveSourceBean source(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        LiveSourceBean bean = new LiveSourceBean();
        bean.setSourceName(file.getName());
        bean.setSourceUrl(file.getPath());
        return bean;
    }

    /** Picks the list as the current source, as the source dialog does, then starts the live screen. */
    public LivePlayActivity launch(String text) throws Exception {
        if (text != null) LiveSourceManager.get().selectLiveUrlAndLoad(source(text));
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        if (text != null) waitFor(() -> activity.currentChannel != null
                && (activity.player.isPlaying() || activity.currentChannel.isMiGoo()));
        return activity;
    }

    /** Runs the main looper until the condition holds; fails after about five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger from one point to another within 20 ms. */
    public static void swipe(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** The actions of the intents that the activity started since the last call. */
    public static List<String> startedActions(Activity activity) {
        List<String> actions = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) actions.add(intent.getAction());
        return actions;
    }

    /** The row's view at the position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(470, EXACTLY));
        list.layout(0, 0, 320, 470);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
