/*
 * Declares an activity-scoped Dagger component that combines BlueRecordModule with AppComponent
 * bindings to inject a BlueRecordActivity.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.BlueRecordModule;
import com.norrano.property.mvp.ui.activity.BlueRecordActivity;

import dagger.Component;

@ActivityScope
@Component(modules = BlueRecordModule.class, dependencies = AppComponent.class)
public interface BlueRecordComponent {
  void inject(BlueRecordActivity activity);
}
