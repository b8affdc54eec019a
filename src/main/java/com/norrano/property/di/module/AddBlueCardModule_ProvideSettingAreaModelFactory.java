/*
 * Wraps AddBlueCardModule.provideSettingAreaModel as a Dagger Factory for
 * AddBlueCardContract.Model. It keeps a Provider for the concrete AddBlueCardModel and resolves it
 * lazily inside get(), so building the model waits until the contract type is first requested. The
 * static proxy takes an already-built model instead of a provider.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.AddBlueCardContract;
import com.norrano.property.mvp.model.AddBlueCardModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddBlueCardModule_ProvideSettingAreaModelFactory implements Factory<AddBlueCardContract.Model> {
  private final AddBlueCardModule module;

  private final Provider<AddBlueCardModel> modelProvider;

  public AddBlueCardModule_ProvideSettingAreaModelFactory(AddBlueCardModule module,
      Provider<AddBlueCardModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddBlueCardContract.Model get() {
    // Pulls a model from the provider on every call and passes it through the module, which
    // returns it unchanged; a null result throws.
    return Preconditions.checkNotNull(module.provideSettingAreaModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddBlueCardModule_ProvideSettingAreaModelFactory create(AddBlueCardModule module,
      Provider<AddBlueCardModel> modelProvider) {
    return new AddBlueCardModule_ProvideSettingAreaModelFactory(module, modelProvider);
  }

  public static AddBlueCardContract.Model proxyProvideSettingAreaModel(AddBlueCardModule instance,
      AddBlueCardModel model) {
    return Preconditions.checkNotNull(instance.provideSettingAreaModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
