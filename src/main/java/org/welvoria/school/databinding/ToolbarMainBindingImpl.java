/*
 * Maps the thirteen toolbar view ids to slots 1 to 13 and passes the found views to the parent
 * constructor.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class ToolbarMainBindingImpl extends ToolbarMainBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.rlToolbarBack, 1,
      R.id.toolbar, 2,
      R.id.imvMainDrawer, 3,
      R.id.tvMainHeaderTitle, 4,
      R.id.imvMainSearch, 5,
      R.id.flBookmarkContainer, 6,
      R.id.imvMainBook, 7,
      R.id.imvMainBookBorder, 8,
      R.id.imvMainMessenger, 9,
      R.id.llMessangerBadge, 10,
      R.id.ivMessengerNotif, 11,
      R.id.pvSignalLoading, 12,
      R.id.chatToolbar, 13);

  public ToolbarMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 14 is one more than the highest slot, 13. A new toolbar view needs a table entry, a
    // higher count and a cast in the parent class.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    ready(root);
  }
}
