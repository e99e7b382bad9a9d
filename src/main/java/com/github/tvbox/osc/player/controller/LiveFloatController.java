/*
 * Adds Prev and Next buttons at the left and right edges, vertically centred, on top of the
 * gesture controller. Their clicks go to the same listener as swipes.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

public class LiveFloatController extends LiveController {
    private final Button prevButton;
    private final Button nextButton;

    public LiveFloatController(Context context) {
        super(context);
        prevButton = addButton(context, "Prev", Gravity.START | Gravity.CENTER_VERTICAL);
        nextButton = addButton(context, "Next", Gravity.END | Gravity.CENTER_VERTICAL);
        prevButton.setOnClickListener(view -> listener.playPrevChannel());
        nextButton.setOnClickListener(view -> listener.playNextChannel());
    }

    /**
     * Adds a wrap-content button to this frame at the given gravity and returns it.
     */
    private Button addButton(Context context, String text, int gravity) {
        Button button = new Button(context);
        button.setText(text);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /**
     * Uses GONE so hidden buttons take no space in the layout.
     */
    public void setPreNextBtnVisibility(boolean visible) {
        prevButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
