/*
 * Maps the five view ids of the tile template to slots 1 to 5 and passes the found views to the
 * parent constructor.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowTileTemplateBindingImpl extends RowTileTemplateBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTileTemplate, 1,
      R.id.flUnderCardTileParent, 2,
      R.id.templateShimmerHolder, 3,
      R.id.imvTileTemplate, 4,
      R.id.flTopCardTileParent, 5);

  public RowTileTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 6 is one more than the highest slot, 5.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    ready(root);
  }
}
