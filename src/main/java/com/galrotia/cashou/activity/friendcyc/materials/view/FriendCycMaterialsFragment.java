/*
 * Shows a paged list of friend-circle materials with pull-to-refresh, load-more and a layout that
 * switches between loading, content, empty and error states. Touch and bus events set currentPage
 * and call initData, which asks the presenter for that page; the presenter answers through the two
 * view callbacks with the page it asked for. Page 1 replaces the list and, when it is not empty,
 * is saved to preferences as a cache; later pages are appended. When page 1 fails the cached data
 * is shown instead, and when a later page fails currentPage steps back. The root view is built
 * once and reused on later onCreateView calls.
 */
package com.galrotia.cashou.activity.friendcyc.materials.view;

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
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherMessageEvent;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.GatherItemModel;
import com.galrotia.cashou.activity.friendcyc.materialdetails.view.MaterialDeatilsActivity;
import com.galrotia.cashou.activity.friendcyc.materials.adapter.FriendCycMaterialsAdapter;
import com.galrotia.cashou.activity.friendcyc.materials.bean.FriendCycMatericalsBean;
import com.galrotia.cashou.activity.friendcyc.materials.presenter.FriendCycMaterialsPresenterImp;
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

public class FriendCycMaterialsFragment extends BaseFragment implements IFriendCycMaterialsView {
    @Bind(R.id.rcv_friend_cyc_materials)
    RecyclerViewWithFooter rcvFriendCycMaterials;
    @Bind(R.id.rel_friend_cyc_materials)
    MaterialRefreshLayout relFriendCycMaterials;
    @Bind(R.id.sly_friend_cyc_materials)
    StateLayout slyFriendCycMaterials;
    private FriendCycMaterialsAdapter mAdapter;
    /**
     * Page last asked for; 1 means a refresh. Load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int currentPage = 1;
    private String TAG = FriendCycMaterialsFragment.class.getSimpleName();
    private List<FriendCycMatericalsBean.AllListBean>
            mData;

    private FriendCycMaterialsPresenterImp
            presenter;

    private List<GatherItemModel> mList = new ArrayList<>();
    /**
     * Last non-empty page-1 answer saved in preferences. It is read back when the view is first
     * built and after each save, and loadCache uses it when a refresh fails.
     */
    private FriendCycMatericalsBean cache;
    private View rootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView lives as long as the fragment instance, so a second onCreateView returns the
        // same views with their list and listeners instead of building them again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            // The presenter must exist before initData runs below and before onEvent can act,
            // since onEvent checks it for null.
            presenter = new FriendCycMaterialsPresenterImp(mBaseContext, this);
            mData = new ArrayList<>();
            mAdapter = new FriendCycMaterialsAdapter(mBaseContext);
            mAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // position indexes mData, the list handed to the adapter.
                    bundle.putString("url", mData.get(position).getDetailURL());
                    bundle.putString("MaterialID", mData.get(position).getMaterialID() + "");
                    bundle.putSerializable("shareBean", mData.get(position));
                    startActivityBase(MaterialDeatilsActivity.class, bundle);
                }
            });
            // The layout starts in the loading state. A success callback switches it to content or
            // empty; a failed refresh switches it to cached content or to error.
            slyFriendCycMaterials.showLoadingStatus();
            slyFriendCycMaterials.setOnRetryListener(new StateLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    slyFriendCycMaterials.showLoadingStatus();
                    // Retry always restarts from page 1, so the answer replaces the list.
                    currentPage = 1;
                    initData();
                }
            });
            rcvFriendCycMaterials.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Example: after page 1 is shown, load-more makes currentPage 2 and requests
                    // page 2; if that fails, the error callback sets it back to 1.
                    currentPage++;
                    initData();
                }
            });
            relFriendCycMaterials.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                    currentPage = 1;
                    initData();
                }
            });
            // The answer is delivered on the main thread after this method returns, so the adapter
            // is attached and cache is read before any callback touches them.
            initData();
            mAdapter.setData(mData);
            rcvFriendCycMaterials.setAdapter(mAdapter);
            // Reads the saved page-1 answer, or null when nothing has been saved yet.
            cache = (FriendCycMatericalsBean) PreferenceUtil.getObjectPreferences(mBaseContext, "FriendCycMaterialsCache", "chche_file", null);
        }
        return rootView;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_friend_cyc_materials, container, false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FriendCycGatherMessageEvent bean) {
        // Only message 0 triggers a reload from page 1. A sticky event comes during register in
        // onCreate, before onCreateView makes the presenter and loads the first page itself.
        if (bean.getMessage() == 0 && presenter != null) {
            currentPage = 1;
            initData();
        }

    }

    /**
     * The null check covers the time when the bound field is not set.
     */
    public void cancleRefresh() {
        if (relFriendCycMaterials != null) {
            relFriendCycMaterials.finishRefresh();
        }
    }

    /**
     * Requires presenter, which is set in the first onCreateView.
     */
    private void initData() {
        presenter.getFriendCycMaterialsData(currentPage);
    }

    /**
     * With no cache the error state is shown, offering the retry set up in onCreateView; otherwise
     * the cached items replace the list as if the refresh had succeeded.
     */
    private void loadCache(FriendCycMatericalsBean bean) {
        if (bean == null) {
            slyFriendCycMaterials.showErrorStatus();
        } else {
            mData.clear();
            mData.addAll(bean.getAllList());
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
            slyFriendCycMaterials.showContentStatus();
        }
    }

    @Override
    public void getFriendCycMaterialsDataSuccess(FriendCycMatericalsBean bean, int page) {
        // A refresh and a load-more may both be under way: each answer goes by its own request.
        boolean isRefresh = page == 1;
        if (bean != null) {
            if (isRefresh) {
                if (bean.getAllList().size() > 0) {
                    // Only a non-empty first page is saved, so an empty answer never overwrites a
                    // useful cache; cache is then read back from preferences rather than set to
                    // bean.
                    PreferenceUtil.putObjectPreference(mBaseContext, "FriendCycMaterialsCache", "chche_file", bean);
                    cache = (FriendCycMatericalsBean) PreferenceUtil.getObjectPreferences(mBaseContext, "FriendCycMaterialsCache", "chche_file", null);
                }
                rcvFriendCycMaterials.resetState();
                mData.clear();
                // mData now refers to the server's own list, not the one cleared above, so later
                // pages are appended into that list. The click handler reads the same field, so it
                // stays in step with the adapter.
                mData = bean.getAllList();

                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                slyFriendCycMaterials.showContentStatus();
            } else {
                // Items are appended in server order after those already shown; the adapter is
                // then given mData again and fully redrawn.
                List<FriendCycMatericalsBean.AllListBean> listMore = bean.getAllList();
                for (int i = 0; i < listMore.size(); i++) {
                    mData.add(listMore.get(i));
                }
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
                slyFriendCycMaterials.showContentStatus();
            }
            // Ends the pull-to-refresh animation after either kind of answer.
            cancleRefresh();
            LogUtils.e(TAG, "mData.size()=" + mData.size());
            // Example: page 1 with 10 items and page 2 with 10 items, out of a total of 20, give
            // mData.size() 20, equal to getTotal, so the footer is set to its end. A first page
            // with no items shows the empty state instead.
            if (mData.size() == 0) {
                slyFriendCycMaterials.showEmptyStatus();
            } else {
                // 如果总数和当前个数相同，显示没有更多按钮
                if (mData.size() == bean.getTotal()) {
                    rcvFriendCycMaterials.setEnd();
                }
            }
        }

    }

    @Override
    public void getFriendCycMaterialsDataError(String error, int page) {
        boolean isRefresh = page == 1;
        LogUtils.e(TAG, "getFriendCycGatherDataError");
        progressDialog.dismiss();
        if (isRefresh) {
            cancleRefresh();
            // A failed refresh falls back to the cache, or to the error state when there is none.
            loadCache(cache);
        } else {
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            currentPage--;
            rcvFriendCycMaterials.resetState();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
