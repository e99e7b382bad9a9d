package com.lorretec;

import android.view.ViewParent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.BaseItem;

import java.util.Collections;
import java.util.List;

/**
 * A simple ItemTouchHelper.Callback implementation that:
 * <ul>
 *   <li>Enables long-press drag</li>
 *   <li>Disables swipe-to-dismiss (empty onSwiped)</li>
 *   <li>On onMove, swaps items in the provided list and notifies the adapter</li>
 * </ul>
 *
 * @constructor Creates a callback for drag-and-drop on the given adapter.
 * @property items The mutable list of data items backing the adapter.
 * @property adapter The RecyclerView.Adapter to notify when positions change.
 */
public final class DragMoveCallback extends ItemTouchHelper.Callback {
    public final List<? extends BaseItem> items;

    public final RecyclerView.Adapter<?> adapter;

    public DragMoveCallback(
            List<? extends BaseItem> items, RecyclerView.Adapter<?> adapter) {
        Preconditions.checkNotNull(items, StringDecryptor.decrypt("", ""));
        Preconditions.checkNotNull(adapter, StringDecryptor.decrypt("", ""));
        this.items = items;
        this.adapter = adapter;
    }

    /**
     * Determines which drag directions and swipe directions are allowed.
     * We allow all four drag directions and no swipe.
     */
    @Override
    public int getMovementFlags(
            RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Preconditions.checkNotNull(recyclerView, StringDecryptor.decrypt("", ""));
        Preconditions.checkNotNull(viewHolder, StringDecryptor.decrypt("", ""));
        return makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT, 0);
    }

    /**
     * Whether a long press on an item starts a drag.
     *
     * @return true to enable long-press drag.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Preconditions.checkNotNull(recyclerView, StringDecryptor.decrypt("", ""));
        Preconditions.checkNotNull(source, StringDecryptor.decrypt("", ""));
        Preconditions.checkNotNull(target, StringDecryptor.decrypt("", ""));
        ViewParent parent = recyclerView.getParent();
        parent.requestDisallowInterceptTouchEvent(true);
        int fromPos = source.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        int i;
        if (fromPos < toPos) {
            i = fromPos;

            do {
                Collections.swap(this.items, i, i + 1);
                ++i;
            }while(i < toPos);

        } else {
            i = fromPos;

            while (i >= toPos + 1) {
                Collections.swap(this.items, i, i - 1);
                --i;
            }

        }
        this.adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Preconditions.checkNotNull(viewHolder, StringDecryptor.decrypt("", ""));
    }
}
