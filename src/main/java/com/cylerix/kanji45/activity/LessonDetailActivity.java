/*
 * Shows one lesson's title and how many of its kanji are remembered, and opens the list,
 * flashcard, test and mission screens for it. onCreate binds views and reads the lesson from the
 * intent. Lesson id 0 gets its kanji list from an asynchronous favorites query before setup runs;
 * any other id runs setup at once. Every onResume asks for the remembered count again and redraws
 * the bar and percent. The test and both mission entries need at least five kanji, and each launch
 * passes the lesson on under the same "lesson" key.
 */
package com.cylerix.kanji45.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.cylerix.jporolibs.activity.AbsAdsActivity;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.AbsActivity;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.List;

public class LessonDetailActivity extends AbsActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_percent)
  TextView tvPercent;

  @BindView(R.id.progress)
  RoundCornerProgressBar progress;

  @BindView(R.id.adView)
  AdView adView;

  private LessonEntry lesson;

  /**
   * Kept in a field so the item listener built with it can dismiss it; each options tap builds a
   * new menu and replaces the old one.
   */
  PowerMenu powerMenu;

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

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AbsAdsActivity.Companion.setIgnoredPopup(false);
    setContentView(R.layout.activity_lesson_detail);
    init();
    setupBannerAds();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up finishes the screen, but the item is still passed to super rather than consumed here.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  private void init() {
    ButterKnife.bind(this);

    // The intent that starts this screen must carry a serialized LessonEntry under "lesson"; if it
    // is missing, getSerializableExtra returns null and the id check below throws.
    lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");

    // lesson id 0 is the favorites list, loaded asynchronously
    if (lesson.id == 0) {
      KanjiRealmEntry.getFavoriteKanji(this, new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
          // A missing result ends the screen with a message instead of leaving it with no kanji
          // list.
          if (msg == null || msg.obj == null) {
            finish();
            Toast.makeText(LessonDetailActivity.this, R.string.alert_init_data,
                Toast.LENGTH_SHORT)
                .show();
            return false;
          }
          // Replaces the lesson's kanji list with the favorites, so every later size check and
          // every launched screen sees them.
          lesson.kanjis = (List) msg.obj;
          // Toolbar and title are set up only after the favorites arrive, so the screen stays bare
          // until the callback runs.
          setup();
          return false;
        }
      }));
    } else {
      setup();
    }
  }

  private void setup() {
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    // The action bar cannot be null here because the toolbar was installed just above; these calls
    // show the Up arrow that onOptionsItemSelected handles.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    tvTitle.setText(lesson.title);
    progress.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.md_blue_grey_300));
    progress.setProgressColor(ContextCompat.getColor(this, R.color.colorPrimary));
  }

  private boolean isFirstResume = true;

  @Override
  protected void onResume() {
    super.onResume();
    showProgress();
  }

  private void showProgress() {
    // The count is fetched on each resume, so remembered kanji marked on screens opened from here
    // show up on return.
    KanjiRealmEntry.countRemember(this, lesson.id, new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        if (msg != null && msg.obj != null) {
          // msg.obj is an Integer. Held as a float, the percent below uses float division: 7
          // remembered of 20 gives 35%.
          float countRemember = (int) msg.obj;
          // The bar's maximum is the lesson size, so the fill is remembered over total. An empty
          // list with nothing remembered gives 0/0, which is NaN, and Math.round turns NaN into 0,
          // so the text reads "0%".
          progress.setMax(lesson.kanjis.size());
          progress.setProgress(countRemember);
          tvPercent.setText(Math.round(countRemember * 100 / lesson.kanjis.size()) + "%");
        }
        return false;
      }
    }));
  }

  @OnClick({
      R.id.ln_list, R.id.ln_flashcard, R.id.ln_test, R.id.ln_mission_1, R.id.ln_mission_2
  }) void click(View v) {
    // The clicked view picks the target screen. The list and flashcard entries open for any size,
    // while the test and both missions return early with a message when fewer than five kanji
    // exist.
    Class c;
    switch (v.getId()) {
      case R.id.ln_list:
        c = KanjiListActivity.class;
        break;
      case R.id.ln_flashcard:
        c = FlashCardActivity.class;
        break;
      case R.id.ln_test:
        if (lesson.kanjis.size() < 5) {
          Toast.makeText(this, R.string.alert_list_no_enough_for_test, Toast.LENGTH_SHORT).show();
          return;
        }
        c = TestActivity.class;
        break;
      case R.id.ln_mission_1:
        if (lesson.kanjis.size() < 5) {
          Toast.makeText(this, R.string.alert_list_no_enough_for_challenge, Toast.LENGTH_SHORT)
              .show();
          return;
        }
        c = MissonActivity.class;
        break;
      case R.id.ln_mission_2:
        if (lesson.kanjis.size() < 5) {
          Toast.makeText(this, R.string.alert_list_no_enough_for_challenge, Toast.LENGTH_SHORT)
              .show();
          return;
        }
        c = MissonActivity.class;
        break;
      default:
        return;
    }
    Intent intent = new Intent(this, c);
    intent.putExtra("lesson", lesson);
    // Both mission entries open the same screen; only the second adds "mission" = 2, and the first
    // sends no such extra.
    if (v.getId() == R.id.ln_mission_2) {
      intent.putExtra("mission", 2);
    }
    startActivity(intent);
  }

  @OnClick(R.id.iv_option_test) void selectOptionTest(final View view) {
    // Four items in order: the lesson's own kanji count, then 30, 50 and 100 questions.
    powerMenu = new PowerMenu.Builder(this).addItem(
        new PowerMenuItem(getString(R.string.text_question_num_for_test, lesson.kanjis.size()),
            false)).addItem(new PowerMenuItem(getString(R.string.text_question_num_for_test, 30), false))
        .addItem(
            new PowerMenuItem(getString(R.string.text_question_num_for_test, 50), false)).addItem(
            new PowerMenuItem(getString(R.string.text_question_num_for_test, 100), false)).
            setMenuRadius(10f).setMenuShadow(10f).setTextColor(getResources().getColor(R.color.colorPrimary))
            .setSelectedTextColor(Color.WHITE)
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(getResources().getColor(R.color.md_white_1000))
            .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
              @Override
              public void onItemClick(int position, PowerMenuItem item) {
                powerMenu.dismiss();
                // The size check runs after the menu closes, so a short list still dismisses the
                // menu before showing the message.
                if (lesson.kanjis.size() < 5) {
                  Toast.makeText(LessonDetailActivity.this, R.string.alert_list_no_enough_for_test, Toast.LENGTH_SHORT).show();
                  return;
                }

                Intent intent = new Intent(LessonDetailActivity.this, TestActivity.class);
                // Positions 1 to 3 set "num" to 30, 50 or 100; position 0, the lesson's own count,
                // adds no "num" extra.
                switch (position) {
                  case 1:
                    intent.putExtra("num", 30);
                    break;
                  case 2:
                    intent.putExtra("num", 50);
                    break;
                  case 3:
                    intent.putExtra("num", 100);
                    break;
                }
                intent.putExtra("lesson", lesson);
                startActivity(intent);
              }
            }).build();
    // The menu opens centered on the tapped options icon.
    powerMenu.showAsAnchorCenter(view);
  }

  @OnClick({ R.id.iv_option_challenge_1, R.id.iv_option_challenge_2 })
  void selectOptionChallenge(final View view) {
    // Three items in order: easy, medium and hard.
    powerMenu = new PowerMenu.Builder(this).addItem(
        new PowerMenuItem(getString(R.string.text_option_challenge_easy), false)).addItem(
        new PowerMenuItem(getString(R.string.text_option_challenge_medium), false)).addItem(
        new PowerMenuItem(getString(R.string.text_option_challenge_hard), false)).
        setMenuRadius(10f).setMenuShadow(10f).setTextColor(getResources().getColor(R.color.colorPrimary))
        .setSelectedTextColor(Color.WHITE)
        .setMenuColor(Color.WHITE)
        .setSelectedMenuColor(getResources().getColor(R.color.md_white_1000))
        .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
          @Override
          public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.dismiss();
            if (lesson.kanjis.size() < 5) {
              Toast.makeText(LessonDetailActivity.this, R.string.alert_list_no_enough_for_challenge, Toast.LENGTH_SHORT).show();
              return;
            }

            Intent intent = new Intent(LessonDetailActivity.this, MissonActivity.class);
            // Easy, medium and hard send "extra" values of 4000, 2000 and 0.
            switch (position) {
              case 0:
                intent.putExtra("extra", 4000);
                break;
              case 1:
                intent.putExtra("extra", 2000);
                break;
              case 2:
                intent.putExtra("extra", 0);
                break;
            }

            // Both challenge icons share this method; the captured view tells them apart, and only
            // the second icon adds "mission" = 2.
            if (view.getId() == R.id.iv_option_challenge_2){
              intent.putExtra("mission", 2 );
            }
            intent.putExtra("lesson", lesson);
            startActivity(intent);
          }
        }).build();
    powerMenu.showAsAnchorCenter(view);
  }
}
