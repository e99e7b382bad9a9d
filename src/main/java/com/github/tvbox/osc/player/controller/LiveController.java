/*
 * A transparent player controller that turns touch gestures and player state changes into calls on
 * a ControllerListener. Taps, double taps and flings go through a GestureDetector, and player
 * states arrive through setPlayState. setListener must run before either can happen, because each
 * path calls the listener without a null check.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class LiveController extends FrameLayout implements VideoView.Controller {
    public interface ControllerListener {
        void playPrevChannel();

        void playNextChannel();

        void onPlayerStateChanged(int state);

        void onTimeChanged(int direction);

        boolean onTouch(MotionEvent event);

        void onEmptyAreaTap();
    }

    protected ControllerListener listener;
    private final GestureDetector gestureDetector;

    public LiveController(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector keep the gesture and later report taps and
                // flings.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener.onTouch(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onEmptyAreaTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The larger axis wins. From (100,500) to (120,200), dy=-300 beats dx=20, so this
                // is an upward swipe and the next channel plays. A sideways swipe sends +1 for
                // rightward and -1 for leftward.
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0) listener.playNextChannel();
                    else listener.playPrevChannel();
                } else {
                    listener.onTimeChanged(dx > 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlayState(int playState) {
        listener.onPlayerStateChanged(playState);
    }

    /** Redraws the controller for the new play information. */
    public void refreshInfo() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
