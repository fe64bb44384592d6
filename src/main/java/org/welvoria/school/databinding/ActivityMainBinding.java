/*
 * Holds typed references to the views of the activity_main layout, including the nested bindings
 * for the toolbar and the loading view. A subclass supplies the slot array that the constructor
 * reads by fixed index. The static inflate call builds the layout and returns the binding for it.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.card.MaterialCardView;
import org.welvoria.school.R;

/** Views of the activity_main layout that the code uses. */
public abstract class ActivityMainBinding extends BaseBinding {
  public final FrameLayout bottomSheetVideo;
  public final MaterialCardView cardViewSearch;
  public final AppCompatEditText etSearch;
  public final CoordinatorLayout flRoot;
  public final FrameLayout frameCheckInternet;
  public final ImageView imgCheckInternet;
  public final ImageView ivSearchBack;
  public final PartialLoadingViewBinding mainLoadingView;
  public final LinearLayout pnlNoInternet;
  public final RelativeLayout rlMaster;
  public final ToolbarMainBinding toolbarMain;
  public final TextView txInternetStatus;
  public final View vActionbarSpace;

  protected ActivityMainBinding(Object bindingComponent, View root, Object[] b) {
    // Two observable local fields are reserved here; every other binding in this package passes
    // zero.
    super(bindingComponent, root, 2);
    // Each cast reads a fixed slot, and the index must match the slot the implementation's id
    // table assigns, or the cast fails with ClassCastException or yields null. Slot 0 is the root,
    // and slot 1 has no field.
    bottomSheetVideo = (FrameLayout) b[13];
    cardViewSearch = (MaterialCardView) b[5];
    etSearch = (AppCompatEditText) b[7];
    flRoot = (CoordinatorLayout) b[0];
    frameCheckInternet = (FrameLayout) b[8];
    imgCheckInternet = (ImageView) b[9];
    ivSearchBack = (ImageView) b[6];
    mainLoadingView = (PartialLoadingViewBinding) b[12];
    pnlNoInternet = (LinearLayout) b[10];
    rlMaster = (RelativeLayout) b[4];
    toolbarMain = (ToolbarMainBinding) b[2];
    txInternetStatus = (TextView) b[11];
    vActionbarSpace = (View) b[3];
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
