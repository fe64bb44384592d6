package org.welvoria.school.databinding;

public class RowHomeSimpleElementBindingLdltrImpl extends RowHomeSimpleElementBindingImpl {
  public RowHomeSimpleElementBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
