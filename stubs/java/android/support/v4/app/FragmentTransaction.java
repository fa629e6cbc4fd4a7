// Stand-in for the Android support library's FragmentTransaction: its operations run on commit.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {

    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(final Fragment fragment, final String tag) {
        return add(null, 0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return add(null, containerViewId, fragment, tag);
    }

    // 分页适配器直接给出容器(ViewPager)
    FragmentTransaction add(final ViewGroup container, final int containerViewId, final Fragment fragment, final String tag) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.addFragment(fragment, container, containerViewId, tag);
            }
        });
        return this;
    }

    public FragmentTransaction replace(final int containerViewId, Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                for (Fragment f : new ArrayList<>(mManager.mAdded)) {
                    if (f.mContainerId == containerViewId) {
                        mManager.removeFragment(f);
                    }
                }
            }
        });
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction remove(final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.removeFragment(fragment);
            }
        });
        return this;
    }

    public FragmentTransaction hide(final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.setHidden(fragment, true);
            }
        });
        return this;
    }

    public FragmentTransaction show(final Fragment fragment) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.setHidden(fragment, false);
            }
        });
        return this;
    }

    public int commit() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
