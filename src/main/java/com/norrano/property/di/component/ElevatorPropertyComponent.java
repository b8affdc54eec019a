/*
 * Declares an activity-scoped Dagger component that combines ElevatorPropertyModule with
 * AppComponent bindings to inject an ElevatorPropertyFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.ElevatorPropertyModule;
import com.norrano.property.mvp.ui.fragment.ElevatorPropertyFragment;

import dagger.Component;

@ActivityScope
@Component(modules = ElevatorPropertyModule.class, dependencies = AppComponent.class)
public interface ElevatorPropertyComponent {
  void inject(ElevatorPropertyFragment fragment);
}
