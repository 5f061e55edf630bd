package com.symera.innomaint.amc.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.amc.model.AmcModel;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil callback for AMC lists. The rows come from the Amc table, so they match on its
 * primaryId; a matched row is redrawn only when its model differs by equals.
 */
public final class AmcDiffCallback extends DiffUtil.Callback {
   private final List<AmcModel> oldList;
   private final List<AmcModel> newList;

   public AmcDiffCallback(List<AmcModel> amcOldList, List<AmcModel> amcNewList) {
      this.oldList = amcOldList;
      this.newList = amcNewList;
   }

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
   }

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return this.oldList.get(oldItemPosition).getPrimaryId() == this.newList.get(newItemPosition).getPrimaryId();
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
