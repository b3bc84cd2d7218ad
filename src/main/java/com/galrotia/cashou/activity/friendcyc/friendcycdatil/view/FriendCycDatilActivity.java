/*
 * Shows one post in full and lets the viewer praise it, comment or reply on it, delete it or
 * report it. onCreate reads the post id and list position from the intent, creates the presenter
 * with this activity as its view, and asks for the post; the presenter answers through the Success
 * and Error callbacks. A successful load fills the author row, the media area chosen by article
 * type, the counts and the comment list. Submitting or deleting a comment and praising the post do
 * not patch the screen: each success asks for the whole post again. Deleting the post posts a
 * DetailsDeleteMessageEvent with the list position and closes the screen.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.WebVideoPlayerActivity;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.adapter.FriendCycDatilCommentAdapter;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.dialog.FriendCycReportDialog;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.AddPraiseBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.DelCommentBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDatilBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDelBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.ReportBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.SubmitCommentBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.presenter.FriendCycDatilPresenterImp;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.presenter.IFriendCycDatilPresenter;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.DetailsDeleteMessageEvent;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.widget.CircleImageView;
import com.galrotia.cashou.common.widget.ScrollDisabledListView;
import com.galrotia.cashou.common.widget.dialog.MakeSureDialog;
import com.galrotia.cashou.common.widget.dialog.OneMessageSelectDialog;
import com.galrotia.cashou.common.widget.friendcyc.FridendCycNineGridLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every callback from IFriendCycDatileView runs after a presenter request; most of them dismiss
 * the progress dialog that the request path showed.
 */
public class FriendCycDatilActivity extends BaseActivity implements IFriendCycDatileView {
        private String TAG = "FriendCycDatilActivity";
        @Bind(R.id.iv_friendcyc_datil_author_photo)
        CircleImageView ivAuthorPhoto;//详情作者头像
        @Bind(R.id.tv_friendcyc_datil_author_name)
        TextView tvAuthorName;//详情作者姓名
        @Bind(R.id.tv_friendcyc_datil_publish_time)
        TextView tvPublishTime;//详情时间
        @Bind(R.id.tv_friendcyc_datil_content)
        TextView tvContent;//详情内容
        @Bind(R.id.fvng_friendcyc_datil_nine_grid)
        FridendCycNineGridLayout fvngNineGrid;//详情九宫格
        @Bind(R.id.iv_friendcyc_datil_thumb_up)
        ImageView ivThumbUp;//详情点赞
        @Bind(R.id.tv_friendcyc_datil_thumb_up_num)
        TextView tvThumbUpNum;//详情点赞 数量
        @Bind(R.id.lly_friendcyc_datil_thumb_up)
        LinearLayout llyThumbUp;//详情点赞 布局
        @Bind(R.id.lly_friendcyc_datil_author_delete)
        LinearLayout llyDelete;//详情删除布局
        @Bind(R.id.lly_friendcyc_datil_author_report)
        LinearLayout llyReport;//详情举报布局
        @Bind(R.id.iv_friendcyc_datil_comment)
        ImageView ivComment;//详情评论
        @Bind(R.id.tv_friendcyc_datil_comment_num)
        TextView tvCommentNum;//详情评论 数量
        @Bind(R.id.lly_friendcyc_datil_comment)
        LinearLayout llyComment;//详情评论 布局
        @Bind(R.id.iv_friendcyc_datil_thumbnail)
        ImageView ivThumbnail ;//详情视频 缩略图
        @Bind(R.id.rly_friendcyc_datil_thumbnail)
        RelativeLayout rlyThumbnail;//详情视频 布局
        @Bind(R.id.et_friendcyc_datil_comment_edit_content)
        EditText etCommentEditContent; //详情评论编辑内容
        @Bind(R.id.tv_friendcyc_datil_comment_edit_submit)
        TextView tvCommentEditSubmit; //详情评论提交
        @Bind(R.id.lly_friendcyc_datil_comment_edit)
        LinearLayout llyCommentEdit;//详情评论编辑布局
        @Bind(R.id.lv_friendcyc_datil_comment)
        ScrollDisabledListView lvComment;//详情评论列表

        @Bind(R.id.scv_friendcyc_datil)
        ScrollView svFriendDatil;//详情ScrollView

        /**
         * Null until the first load that returns a detail. onClick, the report dialog and the
         * comment list taps read it.
         */
        private FriendCycDatilBean.ArticleDetailBean articleDetailBean;
        /**
         * Taken from the intent once and reused for every reload, report and post deletion.
         */
        private String articleID;

