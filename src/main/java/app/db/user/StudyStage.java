/*
 * Maps study stages GENERAL and MEMORIZATION to integer codes 1 and 2.
 */
package app.db.user;

public enum  StudyStage {
   GENERAL(1),
   MEMORIZATION(2);

   public final int value;

   StudyStage(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
