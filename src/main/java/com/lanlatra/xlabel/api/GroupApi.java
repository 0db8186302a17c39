/*
 * Retrofit declarations for template groups: create, list, rename and delete, plus moving a
 * template into a group. Group ids travel as long values.
 */
package com.lanlatra.xlabel.api;

import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.group.GroupDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GroupApi {
    @FormUrlEncoded
    @POST("templet/addGroup")
    Call<DefaultResult> addGroup(@Field("name") String name);

    @POST("templet/getGroupList")
    Call<GroupDto> getGroupList();

    @FormUrlEncoded
    @POST("templet/updateTempletGroupName")
    Call<DefaultResult> updateTempletGroupName(@Field("id") long id, @Field("name") String name);

    @FormUrlEncoded
    @POST("templet/deleteTempletGroup")
    Call<DefaultResult> deleteTempletGroup(@Field("groupId") long id);

    @FormUrlEncoded
    @POST("templet/moveTempletToGroup")
    Call<DefaultResult> moveTempletToGroup(@Field("templetId") long templetId, @Field("groupId") long groupId);
}
