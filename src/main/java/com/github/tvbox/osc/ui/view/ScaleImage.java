/*
 * An ImageView with only the constructor used when inflating from layout XML.
 */
package com.github.tvbox.osc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The floating player's scale handle. */
public class ScaleImage extends ImageView {
    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
