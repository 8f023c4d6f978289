package app.db.user;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;

import com.renlatec.qurandeaf.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "user")
public final class User implements Serializable {

   /**
    * Because autoGenerate is set, an id of 0 lets Room assign a fresh id on insert.
    */
   @PrimaryKey(autoGenerate = true)
   @ColumnInfo(name = "id")
   public int id;

   @ColumnInfo(name = "name")
   @NotNull
   public String name = "";
   @NotNull
   @ColumnInfo(name = "image")
   public String image = "";
   @ColumnInfo(name =  "type")
   public int type;

   /**
    * Each embedded object's columns get their own prefix, such as country_ or term_, so the five
    * info types can reuse field names without clashing in the user table.
    */
   @NotNull
   @Embedded(
      prefix = "country_"
   )
   public Country country = new Country();
   @NotNull
   @Embedded(
      prefix = "system_"
   )
   public CountrySystem system = new CountrySystem();
   @NotNull
   @Embedded(
      prefix = "stage_"
   )
   public CountryStage stage = new CountryStage();
   @NotNull
   @Embedded(
      prefix = "level_"
   )
   public CountryStageLevel level = new CountryStageLevel();
   @NotNull
   @Embedded(
      prefix = "term_"
   )
   public CountryTerm term = new CountryTerm();
   public static final User.Companion Companion = new User.Companion(null);

   private final boolean assignSecondTerm(Context context) {
      // Fires only for country id 3 with stage id 3 and system id 1. It then replaces term with a
      // new CountryTerm for country 3 and term 2, named from the string resources.
      if ((this.country.getId() == 3) && (this.stage.getStageId() == 3) && (this.system.getSystemId() == 1)) {
         CountryTerm term =  new CountryTerm();
         term.setCountryId(3);
         term.setTermId(2);

         term.setName(context.getString(R.string.term_2_));
         this.term = term;

         return true;
      }

      return false;
   }

   private final boolean assignFirstTerm(Context context) {
      // Same pattern for country id 1: stage 3 and system 1 yield term 1. Any other combination
      // leaves term untouched and returns false.
      if ((this.country.getId() == 1) && (this.stage.getStageId() == 3) && (this.system.getSystemId() == 1)) {
         CountryTerm term =  new CountryTerm();
         term.setCountryId(1);
         term.setTermId(1);
         term.setName(context.getString(R.string.term_1_));

         this.term = term;

         return true;
      }

      return false;
   }

   public final boolean updateTerm(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The two checks need different country ids, so at most one of them can succeed, and ||
      // skips the second after a success. Country 1, stage 3 and system 1 gives term 1 and true.
      // Country 2 gives false with term unchanged.
      return this.assignFirstTerm(context) || this.assignSecondTerm(context);
   }

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   public final void setName(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   @NotNull
   public final String getImage() {
      return this.image;
   }

   public final void setImage(@NotNull String image) {
      Intrinsics.checkNotNullParameter(image, "<set-?>");
      this.image = image;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }

   /**
    * True only for type codes 3 and 4, so students and any unknown code count as non-teachers.
    */
   public final boolean isTeacher() {
      return this.type == UserType.TEACHER_MALE.getValue() || this.type == UserType.TEACHER_FEMALE.getValue();
   }

   public final int getTypeIcon() {
      int type = this.type;
      // Codes 1 to 4 map to their icon drawables in UserType order. Any other code yields 0,
      // meaning no icon matched.
      return type == UserType.STUDENT_MALE.getValue() ? R.drawable.ic_boy_diamond : (type == UserType.STUDENT_FEMALE.getValue() ? R.drawable.ic_girl_diamond : (type == UserType.TEACHER_MALE.getValue() ? R.drawable.ic_mister_diamond : (type == UserType.TEACHER_FEMALE.getValue() ? R.drawable.ic_misses_diamond : 0)));
   }

   @NotNull
   public final String getTypeName(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      int type = this.type;
      String typeName;
      if (type == UserType.STUDENT_MALE.getValue()) {
         typeName = context.getString(R.string.student_male);
         Intrinsics.checkNotNullExpressionValue(typeName, "context.getString(R.string.student_male)");
      } else if (type == UserType.STUDENT_FEMALE.getValue()) {
         typeName = context.getString(R.string.student_female);
         Intrinsics.checkNotNullExpressionValue(typeName, "context.getString(R.string.student_female)");
      } else if (type == UserType.TEACHER_MALE.getValue()) {
         typeName = context.getString(R.string.teacher_male);
         Intrinsics.checkNotNullExpressionValue(typeName, "context.getString(R.string.teacher_male)");
      } else {
         // A code outside 1 to 4 returns an empty string instead of looking up a resource.
         if (type != UserType.TEACHER_FEMALE.getValue()) {
            return "";
         }

         typeName = context.getString(R.string.teacher_female);
         Intrinsics.checkNotNullExpressionValue(typeName, "context.getString(R.string.teacher_female)");
      }

      return typeName;
   }

   @NotNull
   public final Country getCountry() {
      return this.country;
   }

   public final void setCountry(@NotNull Country country) {
      Intrinsics.checkNotNullParameter(country, "<set-?>");
      this.country = country;
   }

   @NotNull
   public final CountrySystem getSystem() {
      return this.system;
   }

   public final void setSystem(@NotNull CountrySystem system) {
      Intrinsics.checkNotNullParameter(system, "<set-?>");
      this.system = system;
   }

   @NotNull
   public final CountryStage getStage() {
      return this.stage;
   }

   public final void setStage(@NotNull CountryStage stage) {
      Intrinsics.checkNotNullParameter(stage, "<set-?>");
      this.stage = stage;
   }

   @NotNull
   public final CountryStageLevel getLevel() {
      return this.level;
   }

   public final void setLevel(@NotNull CountryStageLevel level) {
      Intrinsics.checkNotNullParameter(level, "<set-?>");
      this.level = level;
   }

   @NotNull
   public final CountryTerm getTerm() {
      return this.term;
   }

   public final void setTerm(@NotNull CountryTerm term) {
      Intrinsics.checkNotNullParameter(term, "<set-?>");
      this.term = term;
   }

   @NotNull
   public final String getStageLabel() {
      // Joins the level name and the stage's name-with-level with a single space. A level named A
      // and a stage label B therefore give "A B".
      StringBuilder label = (new StringBuilder()).append(this.level.getName()).append(" ");
      CountryStage stage = this.stage;
      return label.append(stage.getNameWithLevel()).toString();
   }

   public static final class Companion {
      @NotNull
      public final String userImagePath(@NotNull Context context, int id) {
         Intrinsics.checkNotNullParameter(context, "context");
         File filesDir = context.getFilesDir();
         Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
         // Appends the id and the current milliseconds, so id 5 gives a path ending in
         // users_img/5_<millis>. Each call therefore yields a new name. This method does not
         // create the directory or the file.
         return filesDir.getAbsolutePath() + "/users_img/" + id + "_" + System.currentTimeMillis();
      }

      public Companion() {
      }

      /**
       * Marker-taking constructor used to build the static Companion field. It only delegates to
       * the no-argument one.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
