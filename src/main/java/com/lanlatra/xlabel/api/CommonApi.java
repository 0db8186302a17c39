/*
 * Retrofit declarations for shared endpoints: sending and checking a phone captcha, and uploading
 * an image as a single multipart part. The two upload methods post to the same path with the same
 * part header.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.template.UploadCoverResult;
import com.lanlatra.xlabel.dto.template.UploadPicResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonApi {
    @FormUrlEncoded
    @POST("common/sendCaptcha")
    Call<DefaultResult> sendCode(@Field("phone") String phone, @Field("type") int type);

    /**
     * The quotes in the part name make the header read form-data;
     * name="file"; filename="cover.png", so the server sees a file name.
     */
    @Multipart
    @POST("common/uploadImg")
    Call<UploadCoverResult> uploadCover(@Part("file\"; filename=\"cover.png") RequestBody coverFile);

    /**
     * Same endpoint and part name as uploadCover; only the type the response is parsed into
     * differs.
     */
    @Multipart
    @POST("common/uploadImg")
    Call<UploadPicResult> uploadPic(@Part("file\"; filename=\"cover.png") RequestBody coverFile);

    @FormUrlEncoded
    @POST("common/checkCaptcha")
    Call<DefaultResult> checkCode(@Field("phone") String phone, @Field("captcha") String code);
}
