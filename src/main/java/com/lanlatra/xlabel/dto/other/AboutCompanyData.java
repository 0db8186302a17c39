/*
 * Plain holder for one about entry: an integer id, an image string, a creation time string and a
 * user id, each with a direct getter and setter and no validation; ints default to 0 and strings
 * to null.
 */
package com.lanlatra.xlabel.dto.other;

public class AboutCompanyData {
    private int aboutId;

    private String aboutImg;

    private String createTime;

    private int sysUserId;

    public int getAboutId() {
        return aboutId;
    }

    public void setAboutId(int aboutId) {
        this.aboutId = aboutId;
    }

    public String getAboutImg() {
        return aboutImg;
    }

    public void setAboutImg(String aboutImg) {
        this.aboutImg = aboutImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }
}
