/*
 * Assigns the voice-row ids to slots 1 through 9 in the order the abstract binding reads them. It
 * builds a ten-slot array with mapBindings and calls ready after the superclass has stored the
 * views.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowCommentRecieveVoiceMessageBindingImpl extends RowCommentRecieveVoiceMessageBinding {
  /**
   * The audio controls sit at slots 6 to 8, between the reply text and the time.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.imvMessageAvatar, 1,
      R.id.tvUserName, 2,
      R.id.chatMessageView, 3,
      R.id.llReciveMessageReply, 4,
      R.id.textReciveMessageReply, 5,
      R.id.btnVoicePlay, 6,
      R.id.btnVoicePause, 7,
      R.id.audioSeekBar, 8,
      R.id.textMessageTime, 9);

  public RowCommentRecieveVoiceMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    ready(root);
  }
}
