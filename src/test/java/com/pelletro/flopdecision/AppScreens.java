package com.pelletro.flopdecision;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.flopdecision.Enity.FlopData;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Drives the app's screens as a user does: taps, drawn frames, dialogs and the screens started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {
    ActivityController<MainActivity> controller;
    MainActivity main;

    /** Starts the app at its launcher screen, as the manifest says. */
    void launch() {
        // setup runs create, start, resume and makes the screen visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** The main screen comes back to the front. */
    void resume() {
        // Pausing and resuming reruns the main screen's onResume, as when a screen above it
        // closes.
        controller.pause().resume();
        idle(0);
    }

    String mainTitle() {
        return ((TextView) main.findViewById(R.id.flop_title)).getText().toString().trim();
    }

    static FlopDecisionApplication app() {
        return FlopDecisionApplication.getInstance();
    }

    static void idle(long millis) {
        // Runs every main-thread task due within that time and moves the host clock on by millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main thread's tasks one by one for that long. The host moves its clock on with each
     * animation frame, so an idle would run a running animation to its end at once.
     */
    static void animate(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // If the animation ended early, the clock still moves on for the rest, so each call always
        // advances by millis.
        if (SystemClock.uptimeMillis() < end) {
            idle(end - SystemClock.uptimeMillis());
        }
    }

    /** Draws the screen frame by frame for that long, as the display would. */
    static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // draw reads animation time from mDrawingTime, which no real display frame sets on the
        // host.
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        // The decor view must already be laid out; createBitmap throws on a width or height of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Frames are 16 ms apart, about 60 per second. For millis = 100 this draws 7 frames, at t
        // = 0, 16, …, 96.
        for (long t = 0; t <= millis; t += 16) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(canvas);
            idle(16);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** Taps the title bar's back (0), title (1) or menu (2) button. */
    static void titleBar(Activity activity, int id, int button) {
        ((ViewGroup) activity.findViewById(id)).getChildAt(button).performClick();
        idle(0);
    }

    static void touch(View view, float downX, float downY, float upX, float upY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX, downY, 0));
        // Down and up share one timestamp and have no move between them. Only the two points
        // count.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the latest dialog. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the app has just started. */
    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextStarted();
        // nextStarted removes that intent from the queue, so each started screen can be opened
        // only once.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of a list at that position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The idle lets the list lay out the scrolled-to row. Without it the view holder can be
        // null.
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static long saveTemplate(String title, String... options) {
        FlopData data = new FlopData();
        data.setTitle(title);
        // A fixed time keeps saved rows the same from run to run.
        data.setTime("2026-12-01 10:00:00");
        data.setData01(new ArrayList<>(Arrays.asList(options)));
        // Returns the new row id, which callers can pass to queryById.
        return app().insertData(data);
    }

    /** Sound effects on, with the host told the length of the app's two sounds. */
    static void soundOn() {
        app().setBooleanData("sound_effect", true);
        for (int sound : new int[]{R.raw.flop01, R.raw.flop02}) {
            // Without media info the host player cannot prepare these sources. Each gets 300 ms of
            // sound and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.pelletro.flopdecision/" + sound),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }
}
