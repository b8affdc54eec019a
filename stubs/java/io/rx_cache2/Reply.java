/* Stand-in for RxCache's Reply (library not served): only named in CommonCache, which no component uses. */
package io.rx_cache2;

/**
 * A cached answer of type T.
 */
public class Reply<T> {
}
