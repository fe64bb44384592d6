package org.welvoria.school.databinding;

public class RowMultiRouletteIncBindingLdltrImpl extends RowMultiRouletteIncBindingImpl {
  public RowMultiRouletteIncBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
