/*
 * Holds the views of a template list row: a RecyclerView for the content, plus three other states
 * in FrameLayouts or a RelativeLayout. These are a no-data view with image and text, a loading
 * view with a Lottie animation, and a failure view with a title and a retry Button. The Impl
 * subclass finds the ten views by id into an array, and this constructor casts slots 1 to 10 into
 * final fields.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import org.welvoria.school.R;

/** Views of the row_recycle_template layout that the code uses. */
public abstract class RowRecycleTemplateBinding extends BaseBinding {
  public final Button btnTemplateRetry;
  public final ImageView imvDataNotFound;
  public final RecyclerView rcTemplateRow;
  public final RelativeLayout rlRecycleTemplate;
  public final RelativeLayout rlTemplateFailureCnt;
  public final FrameLayout templateDataNotExist;
  public final FrameLayout templateLoadingView;
  public final LottieAnimationView templateLottieLoading;
  public final TextView tvTemplateDataNotExist;
  public final TextView tvTemplateFailureTitle;

  protected RowRecycleTemplateBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // The retry button is slot 9 and the RecyclerView slot 10, the last one. The slots follow the
    // Impl's table, not the order the fields are declared in.
    btnTemplateRetry = (Button) b[9];
    imvDataNotFound = (ImageView) b[3];
    rcTemplateRow = (RecyclerView) b[10];
    rlRecycleTemplate = (RelativeLayout) b[1];
    rlTemplateFailureCnt = (RelativeLayout) b[7];
    // Each state container comes just before its children in slot order: no-data at 2 with 3 and
    // 4, loading at 5 with 6, failure at 7 with 8 and 9.
    templateDataNotExist = (FrameLayout) b[2];
    templateLoadingView = (FrameLayout) b[5];
    templateLottieLoading = (LottieAnimationView) b[6];
    tvTemplateDataNotExist = (TextView) b[4];
    tvTemplateFailureTitle = (TextView) b[8];
  }

  public static RowRecycleTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_recycle_template, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
