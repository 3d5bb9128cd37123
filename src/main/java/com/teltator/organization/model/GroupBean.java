/*
 * Two-level group tree that can travel in Intents and Bundles as Parcelables. GroupBean writes its
 * five strings and then its RankBean list, and its CREATOR reads them back in the same order;
 * RankBean does the same with its own five strings. Both have only getters, so fields are set by
 * reflection or by the CREATORs.
 */
package com.teltator.organization.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level group with the groups under it (RankBean); both travel between the group screens as
 * Parcelables.
 */
public class GroupBean implements Parcelable {
    private String id;
    private String name;
    private String code;
    private String pid;
    private String orderBy;
    private List<RankBean> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPid() {
        return pid;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public List<RankBean> getChild() {
        return child;
    }

    @Override
    public int describeContents() {
        // 0 because neither bean carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read by position, so this order must match createFromParcel exactly; a new
        // field goes in the same place in both.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(pid);
        dest.writeString(orderBy);
        // writeTypedList writes a count and then each RankBean through its own writeToParcel.
        dest.writeTypedList(child);
    }

    /**
     * Android finds this through the public static final field named CREATOR; renaming it breaks
     * unparcelling.
     */
    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            GroupBean bean = new GroupBean();
            bean.id = in.readString();
            bean.name = in.readString();
            bean.code = in.readString();
            bean.pid = in.readString();
            bean.orderBy = in.readString();
            // Always a fresh list, so a child list that was null before parcelling arrives as an
            // empty list instead of null.
            bean.child = new ArrayList<>();
            // RankBean.CREATOR rebuilds each element from the five strings RankBean.writeToParcel
            // wrote.
            in.readTypedList(bean.child, RankBean.CREATOR);
            return bean;
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };

    /**
     * A group under a top-level group.
     */
    public static class RankBean implements Parcelable {
        private String id;
        private String name;
        private String code;
        private String pid;
        private String orderBy;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPid() {
            return pid;
        }

        public String getOrderBy() {
            return orderBy;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order rule as GroupBean: these five writes must match the five reads in
            // createFromParcel.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(pid);
            dest.writeString(orderBy);
        }

        /**
         * Used by GroupBean's readTypedList as well as when a RankBean is unparcelled alone.
         */
        public static final Creator<RankBean> CREATOR = new Creator<RankBean>() {
            @Override
            public RankBean createFromParcel(Parcel in) {
                RankBean bean = new RankBean();
                bean.id = in.readString();
                bean.name = in.readString();
                bean.code = in.readString();
                bean.pid = in.readString();
                bean.orderBy = in.readString();
                return bean;
            }

            @Override
            public RankBean[] newArray(int size) {
                return new RankBean[size];
            }
        };
    }
}
