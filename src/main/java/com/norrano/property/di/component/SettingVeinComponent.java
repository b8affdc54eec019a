/*
 * Dagger component that injects a SettingVeinFragment from SettingVeinModule and AppComponent, so
 * each activity-scoped binding is created once per component instance.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.SettingVeinModule;
import com.norrano.property.mvp.ui.fragment.SettingVeinFragment;

import dagger.Component;

@ActivityScope
@Component(modules = SettingVeinModule.class, dependencies = AppComponent.class)
public interface SettingVeinComponent {
    void inject(SettingVeinFragment fragment);
}
