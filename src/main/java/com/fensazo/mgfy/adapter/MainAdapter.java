package com.fensazo.mgfy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * A list of sounds: each row shows its map's "text" and is highlighted while its "onclick" is
 * true. A tap hands the row's map and position to the listener. The item layout is one TextView.
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnNewClick {
        void onClick(Map<String, Object> map, int position);
    }

    private final int layout;
    private final List<Map<String, Object>> list;
    private OnNewClick onNewClick;

    public MainAdapter(int layout, List<Map<String, Object>> list) {
        this.layout = layout;
        this.list = list;
    }

    public void setOnNewClick(OnNewClick onNewClick) {
        this.onNewClick = onNewClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> map = list.get(position);
        ((TextView) holder.itemView).setText((String) map.get("text"));
        holder.itemView.setSelected((Boolean) map.get("onclick"));
        holder.itemView.setOnClickListener(view -> onNewClick.onClick(map, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
