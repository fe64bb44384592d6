/*
 * Holds the single Lottie animation of the partial_loading_view layout, read from slot 1. The
 * activity_main binding embeds this binding as an included layout, and inflate also builds it on
 * its own.
 */
package org.welvoria.school.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import com.airbnb.lottie.LottieAnimationView;
import org.welvoria.school.R;

/** Views of the partial_loading_view layout that the code uses. */
public abstract class PartialLoadingViewBinding extends BaseBinding {
  public final LottieAnimationView animLoading;

  protected PartialLoadingViewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    animLoading = (LottieAnimationView) b[1];
  }

  public static PartialLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.partial_loading_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
