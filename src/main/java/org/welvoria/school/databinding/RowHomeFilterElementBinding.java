/*
 * Holds five views of the home filter tile: the container, a ShimmerFrameLayout holder, the
 * shimmer content, an image and a Lottie view. Each is cast from an array slot that a subclass
 * supplies, and inflate builds the binding from row_home_filter_element.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.R;

/** Views of the row_home_filter_element layout that the code uses. */
public abstract class RowHomeFilterElementBinding extends BaseBinding {
  public final ImageView imgTileFilter;
  public final LinearLayout llTileFilter;
  public final LottieAnimationView lottieTileFilter;
  public final LinearLayout shimmerContent;
  public final ShimmerFrameLayout shimmerHolder;

  /**
   * Slots 1 to 5 follow the same order as the count-down tile, but this row has no
   * flIncludeModule, so there is no slot 6.
   */
  protected RowHomeFilterElementBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    imgTileFilter = (ImageView) b[4];
    llTileFilter = (LinearLayout) b[1];
    lottieTileFilter = (LottieAnimationView) b[5];
    shimmerContent = (LinearLayout) b[3];
    shimmerHolder = (ShimmerFrameLayout) b[2];
  }

  public static RowHomeFilterElementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_filter_element, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
