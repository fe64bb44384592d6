package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the inc_count_down_const layout that the code uses. */
public abstract class IncCountDownConstBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCountDownPartOne;

  @NonNull
  public final TextView tvCountDownPartOneTitle;

  @NonNull
  public final TextView tvCountDownPartThree;

  @NonNull
  public final TextView tvCountDownPartThreeTitle;

  @NonNull
  public final TextView tvCountDownPartTwo;

  @NonNull
  public final TextView tvCountDownPartTwoTitle;

  protected IncCountDownConstBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCountDownPartOne, TextView tvCountDownPartOneTitle, TextView tvCountDownPartThree, TextView tvCountDownPartThreeTitle, TextView tvCountDownPartTwo, TextView tvCountDownPartTwoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountDownPartOne = tvCountDownPartOne;
    this.tvCountDownPartOneTitle = tvCountDownPartOneTitle;
    this.tvCountDownPartThree = tvCountDownPartThree;
    this.tvCountDownPartThreeTitle = tvCountDownPartThreeTitle;
    this.tvCountDownPartTwo = tvCountDownPartTwo;
    this.tvCountDownPartTwoTitle = tvCountDownPartTwoTitle;
  }

  @NonNull
  public static IncCountDownConstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncCountDownConstBinding>inflateInternal(inflater, R.layout.inc_count_down_const, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
