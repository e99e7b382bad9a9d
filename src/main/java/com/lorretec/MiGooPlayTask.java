/*
 * Fetches a play address for a site channel and hands it, trimmed, to ChannelResolveTask.play
 * together with the switcher. The address comes from the site's API, requested with type and id as
 * query parameters. A missing site source or a failed read is instead reported as a short toast,
 * posted through the switcher's handler.
 */
package com.lorretec;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.bean.SourceBean;

import java.io.IOException;

public final class MiGooPlayTask implements Runnable {
    public final LiveChannelSwitcher switcher;
    public final SourceBean source;
    public final String type;
    public final String id;

    public MiGooPlayTask(LiveChannelSwitcher switcher, SourceBean source, String type, String id) {
        this.switcher = switcher;
        this.source = source;
        this.type = type;
        this.id = id;
    }

    @Override
    public void run() {
        if (source == null) {
            switcher.handler.post(() -> ToastUtils.showShort("No site source for this channel"));
            return;
        }
        try {
            ChannelResolveTask.play(switcher, LiveSourceManager.readText(
                    source.getApi() + "?type=" + type + "&id=" + id).trim());
        } catch (IOException e) {
            switcher.handler.post(() -> ToastUtils.showShort(e.toString()));
        }
    }
}
