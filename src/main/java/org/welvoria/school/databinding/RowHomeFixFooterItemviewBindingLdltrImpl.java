package org.welvoria.school.databinding;

public class RowHomeFixFooterItemviewBindingLdltrImpl extends RowHomeFixFooterItemviewBindingImpl {
  public RowHomeFixFooterItemviewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
