/*
 * Holds typed references to the frg_gallery image list and pager, read from slots 1 and 2 of the
 * array the implementation builds. inflate returns the binding for a newly inflated layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.welvoria.school.R;

/** Views of the frg_gallery layout that the code uses. */
public abstract class FrgGalleryBinding extends BaseBinding {
  public final ViewPager pager;
  public final RecyclerView rcGalleryImages;

  protected FrgGalleryBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    pager = (ViewPager) b[2];
    rcGalleryImages = (RecyclerView) b[1];
  }

  public static FrgGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.frg_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
