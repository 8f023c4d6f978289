/*
 * Carries out the quran table queries on one RoomDatabase. Each list method follows the same
 * steps. It acquires a pooled statement sized to its placeholder count, binds the arguments and
 * runs it. It then finds the seven Verse columns by name and fills a new Verse through its setters
 * for every row, before closing the cursor and releasing the statement. countPagesInSora reads a
 * single aggregate value instead of mapping rows. No method writes, so none opens a transaction;
 * each only asserts it is not inside a suspending one.
 */
package app.data.dao;

import android.database.Cursor;

import app.quran.core.model.db.verse.Verse;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class QuranDaoImpl implements QuranDao {
    /**
     * The only state the class holds; each method uses it for just one query.
     */
    public final RoomDatabase __db;

    public QuranDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<Verse> getVersesBySora(int soraNum) {
        // ORDER BY AyaNum keeps the list in aya order within the sora; a sora number with no rows
        // gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from quran where SoraNum = ? order by AyaNum", 1);
        _statement.bindLong(1, soraNum);
        // Fails fast when called inside a suspending transaction, before the cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<Verse> result;
        try {
            // Indices are looked up once by column name, so a table missing any of these seven
            // columns throws here rather than inside the loop.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaNum");
            int _cursorIndexOfSoraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SoraNum");
            int _cursorIndexOfAyaTextDiac = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaTextDiac");
            int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchText");
            int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PageNum");
            int _cursorIndexOfPartNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PartNum");
            // Presized to the row count; zero rows leave the list empty.
            result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Verse _item = new Verse();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setAyaNum(_cursor.getInt(_cursorIndexOfAyaNum));
                _item.setSoraNum(_cursor.getInt(_cursorIndexOfSoraNum));
                // getString returns null for a NULL column, so AyaTextDiac and SearchText can be
                // null on the Verse.
                _item.setAyaTextDiac(_cursor.getString(_cursorIndexOfAyaTextDiac));
                _item.setSearchText(_cursor.getString(_cursorIndexOfSearchText));
                _item.setPageNum(_cursor.getInt(_cursorIndexOfPageNum));
                _item.setPartNum(_cursor.getInt(_cursorIndexOfPartNum));
                result.add(_item);
            }
        } finally {
            // In finally, so the cursor closes and the statement returns to the pool even when
            // mapping throws; the statement is not used afterwards.
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    @Override
    public List<Verse> getAllVerses() {
        // Zero arguments, since the SQL has no placeholders; the whole table is read into memory
        // in one list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Quran", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<Verse> result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaNum");
            int _cursorIndexOfSoraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SoraNum");
            int _cursorIndexOfAyaTextDiac = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaTextDiac");
            int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchText");
            int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PageNum");
            int _cursorIndexOfPartNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PartNum");
            result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Verse _item = new Verse();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setAyaNum(_cursor.getInt(_cursorIndexOfAyaNum));
                _item.setSoraNum(_cursor.getInt(_cursorIndexOfSoraNum));
                _item.setAyaTextDiac(_cursor.getString(_cursorIndexOfAyaTextDiac));
                _item.setSearchText(_cursor.getString(_cursorIndexOfSearchText));
                _item.setPageNum(_cursor.getInt(_cursorIndexOfPageNum));
                _item.setPartNum(_cursor.getInt(_cursorIndexOfPartNum));
                result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    @Override
    public List<Verse> searchVerses(String searchText) {
        // The pattern is '%' || ? || '%', so "abc" matches any SearchText containing abc; a % or _
        // inside the argument also acts as a LIKE wildcard because the value is bound unescaped.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Quran where SearchText like  '%' || ? || '%' ", 1);
        // A null argument is bound as SQL NULL; LIKE against NULL is never true, so that case
        // returns an empty list.
        if (searchText == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, searchText);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<Verse> result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaNum");
            int _cursorIndexOfSoraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SoraNum");
            int _cursorIndexOfAyaTextDiac = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaTextDiac");
            int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchText");
            int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PageNum");
            int _cursorIndexOfPartNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PartNum");
            // List order follows SQLite's scan, since this query has no ORDER BY.
            result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Verse _item = new Verse();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setAyaNum(_cursor.getInt(_cursorIndexOfAyaNum));
                _item.setSoraNum(_cursor.getInt(_cursorIndexOfSoraNum));
                _item.setAyaTextDiac(_cursor.getString(_cursorIndexOfAyaTextDiac));
                _item.setSearchText(_cursor.getString(_cursorIndexOfSearchText));
                _item.setPageNum(_cursor.getInt(_cursorIndexOfPageNum));
                _item.setPartNum(_cursor.getInt(_cursorIndexOfPartNum));
                result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    @Override
    public int countPagesInSora(int soraNum) {
        // count(DISTINCT PageNum) counts each page once, however many ayas sit on it: ayas on
        // pages 2, 2 and 3 give 2, and NULL page numbers are not counted.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(DISTINCT PageNum) from quran where SoraNum = ?", 1);
        _statement.bindLong(1, soraNum);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        int pageCount;
        try {
            // An aggregate query returns one row even when no verse matches, giving 0; the else
            // branch only covers a cursor with no rows at all.
            if (_cursor.moveToFirst()) {
                pageCount = _cursor.getInt(0);
            } else {
                pageCount = 0;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return pageCount;
    }

    @Override
    public List<Verse> getVersesInRange(int soraNum, int from, int to) {
        // Both bounds are inclusive: from 3 to 5 returns ayas 3, 4 and 5 in order; a from greater
        // than to matches nothing and gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Quran where SoraNum = ? and AyaNum >= ? and AyaNum <= ? order by AyaNum", 3);
        _statement.bindLong(1, soraNum);
        _statement.bindLong(2, from);
        _statement.bindLong(3, to);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<Verse> result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaNum");
            int _cursorIndexOfSoraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SoraNum");
            int _cursorIndexOfAyaTextDiac = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaTextDiac");
            int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchText");
            int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PageNum");
            int _cursorIndexOfPartNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PartNum");
            result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Verse _item = new Verse();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setAyaNum(_cursor.getInt(_cursorIndexOfAyaNum));
                _item.setSoraNum(_cursor.getInt(_cursorIndexOfSoraNum));
                _item.setAyaTextDiac(_cursor.getString(_cursorIndexOfAyaTextDiac));
                _item.setSearchText(_cursor.getString(_cursorIndexOfSearchText));
                _item.setPageNum(_cursor.getInt(_cursorIndexOfPageNum));
                _item.setPartNum(_cursor.getInt(_cursorIndexOfPartNum));
                result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return result;
    }
}
