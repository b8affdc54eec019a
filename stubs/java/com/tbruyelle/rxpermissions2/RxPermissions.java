/* Stand-in for RxPermissions (library not served): asks Android for runtime permissions and gives
   the user's answer as an Observable. Own code, written from the callers in this repo. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests permissions for one activity. Permissions already held are not asked for again; the
 * rest go to the system dialog through a headless fragment, whose activity passes them to
 * ActivityCompat.requestPermissions and routes the answer back to that fragment.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Emits once, on subscribe or when the user has answered: true if every permission is
     * granted, false if any is refused or the dialog was dismissed.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                permissionsFragment().ask(missing.toArray(new String[0]), emitter);
            }
        });
    }

    /**
     * The activity's headless fragment, added (without waiting) when it is not there yet.
     */
    private PermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Sends requests to the system and hands each answer to the emitter that asked. Requests made
     * before the fragment is attached are sent from onCreate.
     */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<String[]> mPermissions = new SparseArray<>();
        private final SparseArray<ObservableEmitter<Boolean>> mEmitters = new SparseArray<>();
        private final List<Integer> mUnsent = new ArrayList<>();
        private int mNextRequestCode = 1;

        public PermissionsFragment() {
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Only the low 16 bits are free: the activity keeps the rest for the fragment index.
            int requestCode = mNextRequestCode;
            mNextRequestCode = mNextRequestCode % 0xffff + 1;
            mPermissions.put(requestCode, permissions);
            mEmitters.put(requestCode, emitter);
            if (isAdded()) {
                requestPermissions(permissions, requestCode);
            } else {
                mUnsent.add(requestCode);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (Integer requestCode : mUnsent) {
                requestPermissions(mPermissions.get(requestCode), requestCode);
            }
            mUnsent.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mEmitters.get(requestCode);
            if (emitter == null) {
                return;
            }
            String[] asked = mPermissions.get(requestCode);
            mEmitters.remove(requestCode);
            mPermissions.remove(requestCode);
            // A dismissed dialog answers with no results, which counts as refused.
            boolean granted = grantResults.length == asked.length;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
