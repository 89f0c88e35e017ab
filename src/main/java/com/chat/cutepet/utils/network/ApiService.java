package com.chat.cutepet.utils.network;

import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.PaySuccessEntity;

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
}
