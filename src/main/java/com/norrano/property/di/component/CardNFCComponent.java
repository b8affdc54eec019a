/*
 * Declares an activity-scoped Dagger component that combines CardNFCModule with AppComponent
 * bindings to inject an NFCActivity.
 */
package com.norrano.property.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.di.module.CardNFCModule;
import com.norrano.property.mvp.ui.activity.NFCActivity;

import dagger.Component;

@ActivityScope
@Component(modules = CardNFCModule.class, dependencies = AppComponent.class)
public interface CardNFCComponent {
  void inject(NFCActivity activity);
}
