/*
 * Shows the post feed as a paged list with pull-to-refresh, load-more and a state layout for
 * loading, content, empty and error. onCreateView builds everything once; then refresh, retry and
 * load-more each set currentPage and call initData, which asks the presenter for that page, and
 * the answer comes back through getFriendCycGatherDataSuccess or getFriendCycGatherDataError with
 * the page it was for. Page 1 replaces mData and, when non-empty, is saved as the offline cache,
 * while later pages append. EventBus events, registered from onCreate to onDestroy, reload the
 * feed or change single rows.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.view.FriendCycDatilActivity;
import com.galrotia.cashou.activity.friendcyc.gateher.adapter.FriendCycGatherAdapter;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.DetailsDeleteMessageEvent;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.DetailsReportMessageEvent;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherBean;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherMessageEvent;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.GatherItemModel;
import com.galrotia.cashou.activity.friendcyc.gateher.presenter.FriendCycGatherPresenterImp;
import com.galrotia.cashou.activity.friendcyc.gateher.presenter.IFriendCycGatherPresenter;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.widget.recycler.OnLoadMoreListener;
import com.galrotia.cashou.common.widget.recycler.RecyclerViewWithFooter;
import com.min.library.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendCycGatherFragment extends BaseFragment implements IFriendCycGatherView {

    private IFriendCycGatherPresenter presenter;

    @Bind(R.id.rcv_friend_cyc_gether)
    RecyclerViewWithFooter rcvFriendCycGether;
    private FriendCycGatherAdapter mAdapter;
    /**
     * The list the adapter shows and that click, delete and report positions index into; a refresh
     * swaps in a new list object, so the adapter is given it again each time.
     */
    private List<FriendCycGatherBean.AllListBean> mData;
    /**
     * The last page asked for; load-more raises it before asking, and an error on a later page
     * lowers it back.
     */
    private int currentPage = 1;
    @Bind(R.id.rel_friend_cyc_gether)
    MaterialRefreshLayout relFriendCycGether;
    private View rootView;
    @Bind(R.id.sly_friend_cyc_gether)
    StateLayout slyFriendCycGether;

    /**
     * The last saved non-empty first page, or null when none has been saved; loadCache shows it
     * when a refresh fails.
     */
    private FriendCycGatherBean cache;


    private String TAG = "FriendCycGatherFragment";

    private List<GatherItemModel> mList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls, so binding, the presenter, the listeners and
        // the first load run once, and a recreated view keeps its list and page.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);

            presenter = new FriendCycGatherPresenterImp(mBaseContext, this);
            mData = new ArrayList<>();
            mAdapter = new FriendCycGatherAdapter(mBaseContext);

            mAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // position indexes mData, so mData must stay in step with what the adapter
                    // shows; the same number goes to the detail screen as positionInGather.
                    bundle.putSerializable("ArticleID", mData.get(position).getArticleID());
                    bundle.putInt("positionInGather", position);
                    startActivityBase(FriendCycDatilActivity.class, bundle);
                }
            });
            // Loading shows until the first reply; success switches to content or empty, and a
            // failed refresh to cached content or to the error state with its retry.
            slyFriendCycGether.showLoadingStatus();
            slyFriendCycGether.setOnRetryListener(new StateLayout.OnRetryListener() {
                                                      @Override
                                                      public void onRetry() {
                                                          slyFriendCycGether.showLoadingStatus();
                                                          currentPage = 1;
                                                          initData();
                                                      }
                                                  }
            );
            rcvFriendCycGether.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is raised before the request; getFriendCycGatherDataError lowers it
                    // again, so after a failed page 3 the next scroll asks for page 3 once more.
                    currentPage++;
                    initData();
                }
            });
            relFriendCycGether.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                    currentPage = 1;
                    initData();
                }
            });
            // The reply is delivered later on the main thread, so the adapter and cache below are
            // in place before any reply is handled.
            initData();
            mAdapter.setData(mData);
            rcvFriendCycGether.setAdapter(mAdapter);

            cache = (FriendCycGatherBean) PreferenceUtil.getObjectPreferences(mBaseContext, "FriendCycGatherCache", "chche_file", null);
        }
        return rootView;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_friend_cyc_gather, container, false);
    }

    /**
     * 发帖子的时候的eventBus
     * @param bean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FriendCycGatherMessageEvent bean) {
        // A sticky event comes during register in onCreate, before onCreateView builds the list and
        // loads its first page: there is nothing to reload yet. The same holds for the events below.
        if (bean.getMessage() == 0 && presenter != null) {
            currentPage = 1;
            initData();
        }
    }

    /**
     * 圈圈详情页删除后的EventBus
     * @param bean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DetailsDeleteMessageEvent bean) {
        if (mAdapter == null) {
            return;
        }
        int delPosition = bean.getPosition();

        mAdapter.removeData(delPosition);
        mData.remove(delPosition);
    }

    /**
     * 圈圈详情页举报后的EventBus
     * @param bean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DetailsReportMessageEvent bean) {
        if (mData == null) {
            return;
        }
        int reportPosition = bean.getPosition();
        mData.get(reportPosition).setIsreport(1);
    }

    public void cancleRefresh() {
        // Called after every success and after a failed refresh so the spinner stops; the field is
        // null until the view is bound.
        if (null != relFriendCycGether) {
            relFriendCycGether.finishRefresh();
        }
    }

    private void initData() {
        presenter.getFriendCycGatherData(currentPage);
    }

    private void loadCache(FriendCycGatherBean cache) {
        // With no saved page the error layout shows, whose retry starts again from page 1.
        if (cache == null) {
            slyFriendCycGether.showErrorStatus();
        } else {
            mData.clear();
            // The cached page replaces the rows shown, so positions then refer to cached rows.
            mData.addAll(cache.getAllList());
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
            slyFriendCycGether.showContentStatus();
        }
    }

    @Override
    public void getFriendCycGatherDataSuccess(FriendCycGatherBean bean, int page) {
        // A refresh and a load-more may both be under way: each reply goes by its own request.
        boolean isRefresh = page == 1;
        LogUtils.e(TAG,"getFriendCycGatherDataSuccess=====");
        if (bean != null) {
            if (isRefresh) {
                // Only a non-empty first page is saved, so an empty reply does not overwrite the
                // last good cache; the saved object is then read back into cache.
                if (bean.getAllList().size() > 0) {
                    PreferenceUtil.putObjectPreference(mBaseContext, "FriendCycGatherCache", "chche_file", bean);
                    cache = (FriendCycGatherBean) PreferenceUtil.getObjectPreferences(mBaseContext, "FriendCycGatherCache", "chche_file", null);
                }
                // Lets load-more work again after setEnd had stopped it at the end of the previous
                // list.
                rcvFriendCycGether.resetState();
                mData.clear();

                // mData now is the reply's own list, so later appends, deletes and reports act on
                // that list.
                mData = bean.getAllList();

                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                slyFriendCycGether.showContentStatus();
            } else {
                List<FriendCycGatherBean.AllListBean> listMore = bean.getAllList();
                for (int i = 0; i < listMore.size(); i++) {
                    mData.add(listMore.get(i));
                }

                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                slyFriendCycGether.showContentStatus();
            }
            cancleRefresh();
            LogUtils.e(TAG,"mData.size()="+mData.size());
            // An empty list shows the empty layout; a list as long as total, for example 25 rows
            // after three pages when total is 25, calls setEnd so no further page is asked for.
            if (mData.size() == 0) {
                slyFriendCycGether.showEmptyStatus();
            } else if (mData.size() == bean.getTotal()) {
                rcvFriendCycGether.setEnd();
            }
        }
    }

    @Override
    public void getFriendCycGatherDataError(String error, int page) {
        boolean isRefresh = page == 1;
        progressDialog.dismiss();
        if (isRefresh) {
            cancleRefresh();
            // A failed refresh falls back to the saved first page or, with none saved, to the
            // error layout.
            loadCache(cache);
        } else {
            // Undoes the load-more increment so the same page is asked next time; resetState lets
            // the footer trigger again.
            currentPage--;
            rcvFriendCycGether.resetState();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters what onCreate registered, so events stop reaching a destroyed fragment.
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }
}
