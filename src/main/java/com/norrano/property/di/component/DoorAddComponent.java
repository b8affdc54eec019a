/*
 * Declares an activity-scoped Dagger component that combines DoorAddModule with AppComponent
 * bindings to inject a DoorAddFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.DoorAddModule;
import com.norrano.property.mvp.ui.fragment.DoorAddFragment;

import dagger.Component;

@ActivityScope
@Component(modules = DoorAddModule.class, dependencies = AppComponent.class)
public interface DoorAddComponent {
  void inject(DoorAddFragment fragment);
}
