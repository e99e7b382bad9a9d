/*
 * Robolectric tests of the live screen, the source dialog and the floating player, driven through
 * real views and touch events. Lists are written to temporary files and selected through
 * LiveSourceManager, so loading takes the same cache and parse path as the app. Helpers wait by
 * idling the main looper between short sleeps until a condition holds. row measures and lays out a
 * RecyclerView so view holders exist to click. Static state such as OverlayState.instance is reset
 * where a test depends on it.
 */
package com.lorretec;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.H5Activity;
import com.mwh.xnht.live.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveAppTest {
    /**
     * Kept in a field so repeated openDialog calls reuse one launched screen and the
     * floating-player tests can reach it.
     */
    LivePlayActivity activity;
    /**
     * Set by openFloat from the overlay that the float button creates.
     */
    LiveChannelSwitcher switcher;
    /**
     * Two groups: News with One (two URLs) and Two, and Sport with Three and Four. The channel
     * order runs One, Two, Three, Four.
     */
    static final String LIST = "News,#genre#\nOne,http://a/1\nOne,http://a/1b\nTwo,http://a/2\n"
            + "Sport,#genre#\nThree,http://a/3\nFour,http://a/4\n";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The bean holds the plain file path, and the cache key the manager uses for it is the file
     * URL, as the first test checks.
     */
    LiveSourceBean source(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        LiveSourceBean bean = new LiveSourceBean();
        bean.setSourceUrl(file.getPath());
        return bean;
    }

    LivePlayActivity launch(String text) throws Exception {
        // With null text the helper selects no source and does not wait.
        if (text != null) LiveSourceManager.get().selectLiveUrlAndLoad(source(text));
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        // Waits until a channel is current and either the player plays or isMiGoo holds for that
        // channel.
        if (text != null) waitFor(() -> activity.currentChannel != null
                && (activity.player.isPlaying() || activity.currentChannel.isMiGoo()));
        return activity;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, for background loads
        // to post. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle(long millis) {
        // Runs main-looper tasks due within the given time and advances the clock; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void swipe(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // Sends down, a move to the midpoint, then up, 10 ms apart; equal start and end points
        // make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    static List<String> startedActions(Activity activity) {
        List<String> actions = new ArrayList<>();
        // Drains every started intent, so a later call sees only intents started since this one.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) actions.add(intent.getAction());
        return actions;
    }

    static View row(RecyclerView list, int position) {
        // The list gets a fixed 320 by 470 px box before asking for a holder; a row that does not
        // fit has no holder, and itemView would then throw.
        list.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(470, EXACTLY));
        list.layout(0, 0, 320, 470);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // The live screen

    @Test
    public void loadsCachesAndPlaysTheCurrentSourceThenATappedChannel() throws Exception {
        LivePlayActivity activity = launch(LIST);
        // Two genre lines give two groups, and the first URL of the first channel plays.
        assertEquals(2, activity.channelGroups.size());
        assertEquals("http://a/1", activity.player.getUrl());
        // The raw text sits in the cache under the file URL of the source path.
        assertEquals(LIST, DatabaseHelper.Holder.dao.get("file://" + LiveSourceManager.get().getCurrent().getSourceUrl()));
        row(activity.findViewById(R.id.channelList), 2).performClick();
        waitFor(() -> "http://a/3".equals(activity.player.getUrl()));
    }

    @Test
    public void withNoSourceNothingPlaysAndStorageAnswersToastOrOpenSettings() throws Exception {
        LivePlayActivity activity = launch(null);
        assertTrue(activity.channelGroups.isEmpty());
        assertNull(activity.player.getUrl());
        // Both storage permissions granted (0 is PERMISSION_GRANTED) are expected to show exactly
        // one toast.
        activity.onRequestPermissionsResult(1, Permissions.Group.STORAGE, new int[]{0, 0});
        assertEquals(1, ShadowToast.shownToastCount());
        LivePlayActivity next = launch(null);
        // On a fresh screen, a denial of the first permission is expected to open the app details
        // settings.
        next.onRequestPermissionsResult(1, Permissions.Group.STORAGE, new int[]{PackageManager.PERMISSION_DENIED, 0});
        assertTrue(startedActions(next).contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    @Test
    public void aSiteChannelWithNoSiteToastsAndPlaysNothing() throws Exception {
        // Film lies inside a genre, so parse keeps it, but the test expects a toast and no player
        // URL.
        LivePlayActivity activity = launch("Sites,#genre#\nFilm,ab\n");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertNull(activity.player.getUrl());
    }

    @Test
    public void flingsSwitchChannelsAcrossGroupsAndSeekUnlessLocked() throws Exception {
        LivePlayActivity activity = launch(LIST + "Empty,#genre#\n");
        // Upward swipes step forward across the group boundary, One to Two to Three to Four, and a
        // swipe at Four stays on Four.
        for (String name : List.of("Two", "Three", "Four", "Four")) {
            swipe(activity.controller, 100, 300, 100, 100);
            assertEquals(name, activity.currentChannel.getChannelName());
        }
        // Downward swipes step back one channel each.
        for (String name : List.of("Three", "Two")) {
            swipe(activity.controller, 100, 100, 100, 300);
            assertEquals(name, activity.currentChannel.getChannelName());
        }
        // Only one toast is expected across all six swipes.
        assertEquals(1, ShadowToast.shownToastCount());
        waitFor(() -> "http://a/2".equals(activity.player.getUrl()));
        // A 200 px left-to-right swipe is expected to seek to position 10000.
        swipe(activity.controller, 50, 200, 250, 200);
        assertEquals(10000, activity.player.getCurrentPosition());
        // With the lock checked, the opposite swipe must leave the position unchanged.
        activity.lockView.setChecked(true);
        swipe(activity.controller, 250, 200, 50, 200);
        assertEquals(10000, activity.player.getCurrentPosition());
    }

    @Test
    public void tapsShowTheControlsOnTheRightAndTheChannelsOnTheLeftAndDoubleTapsToggle() throws Exception {
        LivePlayActivity activity = launch(null);
        // Taps on the right, at x 300, show the controls, and taps on the left, at x 50, show the
        // channel list.
        swipe(activity.controller, 300, 200, 300, 200);
        idle(400);
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        activity.hideControls();
        swipe(activity.controller, 50, 200, 50, 200);
        idle(400);
        assertEquals(View.VISIBLE, activity.channelListView.getVisibility());
        // Two left taps 100 ms apart act as a double tap and are expected to show the controls.
        swipe(activity.controller, 50, 200, 50, 200);
        idle(100);
        swipe(activity.controller, 50, 200, 50, 200);
        idle(400);
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
    }

    @Test
    public void playStatesShowTheInfoAndHideOverlaysAfterTheTimeoutOrAtAnError() throws Exception {
        LivePlayActivity activity = launch(LIST);
        // State 3 is expected to reset a retry count of 3 to 0 and hide the loading view.
        activity.retryCount = 3;
        activity.controller.setPlayState(3);
        assertEquals(0, activity.retryCount);
        assertEquals(View.INVISIBLE, activity.loadingView.getVisibility());
        Spanned info = (Spanned) activity.infoView.getText();
        // In "12\n00", characters 3 to 5 are the 00, and that run is expected to carry the orange
        // span.
        assertEquals("12\n00", info.toString());
        ForegroundColorSpan size = info.getSpans(3, 5, ForegroundColorSpan.class)[0];
        assertEquals(activity.getColor(R.color.orange), size.getForegroundColor());
        activity.showControls();
        activity.controller.setPlayState(1);
        // After state 1 the controls are still visible at 29 s and gone at 30 s.
        idle(29000);
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        idle(1000);
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        activity.showControls();
        // State -1 is expected to hide the controls on the next idle, without waiting.
        activity.controller.setPlayState(-1);
        idle(0);
        assertEquals(View.GONE, activity.controlsView.getVisibility());
    }

    @Test
    public void aTappedSourceIsSelectedAndPlayed() throws Exception {
        LivePlayActivity activity = launch(LIST);
        RecyclerView sources = activity.findViewById(R.id.settingList);
        row(sources, 1).performClick();
        assertEquals(1, activity.settingAdapter.getSelectedItemIndex());
        waitFor(() -> "http://a/1b".equals(activity.player.getUrl()));
        assertEquals(activity.getColor(R.color.color_1890FF), ((TextView) row(sources, 1)).getCurrentTextColor());
    }

    @Test
    public void aSourcePickedElsewhereIsLoadedAndPlayed() throws Exception {
        LivePlayActivity activity = launch(LIST);
        // An event of type 19 carrying a new source bean is expected to make the open screen load
        // and play it.
        EventDispatcher.getDefault().post(new EventMessage(19, source("Kids,#genre#\nFive,http://a/5\n")));
        waitFor(() -> "http://a/5".equals(activity.player.getUrl()));
    }

    @Test
    public void parsesGroupsAndRepeatedNamesAndSkipsBadLines() {
        List<LiveChannelGroup> groups = LiveSourceManager.parse("Orphan,http://x\nA,#genre#\nno comma\nOne,http://1\n,http://2\nOne,http://3\nB,#genre#\nTwo,\n");
        assertEquals(2, groups.size());
        assertEquals(1, groups.get(0).getLiveChannels().size());
        assertEquals(2, groups.get(0).getLiveChannels().get(0).getSourceNum());
        assertTrue(groups.get(1).getLiveChannels().isEmpty());
    }

    // The source dialog

    LiveSourceDialog openDialog(int... answer) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted first, so a call with no answer opens the dialog without a permission round.
        app.grantPermissions(Permissions.Group.STORAGE);
        if (activity == null) activity = launch(null);
        // Revoked only after launch, so the source button issues a request, which is then answered
        // with the given results.
        if (answer.length > 0) app.denyPermissions(Permissions.Group.STORAGE);
        activity.findViewById(R.id.btnSource).performClick();
        if (answer.length > 0) activity.onRequestPermissionsResult(1, Permissions.Group.STORAGE, answer);
        // The dialog that the source button showed last.
        return (LiveSourceDialog) ShadowDialog.getLatestDialog();
    }

    LiveSourceDialog withSources(String... names) throws Exception {
        LiveSourceDialog dialog = openDialog();
        for (String name : names) {
            dialog.nameInput.setText(name);
            // Each source gets its name and a path under /sdcard, saved in the order given.
            dialog.urlInput.setText("/sdcard/" + name);
            dialog.findViewById(R.id.btnSave).performClick();
        }
        return dialog;
    }

    static List<String> names(LiveSourceDialog dialog) {
        List<String> names = new ArrayList<>();
        for (LiveSourceBean bean : dialog.adapter.data) names.add(bean.getSourceName());
        return names;
    }

    static View tap(LiveSourceDialog dialog, int position, int id) {
        return row(dialog.findViewById(R.id.sourceList), position).findViewById(id);
    }

    @Test
    public void savesASourceWithAUrlOnlyAndListsItWhenOpenedAgain() throws Exception {
        LiveSourceDialog dialog = withSources();
        int toasts = ShadowToast.shownToastCount();
        // Saving with empty fields is expected to toast and add no row.
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(dialog.adapter.data.isEmpty());
        // Reopening the dialog is expected to list a then b, so saved sources persist in order.
        withSources("a", "b");
        assertEquals(List.of("a", "b"), names(openDialog()));
    }

    @Test
    public void aDenialToastsAndADenialForGoodOpensSettings() throws Exception {
        withSources("a");
        // With a rationale available for the first permission, its denial leaves never false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Permissions.Group.STORAGE[0], true);
        int toasts = ShadowToast.shownToastCount();
        // The temporary denial is expected to leave the list empty and show one more toast.
        assertTrue(openDialog(-1, 0).adapter.data.isEmpty());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Cleared so openDialog launches a fresh screen.
        activity = null;
        // The second permission has no rationale set, so its denial makes never true, and the
        // settings screen is expected to open.
        openDialog(-1, -1);
        assertTrue(startedActions(activity).contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    @Test
    public void importAddsTheListsOfTheDownloadFolder() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Only the .txt and .m3u files are expected to become sources; the .jpg is left out.
        for (String name : List.of("a.txt", "b.m3u", "c.jpg")) new File(downloads, name).createNewFile();
        LiveSourceDialog dialog = openDialog();
        dialog.findViewById(R.id.btnImport).performClick();
        // The import is awaited rather than read at once.
        waitFor(() -> dialog.adapter.data.size() == 2);
        assertEquals(Set.of("a.txt", "b.m3u"), Set.copyOf(names(dialog)));
    }

    @Test
    public void thePageButtonOpensTheUrlInAWebView() throws Exception {
        LiveSourceDialog dialog = openDialog();
        dialog.urlInput.setText("http://page/");
        dialog.findViewById(R.id.btnPage).performClick();
        // The started intent builds the web activity, whose first content child is expected to be
        // a WebView that loaded the URL.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals("http://page/", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void aPickedSourceBecomesCurrentAndRestartsTheLiveScreenOrIsPosted() throws Exception {
        LiveSourceDialog dialog = withSources("a");
        // Tapping the name makes the source current, closes the dialog and starts LivePlayActivity
        // again.
        tap(dialog, 0, R.id.tvName).performClick();
        assertEquals("/sdcard/a", LiveSourceManager.get().getCurrent().getSourceUrl());
        assertFalse(dialog.isShowing());
        assertEquals(LivePlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<EventMessage> posted = new ArrayList<>();
        EventDispatcher.getDefault().register(posted::add);
        // Opened over a plain Activity, picking is expected to post an event of type 19 instead.
        LiveSourceDialog elsewhere = new LiveSourceDialog(Robolectric.setupActivity(android.app.Activity.class));
        elsewhere.show();
        elsewhere.adapter.setItems(dialog.adapter.data);
        tap(elsewhere, 0, R.id.tvName).performClick();
        assertEquals(19, posted.get(0).type);
    }

    @Test
    public void deleteDropsTheRowAndItsCachedList() throws Exception {
        LiveSourceDialog dialog = withSources("a", "b");
        // An http URL resolves unchanged, and the path resolves to the key under which its list is
        // cached.
        assertEquals("http://a/b", LiveSourceDialog.resolveUrl("http://a/b"));
        DatabaseHelper.Holder.dao.put(LiveSourceDialog.resolveUrl("/sdcard/a"), LIST);
        // Deleting row 0 removes both the row for a and the list cached under its file URL.
        tap(dialog, 0, R.id.tvDel).performClick();
        assertNull(DatabaseHelper.Holder.dao.get("file:///sdcard/a"));
        assertEquals(List.of("b"), names(dialog));
    }

    @Test
    public void draggingARowReordersTheSources() throws Exception {
        LiveSourceDialog dialog = withSources("a", "b", "c");
        RecyclerView list = dialog.findViewById(R.id.sourceList);
        // Lays the list out so that view holders exist.
        row(list, 0);
        // The touch helper is taken as the list's first item decoration, and its callback is read
        // from a private field.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(0));
        // Moving 0 to 2 gives b, c, a, and moving 2 to 0 restores a, b, c: a move shifts the rows
        // in between rather than swapping two.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        assertEquals(List.of("b", "c", "a"), names(dialog));
        callback.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(0));
        assertEquals(List.of("a", "b", "c"), names(dialog));
    }

    // The floating player

    void openFloat() throws Exception {
        activity = launch(LIST);
        // Cleared so the float button builds a new overlay with its own switcher.
        OverlayState.instance = null;
        activity.findViewById(R.id.btnFloat).performClick();
        switcher = OverlayState.instance.switcher;
        // The overlay starts on the screen's current channel, One.
        waitFor(() -> "http://a/1".equals(switcher.player.getUrl()));
    }

    void assertPlays(String name) {
        assertEquals(name, switcher.currentChannel.getChannelName());
    }

    @Test
    public void opensOverTheScreenAndClosesFromEveryActivity() throws Exception {
        openFloat();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the screen's own content, and child 1 is the float root, known by its tag.
        assertEquals(LiveChannelSwitcher.FLOAT_VIEW_TAG, content.getChildAt(1).getTag());
        activity.findViewById(R.id.floatClose).performClick();
        // Closing removes the float view, clears the instance and is expected to set the screen's
        // first Hawk key to true.
        assertEquals(1, content.getChildCount());
        assertNull(OverlayState.instance);
        assertTrue(Hawk.get(activity.getHawkKeys()[0]));
    }

    @Test
    public void prevAndNextButtonsSwitchChannels() throws Exception {
        // Child 1 of the float controller is expected to step to the next channel, and child 0
        // back to the previous one.
        openFloat();
        ((ViewGroup) switcher.floatController).getChildAt(1).performClick();
        assertPlays("Two");
        ((ViewGroup) switcher.floatController).getChildAt(0).performClick();
        assertPlays("One");
    }

    @Test
    public void anErrorSwitchesAtOnceAndPreparingAfterTheTimeoutUnlessPlaying() throws Exception {
        openFloat();
        // State -1 is expected to switch to the next channel at once.
        switcher.floatController.setPlayState(-1);
        idle(0);
        assertPlays("Two");
        waitFor(() -> "http://a/2".equals(switcher.player.getUrl()));
        // After state 1 and then 3, the 30 s wait passes with no switch.
        switcher.floatController.setPlayState(1);
        switcher.floatController.setPlayState(3);
        idle(30000);
        assertPlays("Two");
        // State 1 left for 30 s is expected to move on to Three.
        switcher.floatController.setPlayState(1);
        idle(30000);
        assertPlays("Three");
    }

    @Test
    public void overlaysHideAfterOpeningAndAfterATap() throws Exception {
        openFloat();
        // 5000 ms is OVERLAY_TIMEOUT_MS, counted from the showOverlays call inside show.
        idle(5000);
        View[] overlays = {switcher.scaleImage, switcher.bottomView, switcher.controlsView, switcher.channelNameView};
        for (View view : overlays) assertEquals(View.GONE, view.getVisibility());
        ((View) switcher.player.getParent()).performClick();
        // The click on the player's parent shows all four views again, and another 5 s hides them.
        for (View view : overlays) assertEquals(View.VISIBLE, view.getVisibility());
        idle(5000);
        for (View view : overlays) assertEquals(View.GONE, view.getVisibility());
    }
}
