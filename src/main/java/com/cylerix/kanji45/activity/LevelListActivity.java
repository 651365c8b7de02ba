/*
 * Loads a list of levels in a background database task and shows it in a RecyclerView through a
 * LevelAdapter. The progress view is hidden as soon as the task posts its result to the handler.
 * When no data comes back, the screen shows a short message and closes.
 */
package com.cylerix.kanji45.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.AbsActivity;
import com.cylerix.kanji45.adapter.LevelAdapter;
import com.cylerix.kanji45.asynctask.DatabaseRequestAsyncTask;

import java.util.List;

public class LevelListActivity extends AbsActivity {

  @BindView(R.id.rcv)
  RecyclerView rcv;

  private LevelAdapter adapter;

  @Override
  public boolean isPopupAds() {
    return true;
  }

  @Override
  public boolean isSuggest() {
    return true;
  }

  @BindView(R.id.pb)
  View pb;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_level);
    init();
    setup();
  }

  private void init() {
    ButterKnife.bind(this);
  }

  private void setup() {
    getData();
  }

  private void getData() {
    DatabaseRequestAsyncTask task =
        new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
          @Override
          public boolean handleMessage(Message msg) {
            // The progress view is hidden on both outcomes, before the result is checked.
            pb.setVisibility(View.GONE);
            if (msg != null && msg.obj != null) {
              List data = (List) msg.obj;
              // The layout manager and adapter are attached only when data has arrived, so the
              // list stays empty while loading.
              rcv.setLayoutManager(new LinearLayoutManager(LevelListActivity.this));
              adapter = new LevelAdapter(LevelListActivity.this, data);
              rcv.setAdapter(adapter);
            } else {
              Toast.makeText(LevelListActivity.this, "Can't init data !", Toast.LENGTH_SHORT)
                  .show();
              finish();
            }
            return false;
          }
        }));
    // The task number must be set before execute, because it picks which query the task runs.
    task.setTask(6);
    task.execute();
  }
}
