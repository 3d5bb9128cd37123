/*
 * Scans for nearby Bluetooth temperature devices for two minutes. It collects their readings from
 * EventBus, asks the server which devices are bound, shows them with names, and uploads matched
 * readings. After location permission is granted, scanning and a countdown start. Five seconds
 * later all collected addresses are looked up in one request, and the inherited isLoading flag
 * turns true. After that, each new accepted reading is looked up on its own. Every lookup response
 * relabels the shared deviceInfoEvents list, refreshes the adapter and uploads the matches through
 * saveDeviceTemp.
 */
package com.teltator.organization.activity;

import android.Manifest;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.adapter.ScanDeviceListAdapter;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.DeviceContract;
import com.teltator.organization.code.presenter.DevicePresenter;
import com.teltator.organization.inter.PermissionCallBack;
import com.teltator.organization.model.BindDeviceBean;
import com.teltator.organization.model.BluetoothDeviceInfoEvent;
import com.teltator.organization.model.args.ArgsDeviceBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.BluetoothUtils;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.TimeUtils;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanDeviceActivity extends BaseRxActivity<DevicePresenter> implements DeviceContract.View, PermissionCallBack {
	
	@BindView(R.id.rr_start_scan)
	protected RoundRelativeLayout rr_start_scan;
	@BindView(R.id.tv_count_down_time)
	protected TextView tv_count_down_time;
	@BindView(R.id.rv_scan_list)
	protected RecyclerView rv_scan_list;
	@BindView(R.id.iv_scan_gif)
	protected ImageView iv_scan_gif;
	/**
	 * One entry per device address, holding its first reading between 20 and 50. The adapter
	 * displays this same list.
	 */
	private List<BluetoothDeviceInfoEvent> deviceInfoEvents = new ArrayList<>();
	private ScanDeviceListAdapter adapter;
	/**
	 * Cleared and refilled on every lookup response, so it holds only that response's matches.
	 */
	private List<ArgsDeviceBean> deviceBeanList = new ArrayList<>();
	/**
	 * Runs the delayed batch lookup. Its pending posts are removed in onDestroy.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the running countdown, or null when no countdown is running.
	 */
	private CountDownTimer timer;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_scan_device;
	}
	
	@Override
	public void initView() {
		tv_title.setText(getString(R.string.scanDeviceInspection));
		Glide.with(this).load(R.mipmap.index_not_scan_bg).into(iv_scan_gif);
		rr_start_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startScan();
			}
		});
		mPresenter = new DevicePresenter();
		mPresenter.attachView(this);
		startScan();
		adapter = new ScanDeviceListAdapter(deviceInfoEvents, this);
		rv_scan_list.setAdapter(adapter);
	}
	
	
	private void startScan() {
		String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
		requestPermission(permission, this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BluetoothDeviceInfoEvent event) {
		if (event != null) {
			// The list is replaced by the returned one. That value is the same list, and it is
			// null only when the list was already null.
			deviceInfoEvents = toCompareEvent(deviceInfoEvents, event);
			// Until the batch lookup has run, readings are only collected and no per-device
			// request is sent.
			if (isLoading) {
				initDeviceList(event);
			}
		}
	}
	
	private void startTimer() {
		rr_start_scan.setEnabled(false);
		Glide.with(this).load(R.mipmap.index_scan).into(iv_scan_gif);
		// A 120,000 ms countdown that ticks every second and shows a label such as "119s".
		timer = new CountDownTimer(2 * 60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				int time = (int) millisUntilFinished / 1000;
				tv_count_down_time.setText(String.format("%ss", time));
			}
			
			@Override
			public void onFinish() {
				Glide.with(ScanDeviceActivity.this).load(R.mipmap.index_not_scan_bg).into(iv_scan_gif);
				// Stops the Bluetooth scan, resets the label and re-enables the start button.
				destroyTimer();
			}
		}.start();
		//延迟几秒后加载设备名称
		startDelayed();
		
	}
	
	/**
	 * Can run more than once. With timer already null, it only stops the scan again and resets the
	 * button and label.
	 */
	private void destroyTimer() {
		
		BluetoothUtils.stopScanBluetooth();
		if (!rr_start_scan.isEnabled()) {
			rr_start_scan.setEnabled(true);
		}
		tv_count_down_time.setText(R.string.startScan);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	
	@Override
	public void permissionSuccess() {
		BluetoothUtils.startScanBluetooth();
		
		startTimer();
	}
	
	@Override
	public void permissionFailed() {
	
	}
	
	/**
	 * Five seconds after scanning starts, the collected addresses are joined with commas, each one
	 * followed by a comma, e.g. "A,B,". They are sent with the stored organization id, which is
	 * not checked for emptiness here.
	 */
	private void startDelayed() {
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// 需要延迟执行的程序段
				String organizeId = preferences.getString("organizationId", "");
				StringBuilder str = new StringBuilder();
				if (deviceInfoEvents == null) {
					return;
				}
				for (BluetoothDeviceInfoEvent entity : deviceInfoEvents) {
					if (entity == null) {
						continue;
					}
					str.append(entity.getDeviceAddr()).append(",");
				}
				mPresenter.getBindDeviceListName(str.toString(), organizeId);
				// From now on, onMessageEvent sends a lookup for each accepted reading.
				isLoading = true;
			}
		}, 5 * 1000);
	}
	
	/**
	 * Sends no request for a "--" reading, an unparsable one, one outside the range, or when no
	 * organization id is stored.
	 */
	private void initDeviceList(BluetoothDeviceInfoEvent event) {
		if (isLoading) {
			String temperature = event.getTemperature();
			if ("--".equals(temperature)) {
				return;
			}
			try {
				double t = Float.parseFloat(temperature);
				// Only readings from 20 to 50 degrees are looked up; an unparsable value is not.
				if (t < 20 || t > 50) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			String organizeId = preferences.getString("organizationId", "");
			if (TextUtils.isEmpty(organizeId)) {
				return;
			}
			mPresenter.getBindDeviceListName(event.getDeviceAddr(), organizeId);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown and the Bluetooth scan when the screen closes.
		destroyTimer();
		// A name lookup still waiting to start is dropped with the screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * Adds the event only when its reading parses to 20 to 50 and no stored entry has the same
	 * address. For example, X at 36.5 followed by X at 37.0 keeps only 36.5. The return value is
	 * always the passed list, or null when the list or the event is null.
	 */
	private List<BluetoothDeviceInfoEvent> toCompareEvent(List<BluetoothDeviceInfoEvent> dataList, BluetoothDeviceInfoEvent event) {
		if (dataList == null || event == null) {
			return null;
		}
		String temperature = event.getTemperature();
		if ("--".equals(temperature)) {
			return dataList;
		}
		try {
			double t = Float.parseFloat(temperature);
			if (t < 20 || t > 50) {
				return dataList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return dataList;
		}
		for (BluetoothDeviceInfoEvent getEvent : dataList) {
			if (getEvent == null) {
				continue;
			}
			String deviceAddress = getEvent.getDeviceAddr();
			if (deviceAddress.equals(event.getDeviceAddr())) {
				return dataList;
			}
		}
		dataList.add(event);
		return dataList;
	}
	
	@Override
	public void showLoading() {
	
	}
	
	@Override
	public void hideLoading() {
	
	}
	
	@Override
	public void onSuccess(BaseArrayBean<BindDeviceBean> beans) {
		if (beans == null) {
			return;
		}
		String code = beans.getCode();
		if (Constants.ok.equals(code)) {
			List<BindDeviceBean> deviceBeans = beans.getData();
			if (deviceBeans != null) {
				// Each response uploads only its own matches.
				deviceBeanList.clear();
				// Each stored device is matched against every bound record whose device id equals
				// its address, and each match adds one upload entry.
				for (BluetoothDeviceInfoEvent entity : deviceInfoEvents) {
					if (entity == null) {
						continue;
					}
					String deviceNumber = entity.getDeviceAddr();
					if (TextUtils.isEmpty(deviceNumber)) {
						continue;
					}
					for (BindDeviceBean bean : deviceBeans) {
						if (bean == null) {
							continue;
						}
						String eid = bean.getDeviceId();
						if (deviceNumber.equals(eid)) {
							String type = bean.getUserType();
							String name = bean.getName();
							String dept = bean.getDept();
							String deviceName = "";
							// Labels work like this. With both name and dept, a type "1" gives
							// "name/teacher" and any other type gives "name/dept". With only a
							// name, a type "1" gives "name/teacher" and any other type gives the
							// bare name. With no name, the label is the outsiders string.
							if (TextUtils.isEmpty(name) || TextUtils.isEmpty(dept)) {
								if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(dept)) {
									//没有班级信息
									if ("1".equals(type)) { //老师 1
										deviceName = String.format("%s/%s", bean.getName(), getString(R.string.teacher));
									} else {
										deviceName = bean.getName();
									}
								} else {
									deviceName = getString(R.string.outsiders);
								}
							} else {
								if ("1".equals(type)) { //老师 1
									deviceName = String.format("%s/%s", bean.getName(), getString(R.string.teacher));
								} else {
									deviceName = String.format("%s/%s", bean.getName(), bean.getDept());
								}
							}
							entity.setDeviceNameByClass(deviceName);
							ArgsDeviceBean args = new ArgsDeviceBean();
							args.setDeviceId(eid);
							args.setOrganizationId(bean.getOrganizationId());
							args.setPatientId(bean.getPatientId());
							args.setTemp(entity.getTemperature());
							// The upload time is when this response was handled, not when the
							// reading arrived.
							args.setTime(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DEFAULT_DATE_FORMAT));
							deviceBeanList.add(args);
						}
					}
				}
				// The list is refreshed even when nothing matched, before the early return below.
				adapter.setDataList(deviceInfoEvents);
				adapter.notifyDataSetChanged();
				if (deviceBeanList == null || deviceBeanList.isEmpty()) {
					return;
				}
				StringBuilder str = new StringBuilder();
				for (ArgsDeviceBean entity : deviceBeanList) {
					if (entity == null) {
						continue;
					}
					// Each record is written as
					// "time,deviceId,organizationId,patientId,temp,type;", and the records are
					// joined into one string.
					String s = String.format("%s,%s,%s,%s,%s,%s;", entity.getTime(), entity.getDeviceId(), entity.getOrganizationId(), entity.getPatientId(), entity.getTemp(), entity.getType());
					str.append(s);
				}
				//开始上报数据
				if (!TextUtils.isEmpty(str)) {
					mPresenter.saveDeviceTemp(str.toString());
				}
			}
		} else {
			ToastUtils.showShortToast(this, beans.getMsg());
		}
	}
	
	/**
	 * A successful upload is only logged; a failure shows a toast.
	 */
	@Override
	public void onSuccessTemp(BaseBean bean) {
		if (bean == null) {
			ToastUtils.showShortToast(this, R.string.requestFailed);
			return;
		}
		String code = bean.getCode();
		if (Constants.ok.equals(code)) {
			XLog.e("设备数据上传：", "成功");
		} else {
			ToastUtils.showShortToast(this, bean.getMsg());
		}
	}
	
	@Override
	public void onError(Throwable e) {
	
	}
}
