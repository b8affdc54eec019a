/*
 * Declares an activity-scoped Dagger component that combines MineModule with AppComponent bindings
 * to inject a MineFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.MineModule;
import com.norrano.property.mvp.ui.fragment.MineFragment;

import dagger.Component;

@ActivityScope
@Component(modules = MineModule.class, dependencies = AppComponent.class)
public interface MineComponet {
  void inject(MineFragment fragment);
}
