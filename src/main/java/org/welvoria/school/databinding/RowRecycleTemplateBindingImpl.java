package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowRecycleTemplateBindingImpl extends RowRecycleTemplateBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.templateDataNotExist, 1,
      R.id.imvDataNotFound, 2,
      R.id.tvTemplateDataNotExist, 3,
      R.id.templateLoadingView, 4,
      R.id.templateLottieLoading, 5,
      R.id.rlTemplateFailureCnt, 6,
      R.id.tvTemplateFailureTitle, 7,
      R.id.btnTemplateRetry, 8,
      R.id.rcTemplateRow, 9);

  public RowRecycleTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    ready(root);
  }
}
