/* Stand-in for MVPArms' BaseCacheManager (library not served): a cache manager told when it is dropped. */
package com.jess.arms.http;

public interface BaseCacheManager {
    void onDestory();
}
