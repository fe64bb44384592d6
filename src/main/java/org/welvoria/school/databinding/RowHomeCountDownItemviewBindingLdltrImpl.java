package org.welvoria.school.databinding;

public class RowHomeCountDownItemviewBindingLdltrImpl extends RowHomeCountDownItemviewBindingImpl {
  public RowHomeCountDownItemviewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
