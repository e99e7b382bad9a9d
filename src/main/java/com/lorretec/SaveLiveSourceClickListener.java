package com.lorretec;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.github.tvbox.osc.bean.LiveSourceBean;

/**
 * Validates URL and dispatches it to {@link LiveSourceDialog#handleRemotePush}.
 */
public final class SaveLiveSourceClickListener implements View.OnClickListener {

    public final LiveSourceDialog dialog;

    public SaveLiveSourceClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Preconditions.checkNotNullParameter(this.dialog, StringDecryptor.decrypt("", ""));
        EditText urlInput = this.dialog.urlInput;
        String url = StringExtensions.trim(String.valueOf(urlInput != null ? urlInput.getText() : null)).toString();
        EditText nameInput = this.dialog.nameInput;
        String name = StringExtensions.trim(String.valueOf(nameInput != null ? nameInput.getText() : null)).toString();
        if (url.length() == 0) {
            Toast.makeText(this.dialog.getContext(),
                    StringDecryptor.decrypt("", ""), Toast.LENGTH_LONG).show();
        } else {
            EventMessage message = new EventMessage(15);
            LiveSourceBean bean = new LiveSourceBean();
            bean.setSourceName(name);
            bean.setSourceUrl(url);
            message.obj = bean;
            this.dialog.handleRemotePush(message);
        }
    }
}
