package org.welvoria.school.databinding;

public class FragmentInviteBindingLdltrImpl extends FragmentInviteBindingImpl {
  public FragmentInviteBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
