/*
 * Dagger component that fills a SettingBlueCardFragment's injected members from
 * SettingBlueCardModule and the app-wide AppComponent, reusing activity-scoped bindings within one
 * component instance.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.SettingBlueCardModule;
import com.norrano.property.mvp.ui.fragment.SettingBlueCardFragment;

import dagger.Component;

@ActivityScope
@Component(modules = SettingBlueCardModule.class, dependencies = AppComponent.class)
public interface SettingBlueCardComponent {
    void inject(SettingBlueCardFragment fragment);
}
