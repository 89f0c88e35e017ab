package com.chat.cutepet.utils.network;

import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;
import com.chat.cutepet.entity.PaySuccessEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    @GET("app/setting")
    Observable<BaseResponse<AppConfig>> getAppSetting();

    @GET("friend/list")
    Observable<BaseResponse<List<ContactsEntity>>> getFriendList();
}
