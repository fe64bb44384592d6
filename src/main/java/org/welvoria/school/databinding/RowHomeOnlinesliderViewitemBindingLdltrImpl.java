package org.welvoria.school.databinding;

public class RowHomeOnlinesliderViewitemBindingLdltrImpl extends RowHomeOnlinesliderViewitemBindingImpl {
  public RowHomeOnlinesliderViewitemBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
