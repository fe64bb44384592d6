/*
 * Declares only the constructor taking Context and AttributeSet, which is the one layout inflation
 * uses.
 */
package org.welvoria.school.mvvm.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The splash video view of the login screen; the code uses only VideoView's members. */
public class ScalableVideoView extends VideoView {
  public ScalableVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
