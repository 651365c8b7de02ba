package com.cylerix.kanji45.activity.base;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that plays short sounds from assets. Its subclasses give their AdView.
 */
public abstract class SoundActivity extends AbsActivity {

    /**
     * Players still playing; each is released when it completes, the rest in onDestroy.
     */
    private List<MediaPlayer> players = new ArrayList<>();

    /**
     * Plays the asset name, looping when loop is set. A sound that can't play is only logged.
     */
    protected void playAssetSound(String name, boolean loop) {
        final MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd(name);
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            player.setLooping(loop);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    players.remove(player);
                    player.release();
                }
            });
            player.prepare();
            player.start();
            players.add(player);
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        for (MediaPlayer player : players) {
            player.release();
        }
        players.clear();
        super.onDestroy();
    }
}
