package com.lorretec;

import android.graphics.Color;
import android.widget.TextView;

import com.github.tvbox.osc.bean.LiveSettingItem;
import com.mwh.xnht.live.R;

import java.util.ArrayList;

public class LiveSettingAdapter extends BaseListAdapter<LiveSettingItem> {
    public int selectedIndex = -1;

    public LiveSettingAdapter() {
        super(R.layout.item_live_setting, new ArrayList<>());
    }

    public void selectItem(int position, boolean selected, boolean clearPrevious) {
        if (AppUtils.isEmpty(this.data)) {
            return;
        }
        if (clearPrevious) {
            int previousIndex = getSelectedItemIndex();
            if (previousIndex != -1) {
                this.data.get(previousIndex).setItemSelected(false);
                notifyItemChanged(previousIndex);
            }
        }
        if (position != -1 && position != this.data.size()) {
            this.data.get(position).setItemSelected(selected);
            notifyItemChanged(position);
        }
    }

    @Override
    public void convert(ListViewHolder holder, LiveSettingItem item) {
        TextView view = (TextView) holder.getView(R.id.tvSettingItemName);
        view.setText(item.getItemName());
        int itemIndex = item.getItemIndex();
        if (item.isItemSelected() && itemIndex != this.selectedIndex) {
            view.setTextColor(context.getResources().getColor(R.color.color_1890FF));
        } else {
            view.setTextColor(Color.WHITE);
        }
    }

    public int getSelectedItemIndex() {
        for (LiveSettingItem item : this.data) {
            if (item.isItemSelected()) {
                return item.getItemIndex();
            }
        }
        return -1;
    }
}
