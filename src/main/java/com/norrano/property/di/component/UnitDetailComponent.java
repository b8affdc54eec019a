/*
 * Dagger component that injects a UnitDetailFragment from UnitDetailModule's bindings and
 * AppComponent's, with activity-scoped bindings made once per component instance.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.UnitDetailModule;
import com.norrano.property.mvp.ui.fragment.UnitDetailFragment;

import dagger.Component;

@ActivityScope
@Component(modules = UnitDetailModule.class, dependencies = AppComponent.class)
public interface UnitDetailComponent {
    void inject(UnitDetailFragment fragment);
}
