/*
 * Room entity for one achievement row: a user, a manhag, a manhag type, a sora and an aya range,
 * written in the shape of a Kotlin data class. Room reads and writes the public fields, which are
 * mirrored by getters, setters and componentN accessors. copy always returns a new instance, and
 * copy$default first swaps masked arguments for this object's values before delegating to copy.
 * equals and hashCode cover all six fields, the same set as the composite primary key.
 */
package app.db.user;

import androidx.room.Entity;
import androidx.room.ForeignKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rows are keyed by user, manhag, manhag type, sora and aya range together. Two entries differing
 * only in ayaTo are separate rows. onDelete is Room's CASCADE, so deleting the user deletes its
 * achievements.
 */
@Entity(
   tableName = "achievement",
   foreignKeys = {@ForeignKey(
   onDelete = ForeignKey.CASCADE,
   entity = User.class,
   parentColumns = {"id"},
   childColumns = {"userId"}
)},
   primaryKeys = {"userId", "manhagId", "manhagTypeId", "soraNum", "ayaFrom", "ayaTo"}
)
public final class Achievement implements Serializable {
   public int userId;
   public int manhagId;
   public int manhagTypeId;
   public int soraNum;
   public int ayaFrom;
   public int ayaTo;

   // Each set bit keeps the source field instead of the passed argument: 1 userId, 2 manhagId, 4
   // manhagTypeId, 8 soraNum, 16 ayaFrom, 32 ayaTo. For example, copy$default(a, 7, 0, 0, 0, 0, 0,
   // 62, null) keeps everything but userId and returns a copy of a with userId 7. The marker
   // argument is never read.
   public static Achievement copy$default(Achievement achievement, int userId, int manhagId, int manhagTypeId, int soraNum, int ayaFrom, int ayaTo, int mask, Object marker) {
      if ((mask & 1) != 0) {
         userId = achievement.userId;
      }

      if ((mask & 2) != 0) {
         manhagId = achievement.manhagId;
      }

      if ((mask & 4) != 0) {
         manhagTypeId = achievement.manhagTypeId;
      }

      if ((mask & 8) != 0) {
         soraNum = achievement.soraNum;
      }

      if ((mask & 16) != 0) {
         ayaFrom = achievement.ayaFrom;
      }

      if ((mask & 32) != 0) {
         ayaTo = achievement.ayaTo;
      }

      return achievement.copy(userId, manhagId, manhagTypeId, soraNum, ayaFrom, ayaTo);
   }

   // Mask 63 sets all six bits, so the zeros passed here are discarded. The result has userId,
   // manhagId, manhagTypeId and soraNum of -1 and both aya bounds at 0.
   public Achievement() {
      this(0, 0, 0, 0, 0, 0, 63, null);
   }

   // Bits set in mask select the default value for the matching parameter.
   public Achievement(int userId, int manhagId, int manhagTypeId, int soraNum, int ayaFrom, int ayaTo, int mask, DefaultConstructorMarker marker) {
      // The four id-like fields default to -1 and the aya bounds to 0. A cleared bit passes its
      // argument through unchanged.
      this((mask & 1) != 0 ? -1 : userId,
              (mask & 2) != 0 ? -1 : manhagId,
              (mask & 4) != 0 ? -1 : manhagTypeId,
              (mask & 8) != 0 ? -1 : soraNum,
              (mask & 16) != 0 ? 0 : ayaFrom,
              (mask & 32) != 0 ? 0 : ayaTo);
   }

   public Achievement(int userId, int manhagId, int manhagTypeId, int soraNum, int ayaFrom, int ayaTo) {
      this.userId = userId;
      this.manhagId = manhagId;
      this.manhagTypeId = manhagTypeId;
      this.soraNum = soraNum;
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
      return this.ayaFrom;
   }

   public final int component6() {
      return this.ayaTo;
   }

   @NotNull
   public final Achievement copy(int userId, int manhagId, int manhagTypeId, int soraNum, int ayaFrom, int ayaTo) {
      return new Achievement(userId, manhagId, manhagTypeId, soraNum, ayaFrom, ayaTo);
   }

   @Override
   public int hashCode() {
      // Folds the six fields in declaration order with multiplier 31, and int overflow simply
      // wraps. Objects that are equal share all six values, so they get the same hash.
      return ((((this.userId * 31 + this.manhagId) * 31 + this.manhagTypeId) * 31 + this.soraNum) * 31 + this.ayaFrom) * 31 + this.ayaTo;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference returns true at once. Otherwise only another Achievement with all six
      // fields equal matches, and null or any other type gives false.
      if (this != other) {
         if (other instanceof Achievement) {
            Achievement achievement = (Achievement)other;
            if (this.userId == achievement.userId && this.manhagId == achievement.manhagId && this.manhagTypeId == achievement.manhagTypeId && this.soraNum == achievement.soraNum && this.ayaFrom == achievement.ayaFrom && this.ayaTo == achievement.ayaTo) {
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
      return "Achievement(userId=" + this.userId + ", manhagId=" + this.manhagId + ", manhagTypeId=" + this.manhagTypeId + ", soraNum=" + this.soraNum + ", ayaFrom=" + this.ayaFrom + ", ayaTo=" + this.ayaTo + ")";
   }
}
