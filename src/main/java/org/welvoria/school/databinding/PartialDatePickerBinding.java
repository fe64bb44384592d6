/*
 * Holds typed references to the partial_date_picker tile: a shimmer holder and its content, an
 * image, a Lottie animation and three texts for year, month and day. The implementation's table
 * puts year in slot 6, month in 7 and day in 8, the reverse of the field order. inflate builds the
 * layout and returns the binding.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.R;

/** Views of the partial_date_picker layout that the code uses. */
public abstract class PartialDatePickerBinding extends BaseBinding {
  public final ImageView imgTileDatePicker;
  public final LinearLayout llTileDatePicker;
  public final LottieAnimationView lottieTileDatePicker;
  public final LinearLayout shimmerContentDatePicker;
  public final ShimmerFrameLayout shimmerHolderDatePicker;
  public final TextView tvDatePickerDay;
  public final TextView tvDatePickerMonth;
  public final TextView tvDatePickerYear;

  protected PartialDatePickerBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // A view whose class differs from its cast here fails with ClassCastException when the binding
    // is built.
    imgTileDatePicker = (ImageView) b[4];
    llTileDatePicker = (LinearLayout) b[1];
    lottieTileDatePicker = (LottieAnimationView) b[5];
    shimmerContentDatePicker = (LinearLayout) b[3];
    shimmerHolderDatePicker = (ShimmerFrameLayout) b[2];
    tvDatePickerDay = (TextView) b[8];
    tvDatePickerMonth = (TextView) b[7];
    tvDatePickerYear = (TextView) b[6];
  }

  public static PartialDatePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.partial_date_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
