/*
 * Fills a RecyclerView with buttons from the adapterapps layout, in items order. A tap casts
 * context to MainActivityGrammar, so any other context throws ClassCastException on the first tap.
 */
package com.mivenex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenls.gunstests.R;

import java.util.List;

/**
 * Shows one Button per string in items; mode picks which MainActivityGrammar call a tap makes.
 */
class ButtonListAdapter extends RecyclerView.Adapter<ButtonListAdapter.ButtonViewHolder> {
    private Context context;
    int mode;
    List<String> items;

    ButtonListAdapter(Context context, List<String> items, int mode, String category, String itemName) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, final int position) {
        // The label goes into the tag because the listener reads it from the button at tap time,
        // so a recycled holder reports the label of its latest binding.
        holder.button.setTag(this.items.get(position));
        holder.button.setText(this.items.get(position));
        holder.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String selectedLabel = holder.button.getTag().toString();

                // Mode 0 passes 1, the label and an empty string to showItemList; any other mode
                // value passes 2 and the label to showSingleItem.
                if (mode == 0) {
                    ((MainActivityGrammar) context).showItemList(1, selectedLabel, "");
                } else {
                    ((MainActivityGrammar) context).showSingleItem(2, selectedLabel);
                }
            }
        });
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterapps, parent, false));
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        Button button;

        ButtonViewHolder(View itemView) {
            super(itemView);
            this.button = itemView.findViewById(R.id.button35);
        }
    }
}
