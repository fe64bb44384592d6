package org.welvoria.school.databinding;

public class RowTileTemplateBindingLdltrImpl extends RowTileTemplateBindingImpl {
  public RowTileTemplateBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
