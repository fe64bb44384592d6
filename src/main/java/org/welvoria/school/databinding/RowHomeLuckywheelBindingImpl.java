/*
 * Numbers the seven lucky-wheel tile ids 1 to 7, matching the casts in RowHomeLuckywheelBinding,
 * and passes an eight-slot array to the superclass before calling ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeLuckywheelBindingImpl extends RowHomeLuckywheelBinding {
  /**
   * Unlike the other home tiles, frameLuckywheel at slot 2 comes before the shimmer pair.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTileLuckywheel, 1,
      R.id.frameLuckywheel, 2,
      R.id.shimmerHolderLuckywheel, 3,
      R.id.shimmerContentLuckywheel, 4,
      R.id.imgTileLuckyWheel, 5,
      R.id.lottieTileLuckyWheel, 6,
      R.id.luckyWheel, 7);

  public RowHomeLuckywheelBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    ready(root);
  }
}
