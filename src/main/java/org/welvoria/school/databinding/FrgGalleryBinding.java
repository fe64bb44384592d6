package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.welvoria.school.R;

/** Views of the frg_gallery layout that the code uses. */
public abstract class FrgGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView rcGalleryImages;

  protected FrgGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager, RecyclerView rcGalleryImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.rcGalleryImages = rcGalleryImages;
  }

  @NonNull
  public static FrgGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FrgGalleryBinding>inflateInternal(inflater, R.layout.frg_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
