/*
 * Maps partial_date_picker into a nine-slot array, with slot 0 for the root and slots 1 to 8 from
 * the id table, then runs the shared setup. Nothing is bound to variables.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class PartialDatePickerBindingImpl extends PartialDatePickerBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTileDatePicker, 1,
      R.id.shimmerHolderDatePicker, 2,
      R.id.shimmerContentDatePicker, 3,
      R.id.imgTileDatePicker, 4,
      R.id.lottieTileDatePicker, 5,
      R.id.tvDatePickerYear, 6,
      R.id.tvDatePickerMonth, 7,
      R.id.tvDatePickerDay, 8);

  public PartialDatePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    ready(root);
  }
}
