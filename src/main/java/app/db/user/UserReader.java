/*
 * Room entity linking a user to a single reader id, written in Kotlin data-class shape with
 * accessors, componentN methods, copy and a mask-driven copy$default. equals and hashCode use both
 * fields.
 */
package app.db.user;

import androidx.room.ForeignKey;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * userId is the sole primary key, so each user has at most one reader row. Another insert for the
 * same user targets that row. Deleting the user cascades, since onDelete is CASCADE.
 */
@Entity(
   tableName = "userReader",
   foreignKeys = {@ForeignKey(
   onDelete = ForeignKey.CASCADE,
   entity = User.class,
   parentColumns = {"id"},
   childColumns = {"userId"}
)}
)
public final class UserReader implements Serializable {
   @PrimaryKey
   public int userId;
   public int readerId;

   // Bit 1 keeps the source userId and bit 2 the source readerId. Mask 1 with readerId 9 returns
   // the same user reassigned to reader 9.
   public static UserReader copy$default(UserReader userReader, int userId, int readerId, int mask, Object marker) {
      if ((mask & 1) != 0) {
         userId = userReader.userId;
      }

      if ((mask & 2) != 0) {
         readerId = userReader.readerId;
      }

      return userReader.copy(userId, readerId);
   }

   // There is no no-argument constructor, so every instance needs both ids up front.
   public UserReader(int userId, int readerId) {
      this.userId = userId;
      this.readerId = readerId;
   }

   public final int getUserId() {
      return this.userId;
   }

   public final void setUserId(int userId) {
      this.userId = userId;
   }

   public final int getReaderId() {
      return this.readerId;
   }

   public final void setReaderId(int readerId) {
      this.readerId = readerId;
   }

   public final int component1() {
      return this.userId;
   }

   public final int component2() {
      return this.readerId;
   }

   @NotNull
   public final UserReader copy(int userId, int readerId) {
      return new UserReader(userId, readerId);
   }

   @Override
   public int hashCode() {
      // For example, userId 2 and readerId 5 hash to 2*31+5 = 67.
      return this.userId * 31 + this.readerId;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Identity returns true. Otherwise both ids must match, and null or another type gives
      // false.
      if (this != other) {
         if (other instanceof UserReader) {
            UserReader userReader = (UserReader)other;
            if (this.userId == userReader.userId && this.readerId == userReader.readerId) {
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
      return "UserReader(userId=" + this.userId + ", readerId=" + this.readerId + ")";
   }
}
