/*
 * Decodes a PhoneVerificationInfo from a SafeParcel. It walks tagged fields up to the end offset
 * in the header, then passes the collected values to the constructor in id order. Ids 1–3 and 5–7
 * are strings, and id 4 is a nested parcelable read with xd.CREATOR.
 */
package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import e.g.a.c.j.f.xd;

public final class PhoneVerificationInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        xd nestedInfo = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        // Fields may arrive in any order because each header names its id; an id that never
        // appears leaves its variable null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    nestedInfo = SafeParcelReader.createParcelable(parcel, header, xd.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneVerificationInfo(field1, field2, field3, nestedInfo, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneVerificationInfo[size];
    }
}
