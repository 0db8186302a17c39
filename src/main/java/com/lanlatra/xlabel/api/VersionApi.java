/*
 * Retrofit declaration that posts with no fields to fetch the newest app version record.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.dto.version.NewestVersionResult;

import retrofit2.Call;
import retrofit2.http.POST;

public interface VersionApi {
    @POST("appVersion/getNewestVersion")
    Call<NewestVersionResult> getNewestVersion();
}
