package com.chat.cutepet.utils.network;

import com.chat.cutepet.entity.PaySuccessEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's endpoints.
 */
public interface ApiService {

    @GET("order/status")
    Observable<BaseResponse<PaySuccessEntity>> getOrderStatus(@Query("tradeNo") String tradeNo);
}
