/*
 * Fills a RecyclerView with one row per LineItem, each showing a name, a flag image and a connect
 * button. The row whose name equals currentLine, which is fixed at construction, shows as
 * connected and is disabled. Every other row offers a blue button that passes that line's name to
 * the listener.
 */
package com.tordemex.jiasuqi.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.entity.LineItem;

import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.ViewHolder> {

    /**
     * The caller's list is kept as given, and getItemCount reads its size on every call.
     */
    private List<LineItem> lineList;
    private String currentLine; // 当前已连接的线路
    private OnItemClickListener listener;

    public LineAdapter(List<LineItem> lineList, String currentLine, OnItemClickListener listener) {
        this.lineList = lineList;
        this.currentLine = currentLine;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LineItem item = lineList.get(position);
        holder.tvName.setText(item.getName());
        holder.ivFlag.setImageResource(item.getFlagResId());

        // Item names must be non-null because equals is called on them; a null currentLine just
        // leaves every row unconnected.
        if (item.getName().equals(currentLine)) { // 已连接
            // Both branches set the text, enabled state, background and colour because holders are
            // recycled, and any property left unset would keep an earlier row's value.
            holder.tvConnect.setText("已连接");
            holder.tvConnect.setEnabled(false);
            holder.tvConnect.setBackgroundResource(R.drawable.bg_btn_white); 
            holder.tvConnect.setTextColor(Color.parseColor("#248EFE"));
        } else {
            holder.tvConnect.setText("连接");
            holder.tvConnect.setEnabled(true);
            holder.tvConnect.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.tvConnect.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The click handler is reattached on each bind so that it captures this row's item; the
        // disabled connected button does not deliver taps.
        holder.tvConnect.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item.getName()); 
            }
        });
    }

    @Override
    public int getItemCount() {
        return lineList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvConnect;
        ImageView ivFlag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvConnect = itemView.findViewById(R.id.tv_connect);
            ivFlag = itemView.findViewById(R.id.iv_flag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String lineName); // 回调线路名称
    }
}
