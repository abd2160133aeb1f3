/*
 * Robolectric tests that start from the launched main screen and call the app's helpers directly,
 * checking what a user or caller would see. They cover the web page screen, the popup menus, the
 * input dialogs, the HandleFunction01 utilities, the LuckyView ring, the spinner adapter and the
 * option-list converter. Dialogs and menus are read back through Robolectric's latest-dialog and
 * latest-popup shadows, so each check must come right after the call that opened them.
 */
package com.pelletro.flopdecision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.flopdecision.Customview.LuckyView;
import com.pelletro.flopdecision.Enity.MovieCastsConvert;
import com.pelletro.flopdecision.Handle.HandleFunction01;
import com.pelletro.flopdecision.Tools.Pop_tools;
import com.pelletro.flopdecision.Tools.TestArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The web page screen and the helpers that the app offers its callers. */
public class HelpersTest extends AppScreens {
    /**
     * The launched main screen, which hosts the dialogs, menus and views these tests create.
     */
    private Activity activity;

    @Before
    public void start() {
        launch();
        activity = main;
    }

    @Test
    public void webPageScreenLoadsInsideItselfUntilFinishedAndBackCloses() {
        String url = "https://contact.example/flopdecision/private.html";
        // Opened the way the app opens it, with the title and the address passed as extras.
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra("title", "《隐私政策》").putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup bar = page.findViewById(R.id.id_title_bar);
        // The title extra shows in the title bar's second child.
        assertEquals("《隐私政策》", ((TextView) bar.getChildAt(1)).getText());
        WebView web = page.findViewById(R.id.webView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The latest dialog is the loading dialog the page shows while it loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        String link = "https://contact.example/flopdecision/server.html";
        // true means the client handles the link itself: it loads it in the same WebView instead
        // of leaving the page, as the next assertion checks.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // A finished page hides the loading dialog; the title bar's back button (child 0) then
        // finishes the screen.
        client.onPageFinished(web, link);
        assertFalse(loading.isShowing());
        titleBar(page, R.id.id_title_bar, 0);
        assertTrue(page.isFinishing());
    }

    /** The three popup menus report the tapped item, or nothing when they have no items. */
    @Test
    public void popupMenusReportTheTappedItemOrNothing() {
        // Each callback is recorded as ok:title, so the order and the ok flag are checked
        // together.
        List<String> results = new ArrayList<>();
        Pop_tools.OnPopListener listener = (ok, item) -> results.add(ok + ":" + (item == null ? null : item.getTitle()));
        View anchor = activity.findViewById(R.id.flop_title);

        // An empty array, an empty list, and two titles with only one icon all answer false with a
        // null item at once, with no menu to tap.
        Pop_tools.showPopupMenu(activity, anchor, new String[0], Gravity.END, listener);
        Pop_tools.showPopupMenu(activity, anchor, Collections.emptyList(), listener);
        Pop_tools.showPopupMenu(activity, anchor, Arrays.asList("甲", "乙"), new int[]{R.drawable.down}, listener);
        assertEquals(Arrays.asList("false:null", "false:null", "false:null"), results);

        Pop_tools.showPopupMenu(activity, anchor, new String[]{"甲", "乙"}, Gravity.END, listener);
        // Taps through the menu's click listener; index 1 of the two items yields the second
        // title.
        tapItem(1);
        Pop_tools.showPopupMenu(activity, anchor, Arrays.asList("丙"), listener);
        tapItem(0);
        Pop_tools.showPopupMenu(activity, anchor, Arrays.asList("丁"), new int[]{R.drawable.down}, listener);
        // With one title and one icon, the icon is set on the menu item.
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getIcon());
        tapItem(0);
        // The first three entries are the empty cases, so the taps start at index 3.
        assertEquals(Arrays.asList("true:乙", "true:丙", "true:丁"), results.subList(3, 6));
    }

