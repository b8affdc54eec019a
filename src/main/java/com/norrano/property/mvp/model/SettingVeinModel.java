/*
 * Hands the injected repository manager to BaseModel and declares no fields, requests or other
 * methods of its own.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.SettingVeinContract;

import javax.inject.Inject;

@ActivityScope
public class SettingVeinModel extends BaseModel implements SettingVeinContract.Model {

    @Inject
    public SettingVeinModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
