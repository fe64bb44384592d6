package org.welvoria.school.databinding;

public class RowCommentReceiveImageViewBindingLdltrImpl extends RowCommentReceiveImageViewBindingImpl {
  public RowCommentReceiveImageViewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
