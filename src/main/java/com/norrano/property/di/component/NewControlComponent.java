/*
 * Declares an activity-scoped Dagger component that combines NewControlModule with AppComponent
 * bindings to inject a NewControlFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.NewControlModule;
import com.norrano.property.mvp.ui.fragment.NewControlFragment;

import dagger.Component;

@ActivityScope
@Component(modules = NewControlModule.class, dependencies = AppComponent.class)
public interface NewControlComponent {
  void inject(NewControlFragment fragment);
}
