package org.welvoria.school.databinding;

public class IncCountDownConstBindingLdltrImpl extends IncCountDownConstBindingImpl {
  public IncCountDownConstBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
