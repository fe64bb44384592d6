package org.welvoria.school.databinding;

public class RowCommentSystemMessageBindingLdltrImpl extends RowCommentSystemMessageBindingImpl {
  public RowCommentSystemMessageBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
