/*
 * Shows one kanji passed in through the launching intent: its stroke-order animation, on and kun
 * readings, meaning, a list of example words loaded in the background, and favorite and remembered
 * toggles. onCreate runs init, which binds views and reads the entry, and then setup, which fills
 * the views and starts the asynchronous example, favorite and remembered lookups. Each lookup
 * answers through a Handler callback that updates the views. The example adapter calls back into
 * sound, which plays the example's audio bytes through one MediaPlayer kept for the activity's
 * lifetime and released in onDestroy.
 */
package com.cylerix.kanji45.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.badoualy.kanjistroke.KanjiStrokeView;
import com.google.android.gms.ads.AdView;
import com.cylerix.jporolibs.activity.AbsAdsActivity;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.AbsActivity;
import com.cylerix.kanji45.adapter.KanjiExampleAdapter;
import com.cylerix.kanji45.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji45.entry.ExampleEntry;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.listener.OnRelationAction;
import com.cylerix.kanji45.realm.KanjiRealmEntry;
import com.cylerix.kanji45.widget.AutoBreakContainer;
import com.cylerix.kanji45.widget.ItemTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class KanjiDetailActivity extends AbsActivity implements OnRelationAction{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_mean)
    TextView tvMean;
    @BindView(R.id.pb)
    View pb;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.cdv_example)
    View example;
    @BindView(R.id.ln_onyomi)
    AutoBreakContainer lnOnyomi;
    @BindView(R.id.ln_kunyomi)
    AutoBreakContainer lnKunyomi;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.iv_remember)
    ImageView ivRemember;
    @BindView(R.id.adView)
    AdView adView;


    @BindView(R.id.kanjiStrokeView)
    KanjiStrokeView kanjiStrokeView;

    /**
     * Created only when the example query returns a non-empty list, so it stays null otherwise.
     */
    private KanjiExampleAdapter adapter;

    /**
     * Shared by every callback below; its flags and path are overwritten in place as the screen
     * loads and as the user toggles.
     */
    private KanjiEntry kanji;
    private int lessonId;

    /**
     * Queries examples for kanji.id on a background task. The Handler is built on the calling
     * thread, which is the main thread when reached from onCreate, so the callback can touch
     * views. The spinner is hidden on every reply. A null reply closes the screen, and an empty
     * list hides the example card. Otherwise the adapter gets this activity as its listener, so
     * taps on an example reach sound.
     */
    private void getExample() {
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                pb.setVisibility(View.GONE);
                if (message != null && message.obj != null) {
                    List<ExampleEntry> data = (List<ExampleEntry>) message.obj;
                    if (data.size() == 0) {
                        example.setVisibility(View.GONE);
                    } else {
                        rcv.setLayoutManager(new LinearLayoutManager(KanjiDetailActivity.this));
                        adapter = new KanjiExampleAdapter(KanjiDetailActivity.this, data, KanjiDetailActivity.this);
                        rcv.setAdapter(adapter);
                    }
                } else {
                    example.setVisibility(View.GONE);
                    finish();
                }
                return false;
            }
        }));
        task.setTask(3);
        task.setData(kanji.id);
        task.execute();
    }

    /**
     * Must follow setContentView so the views exist to bind, and must precede setup, which
     * dereferences kanji. The lesson id defaults to 0 when the extra is absent.
     */
    private void init() {
        ButterKnife.bind(this);
        kanji = (KanjiEntry) getIntent().getSerializableExtra("kanji");
        lessonId = getIntent().getIntExtra("lesson", 0);
    }


    /**
     * One player is reused for every example sound. It is reset before each new source and
     * released in onDestroy, after which it must not be used.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Writes the bytes to a temporary file in the cache directory because the player is fed a file
     * descriptor, not a byte array. prepare runs synchronously on the calling thread before start.
     * Any IOException is only printed, so a clip that cannot be written or prepared plays nothing.
     */
    private void playMp3(byte[] mp3SoundByteArray) {
        try {
            File temporarySoundFile = File.createTempFile("kurchina", "mp3", getCacheDir());
            temporarySoundFile.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(temporarySoundFile);
            fos.write(mp3SoundByteArray);
            fos.close();
            mediaPlayer.reset();
            FileInputStream fis = new FileInputStream(temporarySoundFile);
            mediaPlayer.setDataSource(fis.getFD());
            // The player holds its own copy of the descriptor, so the stream and the file can go.
            fis.close();
            temporarySoundFile.delete();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the example adapter through OnRelationAction with the tapped entry.
     */
    @Override
    public void sound(ExampleEntry entry) {
        playMp3(entry.sound);
    }

    /**
     * Splitting on a slash turns a reading such as "A/B" into two chips, "A" and "B"; a null or
     * empty reading adds none. The favorite and remembered lookups answer later, and each replaces
     * the matching flag on kanji and its icon.
     */
    private void setup() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setupPath();
        String[] onyomis = !TextUtils.isEmpty(kanji.onyomi) ? kanji.onyomi.split("/") : new String[]{};
        for (String text : onyomis) {
            lnOnyomi.add(new ItemTextView(this, text, ContextCompat.getColor(this, R.color.colorPrimary)), null);
        }
        String[] kunyomis = !TextUtils.isEmpty(kanji.kunyomi) ? kanji.kunyomi.split("/") : new String[]{};
        for (String text : kunyomis) {
            lnKunyomi.add(new ItemTextView(this, text, ContextCompat.getColor(this, R.color.colorPrimary)), null);
        }
        tvMean.setText(kanji.mean.trim());
        getExample();
        KanjiRealmEntry.isFavorited(this, kanji.id, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The reply is unboxed to a primitive, so the lookup must send a Boolean.
                kanji.isFavorited = (boolean) message.obj;
                ivFavorite.setImageResource(kanji.isFavorited ? R.drawable.ic_favorite_active : R.drawable.ic_favorite);
                return false;
            }
        }));
        KanjiRealmEntry.isRemembered(this, kanji.id, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                kanji.isRemmebered = (boolean) message.obj;
                ivRemember.setImageResource(kanji.isRemmebered ? R.drawable.ic_remembered_active : R.drawable.ic_remembered);
                return false;
            }
        }));
        showcase();
    }

    /**
     * Strips stroke markup down to bare path data. For <path d="M1,2"/><path d="M3,4"/> the three
     * replacements give " /M1,2 /M3,4", and the split and trim yield "", "M1,2" and "M3,4". The
     * result is also written back to kanji.path. Tapping the view reloads the same list, which
     * with auto-run on replays the animation.
     */
    private void setupPath() {
        kanjiStrokeView.setAutoRun(true);
        kanjiStrokeView.setAnimate(true);
        List<String> paths = new ArrayList<>();
        kanji.path = kanji.path.replace("<path", "").replace("d=\"", "/").replace("\"/>", "");
        for (String s : kanji.path.split("/")) {
            paths.add(s.trim());
        }
        kanjiStrokeView.loadPathData(paths);
        kanjiStrokeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kanjiStrokeView.loadPathData(paths);
            }
        });
    }

    /**
     * Highlights the favorite icon and then the remembered icon with tutorial text, half a second
     * apart. The string passed to the sequence identifies it to the library, separate from the
     * list screen's sequence. Any exception is printed and the screen carries on.
     */
    private void showcase() {
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500);
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOWCASE_4");
            sequence.setConfig(config);
            sequence.addSequenceItem(ivFavorite, getString(R.string.text_tutorial_4), getString(R.string.text_got_it));
            sequence.addSequenceItem(ivRemember, getString(R.string.text_tutorial_5), getString(R.string.text_got_it));
            sequence.start();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Flips the local flag first so the stored value and the icon both use the new state; the
     * lesson id is stored alongside the kanji id.
     */
    @OnClick(R.id.iv_favorite)
    void favorite() {
        kanji.isFavorited = !kanji.isFavorited;
        KanjiRealmEntry.favorited(this, kanji.id, kanji.lesson, kanji.isFavorited);
        ivFavorite.setImageResource(kanji.isFavorited ? R.drawable.ic_favorite_active : R.drawable.ic_favorite);
    }

    /**
     * Same toggle, persist and redraw order as favorite, applied to the remembered flag.
     */
    @OnClick(R.id.iv_remember)
    void remember() {
        kanji.isRemmebered = !kanji.isRemmebered;
        KanjiRealmEntry.remembered(this, kanji.id, kanji.lesson, kanji.isRemmebered);
        ivRemember.setImageResource(kanji.isRemmebered ? R.drawable.ic_remembered_active : R.drawable.ic_remembered);
    }


    /**
     * The layout is set before init because binding needs the inflated views; banner ads come
     * last, once getAdView can return the bound view.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanji_detail);
        init();
        setup();
        setupBannerAds();
    }


    @Override
    protected AdView getAdView() {
        return adView;
    }

    @Override
    public boolean isPopupAds() {
        return true;
    }

    @Override
    public boolean isSuggest() {
        return true;
    }


    /**
     * Releasing here frees the player's native resources; the popup flag on the shared ads class
     * is then reset as this screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        AbsAdsActivity.Companion.setIgnoredPopup(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
