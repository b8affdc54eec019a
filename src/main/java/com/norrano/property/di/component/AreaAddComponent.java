/*
 * Declares an activity-scoped Dagger component that combines AreaAddModule with AppComponent
 * bindings to inject an AreaAddFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.AreaAddModule;
import com.norrano.property.mvp.ui.fragment.AreaAddFragment;

import dagger.Component;

@ActivityScope
@Component(modules = AreaAddModule.class, dependencies = AppComponent.class)
public interface AreaAddComponent {
  void inject(AreaAddFragment fragment);
}
