/*
 * Runs the app under Robolectric on the list named by the live.url system property and prints what
 * it loaded. It selects that source before launch, so the load is already under way. It then
 * starts the activity named by the package's launch intent and idles the main looper in 50 ms
 * steps until the player plays or 100 rounds pass. Last it prints each group with its channels and
 * URLs, then the playing channel and URL, or "Nothing plays".
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.lorretec.LiveSourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host on the list at -Dlive.url and prints what it loads and plays (see README). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        LiveSourceBean source = new LiveSourceBean();
        source.setSourceUrl(System.getProperty("live.url"));
        // A missing property leaves the source URL null.
        LiveSourceManager.get().selectLiveUrlAndLoad(source);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast only succeeds if the launcher activity is a LivePlayActivity; any other
        // launcher throws ClassCastException here.
        LivePlayActivity activity = (LivePlayActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // At most 100 rounds of about 50 ms each; idling runs posted work such as the channel
        // callback and player events.
        for (int i = 0; i < 100 && !activity.player.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (LiveChannelGroup group : activity.channelGroups) {
            System.out.println(group.getGroupName());
            for (LiveChannelItem channel : group.getLiveChannels()) {
                System.out.println("  " + channel.getChannelName() + " " + channel.getChannelUrls());
            }
        }
        System.out.println(activity.player.isPlaying()
                ? "Playing " + activity.currentChannel.getChannelName() + " at " + activity.player.getUrl()
                : "Nothing plays");
    }
}
