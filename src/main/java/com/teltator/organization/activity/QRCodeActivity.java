/*
 * Shows the organization's QR code, fetched through the presenter, with the organization's round
 * avatar drawn into the code, and saves a screenshot of the screen to the gallery. initView
 * attaches the presenter and requests the code. onSuccess fills in the name and the avatar and
 * builds the QR bitmap. Tapping download asks for storage permissions, and permissionSuccess then
 * captures the window and writes it out as a JPEG. organizationName is the only state passed from
 * the network callback to the save path.
 */
package com.teltator.organization.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.king.zxing.util.CodeUtils;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.QRCodeContract;
import com.teltator.organization.code.presenter.QRCodePresenter;
import com.teltator.organization.inter.PermissionCallBack;
import com.teltator.organization.model.QRCodeBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.DateUtils;
import com.teltator.organization.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class QRCodeActivity extends BaseRxActivity<QRCodePresenter> implements QRCodeContract.View, PermissionCallBack {
	@BindView(R.id.iv_qr_code)
	protected ImageView iv_qr_code;
	@BindView(R.id.iv_logo)
	protected CircleImageView circleImageView;
	@BindView(R.id.tv_organizationName)
	protected TextView tv_organizationName;
	@BindView(R.id.tv_download)
	protected FrameLayout tv_download;
	
	/**
	 * Set only in onSuccess and read in permissionSuccess for the file name; string concatenation
	 * turns a null value into the text "null".
	 */
	private String organizationName;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_qr_code;
	}
	
	@Override
	public void initView() {
		tv_title.setText(getString(R.string.qrCode));
		getIntent();
		// The presenter is attached before getQRCode so the result can come back to onSuccess on
		// this view.
		mPresenter = new QRCodePresenter();
		mPresenter.attachView(this);
		mPresenter.getQRCode();
		tv_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] permissions = new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE};
				// This activity is the callback, so a grant leads to permissionSuccess, and a
				// refusal reaches permissionFailed, which does nothing.
				requestPermission(permissions, QRCodeActivity.this);
			}
		});
	}
	
	
	/**
	 * Captures the whole decor view from its drawing cache and crops off the status bar. The crop
	 * offset is the top of the visible display frame. For example, on a 1920-pixel-high screen
	 * with a 72-pixel bar, the bitmap starts at y = 72 and is 1848 pixels tall.
	 */
	public Bitmap activityShot() {
		/*获取当前activity的decorView,
		  该decorView包含了应用的标题栏、内容栏*/
		View view = getWindow().getDecorView();
		//设置是否可以进行绘图缓存
		view.setDrawingCacheEnabled(true);
		//如果绘图缓存无法，强制构建绘图缓存
		view.buildDrawingCache();
		/*获取状态栏高度*/
		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);
		int statusBarHeights = rect.top;
		Display display = getWindowManager().getDefaultDisplay();
		/*获取屏幕宽和高*/
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int widths = displayMetrics.widthPixels;
		int heights = displayMetrics.heightPixels;
		//去掉状态栏
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);
		//销毁缓存信息
		view.destroyDrawingCache();
		
		// The cache is destroyed before it is disabled, and the cropped bitmap was already created
		// from it.
		view.setDrawingCacheEnabled(false);
		
		return bmp;
	}
	
	
	/**
	 * 保存bitmap到本地
	 */
	public void saveBmp2Gallery(Bitmap bmp, String picName) {
		String fileName = null;
		File file = null;
		String dirStr;
		// 系统相册目录
		if (android.os.Build.BRAND.equals("Xiaomi")) // 小米手机
		{
			// For one device brand the image goes into the Camera subfolder of DCIM; otherwise it
			// goes straight into DCIM.
			dirStr = Environment.getExternalStorageDirectory() + File.separator
					+ Environment.DIRECTORY_DCIM + File.separator + "Camera"
					+ File.separator;
		} else
		{
			dirStr = Environment.getExternalStorageDirectory() + File.separator
					+ Environment.DIRECTORY_DCIM + File.separator;
		}
		
		// 声明输出流
		FileOutputStream fos = null;
		
		try {
			
			
			// fileName holds the full path. It is reused below as the title for the media store
			// entry.
			file = new File(dirStr, picName + ".jpeg");
			fileName = file.toString();
			// 通过输出流对象创建文件，参数为文件的路径
			fos = new FileOutputStream(fileName);
			// 调用压缩方法compress
			// 第一个参数为压缩的格式，第二个参数为质量范围（0-100），第三个为文件输出流对象
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		//最后通知图库更新
		//把文件插入到系统图库
		MediaStore.Images.Media.insertImage(QRCodeActivity.this.getContentResolver(),
				bmp, fileName, null);
		//保存图片后发送广播通知更新数据库
		Uri uri = Uri.fromFile(file);
		// This runs even if writing the file threw. insertImage above stores the bitmap as its own
		// media store entry, and this broadcast asks the media scanner to index the written file.
		QRCodeActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
		ToastUtils.showShortToast(this, getString(R.string.qrSuccess));
	}
	
	@Override
	public void showLoading() {
	
	}
	
	@Override
	public void hideLoading() {
	
	}
	
	@Override
	public void onSuccess(BaseBean<QRCodeBean> bean) {
		// A null bean shows a generic failure toast, and a non-ok code shows the server message.
		// An empty QR string stops the method before any view changes.
		if (bean == null) {
			ToastUtils.showShortToast(this, R.string.requestFailed);
			return;
		}
		String code = bean.getCode();
		if (Constants.ok.equals(code)) {
			QRCodeBean qrCodeBean = bean.getData();
			
			if (qrCodeBean != null) {
				final String qrCode = qrCodeBean.getCode();
				if (TextUtils.isEmpty(qrCode)) {
					return;
				}
				organizationName = qrCodeBean.getOrganizationName();
				tv_organizationName.setText(qrCodeBean.getOrganizationName());
				String headPic = qrCodeBean.getHeadPic();
				// The avatar view is loaded on its own; the centre image of the QR code comes from
				// the branch below.
				Glide.with(this).load(headPic).placeholder(R.mipmap.default_header).into(circleImageView);
				// With no head picture, the bundled default header is embedded at once, and no
				// download is needed.
				if (TextUtils.isEmpty(headPic)) {
					Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_header);
					Bitmap bitmap = CodeUtils.createQRCode(qrCode, 700, mBitmap);
					iv_qr_code.setImageBitmap(bitmap);
					return;
				}
				// Otherwise the avatar is fetched as a circle-cropped bitmap and cached on disk.
				// It is embedded into the QR code only once onResourceReady delivers it.
				Glide.with(this).asBitmap()
						.load(headPic).error(R.mipmap.default_header).placeholder(R.mipmap.default_header).diskCacheStrategy(DiskCacheStrategy.ALL)
						.apply(RequestOptions.bitmapTransform(new CircleCrop()))
						.into(new CustomTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								Bitmap mBitmap = CodeUtils.createQRCode(qrCode, 700, resource);
								
								iv_qr_code.setImageBitmap(mBitmap);
								iv_qr_code.buildDrawingCache();
							}
							
							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {
								// Glide calls this when it clears the request, and the toast then
								// shows the message from the response that started the load.
								ToastUtils.showShortToast(QRCodeActivity.this,bean.getMsg());
							}
						});
			}
		} else {
			ToastUtils.showShortToast(this, bean.getMsg());
		}
	}
	
	@Override
	public void onError(Throwable e) {
	
	}
	
	@Override
	public void permissionSuccess() {
		// Organization name, a dash, then the current date as formatted by DateUtils.
		String fileName = organizationName + "-" + DateUtils.getStringByFormat(new Date());
		Bitmap shareBitmap = activityShot();
		saveBmp2Gallery(shareBitmap, fileName);
	}
	
	@Override
	public void permissionFailed() {
	}
}
