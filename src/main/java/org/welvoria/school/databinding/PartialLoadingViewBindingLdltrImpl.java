package org.welvoria.school.databinding;

public class PartialLoadingViewBindingLdltrImpl extends PartialLoadingViewBindingImpl {
  public PartialLoadingViewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
