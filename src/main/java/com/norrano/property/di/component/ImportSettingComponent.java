/*
 * Declares an activity-scoped Dagger component that combines ImportSettingModule with AppComponent
 * bindings to inject an ImportSettingFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.ImportSettingModule;
import com.norrano.property.mvp.ui.fragment.ImportSettingFragment;

import dagger.Component;

@ActivityScope
@Component(modules = ImportSettingModule.class, dependencies = AppComponent.class)
public interface ImportSettingComponent {
  void inject(ImportSettingFragment fragment);
}
