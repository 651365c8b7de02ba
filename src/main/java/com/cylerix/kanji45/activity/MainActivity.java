/*
 * Shows the lessons of the current level and links to the other screens. onCreate binds the views
 * and loads the level's lessons through DatabaseRequestAsyncTask. When the handler receives them,
 * it builds the LessonAdapter and, after a short delay, runs a two-step tutorial on the title and
 * a row. Taps on the title, the language flag and the favorite icon open other screens, and the
 * remove-ads button starts a purchase whose success arrives in purchased(). onResume and
 * onBackPressed share the rating and suggestion prompts, and isShowSuggestNextResume gates the
 * prompts on resume.
 */
package com.cylerix.kanji45.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import botX.mod.p.ModProtector;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.AbsActivity;
import com.cylerix.kanji45.adapter.LessonAdapter;
import com.cylerix.kanji45.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.entry.LevelEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class MainActivity extends AbsActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pb)
    View pb;

    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.tv_level)
    TextView tvTitle;

    @BindView(R.id.iv_language)
    ImageView ivLanguage;

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.tv_remove_ads)
    View removeAds;

    /**
     * Level whose lessons are listed; it is read once in onCreate, and its id is the query
     * argument in getData.
     */
    LevelEntry level;

    /**
     * Stays null until the lessons load, and also when the level has none, which is why onResume
     * and the load callback depend on it.
     */
    private LessonAdapter adapter;

    /**
     * While false, the next onResume only sets it, so the first resume after onCreate and the one
     * after removeAds() show no rating or suggestion prompt.
     */
    private boolean isShowSuggestNextResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ModProtector.protect(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and every later step uses the bound fields.
        ButterKnife.bind(this);
        level = LevelEntry.get(this);
        tvTitle.setText(level.getTitle(this).trim());
        setupLanguage();
        getData();
        setupBannerAds();
        // The remove-ads button shows only while no purchase is recorded; purchased() hides it
        // once a purchase completes.
        if (!AppUtils.Companion.isPurchased(this)) {
            removeAds.setVisibility(View.VISIBLE);
        } else {
            removeAds.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isShowSuggestNextResume) {
            isShowSuggestNextResume = true;
        } else {
            if (!SuggestionController.Companion.showRating(this, false)) {
                showSuggest(false, true);
            }
        }
        // Rebinds the lesson rows each time the screen returns to the front.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public String getPurchaseLicenseKey() {
        return "YOUR_PURCHASE_LICENSE_KEY";
    }

    @Override
    public String getPurchaseID() {
        return "remove_ads_1";
    }

    @Override
    public void purchased() {
        adView.setVisibility(View.GONE);
        removeAds.setVisibility(View.GONE);
        AppUtils.Companion.purchased(this);
    }

    private void setupLanguage() {
        // Any stored value other than "vi", including a missing or empty one, shows the English
        // flag; isEmpty runs first, so a null value never reaches equals.
        String language = PrefUtil.Companion.getString(this, "PORO_KANJI_1_X_PREF_NAME_LANGUAGE_");
        ivLanguage.setImageResource(!TextUtils.isEmpty(language) && language.equals("vi") ? R.drawable.ic_vi : R.drawable.ic_en);
    }

    private void getData() {
        // The handler is created here on the main thread, so its callback can update views
        // directly.
        DatabaseRequestAsyncTask req = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                pb.setVisibility(View.GONE);
                // A null message or result counts as a failed load and closes the screen, since
                // there is nothing to list.
                if (msg == null || msg.obj == null) {
                    Toast.makeText(MainActivity.this, "Can't init data !", Toast.LENGTH_SHORT).show();
                    finish();
                    return false;
                }

                List<LessonEntry> data = (List<LessonEntry>) msg.obj;
                // With no lessons the adapter is never created and no tutorial is scheduled.
                if (data.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    rcv.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    adapter = new LessonAdapter(MainActivity.this, data);
                    rcv.setAdapter(adapter);
                    // The tutorial starts 500 ms after the adapter is attached; showcase() returns
                    // early if the adapter has no item view to point at.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showcase();
                        }
                    }, 500);
                }
                return false;
            }
        }));
        // task 2: lessons of the given level
        req.setTask(2);
        req.setData(level.id);
        req.execute();
    }

    /**
     * Set while a favorite count is pending, so repeated taps start only one query; the callback
     * clears it first, on every path.
     */
    boolean isFavoriteClicked = false;

    @OnClick(R.id.iv_favorite)
    void favorite() {
        if (isFavoriteClicked) return;
        isFavoriteClicked = true;
        KanjiRealmEntry.countFavorite(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                isFavoriteClicked = false;
                if (msg == null || msg.obj == null) return false;
                int count = (int) msg.obj;
                if (count == 0) {
                    Toast.makeText(MainActivity.this, R.string.alert_favorite_empty, Toast.LENGTH_SHORT).show();
                    return false;
                }
                Intent intent = new Intent(MainActivity.this, LessonDetailActivity.class);
                // The favorites screen receives a lesson built on the spot, with id 0, the
                // favorite title and an empty kanji list.
                intent.putExtra("lesson", new LessonEntry(0, getString(R.string.text_favorite), new ArrayList<>()));
                startActivity(intent);
                return false;
            }
        }));
    }

    @OnClick(R.id.tv_level)
    void selectLevel() {
        startActivity(new Intent(this, LevelListActivity.class));
    }

    @OnClick(R.id.tv_remove_ads)
    void removeAds() {
        // Clearing the flag stops the resume that follows the purchase flow from prompting; that
        // resume sets the flag again.
        isShowSuggestNextResume = false;
        purchase();
    }

    @OnClick(R.id.iv_language)
    void languageChange() {
        startActivity(new Intent(this, LanguageActivity.class));
    }

    private void showcase() {
        if (adapter.getItem() == null) return;
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500);
            // The sequence is keyed by this id so the library can remember the tutorial was
            // already shown.
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOWCASE_2");
            sequence.setConfig(config);
            sequence.addSequenceItem(findViewById(R.id.tv_level), getString(R.string.text_tutorial_1), getString(R.string.text_got_it));
            sequence.addSequenceItem(adapter.getItem().findViewById(R.id.iv_detail), getString(R.string.text_tutorial_2), getString(R.string.text_got_it));
            sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
                @Override
                public void onDismiss(MaterialShowcaseView itemView, int position) {
                }
            });
            sequence.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first tries the rating prompt, then the suggestion; only when neither shows does it
        // show the popup ad and leave, so a press that opens a prompt keeps the screen open.
        boolean b = SuggestionController.Companion.showRating(this, true);
        if (!b) b = showSuggest(true, true);
        if (!b) {
            showPopupAds(true, false);
            super.onBackPressed();
        }
    }

    @Override
    protected AdView getAdView() {
        return adView;
    }
}
