/*
 * Shows a material's detail page in a web view, with a comment box and a share button. onCreate
 * reads the URL, material id and share data from the intent extras, loads the page, and creates
 * the presenter that handles submission. onClick either passes the typed text to the presenter as
 * a top-level comment or opens the comment list page. The presenter reports back through the two
 * view callbacks. Sharing builds a one-key share panel from the stored share bean and sets WeChat
 * targets to the share type given below.
 */
package com.galrotia.cashou.activity.friendcyc.materialdetails.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.materialdetails.bean.MaterialSubmitCommentBean;
import com.galrotia.cashou.activity.friendcyc.materialdetails.presenter.IMaterialDeatilsPresenter;
import com.galrotia.cashou.activity.friendcyc.materialdetails.presenter.MaterialDeatilsPresenterImp;
import com.galrotia.cashou.activity.friendcyc.materials.bean.FriendCycMatericalsBean;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.widget.CashouWebView;

import java.util.HashMap;

public class MaterialDeatilsActivity extends BaseActivity implements IMaterialDeatilsView {
    private static final String TAG = "MaterialDeatilsActivity";
    /**
     * These five fields are filled by the generated binder during ButterKnife.bind and nulled by
     * its unbind.
     */
    @Bind(R.id.cwv_material_details)
    CashouWebView cwvDetails;
    @Bind(R.id.iv_friendcyc_materials_details_comment)
    ImageView mIvComments;
    @Bind(R.id.et_material_datil_comment_edit_content)
    EditText etCommentEditContent;
    @Bind(R.id.tv_material_datil_comment_edit_submit)
    TextView tvCommentEditSubmit;
    @Bind(R.id.lly_material_datil_comment_edit)
    LinearLayout llyCommentEdit;
    private String materialDetailsUrl;
    private String materialID;
    /**
     * Kept from the intent so the title-bar share button can build the share content later.
     */
    private FriendCycMatericalsBean.AllListBean shareBean;
    private IMaterialDeatilsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_deatils);
        // Must follow setContentView, since the binder looks up views in the inflated layout.
        ButterKnife.bind(this);
        setTitle("文章详情");
        // The extras must carry "url", "MaterialID" and a serialized "shareBean". Missing keys
        // leave the matching fields null.
        Bundle mBundle = getIntent().getExtras();
        materialDetailsUrl = mBundle.getString("url");
        materialID = mBundle.getString("MaterialID");
        shareBean = (FriendCycMatericalsBean.AllListBean) mBundle.getSerializable("shareBean");
        cwvDetails.loadUrl(materialDetailsUrl);
        // Created after binding; the presenter calls back into this activity through the view
        // interface.
        presenter = new MaterialDeatilsPresenterImp(mBaseContext, this);

        setRightImage(R.mipmap.icon_friendcyc_gather_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                shareToWeChat(shareBean);
            }
        });
    }

    /**
     * Fills the share dialog from the bean: the summary as text, the photo URL as the title link,
     * and the detail URL as the shared link. Results go to the callback, which only logs them.
     */
    private void shareToWeChat(FriendCycMatericalsBean.AllListBean shareBean) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("乐轻");
        oks.setText(shareBean.getSummary());
        oks.setTitleUrl(shareBean.getPhotoURL());
        // Adds a parameter with "&", so the detail URL is expected to already have a query string.
        // For example, "…?id=5" becomes "…?id=5&isShare=1".
        oks.setUrl(shareBean.getDetailURL() + "&isShare=1");

        // Each outcome is only logged; nothing is shown to the user or sent to the presenter.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e(TAG, "onComplete ----> " + " 分享成功");
                platform.getName();
                platform.isClientValid();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(TAG, "onError ----> " + " 分享失败");
                Log.e(TAG, "onError ----> " + " 分享失败" + Log.getStackTraceString(throwable));
                Log.e(TAG, "onError ----> " + " 分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e(TAG, "onCancel ----> " + " 分享取消");
            }
        });

        // Runs per chosen platform before sharing and changes only that platform's params.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // share type 4: web page
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                } else {
                    Log.e(TAG, "platform.getName() ----> " + " null Wechat");
                }
            }
        });
        // 启动分享GUI
        oks.show(mBaseContext);
    }

    /**
     * The two ids bound here match the two click listeners set by the binder.
     */
    @OnClick({R.id.tv_material_datil_comment_edit_submit, R.id.iv_friendcyc_materials_details_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_material_datil_comment_edit_submit:
                String commentContent = etCommentEditContent.getText().toString();
                // The reply user and nickname are sent as empty strings, so comments made here
                // never target a reply.
                presenter.submitComment(materialID, commentContent, "", "");
                break;
            case R.id.iv_friendcyc_materials_details_comment:
                // For example, a material id of "12" gives BASE_URL +
                // "app/materialcomment?materialID=12".
                String commentURL = "app/materialcomment?materialID=";
                commentURL = KashouRetrofit.BASE_URL + commentURL + materialID;
                startWebActivityBase("", commentURL);
                break;
        }

    }

    @Override
    public void submitCommentDataSuccess(MaterialSubmitCommentBean value) {
        // Clears the box only on success. The presenter has already shown its success toast.
        etCommentEditContent.setText("");
    }

    @Override
    public void submitCommentError(String message) {

    }


}
