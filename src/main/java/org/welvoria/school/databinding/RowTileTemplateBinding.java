/*
 * Holds the views of a tile template: an outer LinearLayout, two FrameLayouts, a shimmer
 * placeholder and an image. The Impl subclass finds them by id into an array, and this constructor
 * casts slots 1 to 5 into final fields; inflate builds the tile from the layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.R;

/** Views of the row_tile_template layout that the code uses. */
public abstract class RowTileTemplateBinding extends BaseBinding {
  public final FrameLayout flTopCardTileParent;
  public final FrameLayout flUnderCardTileParent;
  public final ImageView imvTileTemplate;
  public final LinearLayout llTileTemplate;
  public final ShimmerFrameLayout templateShimmerHolder;

  protected RowTileTemplateBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // flTopCardTileParent is the last slot, 5, while flUnderCardTileParent is slot 2; the names do
    // not follow slot order.
    flTopCardTileParent = (FrameLayout) b[5];
    flUnderCardTileParent = (FrameLayout) b[2];
    imvTileTemplate = (ImageView) b[4];
    llTileTemplate = (LinearLayout) b[1];
    templateShimmerHolder = (ShimmerFrameLayout) b[3];
  }

  public static RowTileTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_tile_template, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
