/*
 * Holds the shimmer placeholder and its content container for the row_home_slider_itemview layout.
 * The Impl subclass finds both views by id into an array, and this constructor casts slot 1 into
 * the ShimmerFrameLayout and slot 2 into the LinearLayout; inflate builds the row from the layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.R;

/** Views of the row_home_slider_itemview layout that the code uses. */
public abstract class RowHomeSliderItemviewBinding extends BaseBinding {
  public final LinearLayout shimmerSliderContent;
  public final ShimmerFrameLayout shimmerSliderHolder;

  protected RowHomeSliderItemviewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // Slot 2 is the content and slot 1 the holder, as the Impl's id table assigns; swapping them
    // makes the casts throw.
    shimmerSliderContent = (LinearLayout) b[2];
    shimmerSliderHolder = (ShimmerFrameLayout) b[1];
  }

  public static RowHomeSliderItemviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_slider_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
