/*
 * Carries navigation state between Android screens as a Parcelable: whether a join button is
 * hidden and which screen started the move, plus a class name held only in memory. The parcel
 * fields travel through writeToParcel and the Parcel constructor, which must stay in step.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StateControllerMode implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<StateControllerMode> CREATOR = new Parcelable.Creator<StateControllerMode>() {
        @Override
        public StateControllerMode createFromParcel(Parcel source) {
            return new StateControllerMode(source);
        }

        @Override
        public StateControllerMode[] newArray(int size) {
            return new StateControllerMode[size];
        }
    };
    public static final int BACK_MAIN = -1;
    /**
     * 是否消失
     */
    private boolean isGoneJoinButton;
    /**
     * 标记当前哪个页面跳转至目标界面
     * 0 普通
     * 1 起息界面
     * -1 返回至主界面
     * 2 首页我的界面
     */
    private int from;

    public boolean isGoneJoinButton() {
        return isGoneJoinButton;
    }

    public void setGoneJoinButton(boolean goneJoinButton) {
        isGoneJoinButton = goneJoinButton;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    private String className;

    public StateControllerMode() {
    }

    /**
     * Each single-argument constructor fixes the other field: passing the flag sets from to 0, and
     * passing from leaves the button shown.
     */
    public StateControllerMode(boolean isGoneJoinButton) {
        this.isGoneJoinButton = isGoneJoinButton;
        this.from = 0;
    }

    public StateControllerMode(int from) {
        this.isGoneJoinButton = false;
        this.from = from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, before the int, and the Parcel constructor
        // reads them back in this same order, so reordering either side scrambles both values.
        // className is not written, so it is null on the receiving side.
        dest.writeByte(this.isGoneJoinButton ? (byte) 1 : (byte) 0);
        dest.writeInt(this.from);
    }

    protected StateControllerMode(Parcel in) {
        this.isGoneJoinButton = in.readByte() != 0;
        this.from = in.readInt();
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
