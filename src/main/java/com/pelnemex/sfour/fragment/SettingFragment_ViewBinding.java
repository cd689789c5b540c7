package com.pelnemex.sfour.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ofyoti.tdbcxko.eghczqi.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar and the notice icon. It routes the notice icon and four entries to viewClick, each wrapped in a
 * debouncing listener so quick double taps trigger one action.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment settingFragment, View view) {
        settingFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        settingFragment.qib_user_notice = Utils.findRequiredViewAsType(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // The notice icon, feedback, policy, privacy and about all share viewClick, which branches on the view id.
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.qib_user_notice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.layoutAbout, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingFragment.viewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
