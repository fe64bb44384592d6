package org.welvoria.school.databinding;

public class RowHomeSliderItemviewBindingLdltrImpl extends RowHomeSliderItemviewBindingImpl {
  public RowHomeSliderItemviewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
