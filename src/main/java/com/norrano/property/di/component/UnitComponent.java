/*
 * Dagger component for UnitFragment that uses FragmentScope, unlike ActivityScope elsewhere, so
 * any scoped binding in UnitModule must also carry FragmentScope.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.norrano.property.di.module.UnitModule;
import com.norrano.property.mvp.ui.fragment.UnitFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {UnitModule.class}, dependencies = AppComponent.class)
public interface UnitComponent {
    void inject(UnitFragment unitFragment);
}
