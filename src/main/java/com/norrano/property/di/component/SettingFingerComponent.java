/*
 * Dagger component that fills a SettingFingerFragment's injected members from SettingFingerModule
 * and from AppComponent, with activity-scoped bindings made once per component instance.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.SettingFingerModule;
import com.norrano.property.mvp.ui.fragment.SettingFingerFragment;

import dagger.Component;

@ActivityScope
@Component(modules = SettingFingerModule.class, dependencies = AppComponent.class)
public interface SettingFingerComponent {
    void inject(SettingFingerFragment fragment);
}
