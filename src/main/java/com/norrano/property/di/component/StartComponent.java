/*
 * Dagger component that injects a StartActivity, rather than a fragment, from StartModule's
 * bindings and AppComponent's, with activity-scoped bindings shared per component.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.StartModule;
import com.norrano.property.mvp.ui.activity.StartActivity;

import dagger.Component;

@ActivityScope
@Component(modules = StartModule.class, dependencies = AppComponent.class)
public interface StartComponent {
    void inject(StartActivity activity);
}
