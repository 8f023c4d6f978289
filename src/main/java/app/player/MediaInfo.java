package app.player;

import i.y2.u.k0;

import java.io.Serializable;
import java.util.List;

/**
 * Equality and hashing use only id, path, isLocal and soundClips, so two items that differ only in
 * title, subtitle, parentId, loopCount or volume compare equal.
 */
public final class MediaInfo implements Serializable {

@k.c.a.e_2
public Integer parentId;

@k.c.a.d_2
public String title = "";

@k.c.a.d_2
public String subtitle = "";

/**
*
* Порядок проиграваемых клипов
*
* **/

@k.c.a.d_2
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

@k.c.a.d_2
public final String path;

public MediaInfo(
        int id,
        @k.c.a.d_2 String path,
        boolean isLocal,
        @k.c.a.d_2 List<SoundClip> soundClips) {
    this.id = id;
    this.path = path;
    this.isLocal = isLocal;
    // The list is stored as passed, so later changes made by the caller show up here.
    this.soundClips = soundClips;


}

public final int getId() {
    return id;
}

@k.c.a.d_2
public final String getPath() {
    return path;
}

public final boolean isLocal() {
    return isLocal;
}

@k.c.a.d_2
public final List<SoundClip> getSoundClips() {
    return soundClips;
}

public final int getLoopCount() {
    return loopCount;
}

@k.c.a.e_2
public final Integer getParentId() {
    return parentId;
}

@k.c.a.d_2
public final String getTitle() {
    return title;
}

@k.c.a.d_2
public final String getSubtitle() {
    return subtitle;
}

public final void setSubtitle(@k.c.a.d_2 String subtitle) {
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

public final void setTitle(@k.c.a.d_2 String title) {
    this.title = title;
}

public final void setParentId(@k.c.a.e_2 Integer parentId) {
    this.parentId = parentId;
}



public final int component1() {
    return id;
}

@k.c.a.d_2
public final String component2() {
    return path;
}

public final boolean component3() {
    return isLocal;
}

@k.c.a.d_2
public final List<SoundClip> component4() {
    return soundClips;
}

/**
 * Only the four constructor fields carry over; the copy starts again with an empty title and
 * subtitle, a null parentId, and loopCount and volume of 1.
 */
@k.c.a.d_2
public final MediaInfo copy(int id, @k.c.a.d_2 String path, boolean isLocal, @k.c.a.d_2 List<SoundClip> soundClips) {
    return new MediaInfo(id, path, isLocal, soundClips);
}

/**
 * Each set mask bit keeps the field from info instead of the argument: 1 id, 2 path, 4 isLocal, 8
 * soundClips. For example, mask 6 keeps path and isLocal and takes id and soundClips from the
 * arguments.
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

@k.c.a.d_2
public String toString() {
    return "MediaInfo(id=" + this.id + ", path=" + this.path + ", isLocal=" + this.isLocal + ", soundClips=" + this.soundClips + ")";
}

/**
 * For example, id 2 with a null path, isLocal true and null clips gives ((2*31+0)*31+1)*31+0 =
 * 59613.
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

public boolean equals(@k.c.a.e_2 Object other) {
    if (this != other) {
        if (other instanceof MediaInfo) {
            MediaInfo that = (MediaInfo)other;
            if (this.id == that.id && k0.g(this.path, that.path) && this.isLocal == that.isLocal && k0.g(this.soundClips, that.soundClips)) {
                return true;
            }
        }

        return false;
    } else {
        return true;
    }
}
}
