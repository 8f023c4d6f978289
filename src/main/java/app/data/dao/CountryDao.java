/*
 * Room read queries over the country reference tables: all countries, and for a countryId its
 * terms, systems and stages, its stages bundled with their levels, and its levels for one
 * systemId.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.info.StageLevel;

import java.util.List;

@Dao
public interface CountryDao {

  @Query("select * from country") List<Country> getAllCountries();

  @Query("select * from countryTerm where countryId = :countryId")
  List<CountryTerm> getTerms(int countryId);


  /**
   * Same SQL as getStages, but returns StageLevel, so each stage comes back together with its
   * related countryStageLevel rows.
   */
  @Query("select * from countryStage where countryId = :countryId")
  List<StageLevel> getStagesWithLevels(int countryId);

  @Query("select * from countrySystem where countryId = :countryId")
  List<CountrySystem> getSystems(int countryId);

  @Query("select * from countryStage where countryId = :countryId")
  List<CountryStage> getStages(int countryId);

  @Query("select * from countryStageLevel where countryId = :countryId and systemId = :systemId")
  List<CountryStageLevel> getLevels(int countryId, int systemId);
}
