/*
 * Retrofit declarations for content served by the backend: fonts, banners, device help, the device
 * list, logo kinds and pages, and a font download. The logo kind and page calls send accessToken
 * as a form field rather than a header, together with language and platform codes.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.dto.online_data.BannerResult;
import com.lanlatra.xlabel.dto.online_data.DeviceHelpResult;
import com.lanlatra.xlabel.dto.online_data.DeviceResult;
import com.lanlatra.xlabel.dto.online_data.FontResult;
import com.lanlatra.xlabel.dto.online_data.LogoImageData;
import com.lanlatra.xlabel.dto.online_data.LogoResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface OnlineDataApi {
    @POST("font/getFont")
    Call<FontResult> getFontList();

    @POST("banner/getBannerlist")
    Call<BannerResult> getBannerList();

    @FormUrlEncoded
    @POST("help/getHelp")
    Call<DeviceHelpResult> getDeviceHelp(@Field("helpKind") int helpKind, @Field("machineId") int machineId);

    @FormUrlEncoded
    @POST("device/getDeviveList")
    Call<DeviceResult> getDeviceList(@Field("name") String name);

    /**
     * Shares the LogoResult type with getLogoKindList, but sends only the language, with no token
     * or platform.
     */
    @FormUrlEncoded
    @POST("logo/getLogoList")
    Call<LogoResult> getLogoList(@Field("language") int language);

    @FormUrlEncoded
    @POST("logo/getLogoKindList")
    Call<LogoResult> getLogoKindList(@Field("language") int language,@Field("accessToken") String accessToken, @Field("platform") int platform);

    /**
     * pageNumber and pageSize select the slice and logoKindId selects the kind, and the response
     * is parsed straight into LogoImageData.
     */
    @FormUrlEncoded
    @POST("logo/getLogoPage")
    Call<LogoImageData> getLogoPage(@Field("language") int language, @Field("accessToken") String accessToken, @Field("platform") int platform, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("logoKindId") int logoKindId);

    @Streaming
    @FormUrlEncoded
    @POST("font/downloadFont")
    Call<ResponseBody> downloadFontById(@Field("fontId") int fontId);

}
