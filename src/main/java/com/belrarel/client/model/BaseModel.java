package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common base of the list and detail models. It holds no fields of its own: it only makes every
 * model Parcelable, so subclasses write their fields after super.writeToParcel and read them back
 * after super(in). CommModelResponse also uses a bare instance as its empty item.
 */
public class BaseModel implements Parcelable {

    public BaseModel() {
    }

    /**
     * Reads the base part of a parcel; there is none, so nothing is consumed.
     */
    protected BaseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base part of a parcel; there is none, so nothing is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<BaseModel> CREATOR = new Parcelable.Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel source) {
            return new BaseModel(source);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };
}
