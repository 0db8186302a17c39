/*
 * Retrofit declarations for listing, uploading, deleting and downloading cloud files.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.file.FileResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileApi {
    @GET("cloudfile/list")
    Call<FileResult> getFileList();

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("cloudfile/upload")
    Call<FileResult> cloudFileUpload(@Field("name") String name, @Field("url") String url, @Field("type") int type, @Field("override") Integer override);

    @FormUrlEncoded
    @POST("cloudfile/delete")
    Call<DefaultResult> cloudFileDelete(@Field("id") String id);
}
