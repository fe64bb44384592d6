package org.welvoria.school.databinding;

public class RowHomeTemplateItemviewBindingLdltrImpl extends RowHomeTemplateItemviewBindingImpl {
  public RowHomeTemplateItemviewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
