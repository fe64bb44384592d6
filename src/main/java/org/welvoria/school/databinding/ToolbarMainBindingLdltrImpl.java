package org.welvoria.school.databinding;

public class ToolbarMainBindingLdltrImpl extends ToolbarMainBindingImpl {
  public ToolbarMainBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
