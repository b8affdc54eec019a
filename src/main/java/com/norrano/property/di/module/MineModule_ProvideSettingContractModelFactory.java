/*
 * Produces MineContract.Model for Dagger. It asks modelProvider for a MineModel, passes it to
 * MineModule.provideSettingContractModel, and null-checks the returned value. That module method
 * returns its argument unchanged, so the result is the same MineModel object under its interface
 * type.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.MineContract;
import com.norrano.property.mvp.model.MineModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideSettingContractModelFactory implements Factory<MineContract.Model> {
  private final MineModule module;

  /**
   * Supplies the concrete model and is called once per get().
   */
  private final Provider<MineModel> modelProvider;

  public MineModule_ProvideSettingContractModelFactory(MineModule module,
      Provider<MineModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MineContract.Model get() {
    // Example: if modelProvider yields model M, provideSettingContractModel returns M and
    // checkNotNull passes M through. If the provider yielded null, the module would return null
    // and this line would throw a NullPointerException.
    return Preconditions.checkNotNull(module.provideSettingContractModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineModule_ProvideSettingContractModelFactory create(MineModule module,
      Provider<MineModel> modelProvider) {
    return new MineModule_ProvideSettingContractModelFactory(module, modelProvider);
  }

  /**
   * Makes the same checked call when the caller already holds a MineModel.
   */
  public static MineContract.Model proxyProvideSettingContractModel(MineModule instance,
      MineModel model) {
    return Preconditions.checkNotNull(instance.provideSettingContractModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
