/*
 * Declares a fragment-scoped Dagger component that combines AreaModule with AppComponent bindings
 * to inject an AreaFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.norrano.property.di.module.AreaModule;
import com.norrano.property.mvp.ui.fragment.AreaFragment;

import dagger.Component;

@FragmentScope
@Component(modules = AreaModule.class, dependencies = AppComponent.class)
public interface AreaComponent {
  void inject(AreaFragment fragment);
}
