/*
 * Integer codes 1 to 4 for male and female students and teachers, compared against User.type.
 */
package app.db.user;

public enum UserType {
   STUDENT_MALE(1),
   STUDENT_FEMALE(2),
   TEACHER_MALE(3),
   TEACHER_FEMALE(4);

   public final int value;

   private UserType(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
