/*
 * Lets RecyclerView's DiffUtil compare an old and a new AssetModel list: the sizes come straight
 * from each list, and each position pair is judged first for identity and then for content.
 */
package com.symera.innomaint.feature.asset.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.asset.model.AssetModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AssetModelDiffCallback extends DiffUtil.Callback {

     private final List<AssetModel> oldList;
     private final List<AssetModel> newList;

     public AssetModelDiffCallback(List<AssetModel> assetModelOldList, List<AssetModel> assetModelNewList) {

          super();
          Intrinsics.checkNotNullParameter(assetModelOldList, "assetModelOldList");
          Intrinsics.checkNotNullParameter(assetModelNewList, "assetModelNewList");
          this.oldList = assetModelOldList;
          this.newList = assetModelNewList;
     }

     @Override
     public int getNewListSize() {
          return this.newList.size();
     }

     @Override
     public int getOldListSize() {
          return this.oldList.size();
     }

     @Override
     public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
          // Compares the whole models with a null-safe equals, so any field that equals checks and
          // that differs marks the row as changed.
          return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
     }

     @Override
     public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
          // Identity needs both the same id and the same model image, so a changed image makes
          // DiffUtil treat the row as removed and reinserted rather than updated.
          return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId() && Intrinsics.areEqual(this.oldList.get(oldItemPosition).getEquipment_model_image(), this.newList.get(newItemPosition).getEquipment_model_image());
     }

     @Override
     public Object getChangePayload(int oldItemPosition, int newItemPosition) {
          return super.getChangePayload(oldItemPosition, newItemPosition);
     }
}
