/*
 * Declares the server's HTTP endpoints, which ApiClient turns into calls: login, user and friends,
 * wallet, groups and their applications, red packets, orders and payment. Each method answers an
 * rx Observable of BaseResponse whose data has the type named in the generic, parsed from JSON by
 * Gson. Paths are relative to the server address. The token header is added by ApiClient's client
 * and is not passed here.
 */
package com.chat.cutepet.utils.network;

import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.AuthInfoEntity;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.ExamineAddGroupEntity;
import com.chat.cutepet.entity.ExamineCodeAddEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.PaySuccessEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;
import com.chat.cutepet.entity.UpdateEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;

import java.util.List;

import retrofit2.http.Field;
import okhttp3.MultipartBody;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's endpoints.
 */
public interface ApiService {

    @GET("order/status")
    Observable<BaseResponse<PaySuccessEntity>> getOrderStatus(@Query("tradeNo") String tradeNo);

    /** null data when no user has that code or the user can't be added by scan. */
    @GET("user/searchByCode")
    Observable<BaseResponse<AddFriendEntity>> searchFriendByCode(@Query("code") String code);

    @FormUrlEncoded
    @POST("user/realPerson")
    Observable<BaseResponse<Object>> doRealPerson(@Field("code") String code, @Field("extend") String extend);

    @GET("home/data")
    Observable<BaseResponse<HomeEntity>> getHomeData();

    @GET("goods/page")
    Observable<BaseResponse<HomePageEntity>> getHomePage(@Query("page") int page);

    /**
     * Answers AppConfig, the same type LocalConfig.setAppConfig stores as JSON.
     */
    @GET("app/setting")
    Observable<BaseResponse<AppConfig>> getAppSetting();

    /**
     * Answers List<ContactsEntity>, the type LocalConfig.setFriends stores.
     */
    @GET("friend/list")
    Observable<BaseResponse<List<ContactsEntity>>> getFriendList();

    /**
     * sendCode only answers Object; the code itself is checked later by doLogin.
     */
    @FormUrlEncoded
    @POST("login/sendCode")
    Observable<BaseResponse<Object>> sendCode(@Field("mobile") String mobile);

