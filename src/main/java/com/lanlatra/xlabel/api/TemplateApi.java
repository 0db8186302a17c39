/*
 * Retrofit declarations for label templates: add, update, remove, paged listing by group, and a
 * share request. Add and update post the whole layout as form fields, and update adds only an id.
 * The share call instead sends a TemplateShareBean as the request body through the configured
 * converter.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.bean.TemplateShareBean;
import com.lanlatra.xlabel.config.BaseResponse;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.template.TemplatesResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TemplateApi {
    @FormUrlEncoded
    @POST("templet/addTemplet")
    Call<DefaultResult> addTemplete(@Field("name") String name, @Field("cover") String cover, @Field("gap") float gap, @Field("height") int height, @Field("width") int width, @Field("printDirection") int printDirection, @Field("paperType") int paperType, @Field("machineType") int machineType, @Field("data") String data, @Field("blackLabelGap") float blackLabelGap, @Field("blackLabelOffset") float blackLabelOffset, @Field("cutAfterPrint") int cutAfterPrint, @Field("labelNum") int labelNum, @Field("labelGap") String labelGap, @Field("multiLabelType") int multiLabelType, @Field("paperTearType") int paperTearType, @Field("labelType") int labelType);

    @FormUrlEncoded
    @POST("templet/updateTemplet")
    Call<DefaultResult> updateTemplete(@Field("name") String name, @Field("id") String id, @Field("cover") String cover, @Field("gap") float gap, @Field("height") int height, @Field("width") int width, @Field("printDirection") int printDirection, @Field("paperType") int paperType, @Field("machineType") int machineType, @Field("data") String data,  @Field("blackLabelGap") float blackLabelGap, @Field("blackLabelOffset") float blackLabelOffset, @Field("cutAfterPrint") int cutAfterPrint, @Field("labelNum") int labelNum, @Field("labelGap") String labelGap, @Field("multiLabelType") int multiLabelType, @Field("paperTearType") int paperTearType, @Field("labelType") int labelType);

    @FormUrlEncoded
    @POST("templet/remove")
    Call<DefaultResult> deleteTemplete(@Field("id") int id);

    @FormUrlEncoded
    @POST("templet/getTempletPage")
    Call<TemplatesResult> getTemplates(@Field("groupId") long groupId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 分享模板
     */
    @POST("templet/getShareSessionByTemplateString")
    Call<BaseResponse<String>> getShareSessionByTemplateString(@Body TemplateShareBean body);
}
