/*
 * Dagger component that injects a SettingNewControlFragment using SettingNewControlModule's
 * bindings plus what AppComponent exposes, so activity-scoped bindings stay single for each built
 * component.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.SettingNewControlModule;
import com.norrano.property.mvp.ui.fragment.SettingNewControlFragment;

import dagger.Component;

@ActivityScope
@Component(modules = SettingNewControlModule.class, dependencies = AppComponent.class)
public interface SettingNewControlComponet {
    void inject(SettingNewControlFragment fragment);
}
