/*
 * Wires an AppsViewHolder to its row views. The constructor looks up the image, name and root
 * layout in the source view and forwards debounced clicks on the root to onViewClicked. unbind
 * reverses this so that the holder and the listener no longer reference the views.
 */
package com.jaldafen.glmobile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldafen.glmobile.R;

public class OtherAppsAdp$AppsViewHolder_ViewBinding implements Unbinder {
  private OtherAppsAdp.AppsViewHolder target;

  /**
   * Keeps the root layout that received the click listener so unbind can detach it.
   */
  private View view2131362015;

  @UiThread
  public OtherAppsAdp$AppsViewHolder_ViewBinding(final OtherAppsAdp.AppsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgApp = Utils.findRequiredViewAsType(source, R.id.img_app, "field 'imgApp'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    // findRequiredView throws if the id is absent, so the item layout must contain
    // ll_root_applist; the description string only goes into that error message.
    view = Utils.findRequiredView(source, R.id.ll_root_applist, "field 'llRootApplist' and method 'onViewClicked'");
    target.llRootApplist = Utils.castView(view, R.id.ll_root_applist, "field 'llRootApplist'", LinearLayout.class);
    view2131362015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAppsAdp.AppsViewHolder target = this.target;
    // unbind may run once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgApp = null;
    target.appName = null;
    target.llRootApplist = null;

    view2131362015.setOnClickListener(null);
    view2131362015 = null;
  }
}
