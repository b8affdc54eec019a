package com.norrano.property.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.LoginContract;
import com.norrano.property.mvp.model.LoginModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

/**
 * Binds the login view given at construction, a LiteOrmHelper over that view's activity, and
 * LoginModel as the contract model.
 */
@dagger.Module
public class LoginModule {
    private LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }
}
