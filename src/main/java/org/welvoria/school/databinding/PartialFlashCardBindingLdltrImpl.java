package org.welvoria.school.databinding;

public class PartialFlashCardBindingLdltrImpl extends PartialFlashCardBindingImpl {
  public PartialFlashCardBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
