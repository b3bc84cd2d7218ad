/*
 * Profile-editing screen that fills a form from stored preferences, lets the user change each
 * value through pickers, and hands the result to a presenter. initView copies nickname, sex,
 * birthday, height, hardware and head-image URL from PreferenceUtil into the views and into the
 * fields gender, birthday, height and hardwareType; the picker callbacks in onClick overwrite
 * those same fields, and submit reads them. The head image follows its own chain of activity
 * results: picture dialog, camera or gallery, crop, then setPicToView saves and uploads a file and
 * upLoadHeadImgSuccess stores the returned URL. The presenter is created in onCreate, where the
 * activity also registers on the default EventBus; onDestroy unregisters.
 */
package com.galrotia.cashou.activity.personalcontent.personalinfomvp.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.personalcontent.dialog.DateSelectDialg;
import com.galrotia.cashou.activity.personalcontent.dialog.SelectPictureDialog;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.BindPhoneEvent;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.PersonalSubmitBean;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.presenter.IPersonalInfoPresenter;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.presenter.PersonalInfoPresenterImp;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.utils.photo.FileUtils;
import com.galrotia.cashou.common.widget.CircleImageView;
import com.galrotia.cashou.common.widget.dialog.OneMessageSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoActivity extends BaseActivity implements IPersonalInfoView {
    /**
     * Request code sent with the storage-permission request; onRequestPermissionsResult compares
     * against it.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0;
    private String TAG = "PersonalInfoActivity";

    @Bind(R.id.my_page_rcv_head_img)
    CircleImageView myPageHeadimage;
    @Bind(R.id.lly_personal_sex)
    LinearLayout llyPersonalSex;
    @Bind(R.id.lly_personal_broth_date)
    LinearLayout llyPersonalBrothDate;
    @Bind(R.id.lly_personal_hight)
    LinearLayout llyPersonalHight;
    @Bind(R.id.lly_hardware_type)
    LinearLayout llyHardware;
    @Bind(R.id.btn_submit_userinfo)
    Button btnSubmitUserinfo;
    @Bind(R.id.et_nike_name)
    EditText etNikeName;
    @Bind(R.id.tv_sex_result)
    TextView tvSexResult;
    @Bind(R.id.tv_brith_day_result)
    TextView tvBrithDayResult;
    @Bind(R.id.tv_hardware_result)
    TextView tvHardwareResult;
    @Bind(R.id.tv_height_result)
    TextView tvHeightResult;
    @Bind(R.id.tv_hint1)
    TextView tvHint1;
    @Bind(R.id.tv_hint2)
    TextView tvHint2;
    @Bind(R.id.iv_camera_icon)
    ImageView ivCameraIcon;

    /**
     * Set from the cropped bitmap in setPicToView.
     */
    private Drawable headDrawable;
    /**
     * The stored "gener" value (initView) or the sex dialog sets this; "MALE" when neither does.
     */
    private String gender = "MALE";
    /**
     * Stays empty until initView finds a stored birthday or the date dialog confirms one; submit
     * sends it as it is.
     */
    private String birthday = "";
    /**
     * -1 until the birthday row is opened, which loads the stored USERAGE (default 25), or a date
     * is confirmed; userInfoSubmitSuccess writes whatever it holds back to USERAGE, so -1 is
     * stored if the row was never opened.
     */
    private int userAge = -1;
    /**
     * -1 stands for no height: initView only copies stored values above 10, and the height picker
     * sets it from the chosen entry.
     */
    private int height = -1;
    /**
     * Request codes for startActivityForResult; the three distinct values let onActivityResult
     * tell gallery pick, camera capture and crop results apart.
     */
    private final int CAMERA = 2;
    private final int SELECTPIC = 1;
    private final int PHOTOZOOM = 3;
    /**
     * Replaced by the stored HARDWARE value in initView and later by the hardware picker.
     */
    private int hardwareType = AppConstants.TONGFANG;

    /**
     * Created in onCreate with this activity as its view; used by submit and setPicToView.
     */
    private IPersonalInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        checkFilePermission();
        presenter = new PersonalInfoPresenterImp(mBaseContext, this);
        // Registration works only because userInfoSubmitSuccess carries @Subscribe; greenrobot
        // EventBus rejects a subscriber class with no such method.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads the head image each time the screen comes to the front, so a URL stored under
     * HEADiMGURL since the last display is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String imgUrl = PreferenceUtil.getPreference(mBaseContext, AppConstants.HEADiMGURL);
        if (!StringUtils.isEmpty(imgUrl)) {
            // Disk and memory caching are both off so Glide fetches the URL afresh instead of
            // showing an earlier image cached under the same address.
            Glide.with(mBaseContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(myPageHeadimage);
            ivCameraIcon.setVisibility(View.INVISIBLE);
        } else {
            // Without a URL the placeholder is shown and ivCameraIcon keeps whatever visibility it
            // had.
            myPageHeadimage.setImageResource(R.mipmap.pic_my_head_not_login);
        }
    }

    /**
     * Runs once from onCreate, before any picker can change the fields it seeds.
     */
    private void initView() {
        setTitle("编辑个人信息");
        String userInfo = getIntent().getStringExtra(AppConstants.USERINFO);
        // setLeftGone is applied only when the USERINFO extra equals USERINFOEMPTY; both branches
        // show the two hints and differ only in the tvHint2 text.
        if (AppConstants.USERINFOEMPTY.equals(userInfo)) {
            setLeftGone(true);
            tvHint1.setVisibility(View.VISIBLE);
            tvHint2.setVisibility(View.VISIBLE);
            tvHint2.setText("(完善个人信息奖励50积分)");
        } else {
            tvHint1.setVisibility(View.VISIBLE);
            tvHint2.setVisibility(View.VISIBLE);
            tvHint2.setText("(已奖励50积分)");
        }

        String imgUrl = PreferenceUtil.getPreference(mBaseContext, AppConstants.HEADiMGURL);
        // Also sets the field, so submit sends the stored hardware type unless the picker changes
        // it; a stored value matching neither constant leaves the text as laid out.
        hardwareType = PreferenceUtil.getPreferenceInt(mBaseContext,AppConstants.HARDWARE,AppConstants.TONGFANG);
        if(hardwareType==AppConstants.TONGFANG){
            tvHardwareResult.setText("清华同方");
        }else if(hardwareType==AppConstants.QINGNIU){
            tvHardwareResult.setText("云康宝");
        }

        LogUtils.e(TAG, "headImgUrl=" + imgUrl);
        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(mBaseContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(myPageHeadimage);
            ivCameraIcon.setVisibility(View.INVISIBLE);
        } else {
            myPageHeadimage.setImageResource(R.mipmap.pic_my_head_not_login);
        }
        String nickName = PreferenceUtil.getPreference(mBaseContext, "nikename");
        if (!StringUtils.isEmpty(nickName)) {
            etNikeName.setText(nickName);
        }
        int hardWareType = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.HARDWARE,AppConstants.TONGFANG);
        if(hardWareType==AppConstants.QINGNIU){
            tvHardwareResult.setText("云康宝");
        }else if(hardWareType==AppConstants.TONGFANG){
            tvHardwareResult.setText("清华同方");
        }


        // The local int hides the String field of the same name, which is why the FEMALE branch
        // writes this.gender; a stored value matching neither constant changes neither the text
        // nor the field.
        int gender = PreferenceUtil.getPreferenceInt(mBaseContext, "gener", 0);

        if (gender == AppConstants.MALE) {
            tvSexResult.setText("男");
        } else if (gender == AppConstants.FEMALE) {
            tvSexResult.setText("女");
            this.gender = "FEMALE";
        }
        String brithDay = PreferenceUtil.getPreference(mBaseContext, "birthday");
        if (!StringUtils.isEmpty(brithDay)) {
            birthday = brithDay;
            tvBrithDayResult.setText(brithDay);
        }

        // A stored height of 0 (the default) or anything up to 10 counts as unset: 0 leaves the
        // field at -1 and the text unchanged, while 170 sets both.
        int height = PreferenceUtil.getPreferenceInt(mBaseContext, "heigth", 0);
        if (height > 10) {
            this.height = height;
            tvHeightResult.setText(height + "");
        }
    }

    /**
     * Single handler for the six clickable views; the binder forwards every click here and the
     * switch dispatches on the view id. Picker results arrive later through listeners and only
     * update fields and text; nothing is sent until the submit button is pressed.
     */
    @OnClick({R.id.my_page_rcv_head_img, R.id.lly_personal_sex, R.id.lly_personal_broth_date, R.id.lly_personal_hight, R.id.lly_hardware_type, R.id.btn_submit_userinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_page_rcv_head_img: {
                showSelectPicDialog();
            }
            break;
            case R.id.lly_personal_sex: {
                // The sex picker maps its two labels to the strings "MALE" and "FEMALE" that
                // submit sends; any other result only changes the text.
                List<String> selectDataSex = new ArrayList<>();
                selectDataSex.add("男");
                selectDataSex.add("女");

                OneMessageSelectDialog dialg = new OneMessageSelectDialog();
                dialg.setData(selectDataSex);
                dialg.setOnSelectListener(new OneMessageSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelectResult(String result) {
                        if ("男".equals(result)) {
                            gender = "MALE";
                        } else if ("女".equals(result)) {
                            gender = "FEMALE";
                        }
                        tvSexResult.setText(result);
                    }
                });
                dialg.show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.lly_personal_broth_date: {
                DateSelectDialg dateSelectDialg = new DateSelectDialg();
                // The stored age, default 25, seeds the year list and also becomes userAge even if
                // the dialog is then closed without a date being confirmed.
                userAge = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERAGE, 25);
                dateSelectDialg.setYearFirstItem(userAge);
                dateSelectDialg.show(getSupportFragmentManager(), "");
                dateSelectDialg.setOnSelectDateListener(new DateSelectDialg.OnSelectDateListener() {
                    @Override
                    public void onSureClick(String date, int age) {
                        LogUtils.e(TAG, "date" + date);
                        // birthday, userAge and the shown date change together, and only when a
                        // date is confirmed.
                        birthday = date;
                        userAge = age;
                        tvBrithDayResult.setText(date);
                    }
                });

            }
            break;
            case R.id.lly_personal_hight: {
                List<String> selectDataHeight = new ArrayList<>();
                // Builds 117 entries from "220" down to "104", highest first.
                for (int i = 220; i >= 104; i--) {
                    selectDataHeight.add(String.valueOf(i));
                }
                OneMessageSelectDialog dialg = new OneMessageSelectDialog();
                dialg.setData(selectDataHeight);
                // Index 70 of that list is 220 - 70 = 150.
                dialg.setCurrentItem(70);
                dialg.setOnSelectListener(new OneMessageSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelectResult(String result) {
                        // Every entry is built from an int, so this parse only ever sees numeric
                        // strings from the list above.
                        height = Integer.valueOf(result);
                        tvHeightResult.setText(result);
                    }
                });
                dialg.show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.lly_hardware_type: {
                List<String> selectDataHardware = new ArrayList<>();
                selectDataHardware.add("清华同方");
                selectDataHardware.add("云康宝");

                OneMessageSelectDialog dialg = new OneMessageSelectDialog();
                dialg.setData(selectDataHardware);
                dialg.setOnSelectListener(new OneMessageSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelectResult(String result) {
                        tvHardwareResult.setText(result);
                        // The text is set first; only the two listed labels map to a hardware
                        // constant.
                        if("清华同方".equals(result)){
                            hardwareType = AppConstants.TONGFANG;
                        }else if("云康宝".equals(result)){
                            hardwareType = AppConstants.QINGNIU;
                        }
                    }
                });
                dialg.show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.btn_submit_userinfo:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current field values, including unset ones as they stand (birthday "" and height
     * -1); weixinname and headimg always go as empty strings, while the head image is sent
     * separately by setPicToView.
     */
    private void submit() {
        String nickename = etNikeName.getText().toString();
        String weixinname = "";
        String headimg = "";
        presenter.subimtUserInfo(nickename, weixinname, headimg, gender, birthday, height,hardwareType);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE only when it is not yet granted; the answer arrives later in
     * onRequestPermissionsResult.
     */
    private void checkFilePermission() {
        if (ContextCompat.checkSelfPermission(mBaseContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                ToastUtils.showToast(mBaseContext, "shouldShowRequestPermissionRationale");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Toasts when the result is for another request code, comes back empty (as when the
        // request is interrupted), or the first permission is denied; a grant does nothing
        // further.
        if (requestCode != MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE || grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(this, "需要存储权限");
        }
    }

    /**
     * Offers camera or gallery; each starts an activity whose result comes back to
     * onActivityResult under CAMERA or SELECTPIC.
     */
    private void showSelectPicDialog() {

        SelectPictureDialog dialog = new SelectPictureDialog();
        dialog.setOnSelectedPicListener(new SelectPictureDialog.onSelectedPicListener() {
            @Override
            public void onCameraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture always goes to the same file name under FileUtils.SDPATH, and
                // onActivityResult rebuilds that path instead of reading the result intent; mkdirs
                // creates the folder on first use.
                File file = new File(FileUtils.SDPATH, "xiaoma.jpg");
                file.getParentFile().mkdirs();
                Uri mImageCaptureUri;
                // From API 24 a file URI handed to another app throws, so a FileProvider content
                // URI with a read grant is used; the authority string must match the provider the
                // app declares.
                if (Build.VERSION.SDK_INT >= 24) {  //如果在Android7.0以上,使用FileProvider获取Uri
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mImageCaptureUri = FileProvider.getUriForFile(mBaseContext, "com.galrotia.cashou.fileProvider", file);
                } else {    //否则使用Uri.fromFile(file)方法获取Uri
                    mImageCaptureUri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                startActivityForResult(intent, CAMERA);
            }

            @Override
            public void onSelectPicClick() {
                // The picked image's URI comes back as data.getData().
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, SELECTPIC);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Subscribe
    @Override
    public void userInfoSubmitSuccess(PersonalSubmitBean submitBean) {
        PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERAGE, userAge);
        ToastUtils.showToast(mBaseContext, "上传成功");
        EventBus.getDefault().post(new BindPhoneEvent(0));
        CaShouApplication.getInstance().setCurrentPage(3);
        startActivityBase(MainActivity.class);
        finish();
    }

    /**
     * Stores the URL under HEADiMGURL so initView and onResume load it later, and shows it now; an
     * empty URL is still stored and brings back the placeholder.
     */
    @Override
    public void upLoadHeadImgSuccess(String headimgurl) {
        LogUtils.e(TAG, "upLoadHeadImgSuccess" + headimgurl);
        // Called only after the upload has answered, so the local photo file lives just between
        // setPicToView and this reply.
        deleteFile();
        PreferenceUtil.putPreference(mBaseContext, AppConstants.HEADiMGURL, headimgurl);

        if (!StringUtils.isEmpty(headimgurl)) {
            Glide.with(mBaseContext).load(headimgurl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(myPageHeadimage);
            ivCameraIcon.setVisibility(View.INVISIBLE);
        } else {
            myPageHeadimage.setImageResource(R.mipmap.pic_my_head_not_login);
        }
    }

    /**
     * resultCode is not examined; each branch checks instead for returned data or, for the camera,
     * for the capture file. The three codes form one chain: gallery or camera goes to
     * startPhotoZoom, whose crop result comes back as PHOTOZOOM.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECTPIC:
                if (data != null) {
                    try {
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CAMERA:
                // The camera returns no image in data because EXTRA_OUTPUT was set, so this branch
                // relies on the capture file and rebuilds its URI the same way onCameraClick did.
                if (FileUtils.isFileExist("/xiaoma.jpg")) {
                    File temp = new File(FileUtils.SDPATH + "/" + "xiaoma.jpg");
                    // As for the camera: from Android 7.0 on, another app gets the file through the FileProvider.
                    startPhotoZoom(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(mBaseContext, "com.galrotia.cashou.fileProvider", temp) : Uri.fromFile(temp));
                } else {
                    LogUtils.e(TAG, "-----FileUtils.isNotFileExist");
                }
                break;
            case PHOTOZOOM:
                // The crop returns the bitmap inside data because startPhotoZoom asked for
                // return-data.
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 切图
     */
    public void startPhotoZoom(Uri uri) {
        // Crop request with a 1:1 aspect and 150 by 150 output; return-data makes the cropped
        // bitmap come back in the result's "data" extra that setPicToView reads, and the read
        // grant lets the cropping app open a FileProvider URI. Some installed app must handle this
        // action for a result to arrive.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTOZOOM);
    }

    /**
     * Reads the "data" bitmap, saves it through FileUtils under the name "photo", clears the
     * temporary head image, then uploads from a fixed path that deleteFile removes once
     * upLoadHeadImgSuccess runs. With no extras nothing is saved or uploaded.
     */
    private void setPicToView(Intent picdata) {
        LogUtils.e(TAG, "-----setPicToView");

        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap mBitmap = extras.getParcelable("data");
            FileUtils.saveBitmap(mBitmap, "photo");
            FileUtils.deleteTempHeadImg();
            headDrawable = new BitmapDrawable(mBitmap);
            String filepath = "/sdcard/cashow/Picture/photo.jpg";
            presenter.upLoadHeadImg(filepath);
        }


    }

    /**
     * 删除本地保存的头像文件
     */
    public void deleteFile() {
        // Uses the same fixed path that setPicToView uploads; when nothing exists there, nothing
        // is deleted.
        File dirFile = new File("/sdcard/cashow/Picture/photo.jpg");
        // 如果是目录，先删除其中的文件
        if (dirFile.exists()) {
            if (dirFile.isDirectory()) {
                String[] children = dirFile.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dirFile, children[i]).delete();
                }
            }
            dirFile.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate; left registered, the default bus would keep a
        // reference to this destroyed activity and could still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
