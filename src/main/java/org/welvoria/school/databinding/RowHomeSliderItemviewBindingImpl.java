/*
 * Maps the slider's holder and content ids to slots 1 and 2 and passes the found views to the
 * parent constructor.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeSliderItemviewBindingImpl extends RowHomeSliderItemviewBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.shimmerSliderHolder, 1,
      R.id.shimmerSliderContent, 2);

  public RowHomeSliderItemviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 3 covers slot 2, the highest one; slot 0 is not read by the fields.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    ready(root);
  }
}
