package org.welvoria.school.databinding;

public class RowCommentReciveBindingLdltrImpl extends RowCommentReciveBindingImpl {
  public RowCommentReciveBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
