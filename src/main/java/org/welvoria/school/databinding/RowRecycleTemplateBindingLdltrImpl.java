package org.welvoria.school.databinding;

public class RowRecycleTemplateBindingLdltrImpl extends RowRecycleTemplateBindingImpl {
  public RowRecycleTemplateBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
