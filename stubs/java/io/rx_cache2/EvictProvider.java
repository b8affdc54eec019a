/* Stand-in for RxCache's EvictProvider (library not served): only named in CommonCache, which no component uses. */
package io.rx_cache2;

public class EvictProvider {
}
