package org.welvoria.school.databinding;

public class PartialRateBarBindingLdltrImpl extends PartialRateBarBindingImpl {
  public PartialRateBarBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
