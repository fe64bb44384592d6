/*
 * Maps the fragment_invite views into a six-slot array, with slot 0 for the root and slots 1 to 5
 * from the id table, then runs the shared setup. There are no variables to bind.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class FragmentInviteBindingImpl extends FragmentInviteBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.btnCodeInvite, 1,
      R.id.separator, 2,
      R.id.btnMobileInvite, 3,
      R.id.llInviteCodeView, 4,
      R.id.llInviteMobileView, 5);

  public FragmentInviteBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    ready(root);
  }
}
