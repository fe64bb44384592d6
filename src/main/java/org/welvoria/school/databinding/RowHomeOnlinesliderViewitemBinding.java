package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.welvoria.school.R;

/** Views of the row_home_onlineslider_viewitem layout that the code uses. */
public abstract class RowHomeOnlinesliderViewitemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shimmerSliderContent;

  @NonNull
  public final ShimmerFrameLayout shimmerSliderHolder;

  protected RowHomeOnlinesliderViewitemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout shimmerSliderContent, ShimmerFrameLayout shimmerSliderHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerSliderContent = shimmerSliderContent;
    this.shimmerSliderHolder = shimmerSliderHolder;
  }

  @NonNull
  public static RowHomeOnlinesliderViewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeOnlinesliderViewitemBinding>inflateInternal(inflater, R.layout.row_home_onlineslider_viewitem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
