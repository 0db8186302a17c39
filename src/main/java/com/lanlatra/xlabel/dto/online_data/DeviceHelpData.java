/*
 * Plain data holder for one help entry: an id, a name, video and logo strings, a creation time
 * string, a user id, a machine id and a kind. Every field has a getter and setter that read or
 * write it directly with no checks, so int fields read 0 and strings read null until set.
 */
package com.lanlatra.xlabel.dto.online_data;

public class DeviceHelpData {
    private int helpId;

    private String helpName;

    private String helpVideo;

    private String helpLogo;

    private String createTime;

    private int sysUserId;
    private int machineId;
    /**
     * helpKind is an unconstrained int, and nothing here limits which values it may take.
     */
    private int helpKind;

    public int getMachineId() {
        return machineId;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    public String getHelpLogo() {
        return helpLogo;
    }

    public void setHelpLogo(String helpLogo) {
        this.helpLogo = helpLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHelpId() {
        return helpId;
    }

    public void setHelpId(int helpId) {
        this.helpId = helpId;
    }

    public String getHelpName() {
        return helpName;
    }

    public void setHelpName(String helpName) {
        this.helpName = helpName;
    }

    public String getHelpVideo() {
        return helpVideo;
    }

    public void setHelpVideo(String helpVideo) {
        this.helpVideo = helpVideo;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public int getHelpKind() {
        return helpKind;
    }

    public void setHelpKind(int helpKind) {
        this.helpKind = helpKind;
    }
}
