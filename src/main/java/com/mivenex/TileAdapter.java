/*
 * Renders a RecyclerView of tiles in either a read-only result style or a toggle style. In the
 * result style each tile is tinted and text-colored from its colorCodes entry and labelled from
 * fallbackLabels. Only tiles with code 0 or 1 and a non-empty tag become clickable, and a click
 * sends that tag to the Endscreen host. In the toggle style each tile is labelled from labels, and
 * a click flips its selectionStates entry between 0 and 1, repainting the tile light green for 1
 * and transparent for 0.
 */
package com.mivenex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenls.gunstests.R;

import java.util.List;

/**
 * Binds one Button per tile in one of two modes chosen by whether correctAnswers is empty; the
 * lists are held by reference, so selection changes made here are seen by whoever passed them in.
 */
class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {
    private Context context;
    /**
     * Codes 0 to 5 each pick a tint and text color in the result style; any other value skips
     * styling, so the button keeps the tint and text color a recycled view last had.
     */
    private List<Integer> colorCodes;
    private List<String[]> correctAnswers;
    private List<String[]> wrongAnswers;
    private List<String> labels;
    private List<String> fallbackLabels;
    /**
     * An empty string leaves the tile disabled; tags are read only for codes 0 and 1, and a null
     * entry throws NullPointerException there.
     */
    private List<String> tags;
    /**
     * A 1 marks a selected tile; clicks rewrite entries with set and never add or remove, so the
     * list size stays as the caller made it.
     */
    private List<Integer> selectionStates;

    TileAdapter(Context context, List<String[]> correctAnswers, List<String[]> wrongAnswers, List<Integer> selectionStates, List<String> labels,
                List<Integer> colorCodes, List<String> fallbackLabels, String mode, List<String> tags) {
        this.context = context;
        this.correctAnswers = correctAnswers;
        this.wrongAnswers = wrongAnswers;
        this.selectionStates = selectionStates;
        this.labels = labels;
        this.colorCodes = colorCodes;
        this.fallbackLabels = fallbackLabels;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // With no correct answers the tile count comes from fallbackLabels, so colorCodes and tags
        // must be at least as long as fallbackLabels.
        if (correctAnswers.size() == 0) {
            return fallbackLabels.size();
        } else {
            // The count is the length of the first correct and wrong answer rows; later rows
            // are not counted, and labels and selectionStates must hold at least that many
            // entries.
            return correctAnswers.get(0).length + wrongAnswers.get(0).length;
        }
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the tile view itself.
        return new TileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.forrecycle, parent, false));
    }

    @Override
    public void onBindViewHolder(final TileViewHolder holder, int position) {
        // Without correct answers the tiles are colored by their code; otherwise they toggle a selection state.
        if (correctAnswers.size() == 0) {
            // Disabling first resets a recycled view that an earlier bind enabled, so tiles with
            // other codes or an empty tag stay unclickable even if an older click listener is
            // still attached.
            holder.button.setEnabled(false);
            if (colorCodes.get(position) == 0) {
                // The existing background is tinted and set back rather than replaced, so the
                // layout's background drawable is kept with only its tint changed.
                Drawable buttonDrawable = holder.button.getBackground();
                DrawableCompat.setTint(buttonDrawable, holder.button.getContext().getResources().getColor(R.color.colorPrimary));
                holder.button.setBackground(buttonDrawable);
                holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.colorWhite));
                if (!tags.get(position).equals("")) {
                    holder.button.setEnabled(true);
                    holder.button.setTag(tags.get(position));
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ((Endscreen) context).showKeywordHint(holder.button.getTag().toString());
                        }
                    });
                }
            } else if (colorCodes.get(position) == 1) {
                Drawable buttonDrawable = holder.button.getBackground();
                DrawableCompat.setTint(buttonDrawable, holder.button.getContext().getResources().getColor(R.color.colorAccent));
                holder.button.setBackground(buttonDrawable);
                holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.colorWhite));
                if (!tags.get(position).equals("")) {
                    holder.button.setEnabled(true);
                    holder.button.setTag(tags.get(position));
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ((Endscreen) context).showKeywordHint(holder.button.getTag().toString());
                        }
                    });
                }
            } else if (colorCodes.get(position) == 2) {
                // Codes 2 to 5 never enable the button; they pair a transparent (2, 3) or gray (4,
                // 5) tint with red (2, 4) or green (3, 5) text.
                Drawable buttonDrawable = holder.button.getBackground();
                DrawableCompat.setTint(buttonDrawable, holder.button.getContext().getResources().getColor(R.color.colorTransparent));
                holder.button.setBackground(buttonDrawable);
                holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.colorRed));
            } else if (colorCodes.get(position) == 3) {
                Drawable buttonDrawable = holder.button.getBackground();
                DrawableCompat.setTint(buttonDrawable, holder.button.getContext().getResources().getColor(R.color.colorTransparent));
                holder.button.setBackground(buttonDrawable);
                holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.colorGreen));
            } else if (colorCodes.get(position) == 4) {
                Drawable buttonDrawable = holder.button.getBackground();
                DrawableCompat.setTint(buttonDrawable, holder.button.getContext().getResources().getColor(R.color.colorGray));
                holder.button.setBackground(buttonDrawable);
                holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.colorRed));
            } else if (colorCodes.get(position) == 5) {
                Drawable buttonDrawable = holder.button.getBackground();
                DrawableCompat.setTint(buttonDrawable, holder.button.getContext().getResources().getColor(R.color.colorGray));
                holder.button.setBackground(buttonDrawable);
                holder.button.setTextColor(ContextCompat.getColor(holder.button.getContext(), R.color.colorGreen));
            }
            // The label is set for every code, including values outside 0 to 5.
            holder.button.setText(fallbackLabels.get(position));
        } else {
            holder.button.setText(labels.get(position));
            Drawable buttonDrawable = holder.button.getBackground();
            // The tint is derived from the stored state on each bind, so a recycled view shows
            // this tile's selection rather than the previous tile's; any state other than 1 shows
            // transparent.
            DrawableCompat.setTint(buttonDrawable, (selectionStates.get(position) == 1) ? holder.button.getContext().getResources().getColor(R.color.colorGreenLight) : holder.button.getContext().getResources().getColor(R.color.colorTransparent));
            holder.button.setBackground(buttonDrawable);
            // The position is kept in the tag as an Integer; the click handler turns it into text
            // and parses it back, so 3 becomes "3" and then 3 again.
            holder.button.setTag(position);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable drawable = holder.button.getBackground();
                    Integer position = Integer.parseInt(holder.button.getTag().toString());
                    // Only 0 counts as unselected: a state of 0 becomes 1 and turns light green,
                    // while 1 or any other value becomes 0 and turns transparent.
                    if (selectionStates.get(position) == 0) {
                        DrawableCompat.setTint(drawable, holder.button.getContext().getResources().getColor(R.color.colorGreenLight));
                        selectionStates.set(position, 1);
                    } else {
                        DrawableCompat.setTint(drawable, holder.button.getContext().getResources().getColor(R.color.colorTransparent));
                        selectionStates.set(position, 0);
                    }
                    holder.button.setBackground(drawable);
                }
            });
        }
    }

    static class TileViewHolder extends RecyclerView.ViewHolder {
        Button button;

        TileViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
        }
    }
}
