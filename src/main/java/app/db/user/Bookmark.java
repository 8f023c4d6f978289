/*
 * Room entity for a user's saved position within a manhag and manhag type: a sora, an aya and an
 * aya range, written in Kotlin data-class shape. Room uses the public fields directly, and
 * accessors, componentN methods, copy and copy$default wrap them. equals and hashCode use all
 * seven fields, which is stricter than the three-column primary key. Two objects that map to the
 * same row but differ in ayaNum are therefore unequal in memory.
 */
package app.db.user;

import androidx.room.Entity;
import androidx.room.ForeignKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One bookmark per user, manhag and manhag type, because the primary key leaves out sora and aya.
 * Saving a second position under the same triple targets the same row. onDelete is CASCADE on
 * the user.
 */
@Entity(
   tableName = "bookmark",
   foreignKeys = {@ForeignKey(
   onDelete = ForeignKey.CASCADE,
   entity = User.class,
   parentColumns = {"id"},
   childColumns = {"userId"}
)},
   primaryKeys = {"userId", "manhagId", "manhagTypeId"}
)
public final class Bookmark implements Serializable {
   // soraNum, ayaNum, ayaFrom and ayaTo are ordinary columns outside the key, so they can change
   // on an existing row without creating a new one.
   public int userId;
   public int manhagId;
   public int manhagTypeId;
   public int soraNum;
   public int ayaNum;
   public int ayaFrom;
   public int ayaTo;

   // Each set bit keeps the source field: 1 userId, 2 manhagId, 4 manhagTypeId, 8 soraNum, 16
   // ayaNum, 32 ayaFrom, 64 ayaTo. Mask 111 (all bits but 16) with ayaNum 12 moves an existing
   // bookmark to aya 12 and keeps every other value.
   public static Bookmark copy$default(Bookmark bookmark, int userId, int manhagId, int manhagTypeId, int soraNum, int ayaNum, int ayaFrom, int ayaTo, int mask, Object marker) {
      if ((mask & 1) != 0) {
         userId = bookmark.userId;
      }

      if ((mask & 2) != 0) {
         manhagId = bookmark.manhagId;
      }

      if ((mask & 4) != 0) {
         manhagTypeId = bookmark.manhagTypeId;
      }

      if ((mask & 8) != 0) {
         soraNum = bookmark.soraNum;
      }

      if ((mask & 16) != 0) {
         ayaNum = bookmark.ayaNum;
      }

      if ((mask & 32) != 0) {
         ayaFrom = bookmark.ayaFrom;
      }

      if ((mask & 64) != 0) {
         ayaTo = bookmark.ayaTo;
      }

      return bookmark.copy(userId, manhagId, manhagTypeId, soraNum, ayaNum, ayaFrom, ayaTo);
   }

   public Bookmark() {
      // Mask 127 sets all seven bits, so the result has -1 for userId, manhagId, manhagTypeId,
      // soraNum and ayaNum, and 0 for ayaFrom and ayaTo.
      this(0, 0, 0, 0, 0, 0, 0, 127, null);
   }

   // Bits set in mask select the default value for the matching parameter.
   public Bookmark(int userId, int manhagId, int manhagTypeId, int soraNum, int ayaNum, int ayaFrom, int ayaTo, int mask, DefaultConstructorMarker marker) {
      // ayaNum defaults to -1 like the ids, while the two range bounds default to 0.
      this((mask & 1) != 0 ? -1 : userId,
              (mask & 2) != 0 ? -1 : manhagId,
              (mask & 4) != 0 ? -1 : manhagTypeId,
              (mask & 8) != 0 ? -1 : soraNum,
              (mask & 16) != 0 ? -1 : ayaNum,
              (mask & 32) != 0 ? 0 : ayaFrom,
              (mask & 64) != 0 ? 0 : ayaTo);
   }

   public Bookmark(int userId, int manhagId, int manhagTypeId, int soraNum, int ayaNum, int ayaFrom, int ayaTo) {
      this.userId = userId;
      this.manhagId = manhagId;
      this.manhagTypeId = manhagTypeId;
      this.soraNum = soraNum;
      this.ayaNum = ayaNum;
      this.ayaFrom = ayaFrom;
      this.ayaTo = ayaTo;
   }

   public final int getUserId() {
      return this.userId;
   }

   public final void setUserId(int userId) {
      this.userId = userId;
   }

   public final int getManhagId() {
      return this.manhagId;
   }

   public final void setManhagId(int manhagId) {
      this.manhagId = manhagId;
   }

   public final int getManhagTypeId() {
      return this.manhagTypeId;
   }

   public final void setManhagTypeId(int manhagTypeId) {
      this.manhagTypeId = manhagTypeId;
   }

   public final int getSoraNum() {
      return this.soraNum;
   }

   public final void setSoraNum(int soraNum) {
      this.soraNum = soraNum;
   }

   public final int getAyaNum() {
      return this.ayaNum;
   }

   public final void setAyaNum(int ayaNum) {
      this.ayaNum = ayaNum;
   }

   public final int getAyaFrom() {
      return this.ayaFrom;
   }

   public final void setAyaFrom(int ayaFrom) {
      this.ayaFrom = ayaFrom;
   }

   public final int getAyaTo() {
      return this.ayaTo;
   }

   public final void setAyaTo(int ayaTo) {
      this.ayaTo = ayaTo;
   }

   public final int component1() {
      return this.userId;
   }

   public final int component2() {
      return this.manhagId;
   }

   public final int component3() {
      return this.manhagTypeId;
   }

   public final int component4() {
      return this.soraNum;
   }

   public final int component5() {
      return this.ayaNum;
   }

   public final int component6() {
      return this.ayaFrom;
   }

   public final int component7() {
      return this.ayaTo;
   }

   @NotNull
   public final Bookmark copy(int userId, int manhagId, int manhagTypeId, int soraNum, int ayaNum, int ayaFrom, int ayaTo) {
      return new Bookmark(userId, manhagId, manhagTypeId, soraNum, ayaNum, ayaFrom, ayaTo);
   }

   @Override
   public int hashCode() {
      // Folds all seven fields with multiplier 31 in declaration order, wrapping on overflow. The
      // non-key position fields also feed the hash, so moving a bookmark changes its hash.
      return (((((this.userId * 31 + this.manhagId) * 31 + this.manhagTypeId) * 31 + this.soraNum) * 31 + this.ayaNum) * 31 + this.ayaFrom) * 31 + this.ayaTo;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Identity returns true immediately. Otherwise every one of the seven fields must match, and
      // null or a non-Bookmark gives false.
      if (this != other) {
         if (other instanceof Bookmark) {
            Bookmark bookmark = (Bookmark)other;
            if (this.userId == bookmark.userId && this.manhagId == bookmark.manhagId && this.manhagTypeId == bookmark.manhagTypeId && this.soraNum == bookmark.soraNum && this.ayaNum == bookmark.ayaNum && this.ayaFrom == bookmark.ayaFrom && this.ayaTo == bookmark.ayaTo) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   @NotNull
   public String toString() {
      // The text starts with BookMark, so output reads as BookMark(userId=..., ...) with all seven
      // fields in declaration order.
      return "BookMark(userId=" + this.userId + ", manhagId=" + this.manhagId + ", manhagTypeId=" + this.manhagTypeId + ", soraNum=" + this.soraNum + ", ayaNum=" + this.ayaNum + ", ayaFrom=" + this.ayaFrom + ", ayaTo=" + this.ayaTo + ")";
   }
}
