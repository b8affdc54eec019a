/*
 * Declares an activity-scoped Dagger component that combines DoorBindingModule with AppComponent
 * bindings to inject a DoorBindingFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.DoorBindingModule;
import com.norrano.property.mvp.ui.fragment.DoorBindingFragment;

import dagger.Component;

@ActivityScope
@Component(modules = DoorBindingModule.class, dependencies = AppComponent.class)
public interface DoorBindingComponent {
  void inject(DoorBindingFragment fragment);
}
