/*
 * Shows a screen of sixteen foldable trend panels and makes them behave like an accordion. Each
 * panel posts a TendenceBusMsg with its content when its title is clicked. The activity is
 * registered on the default EventBus from onCreate to onDestroy, receives that message on the main
 * thread and folds every other panel back. A stored hardware setting of 1 hides six of the panels
 * at startup.
 */
package com.galrotia.cashou.activity.detection;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TendencyActivity extends BaseActivity {

    private String TAG = "TendencyActivity";

    @Bind(R.id.tfi_item1)
    TendencyFoldItem tfiItem1;
    @Bind(R.id.tfi_item2)
    TendencyFoldItem tfiItem2;
    @Bind(R.id.tfi_item3)
    TendencyFoldItem tfiItem3;
    @Bind(R.id.tfi_item4)
    TendencyFoldItem tfiItem4;
    @Bind(R.id.tfi_item5)
    TendencyFoldItem tfiItem5;
    @Bind(R.id.tfi_item6)
    TendencyFoldItem tfiItem6;
    @Bind(R.id.tfi_item7)
    TendencyFoldItem tfiItem7;
    @Bind(R.id.tfi_item8)
    TendencyFoldItem tfiItem8;
    @Bind(R.id.tfi_item9)
    TendencyFoldItem tfiItem9;
    @Bind(R.id.tfi_item10)
    TendencyFoldItem tfiItem10;
    @Bind(R.id.tfi_item12)
    TendencyFoldItem tfiItem12;
    @Bind(R.id.tfi_item13)
    TendencyFoldItem tfiItem13;
    @Bind(R.id.tfi_item14)
    TendencyFoldItem tfiItem14;
    @Bind(R.id.tfi_item15)
    TendencyFoldItem tfiItem15;
    @Bind(R.id.tfi_item16)
    TendencyFoldItem tfiItem16;
    @Bind(R.id.tfi_item17)
    TendencyFoldItem tfiItem17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tendency);
        // Binding must follow setContentView, since the binder looks the panels up in the layout
        // just set; the fields stay null until then.
        ButterKnife.bind(this);
        setTitle("健身趋势");

        EventBus.getDefault().register(this);

        // With the HARDWARE preference at 1, panels 2, 5, 7, 13, 14 and 15 are hidden; any other
        // value, including the default 0 when unset, shows all sixteen.
        if (PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.HARDWARE, 0) == 1) {
            tfiItem2.setVisibility(View.GONE);
            tfiItem7.setVisibility(View.GONE);
            tfiItem5.setVisibility(View.GONE);
            tfiItem13.setVisibility(View.GONE);
            tfiItem14.setVisibility(View.GONE);
            tfiItem15.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of panel messages to this activity once it is destroyed,
        // pairing the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TendenceBusMsg bean) {
        // A panel posts from its click listener on the main thread, so with MAIN mode this runs
        // inside that post, before the clicked panel toggles itself. Every panel whose content
        // differs is reset with initItemState, which folds it only if it is open. The sender and
        // any panel sharing its content are left alone, and hidden panels are still reset. A null
        // message throws here.
        String content = bean.getMessage();

        if (!content.equals(tfiItem1.getContent())) {
            tfiItem1.initItemState();
        }
        if (!content.equals(tfiItem2.getContent())) {
            tfiItem2.initItemState();
        }
        if (!content.equals(tfiItem3.getContent())) {
            tfiItem3.initItemState();
        }
        if (!content.equals(tfiItem4.getContent())) {
            tfiItem4.initItemState();
        }
        if (!content.equals(tfiItem5.getContent())) {
            tfiItem5.initItemState();
        }
        if (!content.equals(tfiItem6.getContent())) {
            tfiItem6.initItemState();
        }
        if (!content.equals(tfiItem7.getContent())) {
            tfiItem7.initItemState();
        }
        if (!content.equals(tfiItem8.getContent())) {
            tfiItem8.initItemState();
        }
        if (!content.equals(tfiItem9.getContent())) {
            tfiItem9.initItemState();
        }
        if (!content.equals(tfiItem10.getContent())) {
            tfiItem10.initItemState();
        }
        if (!content.equals(tfiItem12.getContent())) {
            tfiItem12.initItemState();
        }
        if (!content.equals(tfiItem13.getContent())) {
            tfiItem13.initItemState();
        }
        if (!content.equals(tfiItem14.getContent())) {
            tfiItem14.initItemState();
        }
        if (!content.equals(tfiItem15.getContent())) {
            tfiItem15.initItemState();
        }
        if (!content.equals(tfiItem16.getContent())) {
            tfiItem16.initItemState();
        }
        if (!content.equals(tfiItem17.getContent())) {
            tfiItem17.initItemState();
        }
    }
}
