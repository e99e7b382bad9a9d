/*
 * Generic RecyclerView adapter. A subclass gives the row layout and a convert method that fills a
 * row from its item. The adapter owns one data list, which setItems refills in place and other
 * code may edit directly. Click listeners for the registered child view ids are attached once per
 * holder, when it is created, and report the holder's current position.
 */
package com.lorretec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ListViewHolder> {
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseListAdapter adapter, View view, int position);
    }

    public final List<T> data;
    public Context context;
    private final int layoutId;
    /**
     * addChildClickViewIds replaces these ids, and only holders created afterwards get listeners.
     */
    private int[] childClickViewIds = {};
    private OnItemChildClickListener onItemChildClickListener;

    public BaseListAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(ListViewHolder holder, T item);

    /** Shows the items; the list object stays the same. */
    public void setItems(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addChildClickViewIds(int... ids) {
        childClickViewIds = ids;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null until the first holder is created.
        context = parent.getContext();
        ListViewHolder holder = new ListViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        for (int id : childClickViewIds) {
            // Each listed id must exist in the row layout; otherwise getView returns null and this
            // line fails.
            holder.getView(id).setOnClickListener(view -> {
                // The position is read at click time, so a row moved since binding reports where
                // it is now. NO_POSITION, which occurs during a removal, is ignored, as is a click
                // when no listener is set.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, view, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public ListViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
