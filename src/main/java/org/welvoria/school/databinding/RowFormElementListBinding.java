package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the row_form_element_list layout that the code uses. */
public abstract class RowFormElementListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFormElement;

  protected RowFormElementListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flFormElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFormElement = flFormElement;
  }

  @NonNull
  public static RowFormElementListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowFormElementListBinding>inflateInternal(inflater, R.layout.row_form_element_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowFormElementListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowFormElementListBinding>inflateInternal(inflater, R.layout.row_form_element_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
