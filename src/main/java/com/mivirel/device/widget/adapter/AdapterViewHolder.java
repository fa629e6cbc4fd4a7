package com.mivirel.device.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView 列表项的 ViewHolder，保存在 convertView 的 tag 中
 */
public class AdapterViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private AdapterViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    static AdapterViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        AdapterViewHolder holder;
        if (convertView == null) {
            holder = new AdapterViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        } else {
            holder = (AdapterViewHolder) convertView.getTag();
        }
        holder.position = position;
        return holder;
    }

    View getConvertView() {
        return convertView;
    }

    /**
     * 按 id 取子控件（缓存）
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public AdapterViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public int getPosition() {
        return position;
    }
}