    /**
     * Calls the listener the helper set on the latest popup, as a tap on that row would.
     */
    private static void tapItem(int index) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = menu.getMenu().getItem(index);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    /** The two input dialogs hand the text and the dialog to the caller; cancel closes. */
    @Test
    public void inputDialogsHandOverTheTypedText() {
        List<String> inputs = new ArrayList<>();
        // Records the typed text and whether the dialog is still showing when the listener runs.
        Pop_tools.OnInputListener listener = (ok, input, dialog) -> inputs.add(input + ":" + dialog.isShowing());
        Pop_tools.showInput(activity, "数量", "请输入数字", InputType.TYPE_CLASS_NUMBER, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.show_pop_center_input);
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
        assertEquals("数量", ((TextView) dialog.findViewById(R.id.show_pop_center_title)).getText());
        input.setText("42");
        // Sure hands over 42 with the dialog still open, leaving closing to the caller; cancel
        // closes it without calling the listener, so only two entries are recorded.
        dialog.findViewById(R.id.show_pop_center_sure).performClick();
        dialog.findViewById(R.id.show_pop_center_cancle).performClick();
        assertFalse(dialog.isShowing());

        // showCenter also takes a gravity, which it applies to the black title.
        Pop_tools.showCenter(activity, "名字", "请输入名字", InputType.TYPE_CLASS_NUMBER, Gravity.CENTER, listener);
        dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.show_pop_center_title);
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        assertEquals(Gravity.CENTER, title.getGravity());
        ((EditText) dialog.findViewById(R.id.show_pop_center_input)).setText("小明");
        dialog.findViewById(R.id.show_pop_center_sure).performClick();
        assertEquals(Arrays.asList("42:true", "小明:true"), inputs);
    }

    /** View to bitmap, image file to bitmap, a URL in a browser. */
    @Test
    public void handleFunctionsDrawViewsDecodeImagesAndOpenUrls() throws Exception {
        TextView text = new TextView(activity);
        text.setText("翻牌");
        // The bitmap is as wide as the screen width recorded at start, with a non-zero height.
        Bitmap drawn = HandleFunction01.loadBitmapFromView(text);
        assertEquals(FlopDecisionApplication.mWidth, drawn.getWidth());
        assertTrue(drawn.getHeight() > 0);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 7 by 5 PNG written above decodes back at that size.
        Bitmap decoded = HandleFunction01.convertBitmapTo(file.getPath());
        assertEquals(7, decoded.getWidth());
        assertEquals(5, decoded.getHeight());

        String url = "https://contact.example/";
        // With no activity resolving the view intent, the helper starts nothing.
        HandleFunction01.openUrlInBrowser(activity, url);
        assertNull("no browser: nothing opens", nextStarted());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers one activity for the view intent; the helper then starts it with the address
        // as its data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        HandleFunction01.openUrlInBrowser(activity, url);
        assertEquals(url, nextStarted().getDataString());
    }

    @Test
    public void timeFormatGivesHoursMinutesSecondsAndHundredths() {
        // 3725120 ms is 3725 s and 120 ms: 1 h 2 min 5 s gives 01:02:05, and 120 ms gives 12
        // hundredths.
        StringBuilder[] time = HandleFunction01.getTimeFormat(3725120);
        assertEquals("01:02:05", time[0].toString());
        assertEquals("12", time[1].toString());
        // Hours are not capped at two digits: 100 h, 3 s and 70 ms give 100:00:03, and the 7
        // hundredths are padded to 07.
        time = HandleFunction01.getTimeFormat(100L * 3600 * 1000 + 3000 + 70);
        assertEquals("100:00:03", time[0].toString());
        assertEquals("07", time[1].toString());
    }

    /** A ring of the caller's own: its cells, its result and a spin started by setSelectId. */
    @Test
    public void luckyViewTakesCellsAndReportsTheCellItStopsOn() {
        LuckyView ring = new LuckyView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(ring, new FrameLayout.LayoutParams(600, 300));
        ring.setData(new ArrayList<>(Arrays.asList("甲", "乙")));
        idle(0);
        // The cell rectangles the ring computed; for this wide ring, cells 2, 3 and 4 share one
        // right edge.
        List<RectF> rects = ReflectionHelpers.getField(ring, "mRectFs");
        assertEquals("a wide ring keeps its right column under the top row's end", rects.get(2).right, rects.get(3).right, 0);
        assertEquals(rects.get(2).right, rects.get(4).right, 0);
        String[] cells = {"0", "1", "2", "3", "4", "5", "6", "7", "中"};
        // Nine cells; setLuckNum sets the value that getLuckNum reads back.
        ring.setData(cells);
        ring.setLuckNum(6);
        assertEquals(6, ring.getLuckNum());
        List<String> ends = new ArrayList<>();
        ring.setLuckAnimationEndListener((position, data) -> ends.add(position + ":" + data));
        ring.setSelectId(2);
        // Runs the spin task by task for 5.1 s, so the animation plays out over time instead of
        // ending at once.
        animate(5100);
        // The listener fires exactly once, with the ring's luck number after the spin and the cell
        // text at that index.
        assertEquals(Collections.singletonList(ring.getLuckNum() + ":" + cells[ring.getLuckNum()]), ends);
    }

    /** The spinner's adapter styles the closed view and the drop-down rows alike. */
    @Test
    public void spinnerAdapterAppliesItsColourAndSize() {
        String[] modes = {"一", "二"};
        // Red text at size 20 for both the closed view and the rows.
        TestArrayAdapter adapter = new TestArrayAdapter(activity, modes, Color.RED, 20);
        FrameLayout parent = new FrameLayout(activity);
        TextView closed = (TextView) adapter.getView(1, null, parent);
        assertEquals("二", closed.getText());
        assertEquals(Color.RED, closed.getCurrentTextColor());
        assertEquals(20f, closed.getTextSize(), 0.01f);
        // Index 2 of the compound drawables is the right-hand slot, and the closed view carries a
        // drawable there.
        assertNotNull(closed.getCompoundDrawables()[2]);
        // The closed view is passed back as convertView and comes back holding item 0 in the same
        // colour.
        TextView row = (TextView) adapter.getDropDownView(0, closed, parent);
        assertEquals("一", row.getText());
        assertEquals(Color.RED, row.getCurrentTextColor());
    }

    @Test
    public void optionListsRoundTripThroughTheirTextColumn() {
        MovieCastsConvert convert = new MovieCastsConvert();
        // Items holding a comma, quotes and an empty string must come back equal and in order.
        List<String> options = Arrays.asList("a", "b,c", "\"引号\"", "");
        String column = convert.convertToDatabaseValue(options);
        assertEquals(options, convert.convertToEntityProperty(column));
        // The text [] reads back as an empty list.
        assertArrayEquals(new String[0], convert.convertToEntityProperty("[]").toArray());
    }
}
