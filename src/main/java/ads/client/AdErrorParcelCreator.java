/*
 * Rebuilds an AdError from a safe-parcel stream. It reads the object header to learn where the
 * object ends, then loops over field headers, storing each known field and skipping unknown ones,
 * and finally checks that reading stopped exactly at that end. The known fields are 1 code, 2
 * message, 3 domain, 4 nested cause and 5 binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdErrorParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: null for the object fields and 0 for the code.
        String message = null;
        AdError cause = null;
        IBinder binder = null;
        String domain = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example a
            // header of 0x00080003 gives 3, which selects the domain.
            char field = (char) header;
            if (field != 1) {
                if (field != 2) {
                    if (field != 3) {
                        if (field != 4) {
                            if (field != 5) {
                                // Skipping by header lets newer writers add fields without
                                // breaking this reader.
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                binder = SafeParcelReader.readIBinder(parcel, header);
                            }
                        } else {
                            // The cause is itself an AdError, read recursively with the same
                            // creator.
                            cause = SafeParcelReader.createParcelable(parcel, header, AdError.CREATOR);
                        }
                    } else {
                        domain = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    message = SafeParcelReader.createString(parcel, header);
                }
            } else {
                code = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdError(code, message, domain, cause, binder);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an AdError array of the requested length, as Parcelable.Creator requires for
        // array reads.
        return new AdError[i];
    }
}
