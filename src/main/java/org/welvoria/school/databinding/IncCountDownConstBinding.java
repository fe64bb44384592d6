/*
 * Holds typed references to six text views of the inc_count_down_const layout, a value and a title
 * for each of three countdown parts. The value and title of a part sit in adjacent slots (1 and 2,
 * 3 and 4, 5 and 6), as the implementation's table assigns them. inflate builds the layout and
 * returns the binding.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the inc_count_down_const layout that the code uses. */
public abstract class IncCountDownConstBinding extends BaseBinding {
  public final TextView tvCountDownPartOne;
  public final TextView tvCountDownPartOneTitle;
  public final TextView tvCountDownPartThree;
  public final TextView tvCountDownPartThreeTitle;
  public final TextView tvCountDownPartTwo;
  public final TextView tvCountDownPartTwoTitle;

  protected IncCountDownConstBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    tvCountDownPartOne = (TextView) b[1];
    tvCountDownPartOneTitle = (TextView) b[2];
    tvCountDownPartThree = (TextView) b[5];
    tvCountDownPartThreeTitle = (TextView) b[6];
    tvCountDownPartTwo = (TextView) b[3];
    tvCountDownPartTwoTitle = (TextView) b[4];
  }

  public static IncCountDownConstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.inc_count_down_const, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
