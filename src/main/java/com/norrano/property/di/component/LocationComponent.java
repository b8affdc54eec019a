/*
 * Declares an activity-scoped Dagger component that combines LocationModule with AppComponent
 * bindings to inject a LocationFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.LocationModule;
import com.norrano.property.mvp.ui.fragment.LocationFragment;

import dagger.Component;

@ActivityScope
@Component(modules = LocationModule.class, dependencies = AppComponent.class)
public interface LocationComponent {
  void inject(LocationFragment fragment);
}
