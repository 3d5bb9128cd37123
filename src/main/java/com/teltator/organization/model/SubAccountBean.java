/*
 * Wraps the list of sub-accounts under data and nests SubBean. SubBean can be written into a
 * Parcel and rebuilt from it. writeToParcel and CREATOR together define that parcel's format: six
 * strings in one fixed order, from id through head_pic.
 */
package com.teltator.organization.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The sub-accounts of the signed-in organisation account.
 */
public class SubAccountBean {
    private List<SubBean> data;

    public List<SubBean> getData() {
        return data;
    }

    /**
     * A sub-account; status "1" is enabled, "0" disabled. It travels to its screen as a Parcelable.
     */
    public static class SubBean implements Parcelable {
        private String id;
        private String username;
        private String organization_name;
        private String phone_num;
        private String status;
        private String head_pic;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getStatus() {
            return status;
        }

        public String getHead_pic() {
            return head_pic;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special content, such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes is the format. createFromParcel reads in the same order,
            // so a field added, removed or moved here without the same change there shifts every
            // later value into the wrong field.
            dest.writeString(id);
            dest.writeString(username);
            dest.writeString(organization_name);
            dest.writeString(phone_num);
            dest.writeString(status);
            dest.writeString(head_pic);
        }

        public static final Creator<SubBean> CREATOR = new Creator<SubBean>() {
            @Override
            public SubBean createFromParcel(Parcel in) {
                // The private fields are set directly because the class has no setters. A null
                // written as a string reads back as null.
                SubBean bean = new SubBean();
                bean.id = in.readString();
                bean.username = in.readString();
                bean.organization_name = in.readString();
                bean.phone_num = in.readString();
                bean.status = in.readString();
                bean.head_pic = in.readString();
                return bean;
            }

            @Override
            public SubBean[] newArray(int size) {
                return new SubBean[size];
            }
        };
    }
}
