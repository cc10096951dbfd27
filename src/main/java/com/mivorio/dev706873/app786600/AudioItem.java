/*
 * A Parcelable that carries no fields: writeToParcel writes nothing and CREATOR returns a fresh
 * item, so an item read back from a parcel never differs from a new one.
 */
package com.mivorio.dev706873.app786600;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that the audio service reports with its state.
 */
public class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel source) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
