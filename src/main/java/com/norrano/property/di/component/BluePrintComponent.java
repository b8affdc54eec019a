/*
 * Declares an activity-scoped Dagger component that combines BluePrintModule with AppComponent
 * bindings to inject a BluePrintActivity.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.BluePrintModule;
import com.norrano.property.mvp.ui.activity.BluePrintActivity;

import dagger.Component;

@ActivityScope
@Component(modules = BluePrintModule.class, dependencies = AppComponent.class)
public interface BluePrintComponent {
  void inject(BluePrintActivity activity);
}
