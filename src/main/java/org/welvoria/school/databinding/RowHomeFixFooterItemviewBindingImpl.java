/*
 * Maps rcCatRow to slot 1 and passes a two-slot array to the superclass before calling ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeFixFooterItemviewBindingImpl extends RowHomeFixFooterItemviewBinding {
  /**
   * Only one id is mapped, so the array needs just two slots.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.rcCatRow, 1);

  public RowHomeFixFooterItemviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    ready(root);
  }
}
