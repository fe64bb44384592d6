package org.welvoria.school.databinding;

public class RowCommentSendFileViewBindingLdltrImpl extends RowCommentSendFileViewBindingImpl {
  public RowCommentSendFileViewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
