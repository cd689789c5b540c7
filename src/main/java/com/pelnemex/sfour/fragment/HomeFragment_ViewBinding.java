/*
 * Binds the list, tab bar and ad container fields of HomeFragment and routes both header buttons
 * to its onClick. DebouncingOnClickListener drops a click that follows another too quickly, so a
 * double tap records one action. unbind does nothing, so the fields stay set afterwards.
 */
package com.pelnemex.sfour.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ofyoti.tdbcxko.eghczqi.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class HomeFragment_ViewBinding implements Unbinder {
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment homeFragment, View view) {
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view is of another type.
        homeFragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        homeFragment.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
        homeFragment.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
        Utils.findRequiredView(view, R.id.qib_zhuanzhu, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFragment.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.qib_refresh, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
