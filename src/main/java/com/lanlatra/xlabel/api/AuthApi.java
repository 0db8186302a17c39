/*
 * Retrofit declarations for account endpoints: form-encoded posts for password login,
 * registration, third-party login, password reset and account removal, plus a GET for an OSS token
 * and a bare logout post. Each method returns an unexecuted Call whose relative path resolves
 * against the Retrofit base URL.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.auth.LoginResult;
import com.lanlatra.xlabel.dto.auth.OssTokenResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {
    @FormUrlEncoded
    @POST("login/doLogin")
    Call<LoginResult> login(@Field("phone") String name, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/register")
    Call<DefaultResult> register(@Field("phone") String name, @Field("password") String password, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("login/fasterLogin")
    Call<LoginResult> loginThird(@Field("openId") String password, @Field("loginType") int loginType, @Field("avatar") String avatar, @Field("nickName") String nickName);

    @GET("oss/getAssumeRole")
    Call<OssTokenResult> getOssToken();

	@FormUrlEncoded
	@POST("login/retSetPwd")
	Call<DefaultResult> resetPassword(@Field("phone") String phone, @Field("password") String password, @Field("checkPwd") String checkPwd);

    @FormUrlEncoded
    @POST("login/unregister")
    Call<DefaultResult> unregister(@Header("accessToken") String token, @Field("userId") String userId, @Field("phone")String phone, @Field("captcha") String code);

    /**
     * Takes no fields or body, so the request carries only what the HTTP client adds.
     */
    @POST("login/logout")
    Call<DefaultResult> logout();
}
