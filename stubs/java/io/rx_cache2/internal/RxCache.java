/* Stand-in for RxCache (library not served): CacheModule names it, but CacheModule is in no
   component, so nothing builds an RxCache and no cache is offered. */
package io.rx_cache2.internal;

public final class RxCache {
    /**
     * Would return an implementation of the given cache interface. No cache is served here, so
     * this refuses plainly rather than hand out a cache that keeps nothing.
     */
    public <T> T using(Class<T> classProviders) {
        throw new UnsupportedOperationException("RxCache is not served: no cache for "
                + classProviders.getName());
    }
}
