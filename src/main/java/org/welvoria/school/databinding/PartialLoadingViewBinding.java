package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import org.welvoria.school.R;

/** Views of the partial_loading_view layout that the code uses. */
public abstract class PartialLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animLoading;

  protected PartialLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLoading = animLoading;
  }

  @NonNull
  public static PartialLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PartialLoadingViewBinding>inflateInternal(inflater, R.layout.partial_loading_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
