/*
 * Binds GroupItem titles and left icons into custom_tab rows and keeps a single selected position.
 * The selection lives only in the adapter: onBindViewHolder turns it into the title's selected
 * state, and a click moves it, redraws the old and new rows, then calls the listener.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.bean.GroupItem;

import java.util.ArrayList;

/**
 * The group tabs of a screen (ticket groups, visitor requests): one title per GroupItem. The tapped
 * group becomes the selected one and its position is reported to the listener; the first group
 * starts selected.
 */
public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    private final Context context;
    private final ArrayList<GroupItem> groups;
    private GroupAdapter.OnGroupClickListener onGroupClickListener;
    /**
     * Starts at 0, which is why the first group begins selected; with an empty list there is no
     * row 0 and nothing shows selected.
     */
    private int selectedPosition;

    public GroupAdapter(Context context, ArrayList<GroupItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    public final void setOnGroupClickListener(GroupAdapter.OnGroupClickListener listener) {
        this.onGroupClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        GroupItem group = groups.get(position);
        holder.title.setText(group.getTitle());
        // Only the left drawable is set and top, right and bottom are passed null, so a recycled
        // row keeps no icon from its previous group.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(group.getIcon(), null, null, null);
        holder.title.setSelected(position == selectedPosition);
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;

        GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            // A row being removed or not yet laid out has no adapter position; the click is
            // ignored rather than selecting an invalid index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = position;
            // The previous row is redrawn to clear its selected state and the new one to set it.
            // Tapping the already selected tab notifies the same row twice and still reports the
            // click.
            notifyItemChanged(previous);
            notifyItemChanged(position);
            if (onGroupClickListener != null) {
                onGroupClickListener.onGroupClick(position);
            }
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(int position);
    }
}
