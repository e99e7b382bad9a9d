package com.github.tvbox.osc.base;

import android.app.Activity;

import com.lorretec.PermissionRequest;

public class BaseActivity extends Activity {
    /** Hawk keys of the screen: [0] records that the floating player was closed. */
    public String[] getHawkKeys() {
        // Index 0 is the only key; callers index into this array by position.
        return new String[]{"float_player_closed"};
    }

    /**
     * Every result is forwarded, whatever the request code, after the platform's own handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(this, permissions, grantResults);
    }
}
