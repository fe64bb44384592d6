package org.welvoria.school.databinding;

public class RowFormElementListBindingLdltrImpl extends RowFormElementListBindingImpl {
  public RowFormElementListBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
