/*
 * Fills the activity_main binding from a 14-slot array: the root, ten views found by id and two
 * included layouts. The included bindings are linked so that invalidation, pending-binding checks,
 * the lifecycle owner and execution all pass through to the toolbar and loading-view bindings. It
 * binds no values of its own, so its dirty bits only drive the children.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import org.welvoria.school.BR;
import org.welvoria.school.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
  static {
    // The toolbar layout is included inside the view in slot 1 and lands in slot 2. The loading
    // view is included directly under the root and lands in slot 12.
    sIncludes.setIncludes(1, new String[] {"toolbar_main"}, new int[] {2}, new int[] {R.layout.toolbar_main});
    sIncludes.setIncludes(0, new String[] {"partial_loading_view"}, new int[] {12}, new int[] {R.layout.partial_loading_view});
  }
  private static final SparseIntArray sViewsWithIds = ids(R.id.vActionbarSpace, 3,
      R.id.rlMaster, 4,
      R.id.cardViewSearch, 5,
      R.id.ivSearchBack, 6,
      R.id.etSearch, 7,
      R.id.frameCheckInternet, 8,
      R.id.imgCheckInternet, 9,
      R.id.pnlNoInternet, 10,
      R.id.txInternetStatus, 11,
      R.id.bottomSheetVideo, 13);

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    // Slot 1 carries the binding_1 tag only so it can be mapped; its tag is cleared once the array
    // is built, and it gets no field.
    root.findViewWithTag("binding_1").setTag(null);
    // Links each included binding to this one so its rebinds run from this binding's pass. This
    // happens before ready, whose invalidateAll also marks both children dirty.
    setContainedBinding(mainLoadingView);
    setContainedBinding(toolbarMain);
    ready(root);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x3 sets the two bits reserved for the two local fields.
      mDirtyFlags = 0x3L;
    }
    mainLoadingView.invalidateAll();
    toolbarMain.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mainLoadingView.hasPendingBindings()) {
      return true;
    }
    if (toolbarMain.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mainLoadingView.setLifecycleOwner(lifecycleOwner);
    toolbarMain.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized(this) {
      // With localFieldId 1 this ORs in 1L << 1, that is 0x2. Only a whole-object change (BR._all)
      // marks anything.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(mainLoadingView);
    executeBindingsOn(toolbarMain);
  }

  /**
   * Starts as all ones, but the initializer runs before the constructor body, so the invalidateAll
   * inside ready replaces it with 0x3.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
