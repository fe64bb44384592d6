package org.welvoria.school.databinding;

public class RowHomeFilterElementBindingLdltrImpl extends RowHomeFilterElementBindingImpl {
  public RowHomeFilterElementBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
