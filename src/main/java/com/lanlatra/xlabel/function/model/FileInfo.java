package com.lanlatra.xlabel.function.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file of the file lists (local Excel / PDF imports and the files kept on the server). time is
 * "yyyy-MM-dd HH:mm:ss"; id is the database row (local) or the server's file id (syncRemote).
 * select and moreLayoutVisible are the row's state in the list.
 */
public class FileInfo implements Parcelable {
    private long id;
    private String fileName;
    private String filePath;
    private String sourcePath;
    private long fileSize;
    private String time;
    private String remoteUrl;
    private boolean syncRemote;
    private boolean select;
    private boolean moreLayoutVisible;

    public FileInfo() {
    }

    protected FileInfo(Parcel in) {
        id = in.readLong();
        fileName = in.readString();
        filePath = in.readString();
        sourcePath = in.readString();
        fileSize = in.readLong();
        time = in.readString();
        remoteUrl = in.readString();
        syncRemote = in.readByte() != 0;
        select = in.readByte() != 0;
        moreLayoutVisible = in.readByte() != 0;
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Where the file was picked from, when it was copied in from another app.
     */
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public boolean isSyncRemote() {
        return syncRemote;
    }

    public void setSyncRemote(boolean syncRemote) {
        this.syncRemote = syncRemote;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isMoreLayoutVisible() {
        return moreLayoutVisible;
    }

    public void setMoreLayoutVisible(boolean moreLayoutVisible) {
        this.moreLayoutVisible = moreLayoutVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(sourcePath);
        dest.writeLong(fileSize);
        dest.writeString(time);
        dest.writeString(remoteUrl);
        dest.writeByte((byte) (syncRemote ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (moreLayoutVisible ? 1 : 0));
    }
}
