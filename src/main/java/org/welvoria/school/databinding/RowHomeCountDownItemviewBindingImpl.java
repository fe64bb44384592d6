/*
 * Numbers the six count-down tile ids 1 to 6 and passes a seven-slot array from mapBindings up to
 * the superclass before calling ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeCountDownItemviewBindingImpl extends RowHomeCountDownItemviewBinding {
  /**
   * shimmerHolder comes before shimmerContent, and flIncludeModule comes last at slot 6.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTileSimple, 1,
      R.id.shimmerHolder, 2,
      R.id.shimmerContent, 3,
      R.id.imgTileSimple, 4,
      R.id.lottieTileSimple, 5,
      R.id.flIncludeModule, 6);

  public RowHomeCountDownItemviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    ready(root);
  }
}
