/*
 * Groups of Android permissions requested together. STORAGE holds external storage read and write.
 */
package com.lorretec;

import android.Manifest;

public final class Permissions {
    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
