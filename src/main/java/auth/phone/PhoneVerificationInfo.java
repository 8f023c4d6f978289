/*
 * Parcelable value class whose fields are all nullable and final. writeToParcel writes them in
 * safe-parcel form under ids 1 to 7, which a creator must read back by those same ids. Because
 * null fields are left out rather than written, a reader that starts from null defaults gets the
 * same null values back.
 */
package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import e.g.a.c.j.f.xd;

/**
 * Seven parcelled fields, ids 1 to 7 in constructor order; field 4 is a nested xd. Any of them may
 * be null.
 */
public final class PhoneVerificationInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new PhoneVerificationInfoCreator();
    @Nullable
    public final String field1;
    @Nullable
    public final String field2;
    @Nullable
    public final String field3;
    @Nullable
    public final xd nestedInfo;
    @Nullable
    public final String field5;
    @Nullable
    public final String field6;
    @Nullable
    public final String field7;

    public PhoneVerificationInfo(@Nullable String field1, @Nullable String field2, @Nullable String field3, @Nullable xd nestedInfo, @Nullable String field5, @Nullable String field6, @Nullable String field7) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.nestedInfo = nestedInfo;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the position where the length is later filled in by
        // finishObjectHeader.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag means a null string is not written at all, so the reader finds no field 3
        // and keeps its default.
        SafeParcelWriter.writeString(parcel, 1, this.field1, false);
        SafeParcelWriter.writeString(parcel, 2, this.field2, false);
        SafeParcelWriter.writeString(parcel, 3, this.field3, false);
        // The nested object is written with the same flags; a null value is left out in the same
        // way as a null string.
        SafeParcelWriter.writeParcelable(parcel, 4, this.nestedInfo, flags, false);
        SafeParcelWriter.writeString(parcel, 5, this.field5, false);
        SafeParcelWriter.writeString(parcel, 6, this.field6, false);
        SafeParcelWriter.writeString(parcel, 7, this.field7, false);
        // Writes the length of everything written since headerStart, so readers can find where the
        // object ends.
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
