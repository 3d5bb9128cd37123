/*
 * Shows the signed-in account's profile (avatar, account name, organization name, phone and
 * address) and lets the user replace the avatar or open screens that edit the phone and the
 * address. Each time the screen resumes it asks the presenter for the profile, and onSuccess fills
 * the views and stores personId, which the edit screens and the avatar update need. Changing the
 * avatar is a chain of steps: a permission request, the image picker, Luban compression, a
 * multipart upload, an update call with the returned path, and then a fresh profile fetch.
 */
package com.teltator.organization.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.UserInfoContract;
import com.teltator.organization.code.presenter.UserInfoPresenter;
import com.teltator.organization.inter.PermissionCallBack;
import com.teltator.organization.model.UserInfoBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.XLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for UserInfoPresenter, which calls back into onSuccess, onSuccessUpload and
 * onSuccessUpdate; the phone and address callbacks are empty because those edits run in their own
 * activities.
 */
public class UserInfoActivity extends BaseRxActivity<UserInfoPresenter> implements UserInfoContract.View, PermissionCallBack {
    @BindView(R.id.rl_header_logo)
    protected RelativeLayout rl_header_logo;
    @BindView(R.id.rl_account)
    protected RelativeLayout rl_account;
    @BindView(R.id.rl_name)
    protected RelativeLayout rl_name;
    @BindView(R.id.rl_qRCode)
    protected RelativeLayout rl_qRCode;
    @BindView(R.id.rl_contact)
    protected RelativeLayout rl_contact;
    @BindView(R.id.rl_address)
    protected RelativeLayout rl_address;
    @BindView(R.id.tv_account)
    protected TextView tv_account;
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.tv_contract)
    protected TextView tv_contract;
    @BindView(R.id.civ_logo)
    protected CircleImageView civ_logo;
    @BindView(R.id.tv_address)
    protected TextView tv_address;
    /**
     * Request code that links the picker started in permissionSuccess to the check in
     * onActivityResult.
     */
    private int IMAGE_PICKER = 100;
    /**
     * Set only in onSuccess, so it stays null until the first profile response arrives; the edit
     * screens and the avatar update get null if they are used before then.
     */
    private String personId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.accountInfo));
        // When isMain() is false the contact and address rows are hidden, so their click listeners
        // cannot be reached.
        if (isMain()) {
            rl_contact.setVisibility(View.VISIBLE);
            rl_address.setVisibility(View.VISIBLE);
        } else {
            rl_contact.setVisibility(View.GONE);
            rl_address.setVisibility(View.GONE);
        }
        // onResume calls mPresenter directly, so the presenter must be created and attached before
        // the activity resumes.
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);
        rl_qRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserInfoActivity.this, QRCodeActivity.class));
            }
        });
        rl_header_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and storage permissions are asked for together; the outcome comes back
                // through permissionSuccess or permissionFailed of the PermissionCallBack this
                // activity implements.
                String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermission(permission, UserInfoActivity.this);
            }
        });
        rl_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, UserModifyPhoneActivity.class);
                intent.putExtra("personId", personId);
                startActivity(intent);
            }
        });
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, UserModifyAddressActivity.class);
                intent.putExtra("personId", personId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not just once, means that coming back from the phone or
        // address screen shows the edited values.
        mPresenter.getUserDetail();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {
        ToastUtils.showShortToast(this, R.string.netException);
    }

    @Override
    public void onSuccess(BaseBean<UserInfoBean> data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String mCode = data.getCode();
        // Only a code equal to Constants.ok counts as success; any other code shows the server's
        // message instead.
        if (Constants.ok.equals(mCode)) {
            UserInfoBean mBean = data.getData();
            if (mBean != null) {
                personId = mBean.getId();
                String headPath = mBean.getHeadPic();
                // Glide shows default_header while the image loads, so a missing head picture
                // still leaves an avatar in place.
                Glide.with(this)
                        .load(headPath)
                        .placeholder(R.mipmap.default_header)
                        .into(civ_logo);
                // Null or empty fields are replaced by "", so setText always gets a non-null
                // string.
                tv_account.setText(TextUtils.isEmpty(mBean.getUsername()) ? "" : mBean.getUsername());
                tv_name.setText(TextUtils.isEmpty(mBean.getOrganizationName()) ? "" : mBean.getOrganizationName());
                tv_contract.setText(TextUtils.isEmpty(mBean.getTelephone()) ? "" : mBean.getTelephone());
                tv_address.setText(TextUtils.isEmpty(mBean.getAddress()) ? "" : mBean.getAddress());
            }
        } else {
            ToastUtils.showShortToast(this, data.getMsg());
        }
    }

    @Override
    public void onSuccessUpload(ResponseBody responseBody) {
        if (responseBody == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        // Reads the body as UTF-8 text from a clone of the source's buffer, which leaves the
        // original buffer unconsumed. The text is treated as a relative path and prefixed, e.g. a
        // result of "a.png" becomes HEAD_PIC_URI + "a.png".
        BufferedSource source = responseBody.source();
        Buffer buffer = source.getBuffer();
        String result = buffer.clone().readString(StandardCharsets.UTF_8);
        // An empty result skips the header update and shows no message.
        if (!TextUtils.isEmpty(result)) {
            String url = Constants.HEAD_PIC_URI + result;
            mPresenter.updateUserHeader(personId, url);
        }
    }

    @Override
    public void onSuccessUpdate(BaseBean data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String mCode = data.getCode();
        // Only an ok code shows the toast and fetches the profile again so the new avatar appears.
        if (Constants.ok.equals(mCode)) {
            ToastUtils.showShortToast(this, R.string.uploadSuccess);
            mPresenter.getUserDetail();
        }
    }

    @Override
    public void onSuccessPhone(BaseBean data) {

    }

    @Override
    public void onSuccessAddress(BaseBean data) {

    }

    @Override
    public void permissionSuccess() {
        // Opens the image picker grid; the chosen images come back in onActivityResult under
        // IMAGE_PICKER.
        startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKER);
    }

    @Override
    public void permissionFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results carrying its items result code are handled; every other result goes
        // straight to super.
        if (IMAGE_PICKER == requestCode && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data == null) {
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images == null) {
                return;
            }
            // Only the first selected image is used.
            String headPath = images.get(0).path;
            compressAndUpload(new File(headPath));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void compressAndUpload(File file) {
        String galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        XLog.e("Throwable", galleryPath);
                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM)
                                .addFormDataPart("file", file.getName(), requestBody);
                        MultipartBody body = builder.build();
                        mPresenter.upLoadImg(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XLog.e("Throwable", e.toString());
                    }
                }).launch();
    }
}
