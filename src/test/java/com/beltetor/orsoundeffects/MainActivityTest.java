/*
 * Robolectric tests that drive MainActivity through clicks, key events and lifecycle steps, then
 * check the MediaPlayer and AudioManager shadows it leaves behind. The setup makes every
 * MediaPlayer the activity builds land in players in creation order. It also names each file
 * descriptor source by its asset offset, so asset() can rebuild the source a player should hold.
 * The volume test swaps in a recording AudioManager shadow whose static call list is cleared
 * before use.
 */
package com.beltetor.orsoundeffects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.ActionBar;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Ordered so index n - 1 holds the button labelled n; the layout test relies on that to match
     * ids with texts "1" to "25".
     */
    private static final int[] SOUND_IDS = {
            R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6, R.id.a7, R.id.a8, R.id.a9,
            R.id.a10, R.id.a11, R.id.a12, R.id.a13, R.id.a14, R.id.a15, R.id.a16, R.id.a17,
            R.id.a18, R.id.a19, R.id.a20, R.id.a21, R.id.a22, R.id.a23, R.id.a24, R.id.a25};

    /**
     * Filled by the create listener in construction order, so index 0 is always the first player
     * the activity made in a test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startApp() {
        // The device's decoder would read the media info from the file; the host gives it here,
        // and names each file descriptor source by its offset in the APK, which tells the assets apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // Each source reports the same media info, a 300 ms duration with no preparation delay, so
        // any asset prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
        // Runs for every constructed player, including ones the activity later releases, which
        // keeps released players here for state checks.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A phone is in touch mode: no button holds the focus that would take a key first.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any test reads their sizes.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Builds the same "offset N" key the transform gives a real asset, so equals on DataSource
     * compares which asset a player opened.
     */
    private DataSource asset(String name) throws IOException {
        return DataSource.toDataSource("offset " + activity.getAssets().openFd(name).getStartOffset());
    }

    private static ShadowMediaPlayer shadowOf(MediaPlayer player) {
        return Shadow.extract(player);
    }

    @Test
    public void opensMainScreenWithItsButtonsWholeUnderTheTitledActionBar() {
        ActionBar bar = activity.getActionBar();
        assertTrue(bar.isShowing());
        assertEquals(activity.getString(R.string.app_name), bar.getTitle());
        int[] location = new int[2];
        // Counts from 1 to match labels; for n = 1 it reads SOUND_IDS[0], which is a1, and expects
        // the text "1".
        for (int n = 1; n <= SOUND_IDS.length; n++) {
            Button button = activity.findViewById(SOUND_IDS[n - 1]);
            assertEquals(String.valueOf(n), button.getText().toString());
            Rect visible = new Rect();
            assertTrue("a" + n + " shows", button.getGlobalVisibleRect(visible));
            // A visible rect as large as the view shows the button is not clipped by the screen or
            // a sibling.
            assertEquals("a" + n + " shows whole", button.getWidth(), visible.width());
            assertEquals("a" + n + " shows whole", button.getHeight(), visible.height());
            button.getLocationInWindow(location);
            // location[1] is the button's top in window coordinates, so it must sit at or below
            // the bar's height.
            assertTrue("a" + n + " is under the action bar", location[1] >= bar.getHeight());
        }
    }

    @Test
    public void tappingButtonsPlaysEachOnesSoundOnceAndFreesThePrevious() throws IOException {
        activity.findViewById(R.id.a3).performClick();
        activity.findViewById(R.id.a17).performClick();

        assertEquals(2, players.size());
        // The first tap's player was released when the second tap came, hence END; the second is
        // still playing once.
        assertEquals(asset("a3.mp3"), shadowOf(players.get(0)).getDataSource());
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(asset("a17.mp3"), shadowOf(players.get(1)).getDataSource());
        assertEquals(State.STARTED, shadowOf(players.get(1)).getState());
        assertFalse(players.get(1).isLooping());
    }

    @Test
    public void viewWithoutSoundIdOnlySilences() {
        activity.findViewById(R.id.a5).performClick();
        // A plain View has no sound id, so the click only releases the playing player and creates
        // none, leaving the count at 1.
        activity.buttonClicked(new View(activity));

        assertEquals(1, players.size());
        assertEquals(State.END, shadowOf(players.get(0)).getState());
    }

    /** Records the flags of adjustStreamVolume, which Robolectric's own shadow drops. */
    @Implements(AudioManager.class)
    public static class FlagRecordingAudioManager extends ShadowAudioManager {
        /**
         * Static because Robolectric creates the shadow instances itself; the list outlives a
         * test, which is why the test clears it first.
         */
        static final List<int[]> calls = new ArrayList<>();

        @Implementation
        @Override
        protected void adjustStreamVolume(int streamType, int direction, int flags) {
            calls.add(new int[] {streamType, direction, flags});
            // Calling super keeps the stock shadow's volume bookkeeping working alongside the
            // recording.
            super.adjustStreamVolume(streamType, direction, flags);
        }
    }

    @Test
    @Config(shadows = FlagRecordingAudioManager.class)
    public void volumeKeysAdjustTheMusicStreamWithItsUiAndOtherKeysPass() {
        FlagRecordingAudioManager.calls.clear();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // Any key other than the two volume keys is not consumed and causes no adjustStreamVolume
        // call, so exactly two entries remain.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        assertEquals(2, FlagRecordingAudioManager.calls.size());
        assertArrayEquals(new int[] {AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI},
                FlagRecordingAudioManager.calls.get(0));
        assertArrayEquals(new int[] {AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI},
                FlagRecordingAudioManager.calls.get(1));
    }

    @Test
    @SuppressWarnings("removal")
    public void backFinishesTheActivityAndEndsTheProcess() {
        // The back callback alone must not finish the activity; only the key path below does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // Allows every permission but exit, turning System.exit into an exception that carries the
        // status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("back did not end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Puts back the earlier manager even when the assertion fails, so later tests run
            // without the exit guard.
            System.setSecurityManager(before);
        }
        // Finishing is already set when exit throws, which shows finish() runs before the process
        // is ended.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheAppFreesThePlayer() {
        activity.findViewById(R.id.a1).performClick();
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

        // Pausing, stopping and destroying in turn mirrors leaving the app, after which the
        // playing player must be released.
        controller.pause().stop().destroy();

        assertEquals(State.END, shadowOf(players.get(0)).getState());
    }
}
