/*
 * Declares an activity-scoped Dagger component that combines EnterModule with AppComponent
 * bindings to inject an EnterActivity.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.EnterModule;
import com.norrano.property.mvp.ui.activity.EnterActivity;

import dagger.Component;

@ActivityScope
@Component(modules = EnterModule.class, dependencies = AppComponent.class)
public interface EnterComponent {
  void inject(EnterActivity activity);
}
