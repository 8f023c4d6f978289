/*
 * Opens each asset-backed Room database through its app class and checks query results against the
 * sample rows in the assets. Every singleton those classes keep is closed and reset before and
 * after each test, so no test reuses a database opened by another. The tests cover readers, one
 * reader's ayah timings, ayah number positions and line rectangles by page, sura and verse
 * lookups, and the curriculum's countries, levels and suras.
 */
package com.renlatec.qurandeaf.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.db.ayah.AyahEntity;
import app.db.info.Country;
import app.db.info.ManhagSora;
import app.db.quraa.QuraaRecord;
import app.db.sora.Sora;
import app.quran.core.model.db.verse.Verse;
import quran.ayapos.AyaNumPositions;
import quran.ayarect.AyaRect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each asset database opened through its app class, so that Room copies it from the assets and
 * checks its schema, then the queries the jobs run against the sample rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetDatabasesTest {
    /**
     * The Robolectric application is the context every database is opened with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Null-tolerant, so the reset also works before a database has ever been opened.
     */
    private static void close(RoomDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    @Before
    @After
    public void closeDatabases() {
        close(ReaderDatabase.instance);
        ReaderDatabase.instance = null;
        // ReaderAyatDatabase keeps one instance per reader in a map; each is closed before the map
        // is cleared, so the next getInstance opens a new one.
        for (ReaderAyatDatabase db : ReaderAyatDatabase.instances.values()) {
            close(db);
        }
        ReaderAyatDatabase.instances.clear();
        close(AyatPositionDatabase.sInstance);
        AyatPositionDatabase.sInstance = null;
        close(AyatRectsDatabase.sInstance);
        AyatRectsDatabase.sInstance = null;
        close(QuranDatabase.sInstance);
        QuranDatabase.sInstance = null;
        close(ManhagDatabase.sInstance);
        ManhagDatabase.sInstance = null;
    }

    @Test
    public void readers() {
        List<QuraaRecord> readers = ReaderDatabase.companion.getDatabase(context).readerDao().getAllQuraa();
        assertEquals(2, readers.size());
        assertEquals(1, readers.get(0).getId());
        // Reader 1 has state 1 and reader 2 has state 0 in the sample rows.
        assertEquals(1, ReaderDatabase.companion.getDatabase(context).readerDao().getQuraaById(1).getState());
        assertEquals(0, ReaderDatabase.companion.getDatabase(context).readerDao().getQuraaById(2).getState());
    }

    @Test
    public void readerAyahTimings() {
        ReaderAyatDatabase db = ReaderAyatDatabase.companion.getInstance(context, 1);
        // A second request for reader 1 returns the same object, which shows the per-reader cache
        // at work.
        assertSame(db, ReaderAyatDatabase.companion.getInstance(context, 1));
        // Sura 114, ayahs 2 to 4, returns three rows, so both ends are inclusive; the first row is
        // ayah 2 with start 4 and end 8.
        List<AyahEntity> ayat = db.readerAyatDao().getAyatsInRange(114, 2, 4);
        assertEquals(3, ayat.size());
        assertEquals(2, ayat.get(0).getAyaNum());
        assertEquals(4.0f, ayat.get(0).getStartTime(), 0f);
        assertEquals(8.0f, ayat.get(0).getEndTime(), 0f);
    }

    @Test
    public void ayahNumberPositionsThroughTheSqlCipherStandIn() {
        // Page 603 has four ayah-number positions, all in sura 110; ayah 2's box is checked edge
        // by edge.
        List<AyaNumPositions> positions = AyatPositionDatabase.Companion.getInstance(context).ayaPositionsDao().getPositionsByPage(603);
        assertEquals(4, positions.size());
        for (AyaNumPositions position : positions) {
            assertEquals(110, position.getSoraId());
            if (position.getAyaNum() == 2) {
                assertEquals(848, position.getLeft());
                assertEquals(497, position.getTop());
                assertEquals(912, position.getRight());
                assertEquals(561, position.getBottom());
            }
        }
    }

    @Test
    public void ayahLineRectanglesThroughTheSqlCipherStandIn() {
        List<AyaRect> rects = AyatRectsDatabase.Companion.getInstance(context).ayaRectDao().getExportLinesByPage(603);
        // Seven line rectangles on page 603, three of them for ayah 2, so an ayah spread over
        // several lines has one row per line.
        assertEquals(7, rects.size());
        int linesOfAya2 = 0;
        for (AyaRect rect : rects) {
            if (rect.getAyaNum() == 2) {
                linesOfAya2++;
            }
        }
        assertEquals(3, linesOfAya2);
    }

    @Test
    public void quranSorasAndVerses() {
        QuranDatabase db = QuranDatabase.Companion.getInstance(context);
        List<Sora> soras = db.getSoraDao().getSorasByIds(Arrays.asList(110, 114));
        assertEquals(2, soras.size());
        for (Sora sora : soras) {
            // In the sample rows sura 110 has 3 ayahs and type 2, and sura 114 has 6 ayahs and
            // type 1.
            assertEquals(sora.getSoraNum() == 110 ? 3 : 6, sora.getAyatCount());
            assertEquals(sora.getSoraNum() == 110 ? 2 : 1, sora.getType());
        }
        List<Verse> verses = db.getAyaDao().getVersesInRange(114, 2, 4);
        assertEquals(3, verses.size());
        assertEquals(2, verses.get(0).getAyaNum());
        // The last of the three verses returned lies on page 604.
        assertEquals(604, verses.get(2).getPageNum());
    }

    @Test
    public void manhagCurriculum() {
        ManhagDatabase db = ManhagDatabase.Companion.getInstance(context);
        List<Integer> countryIds = new ArrayList<>();
        for (Country country : db.getCountryDao().getAllCountries()) {
            countryIds.add(country.getId());
        }
        // Comparing lists checks the order 1, 3, 4 as well as the ids.
        assertEquals(Arrays.asList(1, 3, 4), countryIds);
        assertEquals(2, db.getCountryDao().getSystems(1).size());
        assertEquals(2, db.getCountryDao().getTerms(1).size());
        assertEquals(3, db.getCountryDao().getStages(1).size());
        // Country 1 has two systems, two terms and three stages; the levels query with 1, 1
        // returns five rows.
        assertEquals(5, db.getCountryDao().getLevels(1, 1).size());

        // Country, system, stage, level, term of curriculum 1.
        List<ManhagSora> soras = db.getManhagDao().getManhagSoras(1, 1, 1, 1, 1);
        // Every sura returned carries manhag id 1, so the five ids pick out a single curriculum.
        assertEquals(3, soras.size());
        for (ManhagSora sora : soras) {
            assertEquals(1, sora.getManhagId());
        }
        // The sample data gives seek position 5 for the arguments 110 and 2.
        assertEquals(5, db.getManhagDao().getSeekPosition(110, 2));
    }
}
