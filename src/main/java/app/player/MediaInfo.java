/*
 * Holds one playable item: an id, a path, a local flag and the ordered clip list, all fixed at
 * construction, plus mutable settings such as title, subtitle, loop count, volume and intro sound.
 * It is Serializable so a client can pass it inside an Intent extra. Equality, hashing, toString
 * and copy look only at the four constructor values.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

public final class MediaInfo implements Serializable {

@Nullable
public Integer parentId;

@NotNull
public String title = "";

@NotNull
public String subtitle = "";

/**
*
* Порядок проиграваемых клипов
*
* **/

@NotNull
public final List<SoundClip> soundClips;

/**
*
* Кол-во повторов
*
* **/

public int loopCount = 1;

public int volume = 1;            // громкость


public final boolean isLocal;

public final int id;

@NotNull
public final String path;

public int rangeEnd = 1;

@Nullable
public Integer introSound;

public MediaInfo(
        int id,
        @NotNull String path,
        boolean isLocal,
        @NotNull List<SoundClip> soundClips) {
    this.id = id;
    this.path = path;
    this.isLocal = isLocal;
    // The list is kept as passed, not copied, so later changes by the caller show up here and in
    // every copy built from it.
    this.soundClips = soundClips;


}

public final int getId() {
    return id;
}

@NotNull
public final String getPath() {
    return path;
}

public final boolean isLocal() {
    return isLocal;
}

@NotNull
public final List<SoundClip> getClipList() {
    return soundClips;
}

public final int getLoopCount() {
    return loopCount;
}

@Nullable
public final Integer getParentId() {
    return parentId;
}

@NotNull
public final String getTitle() {
    return title;
}

@NotNull
public final String getSubtitle() {
    return subtitle;
}

public final void setSubtitle(@NotNull String subtitle) {
    this.subtitle = subtitle;
}

public final int getVolume() {
    return volume;
}

public final void setVolume(int volume) {
    this.volume = volume;
}

public final void setLoopCount(int loopCount) {
    this.loopCount = loopCount;
}

public final void setTitle(@NotNull String title) {
    this.title = title;
}

public final void setParentId(@Nullable Integer parentId) {
    this.parentId = parentId;
}

public final void setRangeEnd(int rangeEnd) {
    this.rangeEnd = rangeEnd;
}

@Nullable
public final Integer getIntroSound() {
    return introSound;
}

public final void setIntroSound(@Nullable Integer introSound) {
    this.introSound = introSound;
}



public final int component1() {
    return id;
}

@NotNull
public final String component2() {
    return path;
}

public final boolean component3() {
    return isLocal;
}

@NotNull
public final List<SoundClip> component4() {
    return soundClips;
}

@NotNull
public final MediaInfo copy(int id, @NotNull String path, boolean isLocal, @NotNull List<SoundClip> soundClips) {
    // Only the four constructor values carry over. In the copy, title and subtitle go back to "",
    // loopCount, volume and rangeEnd go back to 1, and parentId and introSound go back to null.
    return new MediaInfo(id, path, isLocal, soundClips);
}

/**
 * Each set mask bit takes that value from info instead of from the argument: 1 is id, 2 is path, 4
 * is isLocal and 8 is soundClips. With mask 13, only the given path is used and the rest come from
 * info.
 */
public static MediaInfo copy$default(MediaInfo info, int id, String path, boolean isLocal, List soundClips, int mask, Object marker) {
    if ((mask & 1) != 0) {
        id = info.id;
    }

    if ((mask & 2) != 0) {
        path = info.path;
    }

    if ((mask & 4) != 0) {
        isLocal = info.isLocal;
    }

    if ((mask & 8) != 0) {
        soundClips = info.soundClips;
    }

    return info.copy(id, path, isLocal, soundClips);
}

@NotNull
public String toString() {
    return "MediaInfo(id=" + this.id + ", path=" + this.path + ", isLocal=" + this.isLocal + ", soundClips=" + this.soundClips + ")";
}

/**
 * Mixes the four constructor values with factor 31, so equal items hash alike. For id 2, path "",
 * isLocal true and an empty list: 2*31=62, (62+0)*31=1922, (1922+1)*31=59613, plus the empty
 * list's hash of 1 gives 59614.
 */
public int hashCode() {
    int result = this.id * 31;
    String currentPath = this.path;
    result = (result + (currentPath != null ? currentPath.hashCode() : 0)) * 31;
    boolean local = this.isLocal;

    result = (result + (local ? 1 : 0)) * 31;
    List<SoundClip> clips = this.soundClips;
    return result + (clips != null ? clips.hashCode() : 0);
}

/**
 * Title, subtitle, volume, loop count and the other mutable fields are ignored, so two items that
 * differ only in them are equal.
 */
public boolean equals(@Nullable Object other) {
    if (this != other) {
        if (other instanceof MediaInfo) {
            MediaInfo that = (MediaInfo)other;
            if (this.id == that.id && Intrinsics.areEqual(this.path, that.path) && this.isLocal == that.isLocal && Intrinsics.areEqual(this.soundClips, that.soundClips)) {
                return true;
            }
        }

        return false;
    } else {
        return true;
    }
}
}
