/*
 * Looks up the three visitor text fields of a BluePrintActivity by view id and assigns them to the
 * activity. Each lookup is required, so a layout missing one of these ids fails at binding time.
 * The one-argument constructor uses the window's decor view as the search root.
 */
package com.norrano.property.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrano.property.R;

public class BluePrintActivity_ViewBinding implements Unbinder {
  private BluePrintActivity target;

  public BluePrintActivity_ViewBinding(BluePrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluePrintActivity_ViewBinding(BluePrintActivity target, View source) {
    this.target = target;

    target.mVisitorRoomName = Utils.findRequiredViewAsType(source, R.id.visitor_room, "field 'mVisitorRoomName'", EditText.class);
    target.mVisitorName = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'mVisitorName'", EditText.class);
    target.mVisitorPhone = Utils.findRequiredViewAsType(source, R.id.visitor_phone, "field 'mVisitorPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    BluePrintActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVisitorRoomName = null;
    target.mVisitorName = null;
    target.mVisitorPhone = null;
  }
}
