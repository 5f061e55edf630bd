/*
 * Lets DiffUtil compare two lists of visitor request models for a RecyclerView adapter. Rows are
 * the same item when their getRequest_id values are equal under Objects.equals, so two null ids
 * also match. Rows are unchanged when the models are equal. Sizes and rows come straight from the
 * two lists, which are held by reference.
 */
package com.symera.innomaint.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.visitor_management.model.VMModel;

import java.util.List;
import java.util.Objects;

public final class VisitorDiffCallback extends DiffUtil.Callback {
   private final List<VMModel> oldList;
   private final List<VMModel> newList;

   public VisitorDiffCallback(List<VMModel> vmOldList, List<VMModel> vmNewList) {
      this.oldList = vmOldList;
      this.newList = vmNewList;
   }

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
   }

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return Objects.equals(this.oldList.get(oldItemPosition).getRequest_id(), this.newList.get(newItemPosition).getRequest_id());
   }

   @Override
   public Object getChangePayload(int oldItemPosition, int newItemPosition) {
      return super.getChangePayload(oldItemPosition, newItemPosition);
   }

   @Override
   public int getNewListSize() {
      return this.newList.size();
   }

   @Override
   public int getOldListSize() {
      return this.oldList.size();
   }
}
