/*
 * Base for the app's pages that forwards toasts and the progress dialog to the hosting MyActivity,
 * so a page shares its screen's single dialog. When the page is detached or its host is not a
 * MyActivity, these calls do nothing.
 */
package common;

import android.view.View;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.norrano.property.app.utils.TitleBuilder;

/**
 * The app's pages: title bar, toasts and the progress dialog go through the hosting screen.
 */
public abstract class MyFragment<P extends IPresenter> extends BaseFragment<P> {

    public TitleBuilder initTitleBar(View view) {
        return new TitleBuilder(view);
    }

    public void showMyToast(String msg) {
        if (getActivity() instanceof MyActivity) ((MyActivity) getActivity()).showMyToast(msg);
    }

    public void showProgressDialog() {
        if (getActivity() instanceof MyActivity) ((MyActivity) getActivity()).showProgressDialog();
    }

    public void showProgressDialog(String msg) {
        if (getActivity() instanceof MyActivity) ((MyActivity) getActivity()).showProgressDialog(msg);
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof MyActivity) ((MyActivity) getActivity()).hideProgressDialog();
    }

    /**
     * Pages that take no external data inherit this empty handler.
     */
    @Override
    public void setData(Object data) {
    }
}
