/*
 * Dagger component that injects a UnitAddFragment from UnitAddModule and AppComponent, so
 * activity-scoped bindings are shared within one built component.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.UnitAddModule;
import com.norrano.property.mvp.ui.fragment.UnitAddFragment;

import dagger.Component;

@ActivityScope
@Component(modules = UnitAddModule.class, dependencies = AppComponent.class)
public interface UnitAddComponent {
    void inject(UnitAddFragment fragment);
}
