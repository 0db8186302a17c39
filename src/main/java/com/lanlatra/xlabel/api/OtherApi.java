/*
 * Retrofit declarations for fetching the about-company content and posting feedback text as a form
 * field.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.other.AboutCompanyResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OtherApi {
    @POST("about/getAbout")
    Call<AboutCompanyResult> getAboutCompany();

    @FormUrlEncoded
    @POST("feedback/addFeedback")
    Call<DefaultResult> addFeedback(@Field("content") String content);
}
