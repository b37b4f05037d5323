// Stand-in for Android-Image-Cropper (CropImageOptions): the crop screen's settings, under the field names the app sets.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.CENTER_INSIDE;
    /** Show the crop overlay. */
    public boolean h = true;
    /** Multi-touch (not used by this screen). */
    public boolean k = false;
    /** Maximum zoom (not used by this screen). */
    public int l = 4;
    /** Initial padding of the crop window, as a share of the picture's size (0 to below 0.5). */
    public float m = 0.1f;
    /** Colour of the crop window's border. */
    public int v = 0xAAFFFFFF;
    /** Colour of the guidelines. */
    public int r = 0xAAFFFFFF;
    /** Format of the written picture. */
    public Bitmap.CompressFormat I = Bitmap.CompressFormat.JPEG;
    /** Auto zoom (not used by this screen). */
    public boolean Q = true;

    public CropImageOptions() {
    }

    /** Validates the options; throws IllegalArgumentException on a bad value. */
    public void c() {
        if (l < 0) {
            throw new IllegalArgumentException("Cannot set max zoom to a number < 1");
        }
        if (m < 0 || m >= 0.5f) {
            throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
        }
    }

    protected CropImageOptions(Parcel in) {
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        scaleType = CropImageView.ScaleType.values()[in.readInt()];
        h = in.readByte() != 0;
        k = in.readByte() != 0;
        l = in.readInt();
        m = in.readFloat();
        v = in.readInt();
        r = in.readInt();
        I = Bitmap.CompressFormat.valueOf(in.readString());
        Q = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(scaleType.ordinal());
        dest.writeByte((byte) (h ? 1 : 0));
        dest.writeByte((byte) (k ? 1 : 0));
        dest.writeInt(l);
        dest.writeFloat(m);
        dest.writeInt(v);
        dest.writeInt(r);
        dest.writeString(I.name());
        dest.writeByte((byte) (Q ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
