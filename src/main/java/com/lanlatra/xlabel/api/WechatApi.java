/*
 * Retrofit declarations for the WeChat OAuth flow: exchange an authorization code for an access
 * token, then fetch the user's profile with that token and openid.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.dto.third.WechatAccessTokenResult;
import com.lanlatra.xlabel.dto.third.WechatUserMessageResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WechatApi {
    /**
     * An absolute URL in the annotation bypasses the Retrofit base URL, so these calls go straight
     * to the WeChat API host.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<WechatAccessTokenResult> getWechatAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    @GET("https://api.weixin.qq.com/sns/userinfo")
    Call<WechatUserMessageResult> getWechatUserMessage(@Query("access_token") String accessToken, @Query("openid") String openId);
}
