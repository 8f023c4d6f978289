/*
 * Drives SoraActivity under Robolectric to test the readers dialog it opens from readersButton.
 * Each test starts from freshApp with free space and a bound MyPlayerService, inserts a user,
 * opens sora 112 the way the soras list does, and finds the dialog by the tag "readers". One test
 * picks readers and checks the view model, the stored UserReader and the selection after
 * reopening. Two tests run the row's downloads, against ReaderFileServer or against no server, and
 * feed the started intents to one ReadersDownloadService. The last checks the start request
 * itself.
 */
package app.quran.pageview;

import static com.renlatec.qurandeaf.TestSupport.bindPlayerService;
import static com.renlatec.qurandeaf.TestSupport.freshApp;
import static com.renlatec.qurandeaf.TestSupport.idle;
import static com.renlatec.qurandeaf.TestSupport.insertUser;
import static com.renlatec.qurandeaf.TestSupport.logged;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static com.renlatec.qurandeaf.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.UserDatabase;
import com.renlatec.qurandeaf.player.MyPlayerService;
import com.renlatec.qurandeaf.ui.sora.SoraActivity;
import com.renlatec.qurandeaf.utils.ReadersDownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.info.ManhagSora;
import app.db.sora.Sora;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.db.user.UserReader;
import app.download.model.Downloadable;
import app.download.serial.SerialDownloadService;
import app.stub.ReaderFileServer;

