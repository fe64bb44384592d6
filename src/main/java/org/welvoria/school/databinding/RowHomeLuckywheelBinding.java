/*
 * Holds seven views of the lucky-wheel home tile, each cast from an array slot that a subclass
 * fills: the tile container, a FrameLayout, a ShimmerFrameLayout with its content, an image, a
 * Lottie view and a LuckyWheelView. inflate builds the binding from row_home_luckywheel with
 * DataBindingUtil's default component.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.mvvm.util.luckyWheel.LuckyWheelView;
import org.welvoria.school.R;

/** Views of the row_home_luckywheel layout that the code uses. */
public abstract class RowHomeLuckywheelBinding extends BaseBinding {
  public final FrameLayout frameLuckywheel;
  public final ImageView imgTileLuckyWheel;
  public final LinearLayout llTileLuckywheel;
  public final LottieAnimationView lottieTileLuckyWheel;
  public final LuckyWheelView luckyWheel;
  public final LinearLayout shimmerContentLuckywheel;
  public final ShimmerFrameLayout shimmerHolderLuckywheel;

  /**
   * The slots are container 1, frame 2, shimmer holder 3, shimmer content 4, image 5, Lottie 6 and
   * wheel 7. LuckyWheelView is cast from its slot in the same way as every other view.
   */
  protected RowHomeLuckywheelBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    frameLuckywheel = (FrameLayout) b[2];
    imgTileLuckyWheel = (ImageView) b[5];
    llTileLuckywheel = (LinearLayout) b[1];
    lottieTileLuckyWheel = (LottieAnimationView) b[6];
    luckyWheel = (LuckyWheelView) b[7];
    shimmerContentLuckywheel = (LinearLayout) b[4];
    shimmerHolderLuckywheel = (ShimmerFrameLayout) b[3];
  }

  public static RowHomeLuckywheelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_luckywheel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
