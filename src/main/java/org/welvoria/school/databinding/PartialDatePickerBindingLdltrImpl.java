package org.welvoria.school.databinding;

public class PartialDatePickerBindingLdltrImpl extends PartialDatePickerBindingImpl {
  public PartialDatePickerBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
