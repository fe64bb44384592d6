/*
 * Keeps one TextView of the system-message row, tvSystemMessageTxt, cast from slot 1 of the array
 * that a subclass passes; inflate builds the binding from row_comment_system_message.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_system_message layout that the code uses. */
public abstract class RowCommentSystemMessageBinding extends BaseBinding {
  public final TextView tvSystemMessageTxt;

  /**
   * Only slot 1 is read, and a view there that is not a TextView throws ClassCastException.
   */
  protected RowCommentSystemMessageBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    tvSystemMessageTxt = (TextView) b[1];
  }

  public static RowCommentSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_system_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
