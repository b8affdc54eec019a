/*
 * Declares an activity-scoped Dagger component that combines FactorySettingModule with
 * AppComponent bindings to inject a FactorySettingFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.FactorySettingModule;
import com.norrano.property.mvp.ui.fragment.FactorySettingFragment;

import dagger.Component;

@ActivityScope
@Component(modules = FactorySettingModule.class, dependencies = AppComponent.class)
public interface FactorySettingComponent {
  void inject(FactorySettingFragment fragment);
}
