package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the toolbar_main layout that the code uses. */
public abstract class ToolbarMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout chatToolbar;

  @NonNull
  public final FrameLayout flBookmarkContainer;

  @NonNull
  public final ImageView imvMainBook;

  @NonNull
  public final ImageView imvMainBookBorder;

  @NonNull
  public final ImageView imvMainDrawer;

  @NonNull
  public final AppCompatImageView imvMainMessenger;

  @NonNull
  public final ImageView imvMainSearch;

  @NonNull
  public final View ivMessengerNotif;

  @NonNull
  public final LinearLayout llMessangerBadge;

  @NonNull
  public final ProgressBar pvSignalLoading;

  @NonNull
  public final RelativeLayout rlToolbarBack;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvMainHeaderTitle;

  protected ToolbarMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout chatToolbar, FrameLayout flBookmarkContainer, ImageView imvMainBook, ImageView imvMainBookBorder, ImageView imvMainDrawer, AppCompatImageView imvMainMessenger, ImageView imvMainSearch, View ivMessengerNotif, LinearLayout llMessangerBadge, ProgressBar pvSignalLoading, RelativeLayout rlToolbarBack, RelativeLayout toolbar, TextView tvMainHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatToolbar = chatToolbar;
    this.flBookmarkContainer = flBookmarkContainer;
    this.imvMainBook = imvMainBook;
    this.imvMainBookBorder = imvMainBookBorder;
    this.imvMainDrawer = imvMainDrawer;
    this.imvMainMessenger = imvMainMessenger;
    this.imvMainSearch = imvMainSearch;
    this.ivMessengerNotif = ivMessengerNotif;
    this.llMessangerBadge = llMessangerBadge;
    this.pvSignalLoading = pvSignalLoading;
    this.rlToolbarBack = rlToolbarBack;
    this.toolbar = toolbar;
    this.tvMainHeaderTitle = tvMainHeaderTitle;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarMainBinding>inflateInternal(inflater, R.layout.toolbar_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
