package org.welvoria.school.databinding;

public class RowHomeHorizontalScrollItemviewBindingLdltrImpl extends RowHomeHorizontalScrollItemviewBindingImpl {
  public RowHomeHorizontalScrollItemviewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
