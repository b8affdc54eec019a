/*
 * Dagger component that injects a SettingFragment from SettingModule's bindings and
 * AppComponent's, sharing activity-scoped bindings inside one built component.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.SettingModule;
import com.norrano.property.mvp.ui.fragment.SettingFragment;

import dagger.Component;

@ActivityScope
@Component(modules = SettingModule.class, dependencies = AppComponent.class)
public interface SettingComponet {
    void inject(SettingFragment fragment);
}
