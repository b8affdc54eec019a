/*
 * Declares an activity-scoped Dagger component that combines LoginModule with AppComponent
 * bindings to inject a LoginActivity.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.LoginModule;
import com.norrano.property.mvp.ui.activity.LoginActivity;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
  void inject(LoginActivity activity);
}
