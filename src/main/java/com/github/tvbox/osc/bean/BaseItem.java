/*
 * Base for list items that must give a unique key.
 */
package com.github.tvbox.osc.bean;

public abstract class BaseItem {
    /**
     * LiveSourceBean returns its URL here.
     */
    public abstract String getUniKey();
}
