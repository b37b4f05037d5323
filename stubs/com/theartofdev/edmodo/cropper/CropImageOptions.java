// Stand-in for Android-Image-Cropper (CropImageOptions): the crop screen's settings.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    /**
     * Defaults to ON here. The library defaults to ON_TOUCH, which shows the guidelines only while
     * the window is being touched.
     */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
    /**
     * The library defaults to FIT_CENTER. CropImageView here never reads this field.
     */
    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.CENTER_INSIDE;
    /** Show the crop overlay. */
    public boolean showCropOverlay = true;
    /** Multi-touch (not used by this screen). */
    public boolean multiTouchEnabled = false;
    /** Maximum zoom (not used by this screen). */
    public int maxZoom = 4;
    /** Initial padding of the crop window, as a share of the picture's size (0 to below 0.5). */
    public float initialCropWindowPaddingRatio = 0.1f;
    /** Colour of the crop window's border. */
    public int borderLineColor = 0xAAFFFFFF;
    /** Colour of the guidelines. */
    public int guidelinesColor = 0xAAFFFFFF;
    /** Format of the written picture. */
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    /** Auto zoom (not used by this screen). */
    public boolean autoZoomEnabled = true;

    public CropImageOptions() {
    }

    /** Validates the options; throws IllegalArgumentException on a bad value. */
    public void validate() {
        if (maxZoom < 0) {
            throw new IllegalArgumentException("Cannot set max zoom to a number < 1");
        }
        if (initialCropWindowPaddingRatio < 0 || initialCropWindowPaddingRatio >= 0.5f) {
            throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
        }
    }

    /**
     * Reads only what writeToParcel here writes, in the same order. The library parcels many more
     * options, so the two layouts are not interchangeable.
     */
    protected CropImageOptions(Parcel in) {
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        scaleType = CropImageView.ScaleType.values()[in.readInt()];
        showCropOverlay = in.readByte() != 0;
        multiTouchEnabled = in.readByte() != 0;
        maxZoom = in.readInt();
        initialCropWindowPaddingRatio = in.readFloat();
        borderLineColor = in.readInt();
        guidelinesColor = in.readInt();
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        autoZoomEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(scaleType.ordinal());
        dest.writeByte((byte) (showCropOverlay ? 1 : 0));
        dest.writeByte((byte) (multiTouchEnabled ? 1 : 0));
        dest.writeInt(maxZoom);
        dest.writeFloat(initialCropWindowPaddingRatio);
        dest.writeInt(borderLineColor);
        dest.writeInt(guidelinesColor);
        dest.writeString(outputCompressFormat.name());
        dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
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
