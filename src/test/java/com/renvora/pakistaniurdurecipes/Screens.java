/*
 * Test helpers that read a RecyclerView's contents without any layout pass. For each position they
 * create and bind a fresh view holder through the list's own adapter, so every item can be read
 * even when it would be off screen.
 */
package com.renvora.pakistaniurdurecipes;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a list shows: each row bound by the list's own adapter.
 */
public final class Screens {

    private Screens() {
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is built for that position's view type, so lists with mixed row types bind
        // correctly; it is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's view with the given id is cast to TextView, and the texts come back in
            // adapter order.
            texts.add(((TextView) row(list, i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
