/*
 * Holds the views of a simple home tile: an outer LinearLayout, a shimmer placeholder with its
 * content, an image and a Lottie animation. The Impl subclass finds them by id into an array, and
 * this constructor casts slots 1 to 5 into final fields; inflate builds the tile from the layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.R;

/** Views of the row_home_simple_element layout that the code uses. */
public abstract class RowHomeSimpleElementBinding extends BaseBinding {
  public final ImageView imgTileSimple;
  public final LinearLayout llTileSimple;
  public final LottieAnimationView lottieTileSimple;
  public final LinearLayout shimmerContent;
  public final ShimmerFrameLayout shimmerHolder;

  protected RowHomeSimpleElementBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // The slots follow the Impl's id table rather than the order the fields are declared in, for
    // example the image is slot 4 and the Lottie view slot 5; keep both lists in step when the
    // layout changes.
    imgTileSimple = (ImageView) b[4];
    llTileSimple = (LinearLayout) b[1];
    lottieTileSimple = (LottieAnimationView) b[5];
    shimmerContent = (LinearLayout) b[3];
    shimmerHolder = (ShimmerFrameLayout) b[2];
  }

  public static RowHomeSimpleElementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_simple_element, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
