/*
 * Subclasses give getLayoutId() and may override initViews(). onAttach stores the context and host
 * activity, and onCreateView inflates the layout. onViewCreated binds views before initViews()
 * runs, so bound fields are ready there. showLoading and hideLoading manage at most one QMUI
 * loading dialog.
 */
package com.pelnemex.sfour.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutId(), binds it through the fragment's *_ViewBinding class and calls initViews().
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false, because the fragment manager adds the view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
    }

    protected void showLoading(String text) {
        // Dismissing first means a second call replaces the dialog instead of leaving an old one
        // open.
        hideLoading();
        loading = new QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            // Cleared so that a repeated hide does nothing.
            loading = null;
        }
    }
}
