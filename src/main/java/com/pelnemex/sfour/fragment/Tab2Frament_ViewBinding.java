/*
 * Binds the tab bar, list and ad container of Tab2Frament. It registers no click handlers, since
 * item taps come through the adapter's own listener, and unbind does nothing.
 */
package com.pelnemex.sfour.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ofyoti.tdbcxko.eghczqi.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class Tab2Frament_ViewBinding implements Unbinder {
    @UiThread
    public Tab2Frament_ViewBinding(Tab2Frament tab2Frament, View view) {
        tab2Frament.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
        tab2Frament.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        tab2Frament.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
