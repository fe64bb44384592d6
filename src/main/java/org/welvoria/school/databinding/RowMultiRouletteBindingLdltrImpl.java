package org.welvoria.school.databinding;

public class RowMultiRouletteBindingLdltrImpl extends RowMultiRouletteBindingImpl {
  public RowMultiRouletteBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
