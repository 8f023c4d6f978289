/*
 * Maps study levels READ and MEMORIZE to integer codes 1 and 2.
 */
package app.db.user;

public enum  StudyLevel {
   READ(1),
   MEMORIZE(2);

   public final int value;

   StudyLevel(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
