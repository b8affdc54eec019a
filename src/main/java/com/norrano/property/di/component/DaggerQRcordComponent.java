/*
 * Implements QRcordComponent by wiring a QRcordModule and an AppComponent into the presenter of a
 * QRcordFragment. The Builder collects both, and build() refuses to construct anything until each
 * is set; the constructor then runs initialize() once to create the providers. Every provider made
 * in initialize() is wrapped in DoubleCheck, so each value is created on its first get() and
 * reused for the life of this component instance. Each inject() call builds a new QRcordPresenter
 * from the cached model and view, fills its extra fields, and assigns it to the fragment.
 */
package com.norrano.property.di.component;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.norrano.property.di.module.QRcordModule;
import com.norrano.property.di.module.QRcordModule_ProvideBluetoothClientMangerFactory;
import com.norrano.property.di.module.QRcordModule_ProvideLiteOrmHelperFactory;
import com.norrano.property.di.module.QRcordModule_ProvideQRcordModelFactory;
import com.norrano.property.di.module.QRcordModule_ProvideQRcordViewFactory;
import com.norrano.property.mvp.contract.QRcordContract;
import com.norrano.property.mvp.model.QRcordModel;
import com.norrano.property.mvp.model.QRcordModel_Factory;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.presenter.QRcordPresenter;
import com.norrano.property.mvp.presenter.QRcordPresenter_Factory;
import com.norrano.property.mvp.presenter.QRcordPresenter_MembersInjector;
import com.norrano.property.mvp.ui.fragment.QRcordFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerQRcordComponent implements QRcordComponent {
  /**
   * Cached QRcordModel built from the app component's repository manager; it is the input to the
   * module's model binding below.
   */
  private Provider<QRcordModel> qRcordModelProvider;

  private Provider<QRcordContract.Model> provideQRcordModelProvider;

  private Provider<QRcordContract.View> provideQRcordViewProvider;

  /**
   * Kept so injectQRcordPresenter can ask for the Rx error handler on each injection; the
   * providers read the app component from the Builder instead.
   */
  private AppComponent appComponent;

  private Provider<LiteOrmHelper> provideLiteOrmHelperProvider;

  private Provider<XMTClientSDK> provideBluetoothClientMangerProvider;

  private DaggerQRcordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be assigned before provideQRcordModelProvider, which receives this field; swapping the
    // two statements would hand a null provider to the module factory.
    this.qRcordModelProvider =
        DoubleCheck.provider(
            QRcordModel_Factory.create(new RepositoryManagerProvider(builder.appComponent)));

    this.provideQRcordModelProvider =
        DoubleCheck.provider(
            QRcordModule_ProvideQRcordModelFactory.create(
                builder.qRcordModule, qRcordModelProvider));

    this.provideQRcordViewProvider =
        DoubleCheck.provider(QRcordModule_ProvideQRcordViewFactory.create(builder.qRcordModule));

    this.appComponent = builder.appComponent;
    this.provideLiteOrmHelperProvider =
        DoubleCheck.provider(QRcordModule_ProvideLiteOrmHelperFactory.create(builder.qRcordModule));

    this.provideBluetoothClientMangerProvider =
        DoubleCheck.provider(
            QRcordModule_ProvideBluetoothClientMangerFactory.create(builder.qRcordModule));
  }

  @Override
  public void inject(QRcordFragment fragment) {
    injectQRcordFragment(fragment);
  }

  /**
   * Not cached: each call creates a separate presenter, although its model, view, LiteOrmHelper
   * and XMTClientSDK come from DoubleCheck providers and are shared between calls.
   */
  private QRcordPresenter getQRcordPresenter() {
    return injectQRcordPresenter(
        QRcordPresenter_Factory.newQRcordPresenter(
            provideQRcordModelProvider.get(), provideQRcordViewProvider.get()));
  }

  /**
   * Field injection happens after the constructor, so the presenter's constructor cannot see these
   * three fields. A null from rxErrorHandler() makes checkNotNull throw NullPointerException with
   * the message given.
   */
  private QRcordPresenter injectQRcordPresenter(QRcordPresenter instance) {
    QRcordPresenter_MembersInjector.injectMErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    QRcordPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, provideLiteOrmHelperProvider.get());
    QRcordPresenter_MembersInjector.injectMXMTClientSDK(
        instance, provideBluetoothClientMangerProvider.get());
    return instance;
  }

  /**
   * The presenter is set through BaseFragment's injector, so the field written is the one declared
   * in that base class.
   */
  private QRcordFragment injectQRcordFragment(QRcordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getQRcordPresenter());
    return instance;
  }

  public static final class Builder {
    private QRcordModule qRcordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component throws IllegalStateException naming the class, and no
     * component is created.
     */
    public QRcordComponent build() {
      if (qRcordModule == null) {
        throw new IllegalStateException(QRcordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQRcordComponent(this);
    }

    /**
     * A null argument throws at once through checkNotNull instead of waiting for build(); calling
     * again replaces the earlier module.
     */
    public Builder qRcordModule(QRcordModule qRcordModule) {
      this.qRcordModule = Preconditions.checkNotNull(qRcordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider; each get() asks the app component again
   * and rejects a null result with NullPointerException.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
