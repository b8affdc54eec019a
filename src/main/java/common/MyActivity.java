/*
 * Base for the app's screens: it builds title bars, shows short toasts and keeps one progress
 * dialog per screen, reused across calls and dismissed when the screen is destroyed. System back
 * is routed through onBackPressedSupport, which offers it to the topmost visible page before the
 * back stack is popped or the screen finishes.
 */
package common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.norrano.property.app.utils.TitleBuilder;

import java.util.List;

import fragmentation.SupportFragment;

/**
 * The app's screens: title bar, toasts, a progress dialog, and a stack of pages in one container
 * where back goes to the page below and then closes the screen.
 */
public abstract class MyActivity<P extends IPresenter> extends BaseActivity<P> {
    /**
     * Created on first show and then reused, so repeated show calls only change the message
     * instead of stacking dialogs.
     */
    private ProgressDialog mProgressDialog;

    public TitleBuilder initTitleBar(Activity activity) {
        return new TitleBuilder(activity);
    }

    public TitleBuilder initTitleBar(View view) {
        return new TitleBuilder(view);
    }

    public void showMyToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        // Skipped while the dialog is already up or the screen is finishing, so no window is
        // attached to a screen that is going away.
        if (!mProgressDialog.isShowing() && !isFinishing()) mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    public void showProgress() {
        showProgressDialog();
    }

    public void showProgress(String msg) {
        showProgressDialog(msg);
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * replace drops whatever page the container held, and the transaction is not on the back
     * stack, so back never returns to the replaced page.
     */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Back goes first to the page on top, then to the page below it, and closes the screen from the
     * first page.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // Walks from the most recently added fragment down; only the first visible SupportFragment
        // is asked, and the loop stops there whether it used back or not.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden()) {
                if (((SupportFragment) f).onBackPressedSupport()) return;
                break;
            }
        }
        // Pages added by SupportFragment.start sit on the back stack, so popping shows the hidden
        // page below.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
