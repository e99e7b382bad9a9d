package com.github.tvbox.osc.bean;

/** Base of the items that a list can reorder by dragging. */
public abstract class BaseItem {
    public abstract String getUniKey();
}
