/*
 * Shows body measurement data in two parts: a horizontal RecyclerView of item values taken from a
 * DetectionTfBean in the launching intent, and a panel table of past records filled in when the
 * presenter reports success. onCreate builds the item list, binds and wires both views, then asks
 * an InfoTablePresenterImp for the trend data, which comes back through the IInfoTableView
 * callbacks. The item list detectData is shared state. The RecyclerView gets a filtered copy of
 * it, while the table uses every item as a column title and as the choice of which record field
 * fills that column. Tapping a RecyclerView item opens CurveTabActivity with that item's key.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.curvetab.CurveTabActivity;
import com.galrotia.cashou.activity.detection.infotablemvp.adapter.InfoDetectionDataAdapter;
import com.galrotia.cashou.activity.detection.infotablemvp.adapter.MyPanelListAdapter;
import com.galrotia.cashou.activity.detection.infotablemvp.bean.InfoBodyDetailBean;
import com.galrotia.cashou.activity.detection.infotablemvp.bean.TrendTableBean;
import com.galrotia.cashou.activity.detection.infotablemvp.presenter.IInfoTablePresenter;
import com.galrotia.cashou.activity.detection.infotablemvp.presenter.InfoTablePresenterImp;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sysu.zyb.panellistlibrary.PanelListLayout;

public class InfoTableActivity extends BaseActivity implements IInfoTableView {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @Bind(R.id.recv_body_detail)
    RecyclerView mRecyclerView;

    private String TAG = "InfoTableActivity";
    /**
     * Read from the intent extras under the key detectionBean; it may be null, and
     * initRecyclerViewDatas handles that.
     */
    private DetectionTfBean detectionBean;
    private InfoDetectionDataAdapter mAdapter;
    /**
     * Backing list for the RecyclerView adapter; click positions index straight into it.
     */
    private List<InfoBodyDetailBean> mDatas;
    private MyPanelListAdapter adapter;
    private PanelListLayout pl_root;
    private ListView lv_content;
    /**
     * Holds one map per entry of detectData, keyed "1" to "n" by record order.
     */
    private List<Map<String, String>> contentList = new ArrayList<>(); //全部数据
    /**
     * Unfiltered: the RecyclerView leaves out two item types, but every entry here becomes a table
     * column.
     */
    private List<DetectionTfBean.ItemBean> detectData; //全部数据
    private IInfoTablePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_table);
        // Must follow setContentView, because binding looks up recv_body_detail in the inflated
        // layout.
        ButterKnife.bind(this);
        // getExtras() must not be null or this line throws; a missing detectionBean extra only
        // gives null, which is handled later.
        detectionBean = (DetectionTfBean) getIntent().getExtras().getSerializable("detectionBean");
        // Runs before initView because the adapter is created around mDatas.
        initRecyclerViewDatas();
        setTitle("我的减肥趋势");//设置标题
        initView();
        // Created after initView so pl_root and lv_content are already set when a result reaches
        // getTrendTableDataSuccess.
        presenter = new InfoTablePresenterImp(mBaseContext, this);
        // progressDialog comes from BaseActivity; it is dismissed here and again when the table
        // data arrives.
        progressDialog.dismiss();
        presenter.getTrendTableData();
    }

    private void initView() {
        mAdapter = new InfoDetectionDataAdapter(mBaseContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new InfoDetectionDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDatas, not detectData, since skipped types leave gaps: if only
                // the third item was skipped, position 2 is the fourth entry of detectData.
                InfoBodyDetailBean bean = mDatas.get(position);
                String itemKey = bean.getItemKey();
                // The key is handed to startActivityBase under the name itemKey along with the
                // target class.
                startActivityBase(CurveTabActivity.class, "itemKey", itemKey);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseContext);
        // Horizontal orientation lays the items out in one sideways-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Not bound by ButterKnife; both ids must exist in activity_info_table for the table to be
        // built.
        pl_root = (PanelListLayout) findViewById(R.id.id_pl_root);
        lv_content = (ListView) findViewById(R.id.id_lv_content);

        // 设置事件监听

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    // 重建体脂数据源
    private void initRecyclerViewDatas() {
        mDatas = new ArrayList<InfoBodyDetailBean>();
        // With no bean, the list from getListEmptyAllForRecyclerView is used, so the loop below
        // still has a list to walk.
        if (detectionBean == null) {
            detectData = DetectionTfBean.getListEmptyAllForRecyclerView();
        } else {
            detectData = detectionBean.getListAllForRecyclerView(); //得到全部的体脂秤列表数据
        }
        for (int i = 0; i < detectData.size(); i++) {
            DetectionTfBean.ItemBean itemBean = detectData.get(i);
            // endsWith tests suffixes, so any type ending in either label is skipped; a null type
            // would throw here.
            if (itemBean.getItemTyep().endsWith("骨骼肌") || itemBean.getItemTyep().endsWith("身体年龄")) // 不放置到
                //RecyclerView上
                continue;
            InfoBodyDetailBean bean = new InfoBodyDetailBean();
            bean.setItemType(itemBean.getItemTyep());
            bean.setItemKey(itemBean.getItemKey());
            // Value and unit are joined with no space, e.g. value 60 and unit U give 60U; a null
            // unit makes concat throw.
            bean.setItemValue(itemBean.getItemValue().concat(itemBean.getValueUnit()));
            bean.setItemIcon(itemBean.getItemIcon());
            mDatas.add(bean);
        }
    }

    /**
     * Builds the table from the records: for each entry of detectData, a map of cell texts keyed
     * by record number and a column title; then it gives the maps, titles and dates to a new
     * MyPanelListAdapter.
     */
    @Override
    public void getTrendTableDataSuccess(TrendTableBean value) {
        progressDialog.dismiss();
        // Clearing first stops a repeated callback from appending a second set of maps.
        contentList.clear();
        // Falls back to the getListEmptyForListView items when no item list has been set.
        if (detectData == null)
            detectData = DetectionTfBean.getListEmptyForListView();
        String colTitle;
        List<String> columnDataList = new ArrayList<String>();
        List<String> rowDataList = new ArrayList<String>();
        // getData() must not be null; an empty list gives maps with no entries and no dates.
        List<TrendTableBean.DataBean> dataList = value.getData();
        for (int i = 0; i < detectData.size(); i++) {
            colTitle = detectData.get(i).getItemTyep();
            Map<String, String> data = new HashMap<String, String>();
            // Refilled with the same dates on each outer pass, so afterwards it holds one date per
            // record; with no items in detectData it stays empty.
            rowDataList.clear();
            for (int j = 0; j < dataList.size(); j++) {
                TrendTableBean.DataBean dataListBean = dataList.get(j);
                // getMesureDate() needs at least 10 characters, or substring throws
                // StringIndexOutOfBoundsException.
                rowDataList.add(dataListBean.getMesureDate().substring(5, 10)); // 5, 10表示取出几月几号
                // The record's empty flag is passed with each value to
                // StringUtils.replaceZeroWithLine, which returns the cell text.
                int isEmpty=dataListBean.getEmpty();
                // A String switch compares with equals, so the type must match a label exactly; an
                // unmatched type leaves its map empty, and a null type throws.
                switch (colTitle) {
                    case "体重":
                        // Keys start at 1: the first record's value goes under "1", the second
                        // under "2".
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getWeight()));
                        break;
                    case "水分":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getWaterWeight()));
                        break;
                    case "脂肪":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getFatWeight()));
                        break;
                    case "标准体重":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getSw()));
                        break;
                    case "肌肉重":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getMuscleWeight()));
                        break;
                    case "骨骼肌":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getBoneMuscleWeight()));
                        break;
                    case "骨质":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getBoneWeight()));
                        break;
                    case "蛋白质":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getProteinWeight()));
                        break;
                    case "体脂率":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getFatPer()));
                        break;
                    case "BMI":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getBmi()));
                        break;
                    case "内脏脂肪指数":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getVisceralFatPer()));
                        break;
                    case "去脂体重":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getLbm()));
                        break;
                    case "体重控制量":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getWeightCon()));
                        break;
                    case "脂肪控制量":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getFatCon()));
                        break;
                    case "肌肉控制量":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getMuscleCon()));
                        break;
                    case "身体年龄":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getBodyAge()));
                        break;
                    case "新陈代谢":
                        data.put(String.valueOf(j + 1), StringUtils.replaceZeroWithLine(isEmpty,dataListBean.getBmr()));
                        break;
                }
            }
            // Reassigned only after the switch, which needs the bare type; type 体重 with unit U
            // becomes 体重(U).
            colTitle = detectData.get(i).getItemTyep() + "(" + detectData.get(i).getValueUnit() + ")";
            columnDataList.add(colTitle);
            contentList.add(data);
        }
        // A new adapter is made on every success around the shared contentList, and titles and
        // dates are set before initAdapter runs.
        adapter = new MyPanelListAdapter(this, pl_root, lv_content, contentList);
        adapter.setColumnDataList(columnDataList);
        adapter.setRowDataList(rowDataList);
        adapter.initAdapter();
    }

    @Override
    public void getTrendTableDataError(String message) {
    }
}
