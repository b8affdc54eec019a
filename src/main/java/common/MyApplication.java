/*
 * Records itself as the global context, initialises utilcodex, registers the Wi-Fi receiver and
 * builds one Gson, AppManager, error handler and Retrofit-backed repository manager. The anonymous
 * AppComponent returns these same instances to every screen's Dagger component. The base URL is
 * read once here, so setting the system property after onCreate has no effect on the running app.
 */
package common;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.norrano.property.app.newcontrol.WifiReceiver;
import com.norrano.property.mvp.model.api.Api;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app-wide objects every screen's component takes. The server's base URL comes from the
 * system property {@code property.api.url}, falling back to {@link Api#APP_DOMAIN}.
 */
public class MyApplication extends Application implements App {
    /**
     * Set in onCreate; before that getContext returns null, so code that reads it, such as
     * Config.PATH_CACHE, must not run earlier.
     */
    private static Context sContext;
    private AppComponent mAppComponent;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        com.blankj.utilcode.util.Utils.init(this);
        // The controller screens follow the phone's Wi-Fi through the events it posts.
        registerReceiver(new WifiReceiver(), WifiReceiver.filter());
        final Gson gson = new Gson();
        final AppManager appManager = new AppManager(this);
        final RxErrorHandler rxErrorHandler = new RxErrorHandler();
        // Responses are decoded by the shared Gson, and the RxJava2 adapter lets API methods
        // return observables.
        final IRepositoryManager repositoryManager = new RepositoryManager(new Retrofit.Builder()
                .baseUrl(System.getProperty("property.api.url", Api.APP_DOMAIN))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
        // Each getter returns an object captured above, so callers share one instance rather than
        // getting new ones.
        mAppComponent = new AppComponent() {
            @Override
            public Application application() {
                return MyApplication.this;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public Gson gson() {
                return gson;
            }
        };
    }

    /**
     * Null until onCreate has run.
     */
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
