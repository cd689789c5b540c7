/*
 * Shows a preview of the full-screen clock, styled from settings saved as JSON, and opens either
 * the settings screen or the full-screen clock. initViews wires the top-bar button straight to the
 * settings activity and sets both clock views to a 36dp font. The full-screen button instead goes
 * through requestAction, and the launch happens in performPendingAction. onResume reloads the
 * saved model each time and applies orientation, font color and background to both clock views.
 * Every view is reached through findCachedView, whose id-to-view map lasts until onDestroyView
 * clears it.
 */
package com.pelnemex.sfour.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ofyoti.tdbcxko.eghczqi.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.sfour.App;
import com.pelnemex.sfour.util.Utils;
import com.pelnemex.sfour.activity.FullScreenActivity;
import com.pelnemex.sfour.activity.FullScreenSettingActivity;
import com.pelnemex.sfour.ad.AdFragment;
import com.pelnemex.sfour.entity.FullScreenClockModel;
import com.pelnemex.sfour.view.ClockViewHorizontal;
import com.pelnemex.sfour.view.ClockViewVertical;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class FullScreenFragment extends AdFragment {
    /**
     * Maps each view id to the view found in the current layout. It is created on first lookup and
     * emptied in onDestroyView, so views from a destroyed layout are not handed out.
     */
    private HashMap viewCache;

    /**
     * Static bridge that lets the anonymous click listener call requestAction on this fragment.
     */
    public static final void callRequestAction(FullScreenFragment fullScreenFragment) {
        fullScreenFragment.requestAction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_screen;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("样式设置");
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitleGravity(Gravity.START);
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addRightImageButton(R.mipmap.ic_full_screen_icon_1, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity hostActivity = FullScreenFragment.this.requireActivity();
                // The empty Pair array means the settings activity starts with no extras.
                AnkoInternals.internalStartActivity(hostActivity, FullScreenSettingActivity.class, new Pair[0]);
            }
        });
        ((ImageButton) findCachedView(R.id.ib_full_screen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Does not open the clock here; the launch is left to performPendingAction.
                FullScreenFragment.callRequestAction(FullScreenFragment.this);
            }
        });
        ((ClockViewVertical) findCachedView(R.id.clock_view_vertical)).updateFontSize(QMUIDisplayHelper.dp2px(App.getContext(), 36));
        ((ClockViewHorizontal) findCachedView(R.id.clock_view_horizontal)).updateFontSize(QMUIDisplayHelper.dp2px(App.getContext(), 36));
    }

    @Override
    protected void performPendingAction() {
        super.performPendingAction();
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).post(new Runnable() {
            @Override
            public final void run() {
                // Runs from a Runnable posted to the top bar, so the activity starts on a later
                // main-thread pass, after super.performPendingAction has returned.
                FragmentActivity hostActivity = FullScreenFragment.this.requireActivity();
                AnkoInternals.internalStartActivity(hostActivity, FullScreenActivity.class, new Pair[0]);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated layout would get back views from the old, detached one.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a value saved under this key while another screen was in
        // front is shown on return.
        String json = SPUtils.getInstance().getString("full_screen");
        // An empty string means nothing was saved, so a default model is used; otherwise the JSON
        // is parsed into the model.
        FullScreenClockModel fullScreenClockModel = "".equals(json) ? new FullScreenClockModel() : new Gson().fromJson(json, FullScreenClockModel.class);
        // Orientation 1 shows the vertical clock and any other value, including 0, shows the
        // horizontal one, so exactly one of the two is visible.
        if (fullScreenClockModel.getOrientation() == 1) {
            ClockViewVertical clockViewVertical = (ClockViewVertical) findCachedView(R.id.clock_view_vertical);
            clockViewVertical.setVisibility(View.VISIBLE);
            ClockViewHorizontal clockViewHorizontal = (ClockViewHorizontal) findCachedView(R.id.clock_view_horizontal);
            clockViewHorizontal.setVisibility(View.GONE);
        } else {
            ClockViewVertical clockViewVertical = (ClockViewVertical) findCachedView(R.id.clock_view_vertical);
            clockViewVertical.setVisibility(View.GONE);
            ClockViewHorizontal clockViewHorizontal = (ClockViewHorizontal) findCachedView(R.id.clock_view_horizontal);
            clockViewHorizontal.setVisibility(View.VISIBLE);
        }
        // Position 0 uses the model's own color string; any other position indexes the shared font
        // color list, e.g. position 3 parses the fourth entry. Color.parseColor throws
        // IllegalArgumentException if the string is not a valid color.
        if (fullScreenClockModel.getFontColorPos() == 0) {
            ((ClockViewVertical) findCachedView(R.id.clock_view_vertical)).updateFontColor(Color.parseColor(fullScreenClockModel.getFontColor()));
            ((ClockViewHorizontal) findCachedView(R.id.clock_view_horizontal)).updateFontColor(Color.parseColor(fullScreenClockModel.getFontColor()));
        } else {
            ((ClockViewVertical) findCachedView(R.id.clock_view_vertical)).updateFontColor(Color.parseColor((String) Utils.getFontColorList().get(fullScreenClockModel.getFontColorPos())));
            ((ClockViewHorizontal) findCachedView(R.id.clock_view_horizontal)).updateFontColor(Color.parseColor((String) Utils.getFontColorList().get(fullScreenClockModel.getFontColorPos())));
        }
        // Background entries are boxed numbers unwrapped through Number. The same entry goes to
        // both views, so switching orientation keeps the color.
        ClockViewVertical verticalView = (ClockViewVertical) findCachedView(R.id.clock_view_vertical);
        Object verticalBgColor = Utils.getFullScreenBgList().get(fullScreenClockModel.getBgColorPos());
        verticalView.updateBgColor(((Number) verticalBgColor).intValue());
        ClockViewHorizontal horizontalView = (ClockViewHorizontal) findCachedView(R.id.clock_view_horizontal);
        Object horizontalBgColor = Utils.getFullScreenBgList().get(fullScreenClockModel.getBgColorPos());
        horizontalView.updateBgColor(((Number) horizontalBgColor).intValue());
    }

    /**
     * Does nothing while no lookup has happened yet and the map is still null.
     */
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    // 按 id 缓存查找到的视图
    public View findCachedView(int i) {
        // Created lazily, so a fragment that never looks up a view allocates no map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            // getView is null before the layout exists or after it is destroyed; null is returned
            // then and nothing is cached.
            if (rootView == null) {
                return null;
            }
            // A missing id yields null, which is stored but not treated as a hit, so the search
            // repeats on the next call.
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
