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
    btnTemplateRetry = (Button) b[8];
    imvDataNotFound = (ImageView) b[2];
    rcTemplateRow = (RecyclerView) b[9];
    rlRecycleTemplate = (RelativeLayout) b[0];
    rlTemplateFailureCnt = (RelativeLayout) b[6];
    templateDataNotExist = (FrameLayout) b[1];
    templateLoadingView = (FrameLayout) b[4];
    templateLottieLoading = (LottieAnimationView) b[5];
    tvTemplateDataNotExist = (TextView) b[3];
    tvTemplateFailureTitle = (TextView) b[7];
  }

  public static RowRecycleTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_recycle_template, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
