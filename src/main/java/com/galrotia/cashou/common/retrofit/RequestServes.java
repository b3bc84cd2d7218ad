/*
 * Declares the app's HTTP API as a Retrofit service. Retrofit turns each abstract method into a
 * POST to the relative path in its annotation, resolved against the base URL the Retrofit instance
 * was built with. Most calls are form-encoded and send one String under the key given in @Field.
 * The two image uploads and the article and video publishing are multipart. Every method returns
 * an RxJava Observable, so the request is sent only when a caller subscribes, and again on each
 * new subscription. The response body becomes the declared bean through the converter registered
 * on that Retrofit instance.
 */
package com.galrotia.cashou.common.retrofit;

import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.ShareIntegralBean;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.DetectionHistoryDataBean;
import com.galrotia.cashou.activity.detection.infotablemvp.bean.TrendTableBean;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.model.ArticlePublishBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.AddPraiseBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.DelCommentBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDatilBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDelBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.ReportBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.SubmitCommentBean;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherBean;
import com.galrotia.cashou.activity.friendcyc.materialdetails.bean.MaterialSubmitCommentBean;
import com.galrotia.cashou.activity.friendcyc.materials.bean.FriendCycMatericalsBean;
import com.galrotia.cashou.activity.friendcyc.materials.bean.MaterialsAddPraiseBean;
import com.galrotia.cashou.activity.friendcyc.videopublishmvp.model.VideoPublishBean;
import com.galrotia.cashou.activity.login.findpswmvp.bean.FindPswBean;
import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;
import com.galrotia.cashou.activity.login.loginmvp.bean.WeinxinBindBean;
import com.galrotia.cashou.activity.login.registermvp.bean.PhoneEnableBean;
import com.galrotia.cashou.activity.login.registermvp.bean.RegisterBean;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.YseterdayDetectionQnBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.YseterdayDetectionTfBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.ExitAccountBaen;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.SignBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.UserInfoBean;
import com.galrotia.cashou.activity.personalcontent.advicemvp.model.SebmitAdviceBean;
import com.galrotia.cashou.activity.personalcontent.advicemvp.model.UploadImgBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.ConversionMoneyUrlBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.IntegralDataBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.ShopUrlBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.CheckBindMobileBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.MobileBindBean;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.PersonalSubmitBean;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.model.UpLoadImgBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RequestServes {

    /**
     * 注册
     * @param registerInfo 注册信息
     * @return
     */
    @FormUrlEncoded
    @POST("app/register")
    Observable<RegisterBean> registerToService(@Field("userInfo") String registerInfo);


    /**
     * 手机验证码
     *
     * @param mobile 手机号
     * @return
     */
    @FormUrlEncoded
    @POST("app/sendSms")
    Observable<VerifycodeBean> getMsg(@Field("mobileInfo") String mobile);


    /**
     * 登陆验证码
     * @param loginInfo 登陆信息
     * @return
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<LoginBean> loginToService(@Field("loginInfo") String loginInfo);


    /**
     * 重置密码
     * @param passwordInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/findPassword")
    Observable<FindPswBean> findPswToService(@Field("passwordInfo") String passwordInfo);


    /**
     * 上传诊断结果
     * @param userInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/bindUserInfo")
    Observable<YseterdayDetectionTfBean> upDetectDataToService(@Field("userInfo") String userInfo);


    /**
     * 上传削片检测结果
     * @param userInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/bindYunInfo")
    Observable<YseterdayDetectionQnBean> upDetectDataQnToService(@Field("userInfo") String userInfo);

    /**
     * 上传图片
     * @param file
     * @param userId
     * @return
     */
    @Multipart
    @POST("app/uploadimg")
    Observable<UploadImgBean> upLoadImgToService(@Part List<MultipartBody.Part> file, @Part("userid") RequestBody userId);


    /**
     * 提交建议
     * @param suggestInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/suggestion")
    Observable<SebmitAdviceBean> subimtAdviceToService(@Field("suggestInfo") String suggestInfo);


    /**
     * 验证手机号
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("app/searchMobile")
    Observable<PhoneEnableBean> checkPhoneEnableToService(@Field("isRegister") String mobile);

    /**
     *   积分数据
     * @param userScoreInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/userscore")
    Observable<IntegralDataBean> getIntegralDataFromService(@Field("userScoreInfo") String userScoreInfo);


    /**
     * 个人中心数据
     * @param userCenterInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/userCenter")
    Observable<UserInfoBean> getUserInfoFromService(@Field("userCenterInfo") String userCenterInfo);

    /**
     * 分享
     * @param shareInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/share")
    Observable<ShareIntegralBean> getShareIntegralFromService(@Field("shareInfo") String shareInfo);

    /**
     * 趋势图
     * @return
     */
    @FormUrlEncoded
    @POST("app/myTrendTable")
    Observable<TrendTableBean> getTrendTableDataFromService(@Field("trendTableInfo") String trendTableInfo);


    /**
     * 检测历史记录
     * @param historyInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/infoList")
    Observable<DetectionHistoryDataBean> getDetectionHistoryFromService(@Field("historyInfo") String historyInfo);



    /**
     * 签到
     * @param signInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/sign")
    Observable<SignBean> signToService(@Field("signInfo") String signInfo);


    /**
     * 获取商城链接
     * @param autoLoginInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/autologin")
    Observable<ShopUrlBean> getShopUrlFromService(@Field("autoLoginInfo") String autoLoginInfo);


    /**
     * 获取提现概览数据
     * @param autoLoginInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/obtianbill")
    Observable<ConversionMoneyUrlBean> getConversionMoneyUrlFromService(@Field("autoLoginInfo") String autoLoginInfo);


    /**
     * 朋友圈获取数据
     * @param articlelist
     * @return
     */
    @FormUrlEncoded
    @POST("app/articlelist")
    Observable<FriendCycGatherBean> getFriendCycGatherDataFromService(@Field("articlelist") String articlelist);

    /**
     * 删除文章
     * @param deleteinfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/deletearticle")
    Observable<FriendCycDelBean> deleteFriendCycFromService(@Field("deleteinfo") String deleteinfo);

    /**
     * 点赞
     * @param praiseInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/addpraise")
    Observable<AddPraiseBean> addPraiseToService(@Field("praiseInfo") String praiseInfo);

    /**
     * 评论
     * @param commentInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/addcomment")
    Observable<SubmitCommentBean> submitCommentToService(@Field("commentInfo") String commentInfo);

    /**
     * 删除评论
     * @param deleteComment
     * @return
     */
    @FormUrlEncoded
    @POST("app/deletecomment")
    Observable<DelCommentBean> deleteCommentFromService(@Field("deleteComment") String deleteComment);



    /**
     * 修改个人信息
     * @param changeUserInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/changeUserInfo")
    Observable<PersonalSubmitBean> submitUserInfoToService(@Field("changeUserInfo") String changeUserInfo);


    /**
     * 上传头像信息
     * @param file
     * @param userId
     * @return
     */
    @Multipart
    @POST("app/updateheadimg")
    Observable<UpLoadImgBean> upLoadHeadImgToService(@Part List<MultipartBody.Part> file, @Part("userid") RequestBody userId);


    /**
     * 退出账号
     * @param logoutInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/logout")
    Observable<ExitAccountBaen> logoutToService(@Field("logoutInfo") String logoutInfo);


    /**
     * 举报
     * @param reportInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/addreport")
    Observable<ReportBean> reportToService(@Field("reportInfo") String reportInfo);

    /**
     * 发布文章
     * @return
     */
    @Multipart
    @POST("app/addarticle")
    Observable<ArticlePublishBean> publishArticleToService(@Part("userId") RequestBody userId, @Part("nickname") RequestBody nickName, @Part("content") RequestBody content, @Part("articleType") RequestBody type, @Part("sign") RequestBody sign, @Part("time") RequestBody time, @Part List<MultipartBody.Part> file);



    /**
     * 发布视频
     * @return
     */
    @Multipart
    @POST("app/addarticle")
    Observable<VideoPublishBean> publishVideoToService(@Part("userId") RequestBody userId, @Part("nickname") RequestBody nickName, @Part("content") RequestBody content, @Part("articleType") RequestBody type, @Part("sign") RequestBody sign, @Part("time") RequestBody time, @Part List<MultipartBody.Part> file);


    /**
     * 微信登陆
     * @param weixinInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/wxlogin")
    Observable<WeinxinBindBean> bindWeixinToService(@Field("weixinInfo") String weixinInfo);


    /**
     * 绑定手机号
     * @param bindInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/bindMobile")
    Observable<MobileBindBean> bindMobileToService(@Field("bindInfo") String bindInfo);


    /**
     * 检查手机号是否绑定
     * @param bindmobile
     * @return
     */
    @FormUrlEncoded
    @POST("app/isbind")
    Observable<CheckBindMobileBean> checkBindPhoneFromService(@Field("bindmobile") String bindmobile);


    /**
     * 素材库获取数据
     * @param mateirallist
     * @return
     */
    @FormUrlEncoded
    @POST("app/materiallist")
    Observable<FriendCycMatericalsBean> getFriendCycMaterialsData(@Field("mateirallist") String mateirallist);


    /**
     * 素材库点赞
     * @param materialInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/materialpraise")
    Observable<MaterialsAddPraiseBean> addMaterialPraiseToService(@Field("materialInfo") String materialInfo);


    /**
     * 获取素材库详情
     * @param materialInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/materialdetial")
    Observable<String> getMaterialsDetailsFromService(@Field("materialdetail") String materialInfo);

    /**
     * 素材库评论
     * @param commentInfo
     * @return
     */
    @FormUrlEncoded
    @POST("app/addcomment")
    Observable<MaterialSubmitCommentBean> submitMaterialCommentToService(@Field("commentInfo") String commentInfo);


    /**
     * 文章详情
     * @param articledetail
     * @return
     */
    @FormUrlEncoded
    @POST("app/articledetail")
    Observable<FriendCycDatilBean> getFriendCycDatilDataFromService(@Field("articledetail") String articledetail);


}
