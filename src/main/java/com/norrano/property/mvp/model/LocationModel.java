/*
 * Satisfies LocationContract.Model without making any requests; the injected repository manager is
 * only passed on to BaseModel.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.LocationContract;

import javax.inject.Inject;

@ActivityScope
public class LocationModel extends BaseModel implements LocationContract.Model {
    @Inject
    public LocationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void mapSelectPoint() {


    }
}
