/*
 * Declares an activity-scoped Dagger component that combines ProjectModule with AppComponent
 * bindings to inject a ProjectFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.ProjectModule;
import com.norrano.property.mvp.ui.fragment.ProjectFragment;

import dagger.Component;

@ActivityScope
@Component(modules = ProjectModule.class, dependencies = AppComponent.class)
public interface ProjectComponent {
  void inject(ProjectFragment fragment);
}
