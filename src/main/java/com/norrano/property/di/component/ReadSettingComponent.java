/*
 * Declares an activity-scoped Dagger component that combines ReadSettingModule with AppComponent
 * bindings to inject a ReadSettingFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.ReadSettingModule;
import com.norrano.property.mvp.ui.fragment.ReadSettingFragment;

import dagger.Component;

@ActivityScope
@Component(modules = ReadSettingModule.class, dependencies = AppComponent.class)
public interface ReadSettingComponent {
  void inject(ReadSettingFragment fragment);
}
