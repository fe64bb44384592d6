package org.welvoria.school.databinding;

public class RowFlashCardHomeItemviewBindingLdltrImpl extends RowFlashCardHomeItemviewBindingImpl {
  public RowFlashCardHomeItemviewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
