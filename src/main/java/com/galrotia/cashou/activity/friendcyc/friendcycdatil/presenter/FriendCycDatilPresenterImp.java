/*
 * Backs the detail screen of one post. Each method builds a flat string map of request fields plus
 * a time value and a sign, serializes it with Gson into one JSON string, and sends it through a
 * RequestServes instance made by KashouRetrofit. Calls run on the io scheduler and their results
 * come back on the Android main thread. There, errorCode 0 goes to the matching success method of
 * the view; any other code, or a transport error, goes to its error method with a toast. The
 * context, the view and one reused comment model are shared by all methods, and submitComment also
 * uses an application-wide flag to refuse a new submit while it is cleared.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.AddPraiseBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.DelCommentBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDatilBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDelBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.ReportBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.SubmitCommentBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.SubmitCommentParam;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.view.IFriendCycDatileView;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.NativeHelper;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FriendCycDatilPresenterImp implements IFriendCycDatilPresenter {
    /**
     * Log tag for every LogUtils.e call below, which logs both the JSON sent and the bean
     * received.
     */
    private String TAG = "FriendCycDatilPresenterImp";
    private Context mBaseContext;
    private IFriendCycDatileView view;
    /**
     * Reused by every submitComment call: its four fields are overwritten each time and only read
     * by checkUserInput. The request body is built from the method arguments, not read back from
     * this model.
     */
    private SubmitCommentParam commentModel;

    /**
     * The context is used for preferences and toasts and the view receives every result. Callbacks
     * use both without any check, so both must still be usable when a pending request answers.
     */
    public FriendCycDatilPresenterImp(Context mContext, IFriendCycDatileView view) {
        this.mBaseContext = mContext;
        this.view = view;
        commentModel = new SubmitCommentParam(mBaseContext);
    }

    @Override
    public void getFriendCycDatilData(String articleID) {
        // The sign is MD5Utils.MD5 over the app key followed by this exact time string, and both
        // time and sign go into the body. They must therefore come from the same getTime call, as
        // in every method here.
        String times = TimeUtils.getTime();
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + times);
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("articleID", articleID);
        params.put("sign", sign);
        params.put("time", times);
        // With Gson's default settings a null map value is left out of the JSON, so a null
        // articleID sends no articleID key at all. HashMap also gives no fixed key order in the
        // output.
        String param = gson.toJson(params);
        LogUtils.e(TAG, "getFriendCycDatilData param=" + param);
        //对 发送请求 进行封装
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        // subscribeOn puts the network call on the io scheduler and observeOn delivers the
        // callbacks on the main thread, which is what lets them touch the view and show toasts.
        request.getFriendCycDatilDataFromService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriendCycDatilBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FriendCycDatilBean value) {
                        LogUtils.e(TAG, "getFriendCycDatilData value" + value.toString());
                        // errorCode 0 is the only success. Any other code hands the whole bean's
                        // toString to the view and shows the server's errorMsg as a toast.
                        if (value.getErrorCode() == 0) {
                            view.getFriendCycDatilDataSuccess(value);
                        } else {
                            view.getFriendCycDatilDataError(value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or conversion failures arrive here instead of onNext. The
                        // toast text is fixed (network connection failed) whatever the throwable
                        // was.
                        view.getFriendCycDatilDataError(e.toString());
                        LogUtils.e(TAG, "getFriendCycDatilData onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitComment(String articleID, String comment, String replyUserID, String replyNickName) {
        // Guard against repeat taps: while the application flag is false, the call returns at once
        // without sending anything or calling the view.
        if (!CaShouApplication.getInstance().isOnUpdate()){
            return;
        }
        // Cleared before validation and the network call. Each exit below undoes it: reSetOnUpdate
        // in onNext and onError, and setOnUpdate(true) when the input fails the check.
        CaShouApplication.getInstance().setOnUpdate(false);
        commentModel.setArticleId(articleID);
        commentModel.setCommentText(comment);
        commentModel.setReplyUserID(replyUserID);
        commentModel.setReplyNickName(replyNickName);
        // Only checkUserInput decides whether anything is sent; it sees the same four values that
        // go into the map below.
        if (commentModel.checkUserInput()){
            String time = TimeUtils.getTime();
            // A missing stored user id falls back to 0 and is sent as the string "0". The nickname
            // is read from the preference key nikename as spelled.
            String userID = "" + PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
            String nickName = PreferenceUtil.getPreference(mBaseContext, "nikename");
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> params = new HashMap<>();
            // These keys are spelled articleId and userId, while other methods use articleID and
            // userID. Each map is sent as built, so renaming a key changes the JSON the server
            // receives.
            params.put("articleId", articleID);
            params.put("userId", userID);
            params.put("nickname", nickName);
            params.put("flags", "0");
            params.put("commentary", comment);
            // When a comment is not a reply and these arguments are null, Gson drops both keys
            // from the JSON.
            params.put("replyUserID", replyUserID);
            params.put("replyNickName", replyNickName);
            params.put("sign", sign);
            params.put("time", time);
            String param = gson.toJson(params);
            LogUtils.e(TAG, "submitComment param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.submitCommentToService(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SubmitCommentBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(SubmitCommentBean value) {
                            // The reset runs first so the flag is reopened even if the view
                            // callback below throws.
                            CaShouApplication.getInstance().reSetOnUpdate();
                            LogUtils.e(TAG, "submitComment value" + value.toString());
                            if (value.getErrorCode() == 0) {
                                // Success shows a fixed "comment posted" toast before the view is
                                // told.
                                ToastUtils.showToast(mBaseContext, "评论成功");
                                view.submitCommentDataSuccess(value);
                            } else {
                                view.submitCommentError(value.toString());
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure path calls the same reset as onNext, so no path out of a
                            // sent request leaves the flag as set at the start.
                            CaShouApplication.getInstance().reSetOnUpdate();
                            view.submitCommentError(e.toString());
                            LogUtils.e(TAG, "submitComment onError" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Nothing was sent: the flag opens again and the view's progress dialog goes.
            CaShouApplication.getInstance().setOnUpdate(true);
            // The view gets the same error method used for server and network failures, here with
            // the fixed message that the comment may not be empty.
            view.submitCommentError("评论内容不能为空");
        }

    }

    @Override
    public void deleteComment(final int position, String commentID) {
        String times = TimeUtils.getTime();
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + times);
        // The int user id, default 0, is sent as its decimal string, e.g. 0 becomes "0".
        int userID = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("commentID", commentID);
        params.put("sign", sign);
        params.put("userID", userID+"");
        params.put("time", times);
        String param = gson.toJson(params);
        LogUtils.e(TAG, "deleteComment param=" + param);
        //对 发送请求 进行封装
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        request.deleteCommentFromService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DelCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DelCommentBean value) {
                        LogUtils.e(TAG, "deleteComment value" + value.toString());
                        if (value.getErrorCode() == 0) {
                            // Only the success path passes the position back; the error path gets
                            // just the bean text.
                            view.deleteDelCommentSuccess(position, value);
                        } else {
                            view.deleteDelCommentError(value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.deleteDelCommentError(e.toString());
                        LogUtils.e(TAG, "deleteComment onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteFriendCyc(String articleID) {
        String times = TimeUtils.getTime();
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + times);
        int userID = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("articleID", articleID);
        params.put("sign", sign);
        params.put("userID", userID+"");
        params.put("time", times);
        String param = gson.toJson(params);
        LogUtils.e(TAG, "deleteFriendCyc param=" + param);
        //对 发送请求 进行封装
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        request.deleteFriendCycFromService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriendCycDelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FriendCycDelBean value) {
                        LogUtils.e(TAG, "deleteFriendCyc value" + value.toString());
                        if (value.getErrorCode() == 0) {
                            view.deleteFriendCycSuccess(value);
                        } else {
                            view.deleteFriendCycError(value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.deleteFriendCycError(e.toString());
                        LogUtils.e(TAG, "deleteFriendCyc onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addPraise(String articleID) {
        // The keys userId and nickname match submitComment's spelling, not the userID used by the
        // delete and report calls.
        String userID = "" + PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
        String nickName = PreferenceUtil.getPreference(mBaseContext, "nikename");
        String times = TimeUtils.getTime();
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + times);
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("articleID", articleID);
        params.put("userId", userID);
        params.put("nickname", nickName);
        params.put("sign", sign);
        params.put("time", times);
        String param = gson.toJson(params);
        LogUtils.e(TAG, "addPraise param=" + param);
        //对 发送请求 进行封装
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        request.addPraiseToService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddPraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AddPraiseBean value) {
                        LogUtils.e(TAG, "addPraise value" + value.toString());
                        if (value.getErrorCode() == 0) {
                            // The reply's ispraise picks the toast: 1 shows "liked", 0 shows "like
                            // removed", and any other value shows none. addPraiseSuccess is called
                            // in all three cases.
                            if (value.getIspraise() == 1) {
                                ToastUtils.showToast(mBaseContext, "点赞成功");
                            } else if (value.getIspraise() == 0) {
                                ToastUtils.showToast(mBaseContext, "取消点赞");
                            }
                            view.addPraiseSuccess(value);
                        } else {
                            view.addPraiseError(value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.addPraiseError(e.toString());
                        LogUtils.e(TAG, "addPraise onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void report(String articleID, String reason, final int reportType) {
        // reportType is declared final but only read here, where it is sent as its decimal string,
        // e.g. 2 becomes "2".
        String userID = ""+PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
        String nickName = PreferenceUtil.getPreference(mBaseContext, "nikename");
        String times = TimeUtils.getTime();
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + times);
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("articleID", articleID);
        params.put("userID", userID);
        params.put("nickname", nickName);
        params.put("reportType", reportType+"");
        params.put("reason", reason);
        params.put("sign", sign);
        params.put("time", times);
        String param = gson.toJson(params);
        LogUtils.e(TAG, "report param=" + param);
        //对 发送请求 进行封装
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        request.reportToService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ReportBean value) {
                        LogUtils.e(TAG, "report value" + value.toString());
                        if (value.getErrorCode() == 0) {
                            String report = value.getReport();
                            // "0".equals avoids a NullPointerException on a null report. "0" shows
                            // the reported toast, while null or any other value shows the "already
                            // reported, cannot report twice" message. reportSuccess is called
                            // either way.
                            if ("0".equals(report)){
                                ToastUtils.showToast(mBaseContext, "举报成功");
                            }else {
                                ToastUtils.showToast(mBaseContext, "已举报，不可重复举报");
                            }
                            view.reportSuccess(value);
                        } else {
                            // Unlike the other methods, this one shows the toast before calling
                            // the view's error method.
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            view.reportError(value.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.reportError(e.toString());
                        LogUtils.e(TAG, "report onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
