// Stand-in for SimpleRatingBar's com.willy.ratingbar.ScaleRatingBar (JitPack only): a star rating bar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Extends the platform RatingBar, unlike the library's ScaleRatingBar, which is a LinearLayout of
 * star views set up through its own srb_ attributes.
 */
public class ScaleRatingBar extends RatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
