package org.welvoria.school.databinding;

public class ViewPassLockBindingLdltrImpl extends ViewPassLockBindingImpl {
  public ViewPassLockBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
