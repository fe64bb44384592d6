package org.welvoria.school.databinding;

public class RowHomeMultiRouletteItemviewBindingLdltrImpl extends RowHomeMultiRouletteItemviewBindingImpl {
  public RowHomeMultiRouletteItemviewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
