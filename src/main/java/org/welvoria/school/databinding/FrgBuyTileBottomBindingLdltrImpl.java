package org.welvoria.school.databinding;

public class FrgBuyTileBottomBindingLdltrImpl extends FrgBuyTileBottomBindingImpl {
  public FrgBuyTileBottomBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
