/*
 * Plays one bundled sound effect for each button tap on a single-screen activity. buttonClicked
 * maps the tapped view's id to an asset name and passes it to playSound, which opens the asset,
 * builds a new MediaPlayer in musicFile and starts it. releaseSound frees the previous player
 * before each new one, so at most one sound plays at a time. onKeyDown handles Back and the volume
 * keys, and onBackPressed does nothing.
 */
package com.beltetor.orsoundeffects;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.io.IOException;

public class MainActivity extends Activity {

    private final static String TAG = "MainActivity";

    private Context mContext;
    /**
     * Static, so it is shared by every instance of this activity; showMainScreen sets it true, and
     * onKeyDown reads it on Back to choose between showing the main layout again and exiting.
     */
    private static boolean mainScreenGoBack;

    /**
     * The one player currently held, or null when none is; releaseSound releases it and sets it
     * back to null.
     */
    private MediaPlayer musicFile;
    private AudioManager audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used only by the volume-key handling in onKeyDown.
        audio = (AudioManager)getSystemService(AUDIO_SERVICE);
        showMainScreen();
    }

    public void showMainScreen()
    {
        setContentView(R.layout.main);

        mainScreenGoBack = true;
    }

    /**
     * Stops any current sound first, then maps id R.id.aN to asset aN.mp3 and plays it once
     * (isLoop 0), e.g. a tap on R.id.a7 plays a7.mp3; a view with any other id only stops the
     * current sound.
     */
    public void buttonClicked(View view)
    {
        releaseSound();

        if (view.getId() == R.id.a1)
        {
            playSound("a1.mp3", 0);
        }
        else if (view.getId() == R.id.a2)
        {
            playSound("a2.mp3", 0);
        }
        else if (view.getId() == R.id.a3)
        {
            playSound("a3.mp3", 0);
        }
        else if (view.getId() == R.id.a4)
        {
            playSound("a4.mp3", 0);
        }
        else if (view.getId() == R.id.a5)
        {
            playSound("a5.mp3", 0);
        }
        else if (view.getId() == R.id.a6)
        {
            playSound("a6.mp3", 0);
        }
        else if (view.getId() == R.id.a7)
        {
            playSound("a7.mp3", 0);
        }
        else if (view.getId() == R.id.a8)
        {
            playSound("a8.mp3", 0);
        }
        else if (view.getId() == R.id.a9)
        {
            playSound("a9.mp3", 0);
        }
        else if (view.getId() == R.id.a10)
        {
            playSound("a10.mp3", 0);
        }
        else if (view.getId() == R.id.a11)
        {
            playSound("a11.mp3", 0);
        }
        else if (view.getId() == R.id.a12)
        {
            playSound("a12.mp3", 0);
        }
        else if (view.getId() == R.id.a13)
        {
            playSound("a13.mp3", 0);
        }
        else if (view.getId() == R.id.a14)
        {
            playSound("a14.mp3", 0);
        }
        else if (view.getId() == R.id.a15)
        {
            playSound("a15.mp3", 0);
        }
        else if (view.getId() == R.id.a16)
        {
            playSound("a16.mp3", 0);
        }
        else if (view.getId() == R.id.a17)
        {
            playSound("a17.mp3", 0);
        }
        else if (view.getId() == R.id.a18)
        {
            playSound("a18.mp3", 0);
        }
        else if (view.getId() == R.id.a19)
        {
            playSound("a19.mp3", 0);
        }
        else if (view.getId() == R.id.a20)
        {
            playSound("a20.mp3", 0);
        }
        else if (view.getId() == R.id.a21)
        {
            playSound("a21.mp3", 0);
        }
        else if (view.getId() == R.id.a22)
        {
            playSound("a22.mp3", 0);
        }
        else if (view.getId() == R.id.a23)
        {
            playSound("a23.mp3", 0);
        }
        else if (view.getId() == R.id.a24)
        {
            playSound("a24.mp3", 0);
        }
        else if (view.getId() == R.id.a25)
        {
            playSound("a25.mp3", 0);
        }


    }

    /**
     * Plays the named asset from the start; isLoop 1 makes it loop, and any other value plays it
     * once. A null name or "-1" is logged and ignored.
     */
    private void playSound(String file, int isLoop)
    {
        if (file == null || file.equals("-1"))
        {
            Log.d(TAG, "playSound: file is null or -1");
            return;
        }

        AssetFileDescriptor afd = null;
        try {
            // If the asset cannot be opened, afd stays null and the check below skips playback,
            // leaving only the printed stack trace.
            afd = getAssets().openFd(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only plays an asset with a positive length and a positive start offset within the
        // package file; anything else is skipped silently.
        if (afd != null && afd.getLength() > 0 && afd.getStartOffset() > 0)
        {
            // Needed because playSound can replace a player that is still playing; in
            // buttonClicked the player has already been released, so this call does nothing there.
            releaseSound();

            musicFile = new MediaPlayer();
            try {
                long startOffset = afd.getStartOffset();
                long length = afd.getLength();

                if (afd.getFileDescriptor().toString() != null) {
                    // Android 8.0 and later get game-usage music attributes, while older versions
                    // use STREAM_MUSIC, the stream that onKeyDown's volume keys adjust.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) //안드로이드 8.0 이상
                    {
                        AudioAttributes attributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();
                        musicFile.setAudioAttributes(attributes);
                    } else
                        musicFile.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    if (musicFile != null) {
                        musicFile.reset();
                        // The offset and length pick this asset's bytes out of the larger file
                        // behind the descriptor.
                        musicFile.setDataSource(afd.getFileDescriptor(), startOffset, length);
                    }

                    afd.close();

                    try {
                        if (musicFile != null) {
                            // prepare is synchronous and runs on the calling thread until the
                            // player is ready.
                            musicFile.prepare();
                            if (isLoop == 1)
                                musicFile.setLooping(true);
                            else
                                musicFile.setLooping(false);

                            // getDuration is not positive when no duration is known, and in that
                            // case the sound is prepared but never started.
                            if (musicFile.getDuration() > 0) {
                                musicFile.start();
                                musicFile.setVolume(3.0f, 3.0f);
                            }
                        } else Log.d(TAG, "playSound: musicFile is null");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing when no player is held, so it can be called repeatedly, including from
     * onDestroy.
     */
    private void releaseSound()
    {
        if (musicFile != null)
        {
            musicFile.release();
            musicFile = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so it does not keep running after the activity is gone.
        releaseSound();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        switch (keycode) {
            // Back is consumed here: when the flag is true, the activity finishes and
            // System.exit(0) ends the whole process.
            case KeyEvent.KEYCODE_BACK:
                //메인 화면이 아니면 메인화면으로 이동한다.
                if (!mainScreenGoBack)
                {
                    showMainScreen();
                }
                else {
                    finish();
                    System.exit(0);
                }
                return true;
            // Both volume keys change the music stream and show the system volume panel; returning
            // true keeps the default key handling from also running.
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
        }

        // Keys not handled above return false, so their default handling still applies.
        return false;
    }

    /**
     * Left empty because onKeyDown already consumes KEYCODE_BACK.
     */
    @Override
    public void onBackPressed() {

    }
}
