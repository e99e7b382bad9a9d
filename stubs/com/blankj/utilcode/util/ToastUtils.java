// Stand-in for the obfuscated ToastUtils of com.blankj:utilcode: only the members that this app
// calls, showing a plain Toast on the main thread.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public final class ToastUtils {
    /** Whether the toast shows for long. */
    public boolean OooO0oO;
    private int gravity = -1, xOffset, yOffset;

    public final void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public final void show(CharSequence text) {
        OooO0O0(text, OooO0oO ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, this);
    }

    /** Shows a short toast. */
    public static void OooO0Oo(CharSequence text) {
        OooO0O0(text, Toast.LENGTH_SHORT, new ToastUtils());
    }

    /** Shows the text for the duration, placed as the given ToastUtils says. */
    public static void OooO0O0(CharSequence text, int duration, ToastUtils utils) {
        Toast toast = Toast.makeText(ActivityThread.currentApplication(), text, duration);
        if (utils.gravity != -1) {
            toast.setGravity(utils.gravity, utils.xOffset, utils.yOffset);
        }
        toast.show();
    }
}
