/*
 * Declares an activity-scoped Dagger component that combines QRcordModule with AppComponent
 * bindings to inject a QRcordFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.QRcordModule;
import com.norrano.property.mvp.ui.fragment.QRcordFragment;

import dagger.Component;

@ActivityScope
@Component(modules = QRcordModule.class, dependencies = AppComponent.class)
public interface QRcordComponent {
  void inject(QRcordFragment fragment);
}
