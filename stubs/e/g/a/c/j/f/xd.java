// Stand-in for e.g.a.c.j.f.xd, a firebase-auth internal Parcelable whose real name is unknown and
// which no registry here serves. It holds one String and parcels exactly that.
package e.g.a.c.j.f;

import android.os.Parcel;
import android.os.Parcelable;

public final class xd implements Parcelable {
    private final String value;

    public xd(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Parcelable.Creator<xd> CREATOR = new Parcelable.Creator<xd>() {
        @Override
        public xd createFromParcel(Parcel source) {
            return new xd(source.readString());
        }

        @Override
        public xd[] newArray(int size) {
            return new xd[size];
        }
    };
}
