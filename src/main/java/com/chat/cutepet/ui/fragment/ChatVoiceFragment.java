/*
 * Records a voice message while the user holds the voice button. ACTION_DOWN starts a
 * MediaRecorder writing AMR to a new cache file and schedules tick every 200 ms to update the
 * elapsed time and the level bars. Moving over the delete icon switches the hint, and lifting the
 * finger calls stop, which keeps the file only if the finger left off the delete icon. recorder is
 * non-null exactly while a recording runs, which is how stop knows whether there is anything to
 * end.
 */
package com.chat.cutepet.ui.fragment;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 *<p>类描述：按住说话：录音到缓存目录，滑到删除处松开取消，其他地方松开发送 </P>
 */
public class ChatVoiceFragment extends BaseFragment {
    /**
     * Refresh period, in milliseconds, for the timer text and the level bars.
     */
    private static final int TICK = 200;
    View animLeft1, animLeft2, animLeft3, animLeft4, animLeft5, animLeft6, animLeft7, animLeft8, animLeft9, animLeft10;
    View animRight1, animRight2, animRight3, animRight4, animRight5, animRight6, animRight7, animRight8, animRight9, animRight10;
    LinearLayout layAnimLeft;
    LinearLayout layAnimRight;
    TextView tip;
    TextView tvTime;
    ImageView voice;
    ImageView delete;
    /**
     * Holds animLeft10 through animLeft1, then animRight1 through animRight10. The two middle
     * indices, 9 and 10, are animLeft1 and animRight1, and they light first.
     */
    private View[] bars;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment, and
     * tick runs there.
     */
    private final Handler handler = new Handler();
    private OnVoiceRecordListener onVoiceRecordListener;

    /**
     * Receives a finished recording: the file's path and its length in seconds.
     */
    public interface OnVoiceRecordListener {
        void onRecordFinish(String path, int seconds);
    }

    public void setOnVoiceRecordListener(OnVoiceRecordListener onVoiceRecordListener) {
        this.onVoiceRecordListener = onVoiceRecordListener;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_chat_voice;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // showLevel needs this array, so it is built first; level 0 then hides all twenty bars.
        bars = new View[]{animLeft10, animLeft9, animLeft8, animLeft7, animLeft6, animLeft5, animLeft4, animLeft3, animLeft2, animLeft1,
                animRight1, animRight2, animRight3, animRight4, animRight5, animRight6, animRight7, animRight8, animRight9, animRight10};
        showLevel(0);
        // Returning true consumes the DOWN event, which the view needs in order to receive the
        // following MOVE, UP and CANCEL events.
        voice.setOnTouchListener((v, event) -> {
            boolean overDelete = isOver(delete, event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start();
                    break;
                case MotionEvent.ACTION_MOVE:
                    delete.setSelected(overDelete);
                    tip.setText(overDelete ? "松开手指，取消发送" : "松开发送，滑到删除取消");
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing over the delete icon drops the recording; releasing anywhere else
                    // keeps it.
                    stop(!overDelete);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture always drops the recording.
                    stop(false);
                    break;
            }
            return true;
        });
    }

    private static boolean isOver(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Raw coordinates are screen-based, so they are compared with the delete view's on-screen
        // rectangle, edges included.
        return event.getRawX() >= location[0] && event.getRawX() <= location[0] + view.getWidth()
                && event.getRawY() >= location[1] && event.getRawY() <= location[1] + view.getHeight();
    }

    private void start() {
        // The timestamp in the name gives each recording its own file in the app cache.
        file = new File(getActivity().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the half-built recorder is released and set to null, so the later UP
            // reaches stop and returns at once.
            recorder.release();
            recorder = null;
            toast("录音失败，请检查麦克风权限");
            return;
        }
        // Set only after a successful start; seconds() measures from here.
        startTime = SystemClock.uptimeMillis();
        tvTime.setText(format(0));
        tip.setText("松开发送，滑到删除取消");
        handler.postDelayed(tick, TICK);
    }

    /**
     * Counts the seconds and shows the recorder's loudness on the bars.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(format(seconds()));
            // getMaxAmplitude returns the peak since the previous call, at most 32767, scaled here
            // to 0 through 10 bars. A peak of 16384 gives 16384*10/32767 = 5, and 32767 gives all
            // 10.
            showLevel(recorder.getMaxAmplitude() * (bars.length / 2) / 32767);
            handler.postDelayed(this, TICK);
        }
    };

    /** Shows the level bars nearest the button on each side. */
    private void showLevel(int level) {
        // Level 3 shows bars 9, 8, 7 and 10, 11, 12, growing outwards from the middle. Level 0
        // hides them all.
        for (int i = 0; i < bars.length / 2; i++) {
            int visibility = i < level ? View.VISIBLE : View.INVISIBLE;
            bars[bars.length / 2 - 1 - i].setVisibility(visibility);
            bars[bars.length / 2 + i].setVisibility(visibility);
        }
    }

    private int seconds() {
        // Whole seconds, truncated: 1999 ms elapsed counts as 1.
        return (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
    }

    private static String format(int seconds) {
        // 75 seconds formats as 1:15, and 5 seconds as 0:05.
        return String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Stops recording; a kept recording goes to the listener, a dropped one is deleted.
     */
    private void stop(boolean keep) {
        if (recorder == null) {
            return;
        }
        // Removed first so that no pending tick runs against the recorder after it is released and
        // set to null.
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
            keep = false;
        }
        // Released whether or not stop succeeded, which frees the microphone; setting it to null
        // marks that nothing is recording.
        recorder.release();
        recorder = null;
        showLevel(0);
        delete.setSelected(false);
        tip.setText("按住说话");
        if (keep && onVoiceRecordListener != null) {
            // seconds() still measures from startTime, so the reported length is the time up to
            // this call.
            onVoiceRecordListener.onRecordFinish(file.getPath(), seconds());
        } else {
            file.delete();
        }
    }

    @Override
    public void onDestroy() {
        // Treats any recording in progress as dropped, so neither the recorder nor its partial
        // file outlives the fragment. When nothing is recording, this returns at once.
        stop(false);
        super.onDestroy();
    }
}
