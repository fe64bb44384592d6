/*
 * Maps the ten view ids of the template list row to slots 1 to 10 and passes the found views to
 * the parent constructor.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowRecycleTemplateBindingImpl extends RowRecycleTemplateBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.rlRecycleTemplate, 1,
      R.id.templateDataNotExist, 2,
      R.id.imvDataNotFound, 3,
      R.id.tvTemplateDataNotExist, 4,
      R.id.templateLoadingView, 5,
      R.id.templateLottieLoading, 6,
      R.id.rlTemplateFailureCnt, 7,
      R.id.tvTemplateFailureTitle, 8,
      R.id.btnTemplateRetry, 9,
      R.id.rcTemplateRow, 10);

  public RowRecycleTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 11 is one more than the highest slot, 10, so every entry in the id table fits.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    ready(root);
  }
}
