package com.quaveza.gcenter.common.module.fragment;

import android.app.Fragment;

import com.quaveza.gcenter.common.module.fragment.inter.IVisibleListener;

import java.util.ArrayList;

/**
 * Fragment 基类：visibleHelper 在页面对用户可见与否发生变化时通知监听者。A page counts as
 * visible while it is resumed, not hidden and its user-visible hint is set (pager pages).
 */
public class GCBaseFragment extends Fragment {

    protected final VisibleHelper visibleHelper = new VisibleHelper();

    @Override
    public void onResume() {
        super.onResume();
        visibleHelper.update(isPageVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause reports not visible directly, without consulting hint or hidden state.
        visibleHelper.update(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleHelper.update(isPageVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the fragment resumes; isPageVisible is false then, so nothing is
        // reported until onResume.
        visibleHelper.update(isPageVisible());
    }

    private boolean isPageVisible() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    public static class VisibleHelper {
        private final ArrayList<IVisibleListener> listeners = new ArrayList<>();
        private boolean visible = false;

        /**
         * Duplicates are kept and notified once per add. The starting state is not visible, so a
         * new listener hears nothing until the next change.
         */
        public void addVisibleListener(IVisibleListener listener) {
            listeners.add(listener);
        }

        /**
         * Listeners hear only real changes, so repeated resumes report one show.
         */
        void update(boolean cur) {
            if (cur == visible) {
                return;
            }
            visible = cur;
            // Iterates over a copy so a listener can add listeners during the callback without a
            // ConcurrentModificationException.
            for (IVisibleListener listener : new ArrayList<>(listeners)) {
                listener.onVisibilityChange(cur);
            }
        }
    }
}
