/*
 * Robolectric tests drive the main screen through its three modes (a 3×3 card grid, a prize ring
 * and a scratch card), reshuffling, falling back when the current template disappears, the drawer
 * rows, the stored sound setting, the exit button and the reward button. Each test starts the
 * screen with launch() from AppScreens and reads private fields such as the media players, the
 * ring's cell labels and the scratch cover bitmap by reflection, so it can check state the views
 * do not show. Some tests change static ADSDK fields, so channel() puts them back after every
 * test.
 */
package com.pelletro.flopdecision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.flopdecision.AD.ADSDK;
import com.pelletro.flopdecision.Customview.LuckyView;
import com.pelletro.flopdecision.Customview.ScratchView;
import com.pelletro.flopdecision.Page.Flop_set;
import com.pelletro.flopdecision.Page.Set_Page.Set_main;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivityTest extends AppScreens {
    /**
     * With no template chosen there are eight 不中 options and one 中奖. The array is kept in the
     * order Arrays.sort gives (不 sorts before 中), so it can be compared with sorted(...) whatever
     * order the shuffle picks.
     */
    private static final String[] DEFAULTS = {"不中", "不中", "不中", "不中", "不中", "不中", "不中", "不中", "中奖"};

    /**
     * Looked up on each call rather than cached, because launch() can replace the activity held in
     * main.
     */
    private RecyclerView grid() {
        return main.findViewById(R.id.flop_custom);
    }

    /**
     * Positions follow the spinner's entries: 0 is the grid, 1 the ring and 2 the scratch card.
     * The views-by-index table in eachModeShowsOneView... relies on this mapping.
     */
    private void mode(int position) {
        ((Spinner) main.findViewById(R.id.flop_mode)).setSelection(position);
        // Spinner selection callbacks are posted rather than called at once, so the test waits
        // before it reads visibility or toasts.
        idle(50);
    }

    /**
     * Copies the options and sorts them, so a check compares which options are present and how
     * many times each appears, not where the shuffle put them.
     */
    private static String[] sorted(List<String> options) {
        String[] result = options.toArray(new String[0]);
        Arrays.sort(result);
        return result;
    }

    /**
     * Reads LuckyView's private array of cell labels, the text each ring cell shows and the text
     * toasted when a spin stops there.
     */
    private String[] ringCells() {
        return ReflectionHelpers.getField(main.findViewById(R.id.lucky_view), "mPrizeDescription");
    }

    @After
    public void channel() {
        // Static fields outlive a single test in the same JVM; without this reset, the reward test
        // would leave the button hidden for any later test.
        ADSDK.mIsGDT = false;
        ADSDK.nowCheckVersion = "";
    }

    /** The launcher screen, as the manifest starts it (its resume also runs the floating banner stand-in). */
    @Test
    public void mainScreenShowsNineFaceDownCardsThreeModesAndNoTemplate() {
        launch();
        // Three columns, so the nine cards form a 3×3 grid.
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertEquals(9, grid().getChildCount());
        for (int i = 0; i < 9; i++) {
            TextView card = (TextView) grid().getChildAt(i);
            // A card lying face down has empty text and the closed-card background resource.
            assertEquals("", card.getText().toString());
            assertEquals(R.drawable.ka_close, shadowOf(card.getBackground()).getCreatedFromResId());
        }
        Spinner mode = main.findViewById(R.id.flop_mode);
        assertEquals(Arrays.asList("九宫格", "幸运转盘", "刮刮卡"),
                Arrays.asList(mode.getItemAtPosition(0), mode.getItemAtPosition(1), mode.getItemAtPosition(2)));
        // With no template chosen, the title reads 无.
        assertEquals("无", mainTitle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.flop_titlebar).getVisibility());
    }

    /** On the default options: one 中奖 and eight 不中. */
    @Test
    public void tappedCardsTurnOverShowingTheOptionsWithTheirSound() {
        // Sound is switched on before launch, so the screen reads it when it starts.
        soundOn();
        launch();
        grid().getChildAt(0).performClick();
        // The first card's player is held here, because each later tap puts a new player into
        // mPlayer.
        MediaPlayer first = ReflectionHelpers.getField(main, "mPlayer");
        for (int i = 1; i < 9; i++) {
            grid().getChildAt(i).performClick();
        }
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(main, "mPlayer")).isPlaying());
        frames(main, 1100);
        // After 1100 ms of frames, the first tap's player has been released and has reached END.
        assertEquals("a played card sound is let go", ShadowMediaPlayer.State.END, shadowOf(first).getState());
        List<String> faces = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            TextView card = (TextView) grid().getChildAt(i);
            faces.add(card.getText().toString());
            assertEquals(R.drawable.ka_open, shadowOf(card.getBackground()).getCreatedFromResId());
        }
        // Once all nine cards are turned, they show each default option exactly once.
        assertArrayEquals(DEFAULTS, sorted(faces));
    }

    @Test
    public void eachModeShowsOneViewAndHidesTheOtherTwo() {
        launch();
        View[] views = {grid(), main.findViewById(R.id.lucky_view), main.findViewById(R.id.main_rela01)};
        // The order 1, 2, 0 ends back on the grid, so each mode is reached from a different
        // previous mode.
        for (int position : new int[]{1, 2, 0}) {
            mode(position);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == position ? View.VISIBLE : View.GONE, views[i].getVisibility());
            }
        }
    }

    /** Also the rules of the ring's taps. */
    @Test
    public void prizeRingRunsFromTheCentreAndToastsTheCellItStopsOn() {
        soundOn();
        launch();
        mode(1);
        LuckyView ring = main.findViewById(R.id.lucky_view);
        String[] cells = ringCells();
        assertArrayEquals(DEFAULTS, sorted(Arrays.asList(cells)));

        // Touching down at (10,10) and lifting at the centre (150,150) does not count as a tap on
        // the centre, so no spin starts and no toast follows even after 6 seconds.
        touch(ring, 10, 10, 150, 150);
        animate(6000);
        assertEquals("a tap that starts outside the centre starts nothing", 0, ShadowToast.shownToastCount());

        // A touch that goes down and up at the centre starts the spin together with a looping
        // sound in mPlayer02.
        touch(ring, 150, 150, 150, 150);
        MediaPlayer loop = ReflectionHelpers.getField(main, "mPlayer02");
        assertTrue(loop.isPlaying() && loop.isLooping());
        animate(2000);
        // A second tap 2 seconds into the spin puts a new player into mPlayer02. The old loop must
        // end up released, and once the ring stops the new player must not be playing.
        touch(ring, 150, 150, 150, 150);
        MediaPlayer again = ReflectionHelpers.getField(main, "mPlayer02");
        animate(3100);
        // The cell the spin stopped on (getLuckNum) must equal the ring's mCurrentPosition, and
        // its label is the text toasted.
        int stop = ring.getLuckNum();
        assertEquals(stop, (int) ReflectionHelpers.getField(ring, "mCurrentPosition"));
        assertEquals(cells[stop], ShadowToast.getTextOfLatestToast());
        assertEquals("the replaced loop is let go", ShadowMediaPlayer.State.END, shadowOf(loop).getState());
        assertFalse(again.isPlaying());

        app().setBooleanData("sound_effect", false);
        // The screen reads the sound setting only on resume, so the setting is switched off and
        // then the screen is resumed.
        resume();
        touch(ring, 150, 150, 150, 150);
        animate(2000);
        touch(ring, 150, 150, 150, 150);
        animate(8000);
        // One toast came from the first spin and one from this spin. The tap 2 seconds in added no
        // third toast.
        assertEquals("a tap during a spin starts no second spin", 2, ShadowToast.shownToastCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchStrokesEraseTheGreyCoverOverTheOption() {
        launch();
        mode(2);
        ScratchView card = main.findViewById(R.id.scratch_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888));
        // The first draw creates a cover bitmap the size of the view, before any touches arrive.
        card.draw(canvas);
        long now = android.os.SystemClock.uptimeMillis();
        // A fast stroke along y=75 from x=20 to x=280, with only two moves.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 75, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 75, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 280, 75, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 280, 75, 0));
        // A slow stroke along y=30 moves 2 px at a time from x=22 to x=120.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 30, 0));
        for (int x = 22; x <= 120; x += 2) {
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 30, 0));
        }
        card.draw(canvas);
        Bitmap cover = ReflectionHelpers.getField(card, "mCoverBitmap");
        assertEquals(0, Color.alpha(cover.getPixel(150, 75)));
        assertEquals("a slow stroke scratches too", 0, Color.alpha(cover.getPixel(100, 30)));
        // (150,130) is on neither stroke, so it keeps the opaque grey cover.
        assertEquals(0xff888888, cover.getPixel(150, 130));
        // The card is laid out 10 px taller. The next draw must build a new, full grey cover in
        // place of the scratched one.
        card.layout(card.getLeft(), card.getTop(), card.getRight(), card.getBottom() + 10);
        card.draw(canvas);
        cover = ReflectionHelpers.getField(card, "mCoverBitmap");
        assertEquals("a resized card is covered again", 0xff888888, cover.getPixel(150, 130));
        // The text hidden under the cover is one of the default options.
        assertTrue(Arrays.asList(DEFAULTS).contains(ReflectionHelpers.<String>getField(card, "value")));
    }

    @Test
    public void reshuffleRefillsTheRingAndTheScratchCard() {
        launch();
        // Before any reshuffle, one ring cell holds 开始.
        assertTrue(Arrays.asList(ringCells()).contains("开始"));
        click(main, R.id.flop_reset);
        // After a reshuffle the ring's cells hold exactly the nine defaults, the scratch card
        // holds one of them, and there is no warning.
        assertArrayEquals(DEFAULTS, sorted(Arrays.asList(ringCells())));
        assertTrue(Arrays.asList(DEFAULTS).contains(ReflectionHelpers.<String>getField(main.findViewById(R.id.scratch_view), "value")));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void reshuffleWithFewerThanNineOptionsKeepsTheRingAndWarnsOnlyWhileItShows() {
        // The saved template has three options, fewer than the nine ring cells.
        app().setLongData("flopid", saveTemplate("三选一", "甲", "乙", "丙"));
        launch();
        assertEquals("三选一", mainTitle());
        String[] before = ringCells();
        click(main, R.id.flop_reset);
        // In grid mode a reshuffle gives no warning.
        assertEquals(0, ShadowToast.shownToastCount());
        mode(1);
        // Switching to the ring with too few options shows the not-enough-options warning.
        assertEquals("选项不足9个，不填充！", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        click(main, R.id.flop_reset);
        // With the ring showing, a reshuffle adds exactly one warning and leaves the cells as they
        // were.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertArrayEquals(before, ringCells());
    }

    /** The current template deleted elsewhere: the defaults come back, with one warning. */
    @Test
    public void deletedCurrentTemplateFallsBackToTheDefaultsAndWarnsOnce() {
        long id = saveTemplate("午饭", "面", "饭");
        app().setLongData("flopid", id);
        launch();
        // The template's two options give two cards.
        assertEquals(2, grid().getAdapter().getItemCount());
        app().deleteById(Collections.singleton(id));
        resume();
        // On resume the screen finds that the chosen template is gone. It warns, shows 无 again,
        // deals the nine defaults and stores 0 under flopid.
        assertEquals("没有选择的模板！", ShadowToast.getTextOfLatestToast());
        assertEquals("无", mainTitle());
        assertEquals(9, grid().getAdapter().getItemCount());
        assertEquals(0, app().getLongData("flopid"));
        // flopid is now 0, so a second resume adds no second warning.
        resume();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Every row of the drawer, and a row's icon. */
    @Test
    public void drawerRowsOpenFeedbackUpdatePagesListsAndSettings() {
        launch();
        // Title-bar position 0 opens the drawer. The 500 ms of frames let it finish opening before
        // the test checks.
        titleBar(main, R.id.flop_titlebar, 0);
        frames(main, 500);
        assertTrue(((DrawerLayout) main.findViewById(R.id.flop_drawer_layout)).isDrawerOpen(GravityCompat.START));
        RecyclerView items = main.findViewById(R.id.set_items);
        String[] rows = {"问题反馈", "检测更新", "隐私政策", "服务协议", "个人信息收集清单", "第三方信息共享清单", "设置"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) row(items, i).findViewById(com.pelletro.mylibrary.R.id.chu_title)).getText());
        }

        row(items, 0).performClick();
        assertEquals("联系我们", dialogTitle());
        // The dialog's positive button copies the feedback address to the clipboard and starts a
        // SENDTO mail intent whose subject begins with the app's name in 《》.
        press(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("feedback@contact.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@contact.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("《翻牌决定》"));

        row(items, 1).performClick();
        // The update row opens the store details page for the app's package.
        assertEquals("market://details?id=com.pelletro.flopdecision", nextStarted().getDataString());
        // With this build manufacturer set, the same row opens a store search by the app's name
        // instead.
        ShadowBuild.setManufacturer("Xiaomi");
        row(items, 1).performClick();
        assertEquals("market://search?q=翻牌决定", nextStarted().getDataString());

        // Pairs of title and URL: entry 2*i is the title and entry 2*i+1 the URL for drawer row
        // 2+i.
        String[] pages = {"《隐私政策》", "https://contact.example/flopdecision/private.html", "《服务协议》", "https://contact.example/flopdecision/server.html"};
        for (int i = 0; i < 2; i++) {
            row(items, 2 + i).performClick();
            Intent page = nextStarted();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[2 * i], page.getStringExtra("title"));
            assertEquals(pages[2 * i + 1], page.getStringExtra("url"));
        }
        // Rows 4 and 5 show dialogs; row 6 opens Set_main.
        row(items, 4).performClick();
        assertEquals("个人信息收集清单", dialogTitle());
        row(items, 5).performClick();
        assertEquals("第三方信息共享清单", dialogTitle());
        row(items, 6).performClick();
        assertEquals(Set_main.class.getName(), nextStarted().getComponent().getClassName());

        // Tapping the settings row's icon also opens Set_main.
        row(items, 6).findViewById(com.pelletro.mylibrary.R.id.chu_img1).performClick();
        assertEquals(Set_main.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The switch keeps "sound_effect", and the main screen takes it up on resume. */
    @Test
    public void soundSwitchIsStoredAndTheMainScreenAppliesItOnResume() {
        launch();
        row(main.findViewById(R.id.set_items), 6).performClick();
        // Tapping the switch in the Set_main that was started turns sound_effect on.
        next(Set_main.class).findViewById(R.id.set_flop_sw1).performClick();
        assertTrue(app().getBooleanData("sound_effect"));
        // A freshly built Set_main must show the stored on state, so one tap turns it off.
        Robolectric.buildActivity(Set_main.class).setup().get().findViewById(R.id.set_flop_sw1).performClick();
        assertFalse("the switch showed on and turned off", app().getBooleanData("sound_effect"));

        // The stored value is on again, but the screen has not resumed since then. A tap therefore
        // plays nothing and mPlayer stays null.
        soundOn();
        grid().getChildAt(0).performClick();
        assertEquals(null, ReflectionHelpers.getField(main, "mPlayer"));
        resume();
        grid().getChildAt(0).performClick();
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(main, "mPlayer")).isPlaying());
    }

    @Test
    public void exitButtonFinishesEveryOpenScreen() {
        launch();
        // Open a second screen first, so the exit button is seen closing more than the main
        // screen.
        click(main, R.id.flop_add);
        Flop_set set = next(Flop_set.class);
        click(main, R.id.set_b1);
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
    }

    /** Also the channels that hide the button. */
    @Test
    public void rewardButtonThanksAndHidesForGdtAndCheckVersions() {
        launch();
        View reward = main.findViewById(R.id.reward);
        assertEquals(View.VISIBLE, reward.getVisibility());
        reward.performClick();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());

        // With mIsGDT set, a resume hides the reward button.
        ADSDK.mIsGDT = true;
        resume();
        assertEquals(View.GONE, reward.getVisibility());
        ADSDK.mIsGDT = false;
        for (String check : new String[]{"HW1", "HO2", "XM3"}) {
            ADSDK.nowCheckVersion = check;
            resume();
            // assertNotEquals with the channel string as the message: HW1 and HO2 do not start
            // with X, so the button must be hidden; XM3 does, so it must stay visible.
            assertNotEquals(check, check.startsWith("X"), reward.getVisibility() == View.GONE);
        }
    }
}
