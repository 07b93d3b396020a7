/*
 * Connects a TopSearchAdp.RecentHolder to its row. The constructor looks up the word text view and
 * the root layout, and sends debounced clicks on the root to onViewClicked. unbind clears those
 * fields and the click listener, and may be called only once.
 */
package com.jaldafen.glmobile.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.customView.GujratiTextWithShrutiFont;

public class TopSearchAdp$RecentHolder_ViewBinding implements Unbinder {
  private TopSearchAdp.RecentHolder target;

  /**
   * Holds the root layout that got the click listener, so unbind can remove the listener again.
   */
  private View view2131362017;

  @UiThread
  public TopSearchAdp$RecentHolder_ViewBinding(final TopSearchAdp.RecentHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", GujratiTextWithShrutiFont.class);
    // Throws if ll_top_item is missing from the source view; the string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_top_item, "field 'llTopItem' and method 'onViewClicked'");
    target.llTopItem = Utils.castView(view, R.id.ll_top_item, "field 'llTopItem'", LinearLayout.class);
    view2131362017 = view;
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
    TopSearchAdp.RecentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.llTopItem = null;

    view2131362017.setOnClickListener(null);
    view2131362017 = null;
  }
}
