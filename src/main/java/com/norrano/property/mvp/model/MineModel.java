/*
 * Activity-scoped model for MineContract that adds no methods of its own; it only hands the
 * injected IRepositoryManager to BaseModel.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.MineContract;

import javax.inject.Inject;

@ActivityScope
public class MineModel extends BaseModel implements MineContract.Model {
    @Inject
    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
