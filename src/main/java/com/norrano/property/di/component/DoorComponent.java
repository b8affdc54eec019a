/*
 * Declares an activity-scoped Dagger component that combines DoorModule with AppComponent bindings
 * to inject a DoorFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.DoorModule;
import com.norrano.property.mvp.ui.fragment.DoorFragment;

import dagger.Component;

@ActivityScope
@Component(modules = DoorModule.class, dependencies = AppComponent.class)
public interface DoorComponent {
  void inject(DoorFragment fragment);
}
