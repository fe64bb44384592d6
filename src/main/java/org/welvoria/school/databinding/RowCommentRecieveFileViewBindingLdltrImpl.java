package org.welvoria.school.databinding;

public class RowCommentRecieveFileViewBindingLdltrImpl extends RowCommentRecieveFileViewBindingImpl {
  public RowCommentRecieveFileViewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
