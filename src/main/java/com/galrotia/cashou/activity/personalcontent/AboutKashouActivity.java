/*
 * Shows the app's contact details and acts on taps. Two rows copy their trimmed text to the system
 * clipboard, and the website row opens its text as a URI. The phone row asks for confirmation
 * before placing a call. onCreate must bind the views and fetch the clipboard service before any
 * tap, since onClick reads both. A confirmed call goes through checkPhonePermission, which reaches
 * CallPhone only when CALL_PHONE is already granted.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.utils.VersionUtil;
import com.galrotia.cashou.common.widget.dialog.MakeSureDialog;

/**
 * 关于卡瘦
 */

public class AboutKashouActivity extends BaseActivity {
    /**
     * Clipboard service fetched once in onCreate and shared by both copy branches of onClick.
     */
    private ClipboardManager cmb;
    @Bind(R.id.tv_office_public)
    TextView tvOfficePublic;
    @Bind(R.id.tv_office_phone)
    TextView tvOfficePhone;
    @Bind(R.id.tv_office_email)
    TextView tvOfficeEmail;
    @Bind(R.id.tv_office_webset)
    TextView tvOfficeWebset;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * Request code passed to requestPermissions; the user's answer comes back to
     * onRequestPermissionsResult tagged with this value.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_kashou);
        ButterKnife.bind(this);
        setTitle("关于卡瘦");
        cmb = (ClipboardManager) mBaseContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is a fixed prefix, three spaces, then the version name from VersionUtil; a
        // version name of 2.1 ends the text in "   2.1".
        tvVersionName.setText("卡瘦" + "   " + VersionUtil.getVersionName(mBaseContext));
    }

    @OnClick({R.id.tv_office_public, R.id.tv_office_phone, R.id.tv_office_email, R.id.tv_office_webset})
    public void onClick(View view) {
        switch (view.getId()) {
            //复制到 公众号点击
            case R.id.tv_office_public:
                // Trimmed before copying so padding spaces in the label do not end up on the
                // clipboard.
                cmb.setText(tvOfficePublic.getText().toString().trim());
                ToastUtils.showToast(mBaseContext, "复制文本成功");
                break;
            //客服电话点击
            case R.id.tv_office_phone:
                // A new dialog is made on each tap; only its confirm callback continues to the
                // permission check, and cancel does nothing.
                MakeSureDialog makeSureDialog = new MakeSureDialog();
                makeSureDialog.setContent("卡瘦请求呼叫电话，是否同意");
                makeSureDialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                    @Override
                    public void onSureClick() {
                        checkPhonePermission();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                makeSureDialog.show(getFragmentManager(), "");
                break;
            //复制到 官方邮箱
            case R.id.tv_office_email:
                cmb.setText(tvOfficeEmail.getText().toString().trim());
                ToastUtils.showToast(mBaseContext, "复制文本成功");
                break;
            //打开官方网站
            case R.id.tv_office_webset:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The URI is the untrimmed label text, and ACTION_VIEW lets the system choose a
                // handler from its scheme.
                Uri content_url = Uri.parse(tvOfficeWebset.getText().toString());
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    /**
     * 检查是否有拨打电话的权限
     */
    private void checkPhonePermission() {
        // The number is read when the user confirms, and passed on untrimmed.
        String number = tvOfficePhone.getText().toString();
        // Without the permission, this asks the system for it, after a toast once the user has
        // declined before. No call is placed on this tap.
        if (ContextCompat.checkSelfPermission(mBaseContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//未获取权限，弹出授权请求
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(mBaseContext, "请授权！", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {//已获取到权限
            CallPhone(number);
        }
    }

    /**
     * Dials directly with ACTION_CALL, which relies on the CALL_PHONE check done by its caller; an
     * empty number only shows a toast. A label of 12345 becomes the data URI tel:12345.
     */
    private void CallPhone(String number) {
        if (StringUtils.isEmpty(number)) {
            Toast.makeText(mBaseContext, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }
    }

}
