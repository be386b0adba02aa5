/*
 * Tests of the verse screen: rows loaded page by page with the translation of the saved language,
 * and an audio player that downloads each verse's sound into a folder per sura and plays it.
 * start() opens the database, picks a sura and builds the screen, filling doa, player and
 * controller, which the helpers then read; the MediaPlayer is captured through ShadowMediaPlayer's
 * create listener. Downloads go to a MockWebServer behind the proxy, one sound per request, and
 * run one at a time on AsyncTask's serial executor, so drainDownloads waits for them before files,
 * the player or the snackbar are checked.
 */
package com.raldeza.joz30.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeza.joz30.Adapters.VersesAdapter;
import com.raldeza.joz30.Catch.DatabaseAdapter;
import com.raldeza.joz30.Entities.Doa;
import com.raldeza.joz30.Entities.Verse;
import com.raldeza.joz30.HostTest;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class VersesActivityTest extends HostTest {

    // A proxy request's path reads "/" in RecordedRequest: the sound's name is taken from the request line.
    private static final Pattern SOUND = Pattern.compile("GET .*/sounds/(\\d{6}\\.mp3) HTTP.*");
    /**
     * Sura the current screen shows; soundDir() builds its folder from the name.
     */
    private Doa doa;
    /**
     * The MediaPlayer the screen created last, set by the create listener in start().
     */
    private MediaPlayer player;
    /**
     * Kept so a test can take the screen through pause, stop and destroy.
     */
    private ActivityController<VersesActivity> controller;

    /** Starts the screen with An-Naba from the database, as a row tap on the home screen does. */
    private VersesActivity start(String language) {
        return start(language, 0);
    }

    /** Starts the screen with the sura at that place of the home list. */
    private VersesActivity start(String language, int sura) {
        new SharedManager(context).setLanguage(language);
        DatabaseAdapter db = DatabaseAdapter.getInstance(context);
        db.openDatabase();
        doa = (Doa) db.getDoasList().get(sura);
        // Set before setup so the player the screen makes while starting is captured too.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
        Intent intent = new Intent(context, VersesActivity.class).putExtra(Utils.flag_doa, doa);
        controller = Robolectric.buildActivity(VersesActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private File soundDir() {
        // Sounds live under files/<app name>/<sura name>, one file per verse.
        return new File(context.getFilesDir(), context.getString(R.string.app_name) + "/" + doa.getName());
    }

    /** The host's MediaPlayer has no decoder: it is told each file's duration. */
    private String knownSound(String name) {
        String path = soundDir() + "/" + name;
        // MediaInfo(60000, 0) gives a 60 s duration and no preparation delay, which the seek and
        // completion steps rely on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return path;
    }

    /** Waits until every download queued so far has ended (they run one at a time) and its result is posted. */
    private static void drainDownloads() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, one at a time, so this task runs only after
        // every download queued before it; idle then runs their posted results.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0);
        idle();
    }

    private static RecyclerView.ViewHolder row(VersesActivity a, int pos) {
        // Null when that position is not laid out.
        return a.versesRecycler.findViewHolderForAdapterPosition(pos);
    }

    private static String rowText(VersesActivity a, int pos, int id) {
        return ((TextView) row(a, pos).itemView.findViewById(id)).getText().toString();
    }

    private static int imageRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String snackbarText(VersesActivity a) {
        TextView text = a.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar has been shown.
        return text == null ? null : text.getText().toString();
    }

    private static String sound(RecordedRequest request) {
        Matcher m = SOUND.matcher(request.getRequestLine());
        // Requests that do not match yield an empty name, which the dispatchers answer with 404.
        return m.matches() ? m.group(1) : "";
    }

    /** Online, with a stand-in server that answers each sound with the given response. */
    private void serveSounds(Function<String, MockResponse> answer) throws Exception {
        // The dispatcher answers each request from its sound name, so any order and number of
        // requests is served.
        startProxy().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(sound(request));
            }
        });
        // Online only after the server is ready, so no download meets a closed port.
        setOnline(true);
    }

    @Test
    public void showsRowsByPagesWithTranslationOfLanguage() {
        VersesActivity en = start("en");
        RecyclerView recycler = en.versesRecycler;
        // The first page has 10 rows: the basmala at 0, shown without a number, then verses 1 to
        // 9.
        assertEquals(10, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, row(en, 0).itemView.findViewById(R.id.txtNumber_verses_row).getVisibility());
        assertEquals("1", rowText(en, 1, R.id.txtNumber_verses_row));
        assertEquals(View.VISIBLE, row(en, 1).itemView.findViewById(R.id.txtNumber_verses_row).getVisibility());
        DatabaseAdapter db = DatabaseAdapter.getInstance(context);
        db.openDatabase();
        // Row 0 shows the first row the table returns, checked with its English translation.
        Verse basmala = db.getVersesByTblName(doa.getTblname(), 1, 0).get(0);
        assertEquals(basmala.getAr(), rowText(en, 0, R.id.txtAr_verse_row));
        assertEquals(basmala.getEn(), rowText(en, 0, R.id.txtFa_verse_row));
        assertEquals("An-Naba", en.txtTitle_verses.getText().toString());
        // Rows, the basmala's too, span the list.
        assertEquals(recycler.getWidth(), row(en, 0).itemView.getWidth());
        assertEquals(recycler.getWidth(), row(en, 1).itemView.getWidth());

        NestedScrollView scroll = en.versesNestedScroll;
        // Scrolling to the bottom of the content loads the next page: 20 rows, with verse 10 at
        // row 10.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        idle();
        assertEquals(20, recycler.getAdapter().getItemCount());
        assertEquals("10", rowText(en, 10, R.id.txtNumber_verses_row));

        // Position 36 is An-Nas; in Farsi the title is the sura's name instead of its English
        // name.
        VersesActivity fa = start("fa", 36);
        assertEquals(basmala.getFa(), rowText(fa, 0, R.id.txtFa_verse_row));
        assertEquals("بگو: «پناه می\u200cبرم به پروردگار مردم،", rowText(fa, 1, R.id.txtFa_verse_row));
        assertEquals(doa.getName(), fa.txtTitle_verses.getText().toString());
    }

    @Test
    public void playDownloadsThenNextPreviousPauseAndClose() throws Exception {
        // Every sound is served as 3000 zero bytes; unmatched requests get 404.
        serveSounds(name -> name.isEmpty() ? new MockResponse().setResponseCode(404)
                : new MockResponse().setBody(new Buffer().write(new byte[3000])));
        VersesActivity a = start("en");
        // Both durations are known before play starts, as the player needs them.
        String first = knownSound("078000.mp3"), second = knownSound("078001.mp3");
        a.imgFab_play.performClick();
        assertEquals(View.VISIBLE, a.lPlayer.getVisibility());
        waitFor(() -> player.isPlaying());
        // Play starts on verse 0 while the fab's other downloads are still queued, so they are
        // drained before files are checked.
        drainDownloads();
        assertEquals(DataSource.toDataSource(first), shadowOf(player).getDataSource());
        assertEquals(3000, new File(first).length());
        // The counter shows the verse index over the sura's last verse, 0/40.
        assertEquals("0/40", a.txtCounterVersesPlayer.getText().toString());
        // The fab also fetched every other missing file.
        for (int i = 1; i <= 40; i++)
            assertTrue(i + "", new File(soundDir(), String.format("078%03d.mp3", i)).exists());
        // The file to play is requested first.
        assertEquals("078000.mp3", sound(server.takeRequest()));

        a.lNextPlayer.performClick();
        assertEquals(DataSource.toDataSource(second), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("1/40", a.txtCounterVersesPlayer.getText().toString());
        a.lPrevPlayer.performClick();
        assertEquals(DataSource.toDataSource(first), shadowOf(player).getDataSource());
        assertEquals("0/40", a.txtCounterVersesPlayer.getText().toString());

        ImageView playPause = a.imgPlayPausePlayer;
        // The button shows pause while playing and play while paused.
        assertEquals(R.drawable.pause, imageRes(playPause));
        playPause.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_play, imageRes(playPause));
        playPause.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause, imageRes(playPause));

        // Seeking to half way, then the end of the file plays the next one.
        a.seekBarTimerPlay.setProgress(50);
        a.onStopTrackingTouch(a.seekBarTimerPlay);
        idle();
        assertEquals(30000, player.getCurrentPosition());
        // 31000 ms is past the 30000 ms left, so completion moves on to verse 1.
        idleFor(31000);
        assertEquals(DataSource.toDataSource(second), shadowOf(player).getDataSource());
        assertEquals("1/40", a.txtCounterVersesPlayer.getText().toString());
        // Next onto a file not yet here fetches it, then plays it.
        String third = knownSound("078002.mp3");
        // The duration stays registered after the delete, so once fetched again the file can play.
        assertTrue(new File(third).delete());
        a.lNextPlayer.performClick();
        drainDownloads();
        assertEquals(DataSource.toDataSource(third), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("2/40", a.txtCounterVersesPlayer.getText().toString());

        // Closing hides the player, shows the fab again and stops playback.
        a.lClosePlayer.performClick();
        assertEquals(View.GONE, a.lPlayer.getVisibility());
        assertEquals(View.VISIBLE, a.imgFab_play.getVisibility());
        assertFalse(player.isPlaying());
    }

    @Test
    public void failedDownloadsLeaveNoFileAndWarn() throws Exception {
        // Verse 1 (whose failure is the one warned about) breaks off inside its body; the others are missing.
        serveSounds(name -> name.equals("078001.mp3") ? new MockResponse().setChunkedBody(new Buffer().write(new byte[64000]), 1024)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : new MockResponse().setResponseCode(404));
        VersesActivity a = start("en");
        a.imgFab_play.performClick();
        drainDownloads();
        // 41 requests: verses 0 to 40, each tried once.
        assertEquals(41, server.getRequestCount());
        // No partial or failed file is kept.
        assertEquals(0, soundDir().list().length);
        assertFalse(player.isPlaying());
        assertEquals(a.getString(R.string.failed_download), snackbarText(a));
    }

    @Test
    public void nextOnPlayingLastVerseWrapsAndLeavingReleasesThePlayer() throws Exception {
        // Position 36 is An-Nas, whose last verse is 6; only verses 0 and 6 get empty files with
        // known durations.
        VersesActivity a = start("en", 36);
        for (int i : new int[]{0, 6})
            assertTrue(new File(knownSound(String.format("114%03d.mp3", i))).createNewFile());
        // Tapping verse 6's card plays its sound straight from the file, with no network.
        row(a, 6).itemView.findViewById(R.id.card_verse_row).performClick();
        // ASSERT makes any call in a wrong player state fail the test instead of passing silently.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        assertTrue(player.isPlaying());
        // Next on the playing last verse goes back to the basmala.
        a.lNextPlayer.performClick();
        assertEquals("0/6", a.txtCounterVersesPlayer.getText().toString());
        assertEquals(DataSource.toDataSource(soundDir() + "/114000.mp3"), shadowOf(player).getDataSource());

        // A row bound again at another place is not highlighted for its old one.
        VersesAdapter adapter = (VersesAdapter) a.versesRecycler.getAdapter();
        // One holder bound at 1 and then at 5 must drop its place-1 highlight once 1 is selected.
        VersesAdapter.ItemRow recycled = adapter.createViewHolder(a.versesRecycler, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 5);
        adapter.setSelectedItem(1);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.lSelectedVerse).getVisibility());

        // Taking the screen down releases the player, leaving it in END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void offlinePlayShowsNoConnection() {
        // Without setOnline(true) the screen is offline, so play shows the no-connection snackbar
        // and keeps the player hidden.
        VersesActivity a = start("en");
        a.imgFab_play.performClick();
        idle();
        assertEquals(a.getString(R.string.no_connection_desc), snackbarText(a));
        assertEquals(View.GONE, a.lPlayer.getVisibility());
        assertEquals(View.VISIBLE, a.imgFab_play.getVisibility());
    }
}
