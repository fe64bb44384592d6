/*
 * Holds the shimmer placeholder and its content container for the row_home_onlineslider_viewitem
 * layout. The Impl subclass finds both views by id into an array, and this constructor casts slot
 * 1 into the ShimmerFrameLayout and slot 2 into the LinearLayout; inflate builds the row from the
 * layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.R;

/** Views of the row_home_onlineslider_viewitem layout that the code uses. */
public abstract class RowHomeOnlinesliderViewitemBinding extends BaseBinding {
  public final LinearLayout shimmerSliderContent;
  public final ShimmerFrameLayout shimmerSliderHolder;

  protected RowHomeOnlinesliderViewitemBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // The content sits in slot 2 and the holder in slot 1, matching the Impl's id table; if the
    // slots are swapped, the casts throw ClassCastException.
    shimmerSliderContent = (LinearLayout) b[2];
    shimmerSliderHolder = (ShimmerFrameLayout) b[1];
  }

  public static RowHomeOnlinesliderViewitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_onlineslider_viewitem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
