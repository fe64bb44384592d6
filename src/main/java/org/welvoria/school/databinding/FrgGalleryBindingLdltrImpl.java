package org.welvoria.school.databinding;

public class FrgGalleryBindingLdltrImpl extends FrgGalleryBindingImpl {
  public FrgGalleryBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
