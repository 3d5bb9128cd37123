/*
 * Shows sub accounts in a RecyclerView, one row per SubAccountBean.SubBean. Each bind loads the
 * avatar with Glide or falls back to a default image, then picks a display name and maps the
 * status code to a visibility label. It also sets a click listener that opens
 * SubAccountBaseActivity with the bean as the "args" extra. setDataList only replaces the list
 * reference, so callers notify the RecyclerView themselves.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.teltator.organization.R;
import com.teltator.organization.activity.SubAccountBaseActivity;
import com.teltator.organization.base.BaseViewHolder;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.utils.XLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Desc : 查看所有的从账号
 */
public class SubAccountAdapter extends RecyclerView.Adapter<SubAccountAdapter.AccountViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<SubAccountBean.SubBean> dataList;
    /**
     * Log tag for the per-row image URL logging in onBindViewHolder.
     */
    private static String TAG = SubAccountAdapter.class.getSimpleName();

    public SubAccountAdapter(Context context, List<SubAccountBean.SubBean> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setDataList(List<SubAccountBean.SubBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_rv_sub_account_list, viewGroup, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder accountViewHolder, int i) {
        SubAccountBean.SubBean subBean = dataList.get(i);
        if (subBean == null)
            return;
        String image_url = subBean.getHead_pic();
        // Logs the position and URL at error level on every bind.
        XLog.e(TAG, "Image_Url: " + i + "+" + image_url);
        if (!TextUtils.isEmpty(image_url)) {
            // Glide.with(mContext) ties the request to that context's lifecycle, and a load into
            // the same view replaces any earlier request on it.
            Glide.with(mContext).load(image_url).into(accountViewHolder.sub_image);
        } else {
            // A load still pending for the row's last account must not land here.
            Glide.with(mContext).clear(accountViewHolder.sub_image);
            accountViewHolder.sub_image.setImageResource(R.mipmap.default_header);
        }
        String organizationName = subBean.getOrganization_name();//公司名：子账号
        String cell = subBean.getUsername();
        // Organization name wins over username. When both are empty, the text is cleared.
        if (!TextUtils.isEmpty(organizationName)) {
            accountViewHolder.tv_sub_ame.setText(organizationName);
        } else if (!TextUtils.isEmpty(cell)) {
            accountViewHolder.tv_sub_ame.setText(cell);
        } else {
            accountViewHolder.tv_sub_ame.setText("");
        }

        String status = subBean.getStatus();//可见状态
        // "1" shows beUnVisible and "0" shows beVisible. Null or any other code blanks the label,
        // so a recycled row drops its old text.
        if ("1".equals(status)) {
            accountViewHolder.tv_visible.setText(mContext.getString(R.string.beUnVisible));
        } else if ("0".equals(status)) {
            accountViewHolder.tv_visible.setText(mContext.getString(R.string.beVisible));
        } else {
            accountViewHolder.tv_visible.setText("");
        }

        /*跳转账号基础界面*/
        accountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind installs a new listener over the recycled one, and it captures this
                // position's bean, so a click opens the account shown at bind time.
                Intent intent = new Intent(mContext, SubAccountBaseActivity.class);
                // This putExtra call compiles only because SubBean is Serializable or Parcelable.
                intent.putExtra("args", subBean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The fields are package-private because SubAccountAdapter$AccountViewHolder_ViewBinding
     * assigns them directly.
     */
    static class AccountViewHolder extends BaseViewHolder {
        @BindView(R.id.sub_image)
        CircleImageView sub_image;
        @BindView(R.id.tv_sub_ame)
        TextView tv_sub_ame;
        @BindView(R.id.tv_visible)
        TextView tv_visible;

        AccountViewHolder(View itemView) {
            super(itemView);
        }
    }
}
