/*
 * Puts the voice-recording fragment into a visible bare activity and drives its record button with
 * raw touch events. The tests check the timer, the tip text and what reaches the record listener.
 * The listener appends each handed-on path and length to lists the tests read. One test ends the
 * touch over the delete target and expects nothing handed on and no recording file left in the
 * cache directory.
 */
package com.chat.cutepet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.cutepet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChatVoiceFragmentTest {
    private final List<String> paths = new ArrayList<>();
    private final List<Integer> seconds = new ArrayList<>();
    private AppCompatActivity host;
    private View voice;

    @Before
    public void host() {
        // visible() attaches the window so views get screen positions for getLocationOnScreen.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        ChatVoiceFragment fragment = new ChatVoiceFragment();
        fragment.setOnVoiceRecordListener((path, length) -> {
            paths.add(path);
            seconds.add(length);
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Queued main-looper work runs for 100 ms before the record button is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        voice = host.findViewById(R.id.voice);
    }

    /** Touches voice at the centre of the view. */
    private void touch(int action, View at) {
        int[] location = new int[2];
        at.getLocationOnScreen(location);
        long now = SystemClock.uptimeMillis();
        // The coordinates are the target's centre on screen, but the event always goes to voice,
        // so passing another view stands for a finger slid onto it.
        MotionEvent event = MotionEvent.obtain(now, now, action, location[0] + at.getWidth() / 2f, location[1] + at.getHeight() / 2f, 0);
        voice.dispatchTouchEvent(event);
        // The event is recycled only after dispatch, once voice has handled it.
        event.recycle();
    }


    @Test
    public void releasingOnTheButtonHandsOnTheRecording() {
        touch(MotionEvent.ACTION_DOWN, voice);
        // Three seconds of looper time drive the timer to 0:03, and the listener is expected to
        // get 3 as the length.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("0:03", ((TextView) host.findViewById(R.id.time)).getText().toString());
        touch(MotionEvent.ACTION_UP, voice);
        assertEquals(1, paths.size());
        // The recording file sits directly in the cache directory.
        assertEquals(host.getCacheDir(), new File(paths.get(0)).getParentFile());
        assertEquals(3, (int) seconds.get(0));
        assertEquals("按住说话", ((TextView) host.findViewById(R.id.tip)).getText().toString());
    }

    @Test
    public void releasingOverDeleteDropsTheRecording() {
        touch(MotionEvent.ACTION_DOWN, voice);
        // Sliding onto delete switches the tip to the cancel prompt and selects the delete view.
        touch(MotionEvent.ACTION_MOVE, host.findViewById(R.id.delete));
        assertEquals("松开手指，取消发送", ((TextView) host.findViewById(R.id.tip)).getText().toString());
        assertTrue(host.findViewById(R.id.delete).isSelected());
        touch(MotionEvent.ACTION_UP, host.findViewById(R.id.delete));
        assertTrue(paths.isEmpty());
        // No file starting with voice_ may remain in the cache directory; list returns null if the
        // directory cannot be read, counted here as zero.
        String[] left = host.getCacheDir().list((dir, name) -> name.startsWith("voice_"));
        assertEquals(0, left == null ? 0 : left.length);
        assertFalse(host.findViewById(R.id.delete).isSelected());
    }
}
