/* Stand-in for RxCache's DynamicKey (library not served): only named in CommonCache, which no component uses. */
package io.rx_cache2;

public class DynamicKey {
}
