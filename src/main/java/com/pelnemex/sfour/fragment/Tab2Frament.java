/*
 * Lists text snippets by category in a vertical list, with one tab per category, and copies a
 * tapped snippet to the clipboard after confirmation. A tap stores the snippet text and calls
 * requestAction. performPendingAction then posts the confirm dialog, whose confirm action writes
 * pendingContent to the clipboard. Changing tab replaces the list with that category's snippets.
 */
package com.pelnemex.sfour.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ofyoti.tdbcxko.eghczqi.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.pelnemex.sfour.util.DataSource;
import com.pelnemex.sfour.ad.AdFragment;
import com.pelnemex.sfour.adapter.Tab2Adapter;

public class Tab2Frament extends AdFragment {
    /**
     * DataSource keys, matched by index to the titles in categoryTitles; the two arrays must stay
     * the same length and order.
     */
    private static final String[] categoryKeys = {"玄幻", "武侠", "都市", "军事"};
    private static final String[] categoryTitles = {"玄幻类", "武侠类", "都市类", "军事类"};
    private Tab2Adapter adapter;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Text of the last tapped snippet, read when the user confirms the copy.
     */
    private String pendingContent;
    private int selectedTab = 0;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;

    private void initList() {
        // Uses the default vertical orientation.
        this.list.setLayoutManager(new LinearLayoutManager(this.activity));
        Tab2Adapter tab2Adapter = new Tab2Adapter();
        this.adapter = tab2Adapter;
        this.list.setAdapter(tab2Adapter);
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        // selectedTab is 0 here, so the first category loads initially.
        this.adapter.setNewInstance(DataSource.getSnippets(categoryKeys[this.selectedTab]));
    }

    private void initTabs() {
        QMUITabBuilder builder = tabs.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setNormalColor(Color.WHITE);
        builder.setSelectColor(Color.WHITE);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this.activity, 12), QMUIDisplayHelper.sp2px(this.activity, 16));
        builder.setDynamicChangeIconColor(false);
        for (String title : categoryTitles) {
            builder.setText(title);
            builder.setDynamicChangeIconColor(false);
            builder.skinChangeWithTintColor(false);
            QMUITab tab = builder.build(this.activity);
            tabs.addTab(tab);
        }
        tabs.notifyDataChanged();
        // Selected before the listener is added, so it does not trigger a reload.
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
                // Index i maps straight to categoryKeys, e.g. tab 2 loads the third key's
                // snippets.
                Tab2Frament.this.list.scrollToPosition(0);
                Tab2Frament.this.adapter.setNewInstance(DataSource.getSnippets(Tab2Frament.categoryKeys[i]));
            }

            @Override
            public void onDoubleTap(int i) {
            }
        });
    }

    private void showCopyDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setMessage("提示：");
        builder.setTitle("确定要复制这条片段吗？");
        // Cancel only closes the dialog; confirm goes through copyContent.
        builder.addAction("取消", (dialog, i) -> dialog.dismiss());
        builder.addAction("确定", (dialog, i) -> copyContent(dialog, i));
        builder.show();
    }

    private void copyContent(QMUIDialog dialog, int i) {
        // Closes the dialog first, then places the stored snippet on the clipboard under the label
        // "content".
        dialog.dismiss();
        ((ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("content", this.pendingContent));
        Toast.makeText(this.context, "内容已经复制", Toast.LENGTH_SHORT).show();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The content is captured now because the dialog appears later.
        this.pendingContent = this.adapter.getItem(i).content;
        requestAction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setAdContainer(this.fl);
        initList();
        initTabs();
    }

    @Override
    protected void performPendingAction() {
        super.performPendingAction();
        // Posted so the dialog is shown on a later main-thread pass.
        this.fl.post(new Runnable() {
            @Override
            public void run() {
                Tab2Frament.this.showCopyDialog();
            }
        });
    }
}
