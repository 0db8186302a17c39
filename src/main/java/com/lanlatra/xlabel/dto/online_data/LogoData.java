/*
 * Holds one logo group entry with a name, an id and an image string.
 */
package com.lanlatra.xlabel.dto.online_data;

import com.google.gson.annotations.SerializedName;

public class LogoData {
    /**
     * Gson reads and writes this field under the JSON key logoKindName instead of groupName.
     */
    @SerializedName(value = "logoKindName")
    private String groupName;
    /**
     * Gson maps this field to the JSON key logoKindId.
     */
    @SerializedName(value = "logoKindId")
    private int logoId;
    private String logoImg;

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getLogoId() {
        return logoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }
}
