/*
 * Shows the verses of one Doa passed in the launch intent, read from the database ten rows at a
 * time, and plays one audio file per verse from an app-private folder, downloading any missing
 * file over HTTP first. Rows are added when the nested scroll view reaches its bottom, and
 * playback also reads the next page when currentIndex reaches the last loaded row. The play, next,
 * previous, completion and download-finished paths all share currentIndex to pick the verse, while
 * isClick_prev_next and isPause decide whether a finished download may start playing. A Handler
 * runnable moves the seek bar every 100 ms during playback, and onDestroy cancels downloads and
 * that runnable before releasing the MediaPlayer.
 */
package com.raldeza.joz30.Activities;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeza.joz30.Adapters.VersesAdapter;
import com.raldeza.joz30.Catch.DatabaseAdapter;
import com.raldeza.joz30.Entities.Doa;
import com.raldeza.joz30.Entities.Verse;
import com.raldeza.joz30.Others.Constants;
import com.raldeza.joz30.Others.LanguageUtil;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Acts as its own listener for clicks, app bar offset, seek bar, playback completion and verse row
 * taps, registered in initialViews or handed to VersesAdapter.
 */
public class VersesActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener
        , SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, VersesAdapter.OnClickVerses {

    private static String TAG = VersesActivity.class.getSimpleName();
    private SharedManager shared;
    private Doa mDoa;
    private MediaPlayer mediaPlayer;
    /**
     * Static, so it outlives an instance; initialViews resets it to 0. It is the position in
     * mVerses of the verse playing or about to play.
     */
    private static int currentIndex = 0;
    /**
     * One more than the Doa's verse count, so valid indices run from 0 up to that count; a count
     * of 7 gives 8 here and a counter of at most 7/7.
     */
    private static int verses_count;
    /**
     * Absolute audio folder built in initialViews; every play and download path prefixes sound
     * names with it.
     */
    private static String media_path;

    @BindView(R.id.versesNestedScroll)
    NestedScrollView versesNestedScroll;
    @BindView(R.id.versesProgress)
    ProgressBar versesProgress;
    @BindView(R.id.versesRecycler)
    RecyclerView versesRecycler;
    @BindView(R.id.lAd_verses_activity)
    LinearLayout lAdVerses;
    @BindView(R.id.imgFab_play)
    ImageView imgFab_play;
    @BindView(R.id.txtTitle_verses_toolbar)
    TextView txtTitle_verses;
    @BindView(R.id.imgDark_ico_verses_activity)
    ImageView imgDark_ico;
    @BindView(R.id.seekBarTimerPlay)
    SeekBar seekBarTimerPlay;
    @BindView(R.id.lPlayPausePlayer)
    LinearLayout lPlayPausePlayer;
    @BindView(R.id.imgPlayPausePlayer)
    ImageView imgPlayPausePlayer;
    @BindView(R.id.progressPalyPausePlayer)
    ProgressBar progressPalyPausePlayer;
    @BindView(R.id.txtCounterVersesPlayer)
    TextView txtCounterVersesPlayer;
    @BindView(R.id.lNextPlayer)
    LinearLayout lNextPlayer;
    @BindView(R.id.lPrevPlayer)
    LinearLayout lPrevPlayer;
    @BindView(R.id.lBack_verses_activity)
    LinearLayout lBackVerses;
    @BindView(R.id.lPlayer)
    LinearLayout lPlayer;
    @BindView(R.id.lClosePlayer)
    LinearLayout lClosePlayer;
    @BindView(R.id.adContainer)
    RelativeLayout adContainer;
    @BindView(R.id.appBar_verses_activity)
    AppBarLayout mAppBarVerses;
    @BindView(R.id.rootLayout_verses_activity)
    LinearLayout rootLayout;

    private VersesAdapter adapter;
    private DatabaseAdapter db;
    private boolean appBarExpanded = true;
    /**
     * True while another page may exist. The scroll listener clears it before loading, and
     * loadMoreVerse sets it again only when a full page came back.
     */
    private boolean loading = true;
    private int limit = 10;
    private int offset = 0;
    /**
     * The same list is given to VersesAdapter, so rows appended here appear after the notify calls
     * in loadMoreVerse.
     */
    private ArrayList<Verse> mVerses = new ArrayList<>();
    private ArrayList<Verse> moreData = new ArrayList<>();
    /**
     * Created on the main thread, so the progress runnable it posts updates views from that
     * thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Downloads started by download_allVerses; killTasks cancels each one listed here.
     */
    private ArrayList<AsyncTask<String, String, String>> downloadTasks = new ArrayList<>();
    private boolean isClickVerse = false;
    /**
     * Set by next, previous and completion, cleared by playMedia once playback starts; while set,
     * a finished download plays only if it is the verse at currentIndex.
     */
    private boolean isClick_prev_next = false;
    /**
     * Set when the user pauses, so a finished download does not start playback on its own.
     */
    private boolean isPause = false;
    private soundDownloader downloader;
    /**
     * Records that the banner is already in adContainer, so onResume does not add it twice.
     */
    private boolean isAddedBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        shared = new SharedManager(VersesActivity.this);
        // The language is applied before super.onCreate and setContentView, so the layout inflates
        // after the change.
        LanguageUtil.changeLanguage(VersesActivity.this, shared.getLanguage());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verses_layout);
        // Lollipop and above get a translucent status bar colour with content laid out beneath it;
        // KitKat uses the translucent-status window flag; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_70));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        initialViews();
        initialVersesRecycler();

        versesNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Counts as the bottom when scrollY is at least the last child's height minus
                    // the viewport height, and only while scrolling down. Example: child 2400 px,
                    // viewport 1600 px, so a scrollY of 800 or more triggers.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        if (loading) {
                            // Cleared first so further scroll events at the bottom do nothing
                            // until loadMoreVerse decides whether more pages remain.
                            loading = false;
                            versesProgress.setVisibility(View.VISIBLE);
                            loadMoreVerse();
                            Log.e(TAG, "Last Item Wow !" + offset + " " + mVerses.size());
                        }
                    }
                }
            }
        });
    }

    private void initialViews() {
        ButterKnife.bind(this);
        db = DatabaseAdapter.getInstance(VersesActivity.this);
        mediaPlayer = new MediaPlayer();
        currentIndex = 0;
        // The Doa must be in the intent under Utils.flag_doa; the folder path, title, icon and
        // verse count below all read it.
        mDoa = (Doa) getIntent().getSerializableExtra(Utils.flag_doa);
        // A banner already held and loaded is placed here and recorded in isAddedBanner; otherwise
        // an AppBrain banner is used when Constants enables it.
        if (mAdViewBanner != null && isBannerLoaded) {
            isAddedBanner = true;
            setAdMobBanner(adContainer);
        } else if (Constants.isGoogleAppBrain) {
            Utils.set_appBrain_banner(VersesActivity.this, adContainer);
        }
        // Creates the per-Doa audio folder under the internal files directory when missing;
        // media_path keeps the same path as a string.
        File myDir = getFilesDir();
        String path = getResources().getString(R.string.app_name) + "/" + mDoa.getName();
        File folder = new File(myDir, path);
        if (!folder.exists()) {
            folder.mkdirs();
            Log.e(TAG, "Not exist " + getFilesDir() + "/" + path);
        } else {
            Log.e(TAG, "exist " + getFilesDir() + "/" + path);
        }
        media_path = getFilesDir() + "/" + path;
        // The English name is shown only when the stored language is "en" in any case; every other
        // language shows the default name.
        txtTitle_verses.setText(shared.getLanguage().toLowerCase().equalsIgnoreCase("en") ? mDoa.getEn_name() : mDoa.getName());
        int imgDarkIcoId = Utils.getResourceId(VersesActivity.this, mDoa.getDark_ico());
        if (imgDarkIcoId > 0)
            Picasso.get().load(imgDarkIcoId).into(imgDark_ico);
        verses_count = mDoa.getCount_verses() + 1;
        mAppBarVerses.addOnOffsetChangedListener(this);
        seekBarTimerPlay.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);
        lBackVerses.setOnClickListener(this);
        lAdVerses.setOnClickListener(this);
        imgFab_play.setOnClickListener(this);
        lNextPlayer.setOnClickListener(this);
        lPrevPlayer.setOnClickListener(this);
        imgPlayPausePlayer.setOnClickListener(this);
        lClosePlayer.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the ad button's layout space when neither ad network is
        // enabled.
        lAdVerses.setVisibility(Constants.isGoogleAdMob || Constants.isGoogleAppBrain ?
                View.VISIBLE : View.INVISIBLE);
    }

    private void initialVersesRecycler() {
        // The first page is rows 0 to 9, read with the database opened only around the read.
        limit = 10;
        offset = 0;
        db.openDatabase();
        ArrayList<Verse> verses = db.getVersesByTblName(mDoa.getTblname(), limit, offset);
        db.closeDatabase();
        for (int i = 0; i < verses.size(); i++) {
            mVerses.add(verses.get(i));
        }
        adapter = new VersesAdapter(mVerses, this, VersesActivity.this);
        versesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the outer NestedScrollView scrolls; its listener drives
        // paging and setSelectedRow animates its scrollY.
        versesRecycler.setNestedScrollingEnabled(false);
        versesRecycler.setAdapter(adapter);
        versesProgress.setVisibility(View.GONE);
    }

    private void loadMoreVerse() {
        moreData.clear();
        // Advances before reading, so the first call reads rows 10 to 19. Each call reads the next
        // page whatever loading says; callers decide when to call.
        offset += 10;
        db.openDatabase();
        moreData = db.getVersesByTblName(mDoa.getTblname(), limit, offset);
        db.closeDatabase();
        // Fewer than ten rows means the table is exhausted. Example: with 25 rows, offsets 10 and
        // 20 return 10 and 5 rows, so loading ends false and scrolling loads nothing more.
        if (moreData.size() < 10) {
            loading = false;
        } else {
            loading = true;
        }
        if (moreData.size() > 0) {
            for (int i = 0; i < moreData.size(); i++) {
                try {
                    mVerses.add(moreData.get(i));
                    // With the first new row, the row that was last before it is rebound too.
                    // Example: 10 rows loaded, adding one makes size 11, so position 9 is rebound
                    // and position 10 inserted.
                    if (i == 0) {
                        adapter.notifyItemChanged(mVerses.size() - 2);
                    }
                    adapter.notifyItemInserted(mVerses.size() - 1);
                } catch (Exception e) {
                }
            }
        }
        versesProgress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lAd_verses_activity:
                // The ad button is hidden once the stored interstitial flag is set and AppBrain is
                // off; the returned state is only logged.
                showInterstitialAdBtn(state -> {
                    if (shared.isShowInterAdMob() && !Constants.isGoogleAppBrain) {
                        lAdVerses.setVisibility(View.INVISIBLE);
                    }
                    Log.e("state", "" + state);
                });
                break;
            case R.id.lNextPlayer:
                click_lNextPlayer();
                break;
            case R.id.lPrevPlayer:
                click_lPrevPlayer();
                break;
            case R.id.imgFab_play:
                click_imgFabPlay();
                break;
            case R.id.lBack_verses_activity:
                onBackPressed();
                break;
            case R.id.lClosePlayer:
                click_lClose();
                break;
            case R.id.imgPlayPausePlayer:
                click_imgPlayPause();
                break;
        }
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 fully expanded and minus the total scroll range fully collapsed. The
        // title hides when expanded and shows when collapsed; the state check runs each change
        // only on a transition, and setSelectedRow reads appBarExpanded.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                appBarExpanded = true;
                txtTitle_verses.setVisibility(View.GONE);
                Log.e(TAG, "Expanded");
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                appBarExpanded = false;
                txtTitle_verses.setVisibility(View.VISIBLE);
                Log.e(TAG, "Collapsed");
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                Log.e(TAG, "Idle");
            }
            state = State.IDLE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no banner view and fewer than two recorded banner requests, a new banner is
        // requested; a loaded banner not yet placed on this screen is attached once.
        if (mAdViewBanner == null && shared.get_integer_values("countRequestBanner") < 2) {
            isAddedBanner = false;
            initialMainActivityBanner();
        } else if (mAdViewBanner != null && isBannerLoaded && !isAddedBanner) {
            isAddedBanner = true;
            setAdMobBanner(adContainer);
        }
        if (shared.isShowInterAdMob() && !Constants.isGoogleAppBrain && lAdVerses.getVisibility() == View.VISIBLE) {
            lAdVerses.setVisibility(View.INVISIBLE);
        }
        checkInterstitial();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback stops and batch and single downloads are cancelled, then the progress runnable
        // is removed before release so it cannot query a released player.
        stopMedia();
        killTasks();
        if (downloader != null) {
            downloader.cancel(true);
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback; onResume here does not restart it.
        pauseMedia();
    }

    @Override
    public void onBackPressed() {
        // An open player is closed first, rewinding and cancelling the single downloader, then
        // batch downloads are cancelled as well.
        if (lPlayer.getVisibility() == View.VISIBLE) {
            click_lClose();
        }
        killTasks();
        super.onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates stop while the thumb is dragged, so the runnable does not move it under
        // the finger.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The bar runs 0 to 100, set in playSoundFile; Utils.progressToTimer turns that position
        // and the duration into the value passed to seekTo, after which updates restart.
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = Utils.progressToTimer(seekBar.getProgress(), totalDuration);
        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);
        // update timer progress again
        updateProgressBar();
    }

    public void updateProgressBar() {
        // Posts mUpdateTimeTask once after 100 ms; the task keeps rescheduling itself from then
        // on.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            // Maps position against duration to the 0 to 100 scale through
            // Utils.getProgressPercentage, then reposts itself. An exception skips the repost, so
            // updates stop until updateProgressBar runs again.
            try {
                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();
                int progress = Utils.getProgressPercentage(currentDuration, totalDuration);
                seekBarTimerPlay.setProgress(progress);
                // Running this thread after 100 milliseconds
                mHandler.postDelayed(this, 100);

            } catch (Exception ignored) {
            }
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            // isClick_prev_next stays set until playMedia starts the next file, so a late download
            // for another verse does not start.
            currentIndex++;
            isClick_prev_next = true;
            // At or past the last loaded row with more pages possible, the next page is read so
            // mVerses.get(currentIndex) finds the row.
            if (currentIndex >= (mVerses.size() - 1) && loading) {
                loadMoreVerse();
            }
            // A missing file pauses playback and cancels batch downloads before this verse alone
            // is downloaded.
            if (currentIndex <= (verses_count - 1)) {
                if (Utils.checkExistFile(media_path + "/" + mVerses.get(currentIndex).getSound()))
                    playSoundFile(media_path + "/" + mVerses.get(currentIndex).getSound());
                else {
                    imgPlayPausePlayer.setImageResource(R.drawable.pause);
                    pauseMedia();
                    killTasks();
                    handling_download();
                }
            } else {
                // Past the last index playback stops and rewinds, the selection clears and the
                // index returns to 0.
                stopMedia();
                mediaPlayer.seekTo(0);
                imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
                adapter.setSelectedItem(currentIndex);
                currentIndex = 0;
                adapter.selectedPos = -1;
            }
        } catch (Exception ignored) {
        }
    }

    private void click_imgFabPlay() {
        try {
            // Opens the player panel and plays the file at currentIndex if saved, else downloads
            // it; download_allVerses then queues other missing files from index 1 on.
            manage_visibility_lPlayer(true);
            if (Utils.checkExistFile(media_path + "/" + mVerses.get(currentIndex).getSound()))
                playSoundFile(media_path + "/" + mVerses.get(currentIndex).getSound());
            else handling_download();
            download_allVerses(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void click_lNextPlayer() {
        isClick_prev_next = true;
        // Offline, handling_download steps the index back, so at index 3 a press moves to 4 and
        // returns to 3.
        if (currentIndex < (verses_count - 1)) {
            currentIndex++;
            if (Utils.checkExistFile(media_path + "/" + mVerses.get(currentIndex).getSound()))
                playSoundFile(media_path + "/" + mVerses.get(currentIndex).getSound());
            else {
                imgPlayPausePlayer.setImageResource(R.drawable.pause);
                pauseMedia();
                killTasks();
                handling_download();
            }
        } else {
            // On the last verse Next wraps: playback is rewound and stopped, the selection cleared
            // and verse 0 played.
            mediaPlayer.seekTo(0);
            stopMedia();
            adapter.deSelectedItem();
            adapter.selectedPos = -1;
            currentIndex = 0;
            playSoundFile(media_path + "/" + mVerses.get(currentIndex).getSound());
        }
    }

    private void click_lPrevPlayer() {
        isClick_prev_next = true;
        if (currentIndex > 0) {
            currentIndex--;
            if (Utils.checkExistFile(media_path + "/" + mVerses.get(currentIndex).getSound()))
                playSoundFile(media_path + "/" + mVerses.get(currentIndex).getSound());
            else {
                imgPlayPausePlayer.setImageResource(R.drawable.pause);
                pauseMedia();
                killTasks();
                // Offline, handling_download steps back one, so the index first goes two ahead and
                // ends on the verse that was playing.
                if (!Utils.isNetWorkConnected(VersesActivity.this))
                    currentIndex += 2;
                handling_download();
            }
        } else {
            // At index 0, Previous replays the first verse from the start.
            currentIndex = 0;
            playSoundFile(media_path + "/" + mVerses.get(currentIndex).getSound());
        }
    }

    private void click_lClose() {
        // Closing rewinds and pauses; the single downloader is cancelled, while tasks in
        // downloadTasks keep running.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
            imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
        }
        if (downloader != null) {
            downloader.cancel(true);
        }
        currentIndex = 0;
        adapter.deSelectedItem();
        imgFab_play.setVisibility(View.VISIBLE);
        lPlayer.setVisibility(View.GONE);
    }

    private void click_imgPlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                isPause = true;
                pauseMedia();
                imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
            } else {
                isPause = false;
                // selectedPos of -1 means no row is selected, as after onCompletion passed the
                // last verse, so the current verse loads from its file; otherwise the paused
                // player resumes.
                if (adapter.selectedPos == -1)
                    playSoundFile(media_path + "/" + mVerses.get(currentIndex).getSound());
                else {
                    playMedia();
                    imgPlayPausePlayer.setImageResource(R.drawable.pause);
                }
            }
        }
    }

    private void playSoundFile(String path) {
        try {
            isPause = false;
            Log.e(TAG, "PathOfMedia: " + path);
            // Shows the index against the last valid index, for example 3/7 when verses_count is
            // 8.
            txtCounterVersesPlayer.setText(currentIndex + "/" + (verses_count - 1));
            imgPlayPausePlayer.setImageResource(R.drawable.pause);
            // Reading ahead here keeps the row after the current one loaded for Next and
            // completion.
            if (currentIndex >= (mVerses.size() - 1) && loading) {
                loadMoreVerse();
            }
            setSelectedRow(currentIndex);
            // MediaPlayer needs reset before a new data source and prepare before start; prepare
            // is the synchronous form, so playMedia follows directly.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            playMedia();
            // The bar is reset to 0 on a 0 to 100 scale, which the update task and
            // onStopTrackingTouch both use.
            seekBarTimerPlay.setProgress(0);
            seekBarTimerPlay.setMax(100);
            updateProgressBar();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setSelectedRow(final int position) {
        // Collapses the app bar if expanded, highlights the row, then after 200 ms animates the
        // scroll view over 200 ms to the row's Y. The row is found by child index; with no child
        // there only the highlight happens.
        if (appBarExpanded) {
            mAppBarVerses.setExpanded(false);
        }
        adapter.setSelectedItem(position);
        if (versesRecycler.getChildAt(position) != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float y = versesRecycler.getChildAt(position).getY();
                    ObjectAnimator verticalScrollAnimator = ObjectAnimator.ofInt(versesNestedScroll, "scrollY", (int) y);
                    verticalScrollAnimator.setDuration(200);
                    verticalScrollAnimator.start();
                }
            }, 200);
    }

    private void handling_download() {
        if (Utils.isNetWorkConnected(VersesActivity.this)) {
            // An index past the loaded rows reads one more page before the row is looked up.
            if (currentIndex >= mVerses.size())
                loadMoreVerse();
            // Kept in the downloader field, not downloadTasks, so click_lClose and onDestroy
            // cancel it on their own.
            downloader = new soundDownloader(mVerses.get(currentIndex).getSound(), media_path);
            downloader.execute();
        } else {
            // Offline, the index steps back one; at index 0 it stays 0 and the player panel
            // closes. A snackbar reports the missing connection in both cases.
            if (mediaPlayer != null && currentIndex != 0) {
                currentIndex--;
            } else {
                currentIndex = 0;
                manage_visibility_lPlayer(false);
            }
            Utils.showSnackBar(VersesActivity.this, getResources().getString(R.string.no_connection_desc), rootLayout);
        }
    }

    @Override
    public void OnClickVerse(int pos) {
        if (lPlayer.getVisibility() != View.VISIBLE) {
            imgFab_play.setVisibility(View.GONE);
            lPlayer.setVisibility(View.VISIBLE);
        }
        // A playing verse is rewound and paused before switching; batch downloads are cancelled
        // here and restarted from index 0 below.
        if (mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();
            }
        }
        killTasks();
        currentIndex = pos;
        String name_sound = mVerses.get(pos).getSound();
        if (Utils.checkExistFile(media_path + "/" + name_sound)) {
            playSoundFile(media_path + "/" + name_sound);
        } else if (Utils.isNetWorkConnected(VersesActivity.this)) {
            isClickVerse = true;
            downloader = new soundDownloader(name_sound, media_path);
            downloader.execute();
        }
        download_allVerses(0);
    }

    /**
     * Starts one download per missing file from start_index up to the last index. Pages are loaded
     * on demand when i passes the loaded list. Each task is stored in downloadTasks so killTasks
     * can cancel it.
     */
    private void download_allVerses(int start_index) {
        if (Utils.isNetWorkConnected(VersesActivity.this)) {
            for (int i = start_index; i < verses_count; i++) {
                if (i >= mVerses.size())
                    loadMoreVerse();
                String sound_name = mVerses.get(i).getSound();
                if (!Utils.checkExistFile(media_path + "/" + sound_name)) {
                    soundDownloader downloader = new soundDownloader(mVerses.get(i).getSound(), media_path);
                    downloader.execute();
                    downloadTasks.add(downloader);
                }
            }
        }
    }

    /**
     * Only tasks in downloadTasks are cancelled. The single downloader field started by
     * OnClickVerse and handling_download is not in downloadTasks; click_lClose cancels it
     * separately.
     */
    private void killTasks() {
        if (downloadTasks != null && downloadTasks.size() > 0) {
            for (AsyncTask<String, String, String> task : downloadTasks) {
                if (task != null) {
                    task.cancel(true);
                }
            }
        }
    }

    /**
     * Downloads one sound file on a background thread, showing the player's spinner meanwhile; on
     * completion the result decides whether playback starts.
     */
    private class soundDownloader extends AsyncTask<String, String, String> {
        String url, path, name;

        public soundDownloader(String sound, String path) {
            // The URL is the url_sound string with the sound name appended; that name also becomes
            // the saved file's name.
            this.url = getResources().getString(R.string.url_sound) + sound;
            this.path = path;
            this.name = sound;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressPalyPausePlayer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(final String... param) {
            return download_sound_file(url, path, name);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressPalyPausePlayer.setVisibility(View.GONE);
            // "1" means the file was saved; download_sound_file returns "0" on any failure.
            if (result.equalsIgnoreCase("1")) {
                // Only a visible, idle player starts the file; a download ending while a verse
                // plays is just kept and found later by checkExistFile.
                if (lPlayer.getVisibility() == View.VISIBLE && !mediaPlayer.isPlaying() && mediaPlayer != null) {
                    int index = 0;
                    try {
                        // The verse index comes from the file name through removeWord; if parsing
                        // fails it stays 0.
                        index = Integer.parseInt(removeWord(name, ".mp3"));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    // Nothing plays when prev/next or completion moved the index and this file is
                    // not the one at currentIndex. playMedia clears isClick_prev_next once
                    // playback starts.
                    if ((currentIndex == verses_count && currentIndex == -1) ||
                            (isClick_prev_next && currentIndex != index)) {
                    } else {
                        // When the finished file is the current verse, every still-missing file is
                        // queued again from index 0.
                        if (currentIndex == index) {
                            download_allVerses(0);
                        }
                        if (!isPause) {
                            // currentIndex is set first, so the counter and the selected row show
                            // the verse that plays.
                            currentIndex = index;
                            playSoundFile(media_path + "/" + name);
                        }
                    }
                    Log.e(TAG, " currentIndex: " + currentIndex);
                }
                Log.e(TAG, " download completed! ");
            } else {
                // The snackbar shows only when index minus one is 0, 20, 40, 60, 80 or 100: a name
                // such as 021.mp3 gives 21, then 20, and shows it; 005.mp3 gives 4 and is only
                // logged.
                int index = Integer.parseInt(removeWord(name, ".mp3"));
                if (((index - 1) == 0) || ((index - 1) == 20) || ((index - 1) == 40)
                        || ((index - 1) == 60) || ((index - 1) == 80) || ((index - 1) == 100)) {
                    Utils.showSnackBar(VersesActivity.this, getResources().getString(R.string.failed_download), rootLayout);
                }
                Log.e(TAG, " currentIndex: " + currentIndex + "\ndownload failed!");
            }
        }
    }

    private String download_sound_file(String Url, String path, String soundName) {
        Log.e(TAG, "Url: " + Url + "\nPath: " + path + "\nSoundName: " + soundName);
        File file;
        try {
            URL url = new URL(Url);
            File myDir = new File(path);
            // Creates the folder if needed and deletes an older copy, so the file is written
            // fresh.
            if (!(myDir.exists())) {
                myDir.mkdirs();
                Log.e(TAG, "inside mkdir");
            }

            file = new File(path, soundName);

            Log.e(TAG, "file===========path" + file);

            if (file.exists())
                file.delete();

            // A plain GET whose body is copied in 1 KB chunks until read returns -1 at end of
            // stream.
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            // The streams and the connection are closed on failure too.
            try (InputStream is = httpConn.getInputStream();
                 FileOutputStream fos = new FileOutputStream(file)) {
                int nRead;
                byte[] data = new byte[1024];
                while ((nRead = is.read(data)) > 0) {
                    fos.write(data, 0, nRead);
                }
            } finally {
                httpConn.disconnect();
            }
            Log.e(TAG, "download_sound_file Method: Sound Saved in root..");
            // Reached only after the whole body is written; any exception instead deletes the
            // partly written file and returns "0".
            return "1";
        } catch (IOException io) {
            Log.e(TAG, io.getMessage() + " *** ");
            file = new File(path, soundName);
            if (file.exists())
                file.delete();
            return "0";
        } catch (Exception e1) {
            Log.e(TAG, e1.getMessage() + " *** ");
            file = new File(path, soundName);
            if (file.exists())
                file.delete();
            return "0";
        }
    }

    private void manage_visibility_lPlayer(boolean state) {
        if (state) {
            imgFab_play.setVisibility(View.GONE);
            lPlayer.setVisibility(View.VISIBLE);
        } else {
            imgFab_play.setVisibility(View.VISIBLE);
            lPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts only when not already playing, and clears isClick_prev_next so later downloads may
     * start playback again.
     */
    private void playMedia() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            isClick_prev_next = false;
        }
    }

    /**
     * After stop the player must be prepared again; playSoundFile does that through reset and
     * prepare.
     */
    private void stopMedia() {
        if (mediaPlayer == null)
            return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * The icon changes only when something was playing.
     */
    private void pauseMedia() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            imgPlayPausePlayer.setImageResource(R.drawable.btn_play);
        }
    }

    /**
     * Removes word, keeps the last two characters and drops a leading zero. Example: 007.mp3
     * becomes 007, then 07, then 7; 015.mp3 becomes 15.
     */
    public static String removeWord(String string, String word) {
        try {
            if (string.contains(word)) {
                string = string.replaceAll(word, "");
                if (String.valueOf(string.substring(string.length() - 2).charAt(0)).equalsIgnoreCase("0"))
                    string = String.valueOf(string.substring(string.length() - 2).charAt(1));
                else string = string.substring(string.length() - 2);
            }
            Log.e(TAG, string + " *** " + String.valueOf(string.substring(string.length() - 2).charAt(0)));
            return string;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return string;
        }
    }
}
