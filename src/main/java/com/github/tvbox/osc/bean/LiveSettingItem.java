/*
 * A selectable row with a fixed index and label and a selected flag that can change.
 * LivePlayActivity sets the index to the row's position in its list.
 */
package com.github.tvbox.osc.bean;

public class LiveSettingItem {
    private final int itemIndex;
    private final String itemName;
    private boolean itemSelected;

    public LiveSettingItem(int itemIndex, String itemName, boolean itemSelected) {
        this.itemIndex = itemIndex;
        this.itemName = itemName;
        this.itemSelected = itemSelected;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
