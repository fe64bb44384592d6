/*
 * Holds the thirteen views of the main toolbar: a back area, the toolbar layout, drawer, search,
 * bookmark and messenger icons, a messenger badge with a plain View as marker, a ProgressBar, a
 * title and a second RelativeLayout. The Impl subclass finds them by id into an array, and this
 * constructor casts slots 1 to 13 into final fields.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatImageView;
import org.welvoria.school.R;

/** Views of the toolbar_main layout that the code uses. */
public abstract class ToolbarMainBinding extends BaseBinding {
  public final RelativeLayout chatToolbar;
  public final FrameLayout flBookmarkContainer;
  public final ImageView imvMainBook;
  public final ImageView imvMainBookBorder;
  public final ImageView imvMainDrawer;
  public final AppCompatImageView imvMainMessenger;
  public final ImageView imvMainSearch;
  /**
   * Cast to plain View, so code that uses it can only call View methods such as visibility
   * changes.
   */
  public final View ivMessengerNotif;
  public final LinearLayout llMessangerBadge;
  public final ProgressBar pvSignalLoading;
  public final RelativeLayout rlToolbarBack;
  public final RelativeLayout toolbar;
  public final TextView tvMainHeaderTitle;

  protected ToolbarMainBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // chatToolbar is the last slot, 13, and rlToolbarBack the first; the fields are alphabetical,
    // so match each one against the Impl's table.
    chatToolbar = (RelativeLayout) b[13];
    flBookmarkContainer = (FrameLayout) b[6];
    imvMainBook = (ImageView) b[7];
    imvMainBookBorder = (ImageView) b[8];
    imvMainDrawer = (ImageView) b[3];
    // Typed as AppCompatImageView, unlike the other icons, so a layout change to a plain ImageView
    // would break this cast.
    imvMainMessenger = (AppCompatImageView) b[9];
    imvMainSearch = (ImageView) b[5];
    ivMessengerNotif = (View) b[11];
    llMessangerBadge = (LinearLayout) b[10];
    pvSignalLoading = (ProgressBar) b[12];
    rlToolbarBack = (RelativeLayout) b[1];
    toolbar = (RelativeLayout) b[2];
    tvMainHeaderTitle = (TextView) b[4];
  }

  public static ToolbarMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.toolbar_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
