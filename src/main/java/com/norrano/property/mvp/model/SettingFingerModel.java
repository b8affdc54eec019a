/*
 * Only passes the injected repository manager to BaseModel, and declares no fields or methods of
 * its own beyond that constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.SettingFingerContract;

import javax.inject.Inject;

@ActivityScope
public class SettingFingerModel extends BaseModel implements SettingFingerContract.Model {

    @Inject
    public SettingFingerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
