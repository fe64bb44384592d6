/*
 * Maps the single id tvSystemMessageTxt to slot 1 and passes a two-slot array to the superclass
 * before calling ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowCommentSystemMessageBindingImpl extends RowCommentSystemMessageBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.tvSystemMessageTxt, 1);

  public RowCommentSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are two slots: slot 0, which gets no id, and slot 1.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    ready(root);
  }
}
