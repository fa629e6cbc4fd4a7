// Stand-in for the Android support library's GridLayoutManager (the RecyclerView stand-in shows every item).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? -1 : mRecyclerView.getChildCount() - 1;
    }
}
