/* Stand-in for MVPArms' IModel (library not served): a screen's data layer. */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
