// Stand-in for the obfuscated SpanUtils of com.blankj:utilcode: only the members that this app
// calls, building a spanned text part by part into a TextView.
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /** Type of the pending part: 0 a text, -1 none. */
    public int OooOo0o = -1;
    /** Text of the pending part. */
    public CharSequence OooO0O0_2 = "";
    /** Foreground colour of the pending part, 0 for none. */
    public int OooO0Oo;

    public SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /** Appends a text part. */
    public final SpanUtils OooO00o(CharSequence text) {
        OooO0O0();
        OooOo0o = 0;
        OooO0O0_2 = text;
        return this;
    }

    /** Closes the pending part. */
    public final void OooO0O0() {
        if (OooOo0o == 0) {
            int start = builder.length();
            builder.append(OooO0O0_2);
            if (OooO0Oo != 0) {
                builder.setSpan(new ForegroundColorSpan(OooO0Oo), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        OooOo0o = -1;
        OooO0Oo = 0;
    }

    /** Builds the text into the TextView. */
    public final SpannableStringBuilder OooO0OO() {
        OooO0O0();
        textView.setText(builder);
        return builder;
    }
}
