/*
 * Dagger component that injects a RoomAddFragment with RoomAddModule's bindings plus those
 * AppComponent exposes, keeping activity-scoped bindings single per component.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.RoomAddModule;
import com.norrano.property.mvp.ui.fragment.RoomAddFragment;

import dagger.Component;

@ActivityScope
@Component(modules = RoomAddModule.class, dependencies = AppComponent.class)
public interface RoomAddComponent {
    void inject(RoomAddFragment fragment);
}
