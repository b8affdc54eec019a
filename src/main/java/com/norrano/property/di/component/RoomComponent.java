/*
 * Dagger component that fills a RoomFragment's injected members from RoomModule and from
 * AppComponent, with activity-scoped bindings created once per component.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.RoomModule;
import com.norrano.property.mvp.ui.fragment.RoomFragment;

import dagger.Component;

@ActivityScope
@Component(modules = RoomModule.class, dependencies = AppComponent.class)
public interface RoomComponent {
    void inject(RoomFragment fragment);
}
