/*
 * Declares an activity-scoped Dagger component that combines Face9Module with AppComponent
 * bindings to inject a Face9Fragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.Face9Module;
import com.norrano.property.mvp.ui.fragment.Face9Fragment;

import dagger.Component;

@ActivityScope
@Component(modules = Face9Module.class, dependencies = AppComponent.class)
public interface Face9Component {
  void inject(Face9Fragment fragment);
}
