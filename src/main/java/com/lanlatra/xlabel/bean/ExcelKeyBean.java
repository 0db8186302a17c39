package com.lanlatra.xlabel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One column title of an imported Excel sheet: its text and its column index; select marks the
 * columns picked in the key list. Parcelable so that lists of it travel in intents.
 */
public class ExcelKeyBean implements Parcelable {
    private String name;
    private int index;
    private boolean select;

    public ExcelKeyBean(String name, int index) {
        this.name = name;
        this.index = index;
    }

    protected ExcelKeyBean(Parcel in) {
        name = in.readString();
        index = in.readInt();
        select = in.readByte() != 0;
    }

    public static final Creator<ExcelKeyBean> CREATOR = new Creator<ExcelKeyBean>() {
        @Override
        public ExcelKeyBean createFromParcel(Parcel in) {
            return new ExcelKeyBean(in);
        }

        @Override
        public ExcelKeyBean[] newArray(int size) {
            return new ExcelKeyBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
