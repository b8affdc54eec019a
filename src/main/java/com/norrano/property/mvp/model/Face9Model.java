/*
 * Satisfies Face9Contract.Model with no requests of its own; the injected repository manager is
 * only handed to BaseModel.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.Face9Contract;

import javax.inject.Inject;

@ActivityScope
public class Face9Model extends BaseModel implements Face9Contract.Model {
    @Inject
    public Face9Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
