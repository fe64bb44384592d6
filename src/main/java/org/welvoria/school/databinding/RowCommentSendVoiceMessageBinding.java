/*
 * Holds eight views of the sent voice-message row, with no body text: play and pause icons, a seek
 * bar, the reply block, time and pending bar. Each field is cast from a slot that a subclass
 * supplies, and inflate builds the binding from row_comment_send_voice_message.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_send_voice_message layout that the code uses. */
public abstract class RowCommentSendVoiceMessageBinding extends BaseBinding {
  public final SeekBar audioSeekBar;
  public final ImageView btnVoicePause;
  public final ImageView btnVoicePlay;
  public final LinearLayout chatMessageView;
  public final LinearLayout llReciveMessageReply;
  public final ProgressBar pbPendingSend;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;

  /**
   * The audio controls take slots 4 to 6 here. In the received voice row they take slots 6 to 8,
   * because that row spends slots 1 and 2 on the avatar and name.
   */
  protected RowCommentSendVoiceMessageBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    audioSeekBar = (SeekBar) b[6];
    btnVoicePause = (ImageView) b[5];
    btnVoicePlay = (ImageView) b[4];
    chatMessageView = (LinearLayout) b[1];
    llReciveMessageReply = (LinearLayout) b[2];
    pbPendingSend = (ProgressBar) b[8];
    textMessageTime = (TextView) b[7];
    textReciveMessageReply = (TextView) b[3];
  }

  public static RowCommentSendVoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_send_voice_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
