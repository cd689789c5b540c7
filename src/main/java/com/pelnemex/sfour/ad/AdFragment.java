/*
 * A fragment overrides performPendingAction() with what a tap should do and calls requestAction()
 * from the tap; the action then runs at once on the calling thread.
 */
package com.pelnemex.sfour.ad;

import android.widget.FrameLayout;

import com.pelnemex.sfour.base.BaseFragment;

/**
 * Gate in front of each tap: requestAction() would show an ad and run performPendingAction()
 * once it closes. Stand-in for the ad network, which the app does not name: no ad is shown and
 * the action runs at once; the ad container is only kept.
 */
public abstract class AdFragment extends BaseFragment {
    protected FrameLayout adContainer;

    protected void setAdContainer(FrameLayout container) {
        this.adContainer = container;
    }

    protected void requestAction() {
        performPendingAction();
    }

    protected void performPendingAction() {
    }
}
