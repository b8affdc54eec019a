/*
 * Declares an activity-scoped Dagger component that combines MainModule with AppComponent bindings
 * to inject a MainFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.MainModule;
import com.norrano.property.mvp.ui.fragment.MainFragment;

import dagger.Component;

@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
  void inject(MainFragment fragment);
}
