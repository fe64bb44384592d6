package org.welvoria.school.databinding;

public class RowHomeLuckywheelBindingLdltrImpl extends RowHomeLuckywheelBindingImpl {
  public RowHomeLuckywheelBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
