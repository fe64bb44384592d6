/*
 * Holds typed references to the five views of the fragment_invite layout: two invite buttons,
 * their two containers and a separator. The implementation's id table decides which slot each view
 * fills, and inflate builds the layout and returns its binding.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatButton;
import org.welvoria.school.R;

/** Views of the fragment_invite layout that the code uses. */
public abstract class FragmentInviteBinding extends BaseBinding {
  public final AppCompatButton btnCodeInvite;
  public final AppCompatButton btnMobileInvite;
  public final LinearLayout llInviteCodeView;
  public final LinearLayout llInviteMobileView;
  public final View separator;

  protected FragmentInviteBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // These slot numbers must agree with the table in FragmentInviteBindingImpl. Slot 0 is the
    // root and has no field.
    btnCodeInvite = (AppCompatButton) b[1];
    btnMobileInvite = (AppCompatButton) b[3];
    llInviteCodeView = (LinearLayout) b[4];
    llInviteMobileView = (LinearLayout) b[5];
    separator = (View) b[2];
  }

  public static FragmentInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_invite, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
