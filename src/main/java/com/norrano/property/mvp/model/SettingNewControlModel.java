/*
 * Passes the injected repository manager to BaseModel and adds nothing more: it has no fields, no
 * methods beyond the constructor and makes no requests.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.SettingNewControlContract;

import javax.inject.Inject;

@ActivityScope
public class SettingNewControlModel extends BaseModel implements SettingNewControlContract.Model {

    @Inject
    public SettingNewControlModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
