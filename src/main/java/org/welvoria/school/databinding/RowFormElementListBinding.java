/*
 * Exposes the single FrameLayout of the form-element row, flFormElement, cast from slot 1 of a
 * subclass's array, and offers two inflate variants.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_form_element_list layout that the code uses. */
public abstract class RowFormElementListBinding extends BaseBinding {
  public final FrameLayout flFormElement;

  protected RowFormElementListBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    flFormElement = (FrameLayout) b[1];
  }

  public static RowFormElementListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_form_element_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This shortcut passes a null parent and false for attachToRoot to the three-argument inflate.
   */
  public static RowFormElementListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
