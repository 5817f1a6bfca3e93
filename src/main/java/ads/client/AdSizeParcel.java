/*
 * Carries an ad's width and height as a safe-parcel object, written as field 1 and field 2 inside
 * one object header.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.ParcelWriter;
import safeparcel.BaseSafeParcelable;

public final class AdSizeParcel extends BaseSafeParcelable {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new AdSizeParcelCreator();
    public final int height;
    public final int width;

    public AdSizeParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must reach finishObjectHeader once every field is
        // written.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.width);
        ParcelWriter.writeInt(parcel, 2, this.height);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
