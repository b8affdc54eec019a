/*
 * Looks up the pager and the tab bar by id and writes them into the activity's fields; unbind
 * clears them again.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

/**
 * Binds the tab pager and the bottom tab bar.
 */
public class EnterActivity_ViewBinding implements Unbinder {
  private EnterActivity target;

  public EnterActivity_ViewBinding(EnterActivity target) {
    // Searches from the window's decor view, the root of the whole window, so every view the
    // activity's layout inflated can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EnterActivity_ViewBinding(EnterActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is of another type, rather than leaving the
    // field null.
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mAtiButtom = Utils.findRequiredViewAsType(source, R.id.ati_buttom, "field 'mAtiButtom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second call reach the check above.
    this.target = null;

    target.mVpContainer = null;
    target.mAtiButtom = null;
  }
}
