/*
 * Shows the paged detection history list with pull-to-refresh, load-more and retry. Each trigger
 * sets currentPage and calls initData, which records whether the request is a refresh and asks the
 * presenter for that page. The reply comes back through getHistoryDataSuccess or
 * getHistoryDataError. Both read the same isRefresh flag to decide whether to replace or extend
 * the list. currentPage, isRefresh, list and the adapter are the state these paths share.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.adapter.DetectionHistoryAdapter;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.DetectionHistoryDataBean;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.presenter.DetectionHistoryPresenterImp;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.presenter.IDetectionHistoryPresenter;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.widget.recycler.OnLoadMoreListener;
import com.galrotia.cashou.common.widget.recycler.RecyclerViewWithFooter;
import com.min.library.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class DetectionHistoryTfActivity extends BaseActivity implements IDetectionHistoryView {


    @Bind(R.id.rcv_detction_history)
    RecyclerViewWithFooter rcvDetctionHistory;

    @Bind(R.id.rel_detction_history)
    MaterialRefreshLayout relDetctionHistory;

    private IDetectionHistoryPresenter presenter;

    /**
     * Groups shown by the adapter: replaced on refresh, appended to on load-more.
     */
    private List<DetectionHistoryDataBean.DataBean.InfolistBean> list;

    private DetectionHistoryAdapter mAdapter;

    private String TAG = "DetectionHistoryTfActivity";

    @Bind(R.id.sly_detction_history)
    StateLayout slyDetctionHistory;

    @Bind(R.id.btn_detection_history_go_detect)
    Button btnDetectionHistoryGoDetect;

    @Bind(R.id.lly_detection_history_no_data)
    LinearLayout llyDetectionHistoryNoData;


    /**
     * Page to request, starting at 1. Refresh and retry reset it to 1, load-more increments it,
     * and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    private int total;
    /**
     * Set by initData before each request so the reply knows whether to replace or append.
     */
    private boolean isRefresh = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_history);
        ButterKnife.bind(this);
        setTitle("历史记录");


        presenter = new DetectionHistoryPresenterImp(mBaseContext, this);
        mAdapter = new DetectionHistoryAdapter(mBaseContext);
        list = new ArrayList<>();
        rcvDetctionHistory.setAdapter(mAdapter);

        initView();

    }

    /**
     * 获取后台数据
     */
    private void initData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        presenter.getHistoryData(currentPage);
    }

    private void initView() {
        // The screen starts in the loading state; retry shows loading again and reloads page 1 as
        // a refresh.
        slyDetctionHistory.showLoadingStatus();
        slyDetctionHistory.setOnRetryListener(new StateLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                slyDetctionHistory.showLoadingStatus();

                currentPage = 1  ;
                initData(true);
            }
        });

        rcvDetctionHistory.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage ++;
                initData(false);
            }
        });
        relDetctionHistory.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                currentPage = 1;
                initData(true);
            }
        });

        initData(true);

    }

    /**
     * Null-checks the bound layout before finishing the refresh spinner.
     */
    public void cancleRefresh() {
        if (relDetctionHistory != null) {
            relDetctionHistory.finishRefresh();
        }
    }

    @Override
    public void getHistoryDataError(String error) {
        LogUtils.e(TAG,"getHistoryDataError");
        // A failed load-more steps the page back. For example, if page 3 fails, currentPage
        // returns to 2 and the next load-more asks for 3 again. Any error, refresh or not,
        // switches the state layout to its empty status.
        if (!isRefresh) currentPage -- ;
        slyDetctionHistory.showEmptyStatus();
        cancleRefresh();

    }

    @Override
    public void getHistoryDataSuccess(DetectionHistoryDataBean value) {

        LogUtils.e(TAG,"getHistoryDataSuccess");

        if(isRefresh ){
            // list becomes the response's own list object, and later load-mores add to that same
            // object.
            list = value.getData().getInfolist();
            // An empty first page hides the state layout, shows the no-data panel and returns
            // before the end-of-data check.
            if(list.size()  < 1 ){
                slyDetctionHistory.setVisibility(View.GONE);
                llyDetectionHistoryNoData.setVisibility(View.VISIBLE);
                cancleRefresh();
                return;

            }
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
            // resetState is called only on refresh, which pairs it with the setEnd call below.
            rcvDetctionHistory.resetState();
            slyDetctionHistory.showContentStatus();
        }else {
            List<DetectionHistoryDataBean.DataBean.InfolistBean> listMore = value.getData().getInfolist();

            for (int i = 0; i < listMore.size(); i++) {

                list.add(listMore.get(i));

            }
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
            slyDetctionHistory.showContentStatus();
        }

        // Counts individual records, not groups: each group adds its infoData size. For example,
        // groups holding 3 and 4 entries give 7; if total is 7 or less, setEnd marks the list as
        // fully loaded.
        int totleItemNum = 0;

        for (int i = 0; i < list.size(); i++) {

            totleItemNum = totleItemNum + list.get(i).getInfoData().size();

        }
        total = value.getTotal();
        LogUtils.e(TAG, "totleItemNum=" + totleItemNum);
        LogUtils.e(TAG, "totlePage=" + total);
        if (total <= totleItemNum) {
            LogUtils.e(TAG, "全部加载完成");
            rcvDetctionHistory.setEnd();
        }



        // The refresh spinner is finished on every success path that reaches here.
        cancleRefresh();

    }


    @OnClick(R.id.btn_detection_history_go_detect)
    public void onClick() {
        // Sets the application's current page to 0 before opening MainActivity and closing this
        // screen.
        CaShouApplication.getInstance().setCurrentPage(0);
        startActivityBase(MainActivity.class);
        finish();
    }
}
