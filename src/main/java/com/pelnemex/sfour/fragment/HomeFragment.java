/*
 * Home tab that shows a horizontal list of articles per category, with tabs, a refresh button and
 * a button that opens another activity. Taps only record what was tapped, in pendingClick or
 * pendingItem, and then call requestAction. performPendingAction later acts on that record and
 * clears both fields. The refreshing flag picks which of two article batches loadData fetches, so
 * the refresh button alternates between them, while changing tab resets to the first batch.
 */
package com.pelnemex.sfour.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ofyoti.tdbcxko.eghczqi.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.pelnemex.sfour.util.DataSource;
import com.pelnemex.sfour.activity.ArticleDetailActivity;
import com.pelnemex.sfour.activity.TomatoActivity;
import com.pelnemex.sfour.ad.AdFragment;
import com.pelnemex.sfour.adapter.HomeAdapter;
import com.pelnemex.sfour.entity.DataModel;

import java.util.List;

public class HomeFragment extends AdFragment {
    /**
     * Keys passed to DataSource, matched by index to tabTitles. Both arrays must keep the same
     * length and order because selectedTab indexes this one.
     */
    private static final String[] feedTitles = {"搞笑", "玄幻", "都市", "修仙"};
    private static final String[] tabTitles = {"轻松", "玄幻", "都市", "修仙"};
    private HomeAdapter adapter;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Last tapped button; when set, it takes precedence over pendingItem in performPendingAction.
     */
    private View pendingClick;
    private DataModel pendingItem;
    /**
     * False fetches with a second argument of 0, true with 10.
     */
    private boolean refreshing = false;
    private int selectedTab = 0;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;

    /**
     * Scrolls back to the first item, then replaces the adapter data with a batch of 10 for the
     * current tab. Example: tab 1 with nextPage true calls getArticles with the second key, 10 and
     * 10.
     */
    private void loadData(boolean nextPage) {
        List<DataModel> data;
        this.list.scrollToPosition(0);
        if (nextPage) {
            data = DataSource.getArticles(feedTitles[this.selectedTab], 10, 10);
        } else {
            data = DataSource.getArticles(feedTitles[this.selectedTab], 0, 10);
        }
        this.adapter.setNewInstance(data);
    }

    private void initList() {
        // Horizontal and not reversed, so articles scroll sideways.
        this.list.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        HomeAdapter homeAdapter = new HomeAdapter();
        this.adapter = homeAdapter;
        this.list.setAdapter(homeAdapter);
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        // refreshing is false here, so the first screen shows tab 0 fetched with a second argument
        // of 0.
        loadData(this.refreshing);
    }

    private void initTabs(String[] titles) {
        QMUITabBuilder builder = tabs.tabBuilder();
        // Loads a font bundled in assets; Typeface.createFromAsset throws if the file is absent.
        builder.setTypeface(null, Typeface.createFromAsset(activity.getAssets(), "fonts/一品创享体.ttf"));
        builder.setSelectedIconScale(1.0f);
        builder.setNormalColor(Color.WHITE);
        builder.setSelectColor(Color.WHITE);
        // Unselected tabs use 14sp text and the selected tab 24sp, both converted to pixels.
        builder.setTextSize(QMUIDisplayHelper.sp2px(activity, 14), QMUIDisplayHelper.sp2px(activity, 24));
        builder.setDynamicChangeIconColor(false);
        for (String title : titles) {
            builder.setText(title);
            builder.setDynamicChangeIconColor(false);
            builder.skinChangeWithTintColor(false);
            QMUITab tab = builder.build(activity);
            tabs.addTab(tab);
        }
        tabs.notifyDataChanged();
        // Selected before the listener is attached, so this first selection does not reload the
        // list; initList has already loaded tab 0.
        tabs.selectTab(0);
        tabs.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int i) {
            }

            @Override
            public void onTabReselected(int i) {
            }

            @Override
            public void onTabSelected(int i) {
                //改变tab
                HomeFragment.this.selectedTab = i;
                // A newly chosen tab always starts from the first batch.
                HomeFragment.this.refreshing = false;
                HomeFragment.this.loadData(HomeFragment.this.refreshing);
            }

            @Override
            public void onDoubleTap(int i) {
            }
        });
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only records the article; opening it waits for performPendingAction.
        this.pendingItem = this.adapter.getItem(i);
        requestAction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    //初始化
    @Override
    protected void initViews() {
        super.initViews();
        setAdContainer(this.fl);
        // The adapter is built before the tabs, since a later tab change reloads through it.
        initList();
        initTabs(tabTitles);
    }

    @Override
    protected void performPendingAction() {
        super.performPendingAction();
        // Posted to the ad container so the work runs on a later main-thread pass, after
        // super.performPendingAction returns.
        this.fl.post(new Runnable() {
            @Override
            public void run() {
                if (HomeFragment.this.pendingClick != null) {
                    int id = HomeFragment.this.pendingClick.getId();
                    // Only the refresh button and the other bound button are handled; any other id
                    // does nothing.
                    if (id != R.id.qib_refresh) {
                        if (id == R.id.qib_zhuanzhu) {
                            HomeFragment.this.startActivity(new Intent(HomeFragment.this.activity, TomatoActivity.class));
                        }
                    } else {
                        //改变刷新
                        HomeFragment.this.refreshing = !HomeFragment.this.refreshing;
                        // The loading indicator stays up for 200 ms, then is hidden and the other
                        // batch is loaded.
                        HomeFragment.this.showLoading("");
                        HomeFragment.this.fl.postDelayed(new Runnable() {
                            private void reload() {
                                HomeFragment.this.hideLoading();
                                HomeFragment.this.loadData(HomeFragment.this.refreshing);
                            }

                            @Override
                            public void run() {
                                reload();
                            }
                        }, 200);
                    }
                } else if (HomeFragment.this.pendingItem != null) {
                    // Reached only when no button tap is pending.
                    ArticleDetailActivity.start(HomeFragment.this.activity, HomeFragment.this.pendingItem);
                }
                // Both fields are cleared whichever branch ran, so a later requestAction never
                // repeats an old tap.
                HomeFragment.this.pendingItem = null;
                HomeFragment.this.pendingClick = null;
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Keeps the tapped button; the ButterKnife binding calls this for both home buttons.
        this.pendingClick = view;
        requestAction();
    }
}
