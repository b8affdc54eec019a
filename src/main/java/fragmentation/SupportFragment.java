package fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment with a simple page stack: start() lays the next page over this one in the same container,
 * pop() goes back, and a page started for a result hands its setFragmentResult() to the starter's
 * onFragmentResult() when it leaves.
 */
public class SupportFragment extends Fragment {
    /**
     * The page's class name, which its events carry as their sender.
     */
    protected final String TAG = getClass().getSimpleName();
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;

    public void start(SupportFragment to) {
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction().hide(this).add(getId(), to).addToBackStack(null).commit();
    }

    public void startForResult(SupportFragment to, int requestCode) {
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        start(to);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /**
     * Called on the starter when a page it started for a result leaves.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    /**
     * Back pressed while this page is on top: true when the page used it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mResultTarget != null) {
            mResultTarget.onFragmentResult(mRequestCode, mResultCode, mResultData);
            mResultTarget = null;
        }
    }
}
