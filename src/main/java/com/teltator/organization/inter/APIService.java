/*
 * Declares the Retrofit endpoints the app calls on its backend, and each one returns an RxJava
 * Flowable that delivers the parsed reply. Replies holding one object come wrapped in BaseBean and
 * list replies in BaseArrayBean. The upload endpoint returns a raw ResponseBody. Most arguments
 * travel as URL query values through @Query, even on POST requests. Every password goes in the
 * form body through @Field, and Retrofit requires @FormUrlEncoded on any method that uses @Field.
 */
package com.teltator.organization.inter;

import com.teltator.organization.model.BindDeviceBean;
import com.teltator.organization.model.CountryCodeBean;
import com.teltator.organization.model.DetailListBean;
import com.teltator.organization.model.IndexBean;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberDetailBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.OperationBean;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.PowerBean;
import com.teltator.organization.model.QRCodeBean;
import com.teltator.organization.model.ResponseBean;
import com.teltator.organization.model.StatisticsBean;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.TempLineBean;
import com.teltator.organization.model.UserBean;
import com.teltator.organization.model.UserInfoBean;
import com.teltator.organization.model.VersionBean;
import com.teltator.organization.model.args.ArgsStatisticBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {

    @GET("ewap/organ/auth-code")
    Flowable<BaseBean<QRCodeBean>> getQRCode();

    @GET("ewap/common/organ/version")
    Flowable<BaseBean<VersionBean>> getAppVersion();

    @POST("ewap/organ_api/home_data")
    Flowable<BaseBean<IndexBean>> getIndexData();

    /**
     * The whole department JSON is sent as one URL-encoded query value; modifyGroup below takes
     * the same form.
     */
    @POST("ewap/department/add")
    Flowable<BaseBean> createGroup(@Query("department") String departmentJson);

    @POST("ewap/department/modify")
    Flowable<BaseBean> modifyGroup(@Query("department") String departmentJson);

    @POST("ewap/department/modify_to_default_department")
    Flowable<BaseBean> removePersonGroup(@Query("patientId") String patientId);

    @POST("ewap/department/modify_person_department")
    Flowable<BaseBean> modifyDepartment(@Query("patientId") String patientId, @Query("departmentId") String departmentId);

    @GET("ewap/department/get_department")
    Flowable<BaseBean<OrganizationBean>> getGroupList();

    @POST("ewap/department/delete")
    Flowable<BaseBean> deleteGroup(@Query("id") String id);

    /**
     * The full list of departments is sent as one query string.
     */
    @POST("ewap/department/reorder_department")
    Flowable<BaseBean> sortGroup(@Query("departments") String departments);

    @GET("ewap/sysCountry/country_list")
    Flowable<BaseArrayBean<CountryCodeBean>> getCountryCodeList();

    @POST("ewap/device/list")
    Flowable<BaseArrayBean<BindDeviceBean>> getBindDeviceListName(@Query("para") String para, @Query("organizationId") String organizationId);

    @POST("ewap/organ_api/staff_classify")
    Flowable<BaseArrayBean<MemberBean>> searchMemberData(@Query("organizationId") String orgId, @Query("searchData") String search);

    @GET("ewap/department/get_person_list")
    Flowable<BaseArrayBean<MemberUserBean>> searchMemberUserList(@Query("departmentId") String depId, @Query("searchData") String search);

    /**
     * Same path as getGroupList, but this call adds deptShow and parses the reply as MemberBean
     * rather than OrganizationBean.
     */
    @GET("ewap/department/get_department")
    Flowable<BaseBean<MemberBean>> searchMemberList(@Query("deptShow") String deptShow);

    @POST("ewap/organ_api/get_person_detail")
    Flowable<BaseBean<MemberDetailBean>> searchMemberDetail(@Query("personId") String personId);

    /**
     * current and size are sent as integer query values to page through the list.
     */
    @POST("ewap/organ_api/get_person_temperature_list")
    Flowable<BaseBean<DetailListBean>> searchMemberTemperature(@Query("patientId") String patientId, @Query("current") int currentPage, @Query("size") int pageSize);

    @POST("ewap/organ_api/temp_line")
    Flowable<BaseBean<TempLineBean>> getTempLine();

    @POST("ewap/organ/un-auth")
    Flowable<BaseBean> removePerson(@Query("userId") String userId);

    @GET("ewap/user/get_self_powers")
    Flowable<BaseArrayBean<OperationBean>> queryPermissionSub(); //权限树查询

    @GET("ewap/user/get_user_powers")
    Flowable<BaseBean<PowerBean>> getPermissionList(@Query("personId") String personId);

    @POST("ewap/user/modify_organization_powers")
    Flowable<BaseBean> modifyPermission(@Query("personId") String personId, @Query("addPowers") List<String> addPowers, @Query("deletePowers") List<String> deletePowers);

    @POST("ewap/patient/confirm_verify_code")
    Flowable<BaseBean<LoginBean>> confirmPhoneCode(@Query("phoneNum") String phoneNum, @Query("randomNum") String randomNum);

    @POST("ewap/patient/send_phone_verify_code")
    Flowable<BaseBean<LoginBean>> getPhoneCode(@Query("phoneNum") String phoneNum, @Query("type") String type, @Query("clientType") String clientType);

    @POST("ewap/patient/statistics")
    Flowable<BaseArrayBean<StatisticsBean>> getTempStatistics(@Body ArgsStatisticBean args);

    /**
     * Shares its path with loginPhone; this form puts the username in the query and the password
     * in the body.
     */
    @FormUrlEncoded
    @POST("ewap/organ_api/login")
    Flowable<BaseBean<LoginBean>> loginAccount(@Query("loginType") String loginType, @Query("username") String username, @Field("password") String password);

    /**
     * The password travels in the form body, out of the URL that request logs record.
     */
    @FormUrlEncoded
    @POST("ewap/organ_api/forget_pwd")
    Flowable<BaseBean> forgetPassword(@Query("phoneNum") String phoneNum, @Field("password") String password);

    /**
     * The new and old passwords both go in the form body, while phoneNum stays in the query.
     */
    @FormUrlEncoded
    @POST("ewap/organ_api/update_user_pwd")
    Flowable<BaseBean<LoginBean>> setChangePassword(@Query("phoneNum") String phoneNum, @Field("password") String password, @Field("oldPassword") String originPassword);

    @POST("ewap/organ_api/login")
    Flowable<BaseBean<LoginBean>> loginPhone(@Query("loginType") String loginType, @Query("phoneNum") String phoneNum, @Query("verifyCode") String verifyCode);

    @POST("ewap/organ_api/bind_phone")
    Flowable<BaseBean<LoginBean>> bindPhoneNum(@Query("username") String username, @Query("phoneNum") String phoneNum, @Query("verifyCode") String verifyCode);

    /**
     * Calls a different path from bindPhoneNum and sends only the new number and the code.
     */
    @POST("ewap/user/band_phone")
    Flowable<BaseBean> bandPhoneNum(@Query("newPhoneNum") String newPhoneNum, @Query("verifyCode") String verifyCode);

    @POST("ewap/temperature/save_template_collection")
    Flowable<BaseBean> addTemperature(@Query("patientTemperatureStr") String patientTemperatureStr);

    @POST("ewap/temperature/save")
    Flowable<BaseBean> saveDeviceTemp(@Query("para") String para);

    @GET("ewap/organ_api/info")
    Flowable<BaseBean<UserBean>> getUserInfo();

    @GET("ewap/organ_api/get_organization")
    Flowable<BaseBean<UserInfoBean>> getUserDetail();

    @POST("ewap/organ_api/modify_organ_name")
    Flowable<BaseBean<ResponseBean>> modifySubPetName(@Query("organizationId") String organizationId, @Query("organizationName") String petName);

    @POST("ewap/organ_api/update_address")
    Flowable<BaseBean> modifyUserAddress(@Query("id") String id, @Query("address") String address);

    @POST("ewap/organ_api/update_telephone")
    Flowable<BaseBean> modifyUserPhone(@Query("id") String id, @Query("phoneNum") String phoneNum);

    @POST("ewap/organ_api/update_user_head_pic")
    Flowable<BaseBean> updateUserHeader(@Query("id") String id, @Query("head_pic") String headPic);

    /**
     * Only the password goes in the form body; the other eight arguments are query values.
     */
    @FormUrlEncoded
    @POST("ewap/organ_api/add_sub_account")
    Flowable<BaseBean<SubCreateBean>> createSubAccount(@Query("pid") String pid, @Query("username") String username, @Field("password") String password,
                                                       @Query("organizationName") String organizationName, @Query("phoneNum") String phoneNum,
                                                       @Query("headPic") String headPic, @Query("telephone") String telephone,
                                                       @Query("address") String address, @Query("nationality") String nationality);

    /**
     * The status is sent as a string query value.
     */
    @POST("ewap/organ_api/update_sub_account_status")
    Flowable<BaseBean<ResponseBean>> modifySubUsingStatus(@Query("id") String id, @Query("status") String status);

    @FormUrlEncoded
    @POST("ewap/organ_api/update_sub_account_pwd")
    Flowable<BaseBean<ResponseBean>> modifySubPassword(@Query("id") String id, @Field("password") String password);

    @POST("ewap/organ_api/sub_account_list")
    Flowable<BaseBean<SubAccountBean>> subAccountList(@Query("pid") String pid);

    /**
     * The caller builds the entire RequestBody and gets back the unparsed ResponseBody, which it
     * must read and close.
     */
    @POST("ewap/upload")
    Flowable<ResponseBody> upLoadImg(@Body RequestBody params);
}
