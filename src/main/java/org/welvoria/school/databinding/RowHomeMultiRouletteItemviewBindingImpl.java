/*
 * Maps the layout's two view ids to their array slots and hands the found views to the parent
 * constructor.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeMultiRouletteItemviewBindingImpl extends RowHomeMultiRouletteItemviewBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.imgRowFrg, 1,
      R.id.rcCatRow, 2);

  public RowHomeMultiRouletteItemviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 3 is one more than the highest slot, 2, so both slots fit; slot 0 is not read by
    // any field.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    ready(root);
  }
}
