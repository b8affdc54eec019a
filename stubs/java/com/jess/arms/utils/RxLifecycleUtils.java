/* Stand-in for MVPArms' RxLifecycleUtils (library not served): ends a stream when its view's lifecycle reaches the
 * matching end event, handing on to trello's RxLifecycle. */
package com.jess.arms.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        // Here the view must be an androidx LifecycleOwner, and a null view gets
        // IllegalArgumentException; MVPArms instead requires its own Lifecycleable interface and
        // rejects a null view with NullPointerException.
        if (!(view instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("view isn't a LifecycleOwner");
        }
        final BehaviorSubject<Lifecycle.Event> events = BehaviorSubject.create();
        ((LifecycleOwner) view).getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
            void onEvent(LifecycleOwner owner, Lifecycle.Event event) {
                events.onNext(event);
            }
        });
        return RxLifecycle.bind(events, new Function<Lifecycle.Event, Lifecycle.Event>() {
            @Override
            public Lifecycle.Event apply(Lifecycle.Event event) {
                switch (event) {
                    case ON_CREATE:
                        return Lifecycle.Event.ON_DESTROY;
                    case ON_START:
                        return Lifecycle.Event.ON_STOP;
                    case ON_RESUME:
                        return Lifecycle.Event.ON_PAUSE;
                    case ON_PAUSE:
                        return Lifecycle.Event.ON_STOP;
                    case ON_STOP:
                        return Lifecycle.Event.ON_DESTROY;
                    default:
                        throw new OutsideLifecycleException("Cannot bind to lifecycle when outside of it.");
                }
            }
        });
    }
}
