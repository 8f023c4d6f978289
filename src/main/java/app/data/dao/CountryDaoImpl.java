/*
 * Implements CountryDao with Room statements against the shared RoomDatabase; five methods read
 * one table each and map rows into entities through no-arg constructors and setters.
 * getStagesWithLevels differs: it reads countryStage rows, gathers their distinct stageId values
 * in a LongSparseArray of empty lists, fills those lists with an IN query on countryStageLevel
 * through the private fetch helper, then walks the same cursor again to pair each stage with its
 * list. Every method closes its cursor in finally, and the public ones also release their
 * statement.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.info.StageLevel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CountryDaoImpl implements CountryDao {
  /**
   * Database all queries run on; fixed at construction.
   */
  private final RoomDatabase __db;


  public CountryDaoImpl(RoomDatabase __db) {
    this.__db = __db;

  }

  @Override
  @SuppressWarnings("unchecked")
  public List<Country> getAllCountries() {
    final String _sql = "select * from country";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes resolved by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfManhagName = CursorUtil.getColumnIndexOrThrow(_cursor, "manhagName");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        final Integer _tmpId;
        // Boxed from getInt, so the Integer passed to setId is never null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpManhagName;
        _tmpManhagName = _cursor.getString(_cursorIndexOfManhagName);
        _item.setManhagName(_tmpManhagName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<CountryTerm> getTerms(int countryId) {
    final String _sql = "select * from countryTerm where countryId = ?";
    // One placeholder, so one bind argument, filled with countryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "termId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized to the row count; a country with no terms gives an empty list.
      final List<CountryTerm> _result = new ArrayList<CountryTerm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryTerm _item;
        _item = new CountryTerm();
        final Integer _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final Integer _tmpTermId;
        _tmpTermId = _cursor.getInt(_cursorIndexOfTermId);
        _item.setTermId(_tmpTermId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<StageLevel> getStagesWithLevels(int countryId) {
    final String _sql = "select * from countryStage where countryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countryId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read twice below: once to collect stage keys and once to build the results.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Only stage columns are read from this cursor; the level rows come from the second query in
      // the helper.
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameWithLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nameWithLevel");
      // Maps each distinct stageId to the list that will hold its levels; LongSparseArray keeps
      // its long keys sorted.
      final LongSparseArray<ArrayList<CountryStageLevel>> _collectionStages = new LongSparseArray<ArrayList<CountryStageLevel>>();
      // First pass: register every stageId with an empty list so the helper knows which keys to
      // fetch. Example: stage rows with stageId 3, 5, 3 leave two keys, 3 and 5, each with one
      // empty list.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfStageId);
        ArrayList<CountryStageLevel> _tmpStagesItem = _collectionStages.get(_tmpKey);
        // A repeated stageId reuses the list already stored, so duplicate stage rows share one
        // list.
        if (_tmpStagesItem == null) {
          _tmpStagesItem = new ArrayList<CountryStageLevel>();
          _collectionStages.put(_tmpKey, _tmpStagesItem);
        }
      }
      // Rewinds to before the first row so the second moveToNext loop starts at row 0 again;
      // without it the second loop would see no rows.
      _cursor.moveToPosition(-1);
      // Fills the lists in place; they are the same list objects handed to StageLevel below.
      __fetchRelationshipcountryStageLevelAsCountryStageLevel(_collectionStages);
      // Sized to the same row count as the first pass, since the cursor is unchanged.
      final List<StageLevel> _result = new ArrayList<StageLevel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StageLevel _item;
        final CountryStage _tmpStages;
        // A stage object is built unless all four columns are NULL; then the stage is null but a
        // StageLevel is still added for the row.
        if (! (_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfStageId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNameWithLevel))) {
          _tmpStages = new CountryStage();
          final Integer _tmpCountryId;
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
          _tmpStages.setCountryId(_tmpCountryId);
          final Integer _tmpStageId;
          _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
          _tmpStages.setStageId(_tmpStageId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpStages.setName(_tmpName);
          final String _tmpNameWithLevel;
          _tmpNameWithLevel = _cursor.getString(_cursorIndexOfNameWithLevel);
          _tmpStages.setNameWithLevel(_tmpNameWithLevel);
        }  else  {
          _tmpStages = null;
        }
        final ArrayList<CountryStageLevel> _tmpLevelsCollection;
        final long _tmpKey;
        // Re-reads the key to find the list the helper filled.
        _tmpKey = _cursor.getLong(_cursorIndexOfStageId);
        if (_collectionStages.containsKey(_tmpKey)) {
          _tmpLevelsCollection = _collectionStages.get(_tmpKey);
        } else {
          // Fallback for a key absent from the map; every key seen in the first pass is present,
          // so this branch only guards the constructor argument.
          _tmpLevelsCollection = new ArrayList<CountryStageLevel>();
        }
        // Rows sharing a stageId get the same list instance, so changing one StageLevel's levels
        // changes the other's too.
        _item = new StageLevel(_tmpStages,_tmpLevelsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<CountrySystem> getSystems(int countryId) {
    final String _sql = "select * from countrySystem where countryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized to the row count; no systems for the country gives an empty list.
      final List<CountrySystem> _result = new ArrayList<CountrySystem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountrySystem _item;
        _item = new CountrySystem();
        final Integer _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final Integer _tmpSystemId;
        _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
        _item.setSystemId(_tmpSystemId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<CountryStage> getStages(int countryId) {
    // Same SQL as getStagesWithLevels, read in one pass with no level lookup.
    final String _sql = "select * from countryStage where countryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameWithLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nameWithLevel");
      final List<CountryStage> _result = new ArrayList<CountryStage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryStage _item;
        _item = new CountryStage();
        final Integer _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final Integer _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        _item.setStageId(_tmpStageId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpNameWithLevel;
        _tmpNameWithLevel = _cursor.getString(_cursorIndexOfNameWithLevel);
        _item.setNameWithLevel(_tmpNameWithLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<CountryStageLevel> getLevels(int countryId, int systemId) {
    final String _sql = "select * from countryStageLevel where countryId = ? and systemId = ?";
    // Two arguments, in the order of the placeholders: countryId at index 1, systemId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, systemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "levelNum");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      // Filters only by countryId and systemId; stageId is read per row but not filtered on.
      final List<CountryStageLevel> _result = new ArrayList<CountryStageLevel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryStageLevel _item;
        _item = new CountryStageLevel();
        final Integer _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final Integer _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        _item.setStageId(_tmpStageId);
        final Integer _tmpLevelId;
        _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        _item.setLevelId(_tmpLevelId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Integer _tmpLevelNum;
        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
        _item.setLevelNum(_tmpLevelNum);
        final Integer _tmpSystemId;
        _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
        _item.setSystemId(_tmpSystemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to the pool after the cursor is closed.
      _statement.release();
    }
  }

  private void __fetchRelationshipcountryStageLevelAsCountryStageLevel(
      final LongSparseArray<ArrayList<CountryStageLevel>> _map) {
    // An empty map means there are no stages, so nothing is queried.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: query in chunks below SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk is a new map holding the same list objects as _map, so rows the recursive call
      // adds land in the caller's lists. Example with the limit of 999: 2100 keys run as chunks of
      // 999, 999 and 102.
      LongSparseArray<ArrayList<CountryStageLevel>> _tmpInnerMap = new LongSparseArray<ArrayList<CountryStageLevel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and replaced by a fresh map; _tmpIndex counts keys in
        // the current chunk, _mapIndex keys consumed overall.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcountryStageLevelAsCountryStageLevel(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CountryStageLevel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit, the
      // loop has already flushed everything and this is skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipcountryStageLevelAsCountryStageLevel(_tmpInnerMap);
      }
      // Chunked work is done; the single-query path below runs only for maps within the limit.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds SELECT ... WHERE stageId IN (...) with one placeholder per key; three keys give IN
    // (?,?,?).
    _stringBuilder.append("SELECT `countryId`,`stageId`,`levelId`,`name`,`levelNum`,`systemId` FROM `countryStageLevel` WHERE `stageId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Bind count equals the placeholder count; there are no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order, ascending, starting at index 1 to match the placeholders.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Rows for several stages come back mixed in one cursor; each is routed to its list by stageId
    // below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Lookups here use getColumnIndex, which returns -1 for a missing column instead of
      // throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stageId");
      // Without a stageId column no row can be routed, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndex(_cursor, "countryId");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndex(_cursor, "stageId");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndex(_cursor, "levelId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndex(_cursor, "levelNum");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndex(_cursor, "systemId");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose stageId is not among the requested keys are dropped.
        final ArrayList<CountryStageLevel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CountryStageLevel _item_1;
          _item_1 = new CountryStageLevel();
          // Each field is set only when its column exists; otherwise that setter is skipped.
          if (_cursorIndexOfCountryId != -1) {
            final Integer _tmpCountryId;
            _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            _item_1.setCountryId(_tmpCountryId);
          }
          if (_cursorIndexOfStageId != -1) {
            final Integer _tmpStageId;
            _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            _item_1.setStageId(_tmpStageId);
          }
          if (_cursorIndexOfLevelId != -1) {
            final Integer _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            _item_1.setLevelId(_tmpLevelId);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfLevelNum != -1) {
            final Integer _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            _item_1.setLevelNum(_tmpLevelNum);
          }
          if (_cursorIndexOfSystemId != -1) {
            final Integer _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            _item_1.setSystemId(_tmpSystemId);
          }
          // Appends in cursor order; the SQL has no ORDER BY, so level order within a stage
          // follows whatever order SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Runs on the early return above as well as on normal exit.
      _cursor.close();
    }
  }
}
