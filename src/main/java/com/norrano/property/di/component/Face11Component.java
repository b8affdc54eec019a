/*
 * Declares an activity-scoped Dagger component that combines Face11Module with AppComponent
 * bindings to inject a Face11Fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.Face11Module;
import com.norrano.property.mvp.ui.fragment.Face11Fragment;

import dagger.Component;

@ActivityScope
@Component(modules = Face11Module.class, dependencies = AppComponent.class)
public interface Face11Component {
  void inject(Face11Fragment fragment);
}
