package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import org.welvoria.school.R;

/** Views of the row_recycle_template layout that the code uses. */
public abstract class RowRecycleTemplateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTemplateRetry;

  @NonNull
  public final ImageView imvDataNotFound;

  @NonNull
  public final RecyclerView rcTemplateRow;

  @NonNull
  public final RelativeLayout rlRecycleTemplate;

  @NonNull
  public final RelativeLayout rlTemplateFailureCnt;

  @NonNull
  public final FrameLayout templateDataNotExist;

  @NonNull
  public final FrameLayout templateLoadingView;

  @NonNull
  public final LottieAnimationView templateLottieLoading;

  @NonNull
  public final TextView tvTemplateDataNotExist;

  @NonNull
  public final TextView tvTemplateFailureTitle;

  protected RowRecycleTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnTemplateRetry, ImageView imvDataNotFound, RecyclerView rcTemplateRow, RelativeLayout rlRecycleTemplate, RelativeLayout rlTemplateFailureCnt, FrameLayout templateDataNotExist, FrameLayout templateLoadingView, LottieAnimationView templateLottieLoading, TextView tvTemplateDataNotExist, TextView tvTemplateFailureTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTemplateRetry = btnTemplateRetry;
    this.imvDataNotFound = imvDataNotFound;
    this.rcTemplateRow = rcTemplateRow;
    this.rlRecycleTemplate = rlRecycleTemplate;
    this.rlTemplateFailureCnt = rlTemplateFailureCnt;
    this.templateDataNotExist = templateDataNotExist;
    this.templateLoadingView = templateLoadingView;
    this.templateLottieLoading = templateLottieLoading;
    this.tvTemplateDataNotExist = tvTemplateDataNotExist;
    this.tvTemplateFailureTitle = tvTemplateFailureTitle;
  }

  @NonNull
  public static RowRecycleTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowRecycleTemplateBinding>inflateInternal(inflater, R.layout.row_recycle_template, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
