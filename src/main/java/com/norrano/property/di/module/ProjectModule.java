package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.ProjectContract;
import com.norrano.property.mvp.model.ProjectModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

/**
 * Binds the project view given at construction, a LiteOrmHelper over that view's activity, and
 * ProjectModel as the contract model.
 */
@dagger.Module
public class ProjectModule {
    private ProjectContract.View view;

    public ProjectModule(ProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ProjectContract.View provideProjectView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    ProjectContract.Model provideProjectModel(ProjectModel model) {
        return model;
    }
}
