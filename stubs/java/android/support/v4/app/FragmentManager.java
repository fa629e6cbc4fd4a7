// Stand-in for the Android support library's FragmentManager: a small synchronous fragment host.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    private final FragmentActivity mActivity;
    private final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    int mState = INITIALIZING;

    // activity != null: the activity's manager; parent != null: a fragment's child manager
    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mAdded) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public boolean executePendingTransactions() {
        return false;
    }

    private FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    void addFragment(Fragment f, ViewGroup container, int containerId, String tag) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        f.mTag = tag;
        f.mContainer = container;
        f.mContainerId = container != null ? container.getId() : containerId;
        mAdded.add(f);
        moveToState(f, mState);
    }

    void removeFragment(Fragment f) {
        if (mAdded.remove(f)) {
            moveToState(f, INITIALIZING);
        }
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        if (f.mHasMenu && f.mMenuVisible && f.isAdded()) {
            f.mHost.invalidateOptionsMenu();
        }
        f.onHiddenChanged(hidden);
    }

    // 分页适配器移走/放回页面时只摘下/挂回视图
    void detach(Fragment f) {
        f.mDetached = true;
        if (f.mView != null && f.mView.getParent() != null) {
            ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        }
    }

    void attach(Fragment f, ViewGroup container) {
        f.mDetached = false;
        if (f.mView != null && f.mView.getParent() == null) {
            container.addView(f.mView);
        }
    }

    void dispatch(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    private void moveToState(Fragment f, int target) {
        if (f.mState == INITIALIZING && target > INITIALIZING) {
            f.mHost = host();
            f.mParentFragment = mParent;
            f.onAttach(f.mHost);
            f.onCreate(null);
            ViewGroup container = f.mContainer;
            if (container == null && f.mContainerId != 0) {
                if (mParent == null) {
                    container = mActivity.findViewById(f.mContainerId);
                } else if (mParent.getView() != null) {
                    container = mParent.getView().findViewById(f.mContainerId);
                }
                if (container == null) {
                    throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                }
                f.mContainer = container;
            }
            f.mView = f.onCreateView(LayoutInflater.from(f.mHost), container, null);
            if (f.mView != null) {
                if (f.mHidden) {
                    f.mView.setVisibility(View.GONE);
                }
                if (container != null) {
                    container.addView(f.mView);
                }
            }
            // 先置为已创建：onActivityCreated 里加入的子碎片随即创建
            f.mState = CREATED;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatch(CREATED);
            }
            f.onActivityCreated(null);
        }
        if (f.mState == CREATED && target >= STARTED) {
            f.onStart();
            f.mState = STARTED;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatch(STARTED);
            }
        }
        if (f.mState == STARTED && target >= RESUMED) {
            f.onResume();
            f.mState = RESUMED;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatch(RESUMED);
            }
        }
        if (f.mState == RESUMED && target < RESUMED) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatch(STARTED);
            }
            f.onPause();
            f.mState = STARTED;
        }
        if (f.mState == STARTED && target < STARTED) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatch(CREATED);
            }
            f.onStop();
            f.mState = CREATED;
        }
        if (f.mState == CREATED && target < CREATED) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatch(INITIALIZING);
            }
            if (f.mView != null && f.mView.getParent() != null) {
                ((ViewGroup) f.mView.getParent()).removeView(f.mView);
            }
            f.onDestroy();
            f.onDetach();
            f.mState = INITIALIZING;
            f.mHost = null;
        }
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onLowMemory();
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchLowMemory();
            }
        }
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mState >= CREATED && !f.mHidden && !f.mDetached) {
                if (f.mHasMenu && f.mMenuVisible) {
                    show = true;
                    f.onCreateOptionsMenu(menu, inflater);
                }
                if (f.mChildFragmentManager != null) {
                    show |= f.mChildFragmentManager.dispatchCreateOptionsMenu(menu, inflater);
                }
            }
        }
        return show;
    }
}
