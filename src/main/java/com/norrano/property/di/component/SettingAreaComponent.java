/*
 * Dagger component that injects a SettingAreaFragment from SettingAreaModule and AppComponent, so
 * activity-scoped bindings are built once for each component instance.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.SettingAreaModule;
import com.norrano.property.mvp.ui.fragment.SettingAreaFragment;

import dagger.Component;

@ActivityScope
@Component(modules = SettingAreaModule.class, dependencies = AppComponent.class)
public interface SettingAreaComponent {
    void inject(SettingAreaFragment fragment);
}
