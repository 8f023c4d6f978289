/*
 * Describes one file to download: its source URL, target directory and file name, plus optional
 * checksum, etag, retry and display data. It implements Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order. CREATOR rebuilds instances from a Parcel.
 * Identity, as used by equals and hashCode, depends only on url, directory and filename.
 */
package app.download.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Downloadable implements Parcelable {
    public String url, directory, filename, checksum, etag;
    /**
     * responseCode, retryCount, title, description, soraId and readerId are not constructor
     * arguments; they default to 0 or null until their setters are called.
     */
    public int responseCode = 0;
    public int retryCount = 0;
    public String title, description;
    public int soraId, readerId;

    public Downloadable(String url, String directory, String filename, String checksum, String etag) {
        this.url = url;
        this.directory = directory;
        this.filename = filename;
        this.checksum = checksum;
        this.etag = etag;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value, so an int could be read where a string was written.
     */
    public Downloadable(Parcel in) {
        url = in.readString();
        directory = in.readString();
        filename = in.readString();
        checksum = in.readString();
        etag = in.readString();
        responseCode = in.readInt();
        retryCount = in.readInt();
        title = in.readString();
        description = in.readString();
        soraId = in.readInt();
        readerId = in.readInt();
    }

    // Getters

    public String getDestinationPath() {
        // Returns the directory field only; the file name is not appended.
        return directory;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return filename;
    }

    public String getEtag() {
        return etag;
    }

    public String getChecksum() {
        return checksum;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getSoraId() {
        return soraId;
    }

    public int getReaderId() {
        return readerId;
    }

    // Setters

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSoraId(int soraId) {
        this.soraId = soraId;
    }

    public void setReaderId(int readerId) {
        this.readerId = readerId;
    }

    // Methods

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Downloadable)) {
            return false;
        }
        final Downloadable other = (Downloadable) obj;
        // Two instances with the same url, directory and filename are equal even if checksum, etag
        // or the other fields differ; all three must be non-null on this object.
        return url.equals(other.url)
                && directory.equals(other.directory)
                && filename.equals(other.filename);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, using the 17/31 scheme, so equal
        // instances share a hash and can serve as HashMap or HashSet keys.
        int hash = 17;
        hash = 31 * hash + url.hashCode();
        hash = 31 * hash + directory.hashCode();
        hash = 31 * hash + filename.hashCode();
        return hash;
    }

    // Parcelable

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the Parcel constructor reads back: five
        // strings, two ints, two strings, two ints.
        dest.writeString(url);
        dest.writeString(directory);
        dest.writeString(filename);
        dest.writeString(checksum);
        dest.writeString(etag);
        dest.writeInt(responseCode);
        dest.writeInt(retryCount);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(soraId);
        dest.writeInt(readerId);
    }

    public static final Parcelable.Creator<Downloadable> CREATOR =
            new Parcelable.Creator<Downloadable>() {

                public Downloadable createFromParcel(Parcel in) {
                    return new Downloadable(in);
                }
                // Used when the platform unparcels arrays; every slot starts null.
                public Downloadable[] newArray(int size) {
                    return new Downloadable[size];
                }
            };
}
