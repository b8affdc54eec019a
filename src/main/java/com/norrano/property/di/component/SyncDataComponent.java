/*
 * Dagger component that fills a SyncDataFragment's injected members from SyncDataModule and the
 * app-wide AppComponent, so activity-scoped bindings are built once per component instance.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.SyncDataModule;
import com.norrano.property.mvp.ui.fragment.SyncDataFragment;

import dagger.Component;

@ActivityScope
@Component(modules = SyncDataModule.class, dependencies = AppComponent.class)
public interface SyncDataComponent {
    void inject(SyncDataFragment fragment);
}
