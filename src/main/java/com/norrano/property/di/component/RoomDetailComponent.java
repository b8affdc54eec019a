/*
 * Dagger component that injects a RoomDetailFragment from RoomDetailModule's bindings and
 * AppComponent's app-wide ones, sharing activity-scoped bindings within one built component.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.RoomDetailModule;
import com.norrano.property.mvp.ui.fragment.RoomDetailFragment;

import dagger.Component;

@ActivityScope
@Component(modules = RoomDetailModule.class, dependencies = AppComponent.class)
public interface RoomDetailComponent {
    void inject(RoomDetailFragment fragment);
}
