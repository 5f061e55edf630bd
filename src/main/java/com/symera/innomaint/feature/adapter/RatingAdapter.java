/*
 * Lists rating questions, each with five selectable icons, and lets the user change a rating by
 * tapping an icon when the adapter was built as editable. onCreateViewHolder saves the parent
 * context in a field, which onBindViewHolder then uses to load the numbered-question format
 * string. Each bind clears all five icons and selects those up to the model's rating. A tap writes
 * the new value straight into the RatingModel in the shared list and asks for that row to be
 * rebound, which redraws its icons, so the caller sees the chosen ratings in its own objects.
 */
package com.symera.innomaint.feature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.RatingBarListItemBinding;
import com.symera.innomaint.feature.common.model.RatingModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class RatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; when false, taps are ignored and this adapter never changes the list.
     */
    private boolean editable;
    private ArrayList<RatingModel> ratingList;
    /**
     * Filled in onCreateViewHolder; RecyclerView creates a holder before binding it, so
     * onBindViewHolder finds it set.
     */
    public Context context;

    public final boolean isEditable() {
        return this.editable;
    }

    public final ArrayList<RatingModel> getRatingList() {
        return this.ratingList;
    }

    @Override
    public int getItemCount() {
        return this.ratingList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView selectedIcon;
        if (holder instanceof RatingViewHolder) {
            TextView questionView = ((RatingViewHolder) holder).getBinding().tvQuestion;
            Context context = this.context;
            // Question numbers start at 1, so the row at position 0 is shown with the number 1
            // before its question text.
            Object[] objArr = new Object[]{Integer.valueOf(position + 1), this.ratingList.get(position).getQuestion()};
            String format = String.format(context.getResources().getString(R.string.integer_rating_concat), Arrays.copyOf(objArr, objArr.length));
            questionView.setText(format);
            // Clear every icon first, because a recycled holder may still show the selected state
            // of the row it showed before.
            ImageView imageView = ((RatingViewHolder) holder).getBinding().ivPoor;
            imageView.setSelected(false);
            imageView = ((RatingViewHolder) holder).getBinding().ivAverage;
            imageView.setSelected(false);
            imageView = ((RatingViewHolder) holder).getBinding().ivGood;
            imageView.setSelected(false);
            imageView = ((RatingViewHolder) holder).getBinding().ivVeryGood;
            imageView.setSelected(false);
            imageView = ((RatingViewHolder) holder).getBinding().ivExcellent;
            imageView.setSelected(false);
            // Highlight every icon up to the current rating.
            if (this.ratingList.get(position).getRating() >= 1) {
                // Each check is independent, so a rating of 3 selects poor, average and good; 3.5
                // also selects three icons, and a rating below 1 selects none.
                selectedIcon = ((RatingViewHolder) holder).getBinding().ivPoor;
                selectedIcon.setSelected(true);
            }

            if (this.ratingList.get(position).getRating() >= 2) {
                selectedIcon = ((RatingViewHolder) holder).getBinding().ivAverage;
                selectedIcon.setSelected(true);
            }

            if (this.ratingList.get(position).getRating() >= 3) {
                selectedIcon = ((RatingViewHolder) holder).getBinding().ivGood;
                selectedIcon.setSelected(true);
            }

            if (this.ratingList.get(position).getRating() >= 4) {
                selectedIcon = ((RatingViewHolder) holder).getBinding().ivVeryGood;
                selectedIcon.setSelected(true);
            }

            if (this.ratingList.get(position).getRating() >= 5) {
                selectedIcon = ((RatingViewHolder) holder).getBinding().ivExcellent;
                selectedIcon.setSelected(true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        RatingBarListItemBinding ratingBarListItemBinding = (RatingBarListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.rating_bar_list_item, parent, false);
        return new RatingViewHolder(ratingBarListItemBinding);
    }

    public RatingAdapter(ArrayList<RatingModel> ratingArrayList, boolean isEditable) {
        super();
        this.ratingList = ratingArrayList;
        this.editable = isEditable;
    }

    public final class RatingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RatingBarListItemBinding binding;

        public final RatingBarListItemBinding getBinding() {
            return this.binding;
        }

        public RatingViewHolder(RatingBarListItemBinding ratingBarListItemBinding) {
            super(ratingBarListItemBinding.getRoot());
            this.binding = ratingBarListItemBinding;
            // All five icon containers share this holder as their listener; onClick tells them
            // apart only by the clicked view's tag.
            ratingBarListItemBinding.layoutPoor.setOnClickListener(this);
            ratingBarListItemBinding.layoutAverage.setOnClickListener(this);
            ratingBarListItemBinding.layoutGood.setOnClickListener(this);
            ratingBarListItemBinding.layoutVeryGood.setOnClickListener(this);
            ratingBarListItemBinding.layoutExcellent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The clicked view's tag holds the rating value it stands for.
            if (RatingAdapter.this.isEditable()) {
                // The layout position indexes the shared list, so the new rating lands on the
                // model this row shows; a missing tag throws NullPointerException and a
                // non-numeric one NumberFormatException.
                RatingAdapter.this.getRatingList().get(this.getLayoutPosition()).setRating(Double.parseDouble(v.getTag().toString()));
                // Rebinding just this row reruns onBindViewHolder, which clears and reselects the
                // icons from the new value.
                RatingAdapter.this.notifyItemChanged(this.getLayoutPosition());
            }

        }
    }
}
