/*
 * Declares an activity-scoped Dagger component that combines DownloadModule with AppComponent
 * bindings to inject a DownloadFragment.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.DownloadModule;
import com.norrano.property.mvp.ui.fragment.DownloadFragment;

import dagger.Component;

@ActivityScope
@Component(modules = DownloadModule.class, dependencies = AppComponent.class)
public interface DownloadComponent {
  void inject(DownloadFragment fragment);
}
