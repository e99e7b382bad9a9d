// Plain stand-in for the video renderer of xyz.doikki.videoplayer: it draws nothing, and reports
// preparing then playing (or an error when there is no address) to its controller.
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    /** What shows over the video and hears its play states (-1 error, 1 preparing, 3 playing). */
    public interface Controller {
        void setPlayState(int playState);
    }

    private Controller controller;
    private String url;
    private long position;
    private boolean playing;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(Controller controller) {
        removeAllViews();
        this.controller = controller;
        addView((View) controller);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        if (url == null || url.isEmpty()) {
            report(-1);
            return;
        }
        report(1);
        playing = true;
        report(3);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Releases the player. */
    public void release() {
        playing = false;
        position = 0;
    }

    public void seekTo(long position) {
        this.position = position;
    }

    /**
     * Always 0 in this stub, even while playing; the real VideoView gives the media's length once
     * prepared.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    private void report(int state) {
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
