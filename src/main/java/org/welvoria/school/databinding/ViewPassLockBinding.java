/*
 * Binds the view_pass_lock layout without exposing any child view, so callers only get the root
 * from the binding. inflate builds it with the default binding component.
 */
package org.welvoria.school.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the view_pass_lock layout that the code uses. */
public abstract class ViewPassLockBinding extends BaseBinding {

  protected ViewPassLockBinding(Object bindingComponent, View root, Object[] b) {
    // The array of found views is ignored because there are no view fields to fill.
    super(bindingComponent, root, 0);
  }

  public static ViewPassLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.view_pass_lock, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