    /**
     * doLogin, doPwdLogin, doWeChatLogin and doOneKeyLogin all answer a LoginEntity.
     */
    @FormUrlEncoded
    @POST("login/code")
    Observable<BaseResponse<LoginEntity>> doLogin(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("login/password")
    Observable<BaseResponse<LoginEntity>> doPwdLogin(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/weChat")
    Observable<BaseResponse<LoginEntity>> doWeChatLogin(@Field("code") String code);

    /**
     * This token is a form field in the request body, separate from the token header ApiClient
     * adds.
     */
    @FormUrlEncoded
    @POST("login/oneKey")
    Observable<BaseResponse<LoginEntity>> doOneKeyLogin(@Field("token") String token);

    /**
     * Gson parses the data array into the list type named in the generic.
     */
    @GET("common/areas")
    Observable<BaseResponse<List<AreasEntity>>> getAreas();

    @FormUrlEncoded
    @POST("user/pushId")
    Observable<BaseResponse<Object>> savePushId(@Field("pushId") String pushId);

    /**
     * Answers UserEntity, the type LocalConfig keeps as the logged-in user.
     */
    @GET("user/info")
    Observable<BaseResponse<UserEntity>> getUserInfo();

    @GET("wallet/balance")
    Observable<BaseResponse<BalanceEntity>> getBalance();

    @GET("app/version")
    Observable<BaseResponse<UpdateEntity>> getNewestVersion();

    @GET("user/authInfo")
    Observable<BaseResponse<AuthInfoEntity>> getAuthInfo();

    /**
     * The token comes back as a bare string in data. doRealPersonResult below is a POST with no
     * fields, so it goes out with an empty body.
     */
    @GET("user/realPersonToken")
    Observable<BaseResponse<String>> getRealPersonToken();

    @POST("user/realPersonResult")
    Observable<BaseResponse<Object>> doRealPersonResult();

    @GET("wallet/recordTypes")
    Observable<BaseResponse<List<ChangeClassifyEntity>>> getRecordTypes();

    /** type "" for every type, month "yyyy-MM". */
    @GET("wallet/records")
    Observable<BaseResponse<ChangeDetailsEntity>> getRecords(@Query("page") int page, @Query("type") String type, @Query("month") String month);

    /**
     * groupId is a long here and in every group call, while application ids are int.
     */
    @GET("group/members")
    Observable<BaseResponse<List<GroupDetailsEntity.MembersBean>>> getGroupMembers(@Query("groupId") long groupId);

    @GET("group/apply/detail")
    Observable<BaseResponse<ExamineAddGroupEntity>> getAddGroupDetail(@Query("applyId") int applyId);

    /**
     * Calls the same path as getAddGroupDetail; the only difference is the entity that Gson parses
     * the data into.
     */
    @GET("group/apply/detail")
    Observable<BaseResponse<ExamineCodeAddEntity>> getCodeAddDetail(@Query("applyId") int applyId);

    @FormUrlEncoded
    @POST("group/apply/audit")
    Observable<BaseResponse<Object>> auditApply(@Field("applyId") int applyId);

    @FormUrlEncoded
    @POST("group/apply/refuse")
    Observable<BaseResponse<Object>> refuseApply(@Field("applyId") int applyId);

    /** null data when the user is not in the group. */
    @GET("group/details")
    Observable<BaseResponse<GroupDetailsEntity>> getGroupDetails(@Query("groupId") long groupId);

    /**
     * Answers a String in data, unlike most group edits, which answer Object.
     */
    @FormUrlEncoded
    @POST("group/name")
    Observable<BaseResponse<String>> modifyGroupName(@Field("groupId") long groupId, @Field("groupName") String groupName);

    @FormUrlEncoded
    @POST("group/nickName")
    Observable<BaseResponse<Object>> modifyGroupNickName(@Field("groupId") long groupId, @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("group/out")
    Observable<BaseResponse<Object>> userOutGroup(@Field("groupId") long groupId);

    @FormUrlEncoded
    @POST("group/dismiss")
    Observable<BaseResponse<Object>> dismissGroup(@Field("groupId") long groupId);

    @FormUrlEncoded
    @POST("group/cleanTime")
    Observable<BaseResponse<Integer>> setGroupCleanTime(@Field("groupId") long groupId, @Field("cleanTime") int cleanTime);

    @FormUrlEncoded
    @POST("group/switch")
    Observable<BaseResponse<Object>> setGroupSwitch(@Field("groupId") long groupId, @Field("type") String type, @Field("checked") boolean checked);

    @FormUrlEncoded
    @POST("group/memberSwitch")
    Observable<BaseResponse<Object>> setGroupMemberSwitch(@Field("groupId") long groupId, @Field("type") String type, @Field("checked") boolean checked);

    @Multipart
    @POST("upload/image")
    Observable<BaseResponse<UploadImageEntity>> uploadImage(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("group/head")
    Observable<BaseResponse<String>> modifyGroupHead(@Field("groupId") long groupId, @Field("url") String url);

    @GET("red/setting")
    Observable<BaseResponse<RedSettingEntity>> getRedSetting(@Query("groupId") long groupId);

    /** receiverIds joined by ",". */
    @FormUrlEncoded
    @POST("red/create")
    Observable<BaseResponse<RedPacketEntity>> createRedPacket(@Field("sessionType") String sessionType, @Field("toId") long toId,
            @Field("redType") String redType, @Field("totalPrice") String totalPrice, @Field("singlePrice") String singlePrice,
            @Field("num") String num, @Field("content") String content, @Field("receiverIds") String receiverIds);

    @GET("pay/list")
    Observable<BaseResponse<PayListEntity>> getPayList();

    /**
     * Both pay calls send orderNo, orderType and payPwd; payBankCard adds bankId to name the card.
     */
    @FormUrlEncoded
    @POST("pay/balance")
    Observable<BaseResponse<Object>> payBalance(@Field("orderNo") String orderNo, @Field("orderType") String orderType, @Field("payPwd") String payPwd);

    @FormUrlEncoded
    @POST("pay/bankCard")
    Observable<BaseResponse<Object>> payBankCard(@Field("orderNo") String orderNo, @Field("orderType") String orderType, @Field("payPwd") String payPwd,
            @Field("bankId") String bankId);

    /**
     * data is a boxed Boolean, so a missing value parses as null rather than false.
     */
    @GET("friend/isFriend")
    Observable<BaseResponse<Boolean>> isFriend(@Query("friendId") long friendId);

    /** order is the CreateOrderEntity as JSON; byCar when it comes from the cart. Answers the order's number. */
    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseResponse<String>> createOrder(@Field("byCar") boolean byCar, @Field("order") String order);

    @FormUrlEncoded
    @POST("pay/bankSms")
    Observable<BaseResponse<Object>> sendBankMsg(@Field("orderNo") String orderNo, @Field("bankId") String bankId);

    /**
     * Carries the same orderNo and bankId as sendBankMsg, together with smsCode.
     */
    @FormUrlEncoded
    @POST("pay/bankCardSms")
    Observable<BaseResponse<Object>> smsBankCardPay(@Field("orderNo") String orderNo, @Field("smsCode") String smsCode, @Field("bankId") String bankId);

    /** payType "aliSdkPay" or "wxPay". */
    @FormUrlEncoded
    @POST("pay/third")
    Observable<BaseResponse<String>> thirdPay(@Field("orderNo") String orderNo, @Field("payType") String payType);

    @GET("user/addresses")
    Observable<BaseResponse<List<AddressEntity>>> getMyAddress();
}