        /**
         * This is the same list object as articleDetailBean.getCommentList(); a list tap at
         * position n reads element n of the detail's list.
         */
        private List<FriendCycDatilBean.ArticleDetailBean.CommentListBean> commentList;
        private FriendCycDatilCommentAdapter commentAdapter;
        /**
         * Reply target for the next submit. Empty strings mean a comment on the post itself;
         * showCommentEditLayout sets both values.
         */
        private String replyUserID = "";
        private String replyNickName = "";
        private IFriendCycDatilPresenter presenter;

        /**
         * Index the opening screen passed in. It is not used here except to be sent back unchanged
         * in DetailsDeleteMessageEvent; Bundle.getInt gives 0 when the key is missing.
         */
        private int positionInGather = 0;

        /**
         * The keyboard's layout listener is added once, on the first showCommentEditLayout.
         */
        private boolean keyboardListenerAdded = false;

        /**
         * The order matters: the layout must be set before ButterKnife.bind can find views,
         * binding must come before initView touches lvComment, and initParam must create the
         * presenter and read articleID before the first request.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_friend_cyc_datil);
                ButterKnife.bind(this);
                initParam();
                initView();
                showProgressDialog();
                presenter.getFriendCycDatilData(articleID);
        }

        private void initParam() {
                // getExtras() is null when the intent carries no extras, so callers must always
                // pass ArticleID; a missing key gives a null id to the presenter.
                articleID = getIntent().getExtras().getString("ArticleID");
                positionInGather=getIntent().getExtras().getInt("positionInGather");
                // The presenter is given this activity as its view, so its results come back
                // through the callback methods below.
                presenter = new FriendCycDatilPresenterImp(mBaseContext, this);
        }

        private void initView() {
                setTitle("帖子详情");
                lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The stored user id defaults to 0 when none is saved. Example:
                                // viewer 42 taps the third row, written by user 42, which opens
                                // the delete dialog with position 2 and that comment's id as a
                                // string. A row by user 7 instead opens the reply editor for user
                                // 7's nickname.
                                int myId = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
                                FriendCycDatilBean.ArticleDetailBean.CommentListBean bean = articleDetailBean.getCommentList().get(position);
                                if (myId == bean.getUserId()) {
                                        showCommentDeleteDialog(position, bean.getId() + "");
                                } else {
                                        showCommentEditLayout(bean.getUserId() + "", bean.getNickname());
                                }
                        }
                });

        }

        /**
         * 显示评论删除弹框
         *
         * @param position
         * @param commentID
         */
        private void showCommentDeleteDialog(final int position, final String commentID) {
                // The option label is also the value checked in onSelectResult, so the two strings
                // must stay identical.
                List<String> selectData = new ArrayList<>();
                selectData.add("删除");
                OneMessageSelectDialog dialog = new OneMessageSelectDialog();
                dialog.setData(selectData);
                dialog.setOnSelectListener(new OneMessageSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelectResult(String result) {
                                if ("删除".equals(result)) {
                                        showProgressDialog();
                                        // The position goes to the presenter and comes back in
                                        // deleteDelCommentSuccess, which reloads the whole post
                                        // instead of using it.
                                        presenter.deleteComment(position, commentID);
                                }
                        }
                });
                dialog.show(getSupportFragmentManager(), "");
        }

        @Override
        public void getFriendCycDatilDataSuccess(FriendCycDatilBean value) {
                // Dismissed first, so the dialog closes even when the response has no detail.
                progressDialog.dismiss();
                // A post the server no longer has comes without its detail: the screen stays as it was.
                if (value.getArticleDetail() == null) {
                        return;
                }
                articleDetailBean = value.getArticleDetail();

                int userId=PreferenceUtil.getPreferenceInt(mBaseContext,AppConstants.USERID,0);
                LogUtils.e(TAG,"userId="+userId);
                LogUtils.e(TAG,"articleDetailBean.getAuthorID="+articleDetailBean.getAuthorID());
                // The viewer's own post shows delete and hides report, and any other post shows
                // the reverse. With no saved user id, 0 is compared.
                if(userId==articleDetailBean.getAuthorID()){
                        llyDelete.setVisibility(View.VISIBLE);
                        llyReport.setVisibility(View.GONE);
                }else{
                        llyDelete.setVisibility(View.GONE);
                        llyReport.setVisibility(View.VISIBLE);
                }
                // Type 2 or 4 shows the nine-grid with every photo; 1 is text only, with both
                // media areas hidden; 3 or 5 shows the video thumbnail, which opens the player
                // when tapped. Any other value leaves both areas as the layout or the previous
                // load left them.
                int artilcType=articleDetailBean.getArticleType();
                if(articleDetailBean!=null){
                        if(artilcType==2||artilcType==4){
                                fvngNineGrid.setVisibility(View.VISIBLE);
                                rlyThumbnail.setVisibility(View.GONE);
                                fvngNineGrid.setIsShowAll(true);
                                fvngNineGrid.setUrlList(articleDetailBean.getPhotoList());
                                LogUtils.e(TAG,"articleDetailBean.getPhotoList()="+articleDetailBean.getPhotoList());
                        }else if(artilcType==1){
                                fvngNineGrid.setVisibility(View.GONE);
                                rlyThumbnail.setVisibility(View.GONE);
                        }else if(artilcType==3||artilcType==5){
                                fvngNineGrid.setVisibility(View.GONE);
                                rlyThumbnail.setVisibility(View.VISIBLE);
                                Glide.with(mBaseContext)
                                        .load(articleDetailBean.getVedioImg())
                                        .into(ivThumbnail);
                        }
                        // The avatar skips both the disk cache and the memory cache, so each load
                        // fetches it again, and a new image at the same URL shows up.
                        Glide.with(mBaseContext)
                                .load(articleDetailBean.getHeadimg())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(ivAuthorPhoto);
                        tvAuthorName.setText(articleDetailBean.getAuthornickname());
                        tvPublishTime.setText(articleDetailBean.getPulicdate());
                        tvContent.setText(articleDetailBean.getContent());
                        // The praise count comes from the server, but the comment count is the
                        // size of the returned list; for example, three comments show "3".
                        tvThumbUpNum.setText(articleDetailBean.getPraiseNum()+"");
                        tvCommentNum.setText(articleDetailBean.getCommentList().size()+"");

                        LogUtils.e(TAG,"articleDetailBean.getCommentList()="+articleDetailBean.getCommentList());
                        // A new adapter is created on every load and attached again, so each
                        // reload after a comment, deletion or praise replaces the whole list.
                        commentAdapter=new FriendCycDatilCommentAdapter(mBaseContext);
                        commentList=articleDetailBean.getCommentList();
                        commentAdapter.setData(commentList);
                        lvComment.setAdapter(commentAdapter);
                        commentAdapter.notifyDataSetChanged();
                }
        }


        @Override
        public void getFriendCycDatilDataError(String msg) {
                progressDialog.dismiss();
        }

        @Override
        public void submitCommentDataSuccess(SubmitCommentBean bean) {
                progressDialog.dismiss();
                // The input is cleared only after the server accepts the comment, so text from a
                // failed submit stays in the box. The reload then brings in the new comment and
                // its count.
                etCommentEditContent.setText("");
                presenter.getFriendCycDatilData(articleID);
        }

        @Override
        public void submitCommentError(String msg) {
                progressDialog.dismiss();
        }

        @Override
        public void deleteFriendCycSuccess(FriendCycDelBean bean) {
                progressDialog.dismiss();
                // The event carries positionInGather as it arrived in the intent; finish then
                // closes the detail screen.
                EventBus.getDefault().post(new DetailsDeleteMessageEvent(positionInGather));
                finish();
        }

        @Override
        public void deleteFriendCycError(String msg) {
                progressDialog.dismiss();
        }

        @Override
        public void deleteDelCommentSuccess(int position, DelCommentBean bean) {
                progressDialog.dismiss();
                // The screen reloads the whole post rather than removing the row at position.
                presenter.getFriendCycDatilData(articleID);
        }

        @Override
        public void deleteDelCommentError(String msg) {
                progressDialog.dismiss();
        }

        @Override
        public void addPraiseSuccess(AddPraiseBean bean) {
                // No progress dialog is shown on the praise path; the reload refreshes the count
                // and the list.
                presenter.getFriendCycDatilData(articleID);
        }


        @Override
        public void addPraiseError(String msg) {

        }

        @Override
        public void reportSuccess(ReportBean bean) {

        }

        @Override
        public void reportError(String msg) {

        }

        /**
         * These six ids are the views that get click listeners when the activity is bound.
         */
        @OnClick({R.id.lly_friendcyc_datil_author_report, R.id.lly_friendcyc_datil_author_delete, R.id.rly_friendcyc_datil_thumbnail,
                R.id.lly_friendcyc_datil_thumb_up, R.id.lly_friendcyc_datil_comment,
                R.id.tv_friendcyc_datil_comment_edit_submit})
        public void onClick(View view) {
                // Until the post has loaded there is nothing to report, play, praise or comment on.
                if (articleDetailBean == null && view.getId() != R.id.lly_friendcyc_datil_author_delete
                        && view.getId() != R.id.lly_friendcyc_datil_comment) {
                        // Before the post has loaded, only delete (which uses articleID from the
                        // intent) and comment (which only opens the editor) get through. For
                        // example, tapping the video thumbnail early returns here.
                        return;
                }
                switch (view.getId()) {
                        case R.id.lly_friendcyc_datil_author_report:
                                showReportDialog();
                                break;
                        case R.id.lly_friendcyc_datil_author_delete:
                                showFriendCycDetailDeleteDialog();
                                break;
                        case R.id.rly_friendcyc_datil_thumbnail:
                                Intent intent = new Intent();
                                // The player receives the URL under the key "videoUrl", and the
                                // activity is started from mBaseContext.
                                intent.putExtra("videoUrl", articleDetailBean.getVedioUrl());
                                intent.setClass(mBaseContext, WebVideoPlayerActivity.class);
                                mBaseContext.startActivity(intent);
                                break;
                        case R.id.lly_friendcyc_datil_thumb_up:
                                // Praise sends the id from the loaded detail, not articleID from
                                // the intent.
                                presenter.addPraise(articleDetailBean.getArticleID());
                                break;
                        case R.id.lly_friendcyc_datil_comment:
                                showCommentEditLayout("", "");
                                break;
                        case R.id.tv_friendcyc_datil_comment_edit_submit:
                                showProgressDialog();
                                // The text is sent as typed, together with the reply target last
                                // set by showCommentEditLayout; empty target values make a comment
                                // on the post.
                                presenter.submitComment(articleDetailBean.getArticleID(),etCommentEditContent.getText().toString(),replyUserID,replyNickName);
                                break;
                        default:
                                break;
                }
        }

        private void showReportDialog(){
                // An isreport value of 1 from the last load shows a toast instead of the dialog.
                if(articleDetailBean.getIsreport()==1){
                        ToastUtils.showToast(mBaseContext,"已经举报过了");
                }else{
                        FriendCycReportDialog dialog=new FriendCycReportDialog();
                        dialog.setDialogClickListener(new FriendCycReportDialog.onDialogClickListener() {
                                @Override
                                public void onSureClick(int type, String reson) {
                                        // The reason text and type chosen in the dialog are sent
                                        // with the id from the intent.
                                        presenter.report(articleID,reson,type);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                        });
                        dialog.show(getFragmentManager(),"");
                }
        }

        private void showFriendCycDetailDeleteDialog(){
                // The post is deleted only when the user confirms, which shows the progress dialog
                // and calls the presenter; cancel does nothing.
                MakeSureDialog dialog=new MakeSureDialog();
                dialog.setContent("确定删除此条动态吗？");
                dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                        @Override
                        public void onSureClick() {
                                showProgressDialog();
                                presenter.deleteFriendCyc(articleID);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                });
                dialog.show(getFragmentManager(),"");
        }

        /**
         * Stores the reply target that the next submit sends, focuses the input, opens the soft
         * keyboard and sets the hint. With an empty nickname, as on a post comment, the hint is
         * just "回复:".
         */
        private void showCommentEditLayout(String replyUserID, String replyNickName) {
                this.replyUserID = replyUserID;
                this.replyNickName = replyNickName;
                etCommentEditContent.setFocusable(true);
                etCommentEditContent.setFocusableInTouchMode(true);
                etCommentEditContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCommentEditContent,0);
                etCommentEditContent.setHint("回复:"+replyNickName);
                // Without this flag, each call would add another layout listener, and every layout
                // pass would then scroll once per listener.
                if (keyboardListenerAdded) {
                        return;
                }
                keyboardListenerAdded = true;
                // Scroll the content up by the height the soft keyboard covers
                etCommentEditContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                                Rect r = new Rect();
                                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                                // The visible frame's bottom is compared with the full root
                                // height. For example, a 1920 px root with the visible frame
                                // ending at 1100 gives 820, and the view scrolls down by 820 px.
                                // This runs on every layout pass, not only when the keyboard
                                // opens, and ScrollView keeps the resulting position within its
                                // content.
                                int heightDifference = screenHeight - r.bottom;
                                LogUtils.d("Keyboard Size", "Size: " + heightDifference);
                                svFriendDatil.scrollBy(0,heightDifference);
                        }
                });
        }

}