/**
 * On the sora screen: the readers dialog, choosing a reader, and downloading the
 * reader's audio for the user's curriculum soras (112, 113 and 114 for the user built here).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadersFragmentTest {
    /**
     * The folder that ReaderFileServer serves from; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = freshApp();
        soundsLast(100);
        // Robolectric reports no free space unless told; the device here has 4 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // The sora screen binds to the player service while it is shown.
        bindPlayerService(Robolectric.buildService(MyPlayerService.class).create().get());
    }

    @Test
    public void choosingAReaderStoresItAndReopeningTheSoraShowsItChosen() {
        User user = insertUser("طالب", 1, 1, 2);
        ActivityController<SoraActivity> first = openSora(user);
        ReadersFragment readers = openReaders(first.get());
        // The adapter reports -1 while this user has no reader chosen.
        assertEquals(-1, readers.readersAdapter.getSelectedPosition());
        assertEquals("القارئ الأول", row(readers, 0).getName().getText().toString());

        // Readers are listed by name: reader 1 (State 1), then reader 2 (State 0), which does not react.
        row(readers, 1).getName().performClick();
        idle();
        assertNull(viewModel(first.get()).getCurrentReadingItem());
        row(readers, 0).getName().performClick();
        idle();
        assertEquals(1, viewModel(first.get()).getCurrentReadingItem().getId());
        // Storing the choice and logging reader_selected finish after the click has returned, so
        // the test polls for both.
        waitFor(() -> userReader(user) != null && logged("reader_selected"));
        assertEquals(1, userReader(user).getReaderId());
        // Choosing a reader also closes the dialog, so its tag no longer finds a fragment.
        assertNull(first.get().getSupportFragmentManager().findFragmentByTag("readers"));
        first.pause().stop().destroy();

        // The second screen has its own view model, so reader 1 can only come back from what was
        // stored; the dialog then marks position 0, which is reader 1's row.
        ActivityController<SoraActivity> second = openSora(user);
        waitFor(() -> viewModel(second.get()).getCurrentReadingItem() != null);
        assertEquals(1, viewModel(second.get()).getCurrentReadingItem().getId());
        assertEquals(0, openReaders(second.get()).readersAdapter.getSelectedPosition());
    }

    @Test
    public void downloadingAReadersAudioFetchesTheSampleFilesWhileTheRowShowsProgress() throws Exception {
        // Puts the sample files under readers/1 in the temporary folder, and the server listens on
        // the port of readers_base_url so the app's requests reach it.
        ReaderFileServer.writeSampleAudio(serverRoot.getRoot());
        ReaderFileServer server = new ReaderFileServer(serverRoot.getRoot(), Uri.parse(app.getString(R.string.readers_base_url)).getPort());
        server.start();
        try {
            ReadersFragment readers = openReaders(openSora(insertUser("طالب", 1, 1, 2)).get());
            ReaderViewHolder row = row(readers, 0);
            // None of the three soras is on the device yet, and the row offers its download
            // button.
            assertEquals(View.VISIBLE, row.getDownladButtonLayout().getVisibility());
            List<String> progressTexts = new ArrayList<>();
            // Recording every text the progress view takes captures each value the row showed, not
            // only the last.
            row.getProgrssText().addTextChangedListener(recorder(progressTexts));

            row.getDownladButtonLayout().performClick();
            // One download for each curriculum sora: 112, 113 and 114.
            runDownloads(3);

            File folder = new File(app.getFilesDir(), "readers/1");
            // Each saved file must match the served one byte for byte.
            for (String name : new String[] {"112.mp3", "113.mp3", "114.mp3"}) {
                assertTrue(Arrays.equals(Files.readAllBytes(new File(serverRoot.getRoot(), "readers/1/" + name).toPath()),
                        Files.readAllBytes(new File(folder, name).toPath())));
            }
            // The row showed the share downloaded, in Arabic-Indic digits, never above 100 %.
            assertFalse(progressTexts.isEmpty());
            for (String text : progressTexts) {
                assertTrue(text, text.matches("[\u0660-\u0669]+%") && percent(text) <= 100);
            }
            // Every sora is downloaded: the row offers neither the button nor the progress.
            assertEquals(View.GONE, row.getDownladButtonLayout().getVisibility());
            assertEquals(View.GONE, row.getProgressLayout().getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndKeepsTheFilesAlreadyThere() throws Exception {
        // Nothing serves readers_base_url; sora 112 was downloaded before.
        File folder = new File(app.getFilesDir(), "readers/1");
        folder.mkdirs();
        Files.write(new File(folder, "112.mp3").toPath(), new byte[] {1, 2, 3});
        ReadersFragment readers = openReaders(openSora(insertUser("طالب", 1, 1, 2)).get());
        ReaderViewHolder row = row(readers, 0);

        // Clicking the progress text starts the downloads here, as the button does in the test
        // above.
        row.getProgrssText().performClick();
        // Only 113 and 114 are requested because 112 is already in the folder; both fail since no
        // server answers.
        runDownloads(2);

        assertEquals(app.getString(R.string.download_error_message), ShadowToast.getTextOfLatestToast());
        // The failed downloads leave no partial files, and the earlier 112 file keeps its bytes.
        assertArrayEquals(new String[] {"112.mp3"}, folder.list());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(folder, "112.mp3").toPath()));
        assertEquals(View.VISIBLE, row.getProgressLayout().getVisibility());
    }

    @Test
    public void aDownloadRequestCarriesNoFileDescriptors() {
        Downloadable item = new Downloadable(app.getString(R.string.readers_base_url) + "1/112.mp3", "/files/readers/1", "112.mp3", null, null);
        ReadersDownloadService.Companion.startDownload(app, item);
        // The system refuses to start a service from an intent whose extras hold file descriptors,
        // so the Downloadable carried in the start request must add none.
        assertFalse(shadowOf(app).getNextStartedService().hasFileDescriptors());
    }

    /**
     * Runs the downloads the row asked for in one ReadersDownloadService, as the system would,
     * and waits until they have ended and their broadcasts have reached the row.
     */
    private void runDownloads(int count) {
        // Created but not started; the loop below hands each start to onStartCommand itself.
        ServiceController<ReadersDownloadService> service = Robolectric.buildService(ReadersDownloadService.class).create();
        List<Intent> started = new ArrayList<>();
        Intent intent;
        // getNextStartedService removes and returns the recorded starts in order and returns null
        // once none is left. Starts for other services are consumed and skipped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!intent.getComponent().getClassName().equals(ReadersDownloadService.class.getName())) {
                continue;
            }
            // The list size after adding serves as the start id, so three starts get ids 1, 2 and
            // 3.
            started.add(intent);
            // The system hands the service every start before the main thread delivers a broadcast.
            service.get().onStartCommand(intent, 0, started.size());
        }
        assertEquals(count, started.size());
        // Polls until none of the started Downloadables is still active, reading each one back
        // from its intent under the service's item extra key.
        waitFor(() -> started.stream().noneMatch(i -> ReadersDownloadService.Companion.isDownloading(i.getParcelableExtra(SerialDownloadService.Companion.getItemExtraKey()))));
        // Destroying the service and then idling the main looper lets the queued broadcasts reach
        // the row before the checks.
        service.destroy();
        idle();
    }

    /** The sora screen for sora 112, ayahs 1 to 4, of manhag 2, as the soras list opens it. */
    private ActivityController<SoraActivity> openSora(User user) {
        Sora sora = new Sora();
        sora.setSoraNum(112);
        sora.setSoraName("الإخلاص");
        sora.setAyatCount(4);
        sora.setType(1);
        Intent intent = new Intent(app, SoraActivity.class);
        intent.putExtra(SoraActivity.Companion.getSoraKey(), sora);
        intent.putExtra(SoraActivity.Companion.getAyaFromKey(), 1);
        intent.putExtra(SoraActivity.Companion.getAyaToKey(), 4);
        intent.putExtra(SoraActivity.Companion.getBookmarkKey(), new Bookmark(user.getId(), 2, 1, -1, -1, 1, 4));
        intent.putExtra(SoraActivity.Companion.getAchievementKey(), new Achievement(user.getId(), 2, 1, 112, 1, 4));
        intent.putExtra(SoraActivity.Companion.getUserKey(), user);
        intent.putExtra(SoraActivity.Companion.getManhagKey(), new ManhagSora(2, 112, 1, 1, 4, 1, "https://video.example/watch?v=s112"));
        // setup() runs create, start, resume and makes the activity visible, so its buttons can be
        // clicked.
        return Robolectric.buildActivity(SoraActivity.class, intent).setup();
    }

    private static ReadersFragment openReaders(SoraActivity activity) {
        activity.findViewById(R.id.readersButton).performClick();
        idle();
        ReadersFragment readers = (ReadersFragment) activity.getSupportFragmentManager().findFragmentByTag("readers");
        assertNotNull(readers);
        // Waits for the adapter and a laid-out second row so both readers' rows can be used; row
        // returns null for a position that has not been laid out.
        waitFor(() -> readers.readersAdapter != null && row(readers, 1) != null);
        return readers;
    }

    private static ReaderViewHolder row(ReadersFragment readers, int position) {
        RecyclerView list = readers.getView().findViewById(R.id.readersRecyclerView);
        return (ReaderViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * A ViewModelProvider on the activity returns the same SoraViewModel instance the screen uses,
     * creating it on the first request.
     */
    private static SoraViewModel viewModel(SoraActivity activity) {
        return new ViewModelProvider(activity).get(SoraViewModel.class);
    }

    /**
     * Reads the user's stored reader straight from UserDatabase; the tests treat null as nothing
     * saved yet.
     */
    private UserReader userReader(User user) {
        return UserDatabase.Companion.getDatabase(app).getUserDao().getUserReader(user.getId());
    }

    /**
     * Turns the Arabic-Indic digits before the trailing % into an int, taking each digit's offset
     * from U+0660. For example, U+0665 U+0660 followed by % gives 5 * 10 + 0 = 50.
     */
    private static int percent(String text) {
        int value = 0;
        for (char c : text.substring(0, text.length() - 1).toCharArray()) {
            value = value * 10 + (c - '\u0660');
        }
        return value;
    }

    /**
     * Only afterTextChanged records, once per change, with the whole text after that change.
     */
    private static TextWatcher recorder(List<String> texts) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        };
    }
}
