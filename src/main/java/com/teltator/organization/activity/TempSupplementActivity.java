/*
 * Records a temperature for a patient. The user connects a Bluetooth thermometer through
 * BleSanHelper, whose callbacks update the connection label and the reading on screen, and then
 * submits. The submit handler packs the reading, the patient id and the time shown on screen into
 * an ArgsTempBean, serializes it with Gson and passes the JSON to
 * TempSupplyPresenter.addTemperature. The reply lands in onSuccess, which closes the screen with
 * Constants.RESPONSE_CODE on the ok code. onDestroy disconnects the helper if one was made.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.TempSupplyContract;
import com.teltator.organization.code.presenter.TempSupplyPresenter;
import com.teltator.organization.helper.BleSanHelper;
import com.teltator.organization.inter.TempCallBack;
import com.teltator.organization.model.args.ArgsTempBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TempSupplementActivity extends BaseRxActivity<TempSupplyPresenter> implements TempSupplyContract.View {
    @BindView(R.id.ll_connect_device)
    protected LinearLayout ll_connect_device;
    @BindView(R.id.tv_temperature)
    protected TextView tv_temperature;
    @BindView(R.id.tv_connectBluetooth)
    protected TextView tv_connectBluetooth;
    @BindView(R.id.tv_supplyTime)
    protected TextView tv_supplyTime;
    @BindView(R.id.rr_supply_temp)
    protected RoundRelativeLayout rr_supply_temp;

    private BleSanHelper helper;
    private String patientId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_supplement;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The patient id comes from the personId extra. With no intent it becomes an empty string,
        // so the check below covers both cases, and the caller then sees RESPONSE_CODE_1.
        patientId = intent == null ? "" : intent.getStringExtra("personId");

        if (TextUtils.isEmpty(patientId)) {
            setResult(Constants.RESPONSE_CODE_1);
            finish();
        }

        tv_title.setText(R.string.tempSupply);
        // The time is fixed when the screen opens, and this same text is what gets submitted, not
        // the moment of the tap.
        tv_supplyTime.setText(getCurrentTime());

        ll_connect_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One helper serves every tap, so onDestroy disconnects whatever it connected.
                if (helper == null) {
                    helper = new BleSanHelper(TempSupplementActivity.this);
                }
                helper.connect();
                //开关监听
                helper.setOnTemperature(new TempCallBack() {
                    @Override
                    public void switchButton(boolean result) {
                        if (result) {
                            tv_connectBluetooth.setText(getString(R.string.connected));
                        } else {
                            tv_connectBluetooth.setText(getString(R.string.connectBluetooth));
                        }
                    }

                    @Override
                    public void setTemperature(String temperature) {
                        tv_temperature.setText(temperature);
                        tv_temperature.setTextColor(TempSupplementActivity.this.getResources().getColor(R.color.blue));
                    }
                });
            }
        });


        mPresenter = new TempSupplyPresenter();
        mPresenter.attachView(this);

        rr_supply_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = tv_temperature.getText().toString();
                // Submission is refused while the reading field still equals the
                // connectDeviceGetTemp string; setTemperature replaces that text once a reading
                // comes in.
                if (getString(R.string.connectDeviceGetTemp).equals(temp)) {
                    ToastUtils.showShortToast(TempSupplementActivity.this, getString(R.string.temperatureNoHad));
                    return;
                }

                ArgsTempBean argsTempBean = new ArgsTempBean();
                argsTempBean.setDateTime(tv_supplyTime.getText().toString());
                argsTempBean.setPatientId(patientId);
                // The temperature is sent as the displayed string, without parsing.
                argsTempBean.setTemperatureNum(tv_temperature.getText().toString());

                Gson gson = new Gson();
                String json = gson.toJson(argsTempBean);
                mPresenter.addTemperature(json);
            }
        });
    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // The pattern yields year-month-day and hours:minutes in 24-hour form, with no seconds or
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy-MM-dd HH:mm");
        Date curDate = new Date();//获取当前时间
        System.out.println("现在时间：" + formatter.format(curDate));
        return formatter.format(curDate);
    }

    @Override
    protected void onDestroy() {
        // helper stays null until the connect row is tapped, so only a screen that tried to
        // connect has anything to close.
        if (helper != null) {
            helper.disConnect();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, R.string.requestFailed);
    }

    @Override
    public void onSuccess(BaseBean response) {
        if (response == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }

        String code = response.getCode();
        // On success the caller gets only the result code, with no Intent data attached.
        if (Constants.ok.equals(code)) {
            setResult(Constants.RESPONSE_CODE);
            finish();
        } else {
            ToastUtils.showShortToast(this, response.getMsg());
        }
    }
}
