/*
 * Declares an activity-scoped Dagger component that combines AddBlueCardModule with AppComponent
 * bindings to inject an AddBlueCardFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.AddBlueCardModule;
import com.norrano.property.mvp.ui.fragment.AddBlueCardFragment;

import dagger.Component;

@ActivityScope
@Component(modules = AddBlueCardModule.class, dependencies = AppComponent.class)
public interface AddBlueCardComponent {
  void inject(AddBlueCardFragment fragment);
}
