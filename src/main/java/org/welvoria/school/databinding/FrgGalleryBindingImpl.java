/*
 * Maps frg_gallery into a three-slot array holding the root plus the list and pager from the id
 * table, then runs the shared setup. Nothing is bound to variables.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class FrgGalleryBindingImpl extends FrgGalleryBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.rcGalleryImages, 1,
      R.id.pager, 2);

  public FrgGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    ready(root);
  }
}
