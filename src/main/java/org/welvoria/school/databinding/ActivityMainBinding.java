package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

import org.welvoria.school.R;

/** Views of the activity_main layout that the code uses. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheetVideo;

  @NonNull
  public final MaterialCardView cardViewSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final CoordinatorLayout flRoot;

  @NonNull
  public final FrameLayout frameCheckInternet;

  @NonNull
  public final ImageView imgCheckInternet;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final PartialLoadingViewBinding mainLoadingView;

  @NonNull
  public final LinearLayout pnlNoInternet;

  @NonNull
  public final RelativeLayout rlMaster;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final TextView txInternetStatus;

  @NonNull
  public final View vActionbarSpace;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bottomSheetVideo, MaterialCardView cardViewSearch, AppCompatEditText etSearch, CoordinatorLayout flRoot, FrameLayout frameCheckInternet, ImageView imgCheckInternet, ImageView ivSearchBack, PartialLoadingViewBinding mainLoadingView, LinearLayout pnlNoInternet, RelativeLayout rlMaster, ToolbarMainBinding toolbarMain, TextView txInternetStatus, View vActionbarSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetVideo = bottomSheetVideo;
    this.cardViewSearch = cardViewSearch;
    this.etSearch = etSearch;
    this.flRoot = flRoot;
    this.frameCheckInternet = frameCheckInternet;
    this.imgCheckInternet = imgCheckInternet;
    this.ivSearchBack = ivSearchBack;
    this.mainLoadingView = mainLoadingView;
    this.pnlNoInternet = pnlNoInternet;
    this.rlMaster = rlMaster;
    this.toolbarMain = toolbarMain;
    this.txInternetStatus = txInternetStatus;
    this.vActionbarSpace = vActionbarSpace;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
