package org.welvoria.school.databinding;

public class ActivityMainBindingLdltrImpl extends ActivityMainBindingImpl {
  public ActivityMainBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
