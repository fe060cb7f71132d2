/*
 * Feeds the lyrics list from a list it does not copy. Count, items and rows are read from that
 * list on every call, so changes to it show after a data-set change notice.
 */
package com.jalnezo.widget.sentence.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.LyricsModel;

/** The rows of the lyrics list: a sentence each, tinted while selected. */
public class LyricsAdapter extends BaseAdapter {
    public static final int SELECTED_COLOR = 0x331E88E5;
    private final List<LyricsModel.Item> items;

    public LyricsAdapter(List<LyricsModel.Item> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LyricsModel.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id does not stay with its sentence when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are plain one-line text views, reused when the list hands one back.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(items.get(position).sentence.content);
        view.setBackgroundColor(items.get(position).selected ? SELECTED_COLOR : Color.TRANSPARENT);
        return view;
    }

    public void notifyItemChanged(int position) {
        // Redraws every row; the position is not used.
        notifyDataSetChanged();
    }
}
