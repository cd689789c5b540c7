/*
 * Settings tab that opens feedback, about and two privacy-document screens, and toggles
 * personalized recommendations. initViews shows the icon that matches the stored setting.
 * viewClick flips the setting, changing the icon, the stored flag and a toast together.
 */
package com.pelnemex.sfour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ofyoti.tdbcxko.eghczqi.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.sfour.activity.AboutActivity;
import com.pelnemex.sfour.activity.FeedbackActivity;
import com.pelnemex.sfour.activity.PrivacyActivity;
import com.pelnemex.sfour.ad.PersonalizedConfig;
import com.pelnemex.sfour.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        ImageView imageView;
        int i;
        // The icon reflects the stored flag when the view is created, using the open or the close
        // variant.
        if (PersonalizedConfig.isPersonalizedEnabled()) {
            imageView = this.qib_user_notice;
            i = R.mipmap.icon_set_notice_open;
        } else {
            imageView = this.qib_user_notice;
            i = R.mipmap.icon_set_notice_close;
        }
        imageView.setImageResource(i);
    }

    @OnClick
    public void viewClick(View view) {
        Intent intent;
        int id = view.getId();
        // Feedback and about fall through to the single startActivity at the end, while the two
        // privacy entries return right after PrivacyActivity.start.
        if (id != R.id.feedback) {
            if (id == R.id.layoutPrivacy) {
                // Argument 0 for the privacy entry and 1 for the policy entry; both open the same
                // activity.
                PrivacyActivity.start(getContext(), 0);
                return;
            } else if (id == R.id.policy) {
                PrivacyActivity.start(getContext(), 1);
                return;
            } else if (id == R.id.layoutAbout) {
                intent = new Intent(getActivity(), AboutActivity.class);
            } else if (id != R.id.qib_user_notice) {
                // Any id not listed here is ignored.
                return;
            } else {
                // Flips the flag. The icon, the stored setting and the toast always change
                // together, so the icon matches the setting afterwards.
                if (PersonalizedConfig.isPersonalizedEnabled()) {
                    this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalizedConfig.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                PersonalizedConfig.setPersonalizedEnabled(true);
                Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            intent = new Intent(getActivity(), FeedbackActivity.class);
        }
        startActivity(intent);
    }
}
