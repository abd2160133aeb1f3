/*
 * Robolectric tests follow templates from the main screen's add button through Flop_set, then to
 * the main screen and History_look. They cover adding option rows, the order of the checks made on
 * save, batch and clipboard input, editing the current template from the main title, the back-key
 * prompt, and choosing and deleting templates in the list. The helpers read option rows from the
 * flopset_lin01 container and read the saved FlopData from storage through app().queryAll, so the
 * assertions check what was stored as well as what the views show. The current template is the id
 * stored under flopid, which the main screen reads when it resumes.
 */
package com.pelletro.flopdecision;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.flopdecision.Enity.FlopData;
import com.pelletro.flopdecision.Page.Flop_set;
import com.pelletro.flopdecision.Page.History_look;
import com.pelletro.mylibrary.R.id;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Templates: made and edited in Flop_set, listed and deleted in History_look. */
public class TemplateTest extends AppScreens {

    /**
     * Opens Flop_set from the main screen's add button, sets the title, then adds one row per
     * option and fills the newest row (index rows-1), so the rows keep the argument order. With no
     * options, only the title is set.
     */
    private Flop_set newTemplate(String title, String... options) {
        click(main, R.id.flop_add);
        Flop_set set = next(Flop_set.class);
        ((EditText) set.findViewById(R.id.flopset_title)).setText(title);
        for (String value : options) {
            click(set, R.id.flopset_add);
            option(set, rows(set) - 1).setText(value);
        }
        return set;
    }

    /**
     * One child of flopset_lin01 per option row, including rows that are still empty.
     */
    private static int rows(Flop_set set) {
        return ((ViewGroup) set.findViewById(R.id.flopset_lin01)).getChildCount();
    }

    private static EditText option(Flop_set set, int row) {
        return ((ViewGroup) set.findViewById(R.id.flopset_lin01)).getChildAt(row).findViewById(R.id.add_input);
    }

    /**
     * Option texts in row order, empty rows included.
     */
    private static List<String> options(Flop_set set) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows(set); i++) {
            values.add(option(set, i).getText().toString());
        }
        return values;
    }

    /**
     * Read straight from storage, so each call sees the current saved state.
     */
    private static List<FlopData> saved() {
        return app().queryAll(FlopData.class);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Rows by the add button, the batch input and the clipboard; a deleted row is left out. */
    @Test
    public void newTemplateIsSavedWithItsOptionsAndBecomesCurrent() {
        launch();
        Flop_set set = newTemplate("午饭", "面条");
        click(set, R.id.flopset_batch);
        ((EditText) shadowOf(dialog()).getView()).setText("米饭，饺子");
        press(BUTTON_POSITIVE);
        // The clipboard button adds the clip's text as one row.
        set.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, "汉堡"));
        click(set, R.id.flopset_clipboard);
        // A fifth row, at index 4, is added and filled, then removed with its own delete button,
        // so the expected list stays at four options.
        click(set, R.id.flopset_add);
        option(set, 4).setText("删掉");
        ((View) option(set, 4).getParent()).findViewById(R.id.add_delete).performClick();
        assertEquals(Arrays.asList("面条", "米饭", "饺子", "汉堡"), options(set));

        // Title-bar position 2 is save. Saving toasts success, closes Flop_set and stores one
        // FlopData.
        titleBar(set, R.id.flopset_titlebar, 2);
        assertEquals("保存成功！", toast());
        assertTrue(set.isFinishing());
        assertEquals(1, saved().size());
        FlopData template = saved().get(0);
        assertEquals("午饭", template.getTitle());
        assertEquals(Arrays.asList("面条", "米饭", "饺子", "汉堡"), template.getData01());
        assertEquals("翻牌", template.getType());
        // The stored time has the form yyyy-MM-dd HH:mm:ss.
        assertTrue(template.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The new template becomes current because its id is stored under flopid.
        assertEquals((long) template.getId(), app().getLongData("flopid"));

        // The main screen picks the template up only on resume: its title and four cards.
        resume();
        assertEquals("午饭", mainTitle());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.flop_custom)).getAdapter().getItemCount());
    }

    @Test
    public void saveChecksTheTitleThenTwoOptionsThenNoEmptyOption() {
        launch();
        Flop_set set = newTemplate("");
        // Checks run in order: the title first, then at least two options, then no empty option.
        // Each failure shows only its own toast.
        titleBar(set, R.id.flopset_titlebar, 2);
        assertEquals("标题还没填写", toast());
        ((EditText) set.findViewById(R.id.flopset_title)).setText("晚饭");
        titleBar(set, R.id.flopset_titlebar, 2);
        assertEquals("至少填写两个数据项！", toast());
        click(set, R.id.flopset_add);
        option(set, 0).setText("粥");
        click(set, R.id.flopset_add);
        titleBar(set, R.id.flopset_titlebar, 2);
        assertEquals("还有数据未填写", toast());
        // The text is set to x and then to a single space. A whitespace-only option still counts
        // as unfilled. The reset makes the next assertion read a new toast rather than the earlier
        // identical one.
        option(set, 1).setText("x");
        option(set, 1).setText(" ");
        ShadowToast.reset();
        titleBar(set, R.id.flopset_titlebar, 2);
        assertEquals("还有数据未填写", toast());
        // Nothing is stored on a failed save, and Flop_set stays open.
        assertTrue(saved().isEmpty());
        assertFalse(set.isFinishing());
    }

    @Test
    public void batchInputSplitsOnBothCommasAndEmptyBatchOrClipboardWarns() {
        launch();
        Flop_set set = newTemplate("t");
        click(set, R.id.flopset_batch);
        ((EditText) shadowOf(dialog()).getView()).setText("a，b,,c d");
        press(BUTTON_POSITIVE);
        assertEquals(Arrays.asList("a", "b", "cd"), options(set));
        click(set, R.id.flopset_batch);
        // An empty batch warns, an empty clipboard warns, and neither adds a row, so the count
        // stays at 3.
        press(BUTTON_POSITIVE);
        assertEquals("没有数据！", toast());
        set.getSystemService(ClipboardManager.class).clearPrimaryClip();
        click(set, R.id.flopset_clipboard);
        assertEquals("剪切板无内容", toast());
        assertEquals(3, rows(set));
    }

    /** With no template, the title only warns; the current one loads, and back saves it. */
    @Test
    public void templateTitleOpensTheCurrentTemplateAndBackSavesTheEdit() {
        launch();
        // With no current template, tapping the title only toasts and starts nothing.
        click(main, R.id.flop_title);
        assertEquals("当前是无数据保存的！请点击添加按钮添加。", toast());
        assertNull(nextStarted());

        long id = saveTemplate("旧", "甲", "乙");
        app().setLongData("flopid", id);
        resume();
        click(main, R.id.flop_title);
        Flop_set set = next(Flop_set.class);
        assertEquals("旧", ((EditText) set.findViewById(R.id.flopset_title)).getText().toString());
        // Options are compared as sets, because the order the rows load in is not part of the
        // check.
        assertEquals(new HashSet<>(Arrays.asList("甲", "乙")), new HashSet<>(options(set)));
        option(set, 0).setText("");
        // Title-bar position 0 (back) saves the edit, and it goes through the same checks: an
        // empty option is refused and the screen stays open.
        titleBar(set, R.id.flopset_titlebar, 0);
        assertEquals("还有数据未填写", toast());
        assertFalse("a rejected edit stays open", set.isFinishing());
        option(set, 0).setText("丙");
        titleBar(set, R.id.flopset_titlebar, 0);
        assertEquals("保存成功！", toast());
        assertEquals(1, saved().size());
        // The edit updates the same record (same id, still one row) rather than inserting a new
        // one, and flopid keeps that id.
        assertEquals(id, (long) saved().get(0).getId());
        assertTrue(saved().get(0).getData01().contains("丙"));
        assertEquals(id, app().getLongData("flopid"));
    }

    @Test
    public void backKeyAsksWhetherToSaveAndASecondBackLeaves() {
        launch();
        Flop_set set = newTemplate("早饭", "包子", "油条");
        // Back with unsaved data asks whether to save. Negative leaves without storing; positive
        // stores and leaves.
        set.onBackPressed();
        assertEquals("是否保存此次数据？", dialogTitle());
        press(BUTTON_NEGATIVE);
        assertTrue(set.isFinishing());
        assertTrue(saved().isEmpty());

        set = newTemplate("早饭", "包子", "油条");
        set.onBackPressed();
        press(BUTTON_POSITIVE);
        assertTrue(set.isFinishing());
        assertEquals(1, saved().size());

        // With only a title and no options, the first back does not close the screen; a second
        // back does, and nothing more is stored.
        set = newTemplate("夜宵");
        set.onBackPressed();
        assertFalse(set.isFinishing());
        set.onBackPressed();
        assertTrue(set.isFinishing());
        assertEquals(1, saved().size());
    }

    private History_look history() {
        // Title-bar position 2 on the main screen opens History_look.
        titleBar(main, R.id.flop_titlebar, 2);
        return next(History_look.class);
    }

    @Test
    public void savedTemplatesShowTitleAndTimeAndATapMakesOneCurrent() {
        saveTemplate("甲", "1", "2");
        long second = saveTemplate("乙", "3", "4");
        launch();
        History_look look = history();
        RecyclerView list = look.findViewById(R.id.hlook_data);
        assertEquals("甲", ((TextView) row(list, 0).findViewById(id.chu_title)).getText());
        // The subtitle shows the template's stored time string.
        assertEquals("2026-12-01 10:00:00", ((TextView) row(list, 0).findViewById(id.chu_subtitle)).getText());
        // Tapping a row stores that template's id under flopid and closes the list; the main
        // screen shows it after resume.
        row(list, 1).performClick();
        assertEquals(second, app().getLongData("flopid"));
        assertTrue(look.isFinishing());
        resume();
        assertEquals("乙", mainTitle());
    }

    @Test
    public void noSavedTemplateWarnsAndListsNothing() {
        launch();
        RecyclerView list = history().findViewById(R.id.hlook_data);
        assertEquals("没有数据", toast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Also the current template deleted: the main screen falls back to the defaults. */
    @Test
    public void deleteIconAndSelectionBarDeleteTemplates() {
        app().setLongData("flopid", saveTemplate("甲", "1", "2"));
        saveTemplate("乙", "3", "4");
        saveTemplate("丙", "5", "6");
        launch();
        History_look look = history();
        RecyclerView list = look.findViewById(R.id.hlook_data);
        View bar = look.findViewById(R.id.hlook_rela01);

        // The first template is the current one. Its delete icon asks for confirmation, and after
        // positive and 400 ms it is gone from storage and from the list.
        row(list, 0).findViewById(id.chu_img2).performClick();
        assertEquals("是否删除这些数据", dialogTitle());
        press(BUTTON_POSITIVE);
        idle(400);
        assertEquals(2, saved().size());
        assertEquals(2, list.getAdapter().getItemCount());

        // A long press shows the selection bar, which the test checks after 600 ms.
        row(list, 0).performLongClick();
        idle(600);
        assertEquals(View.VISIBLE, bar.getVisibility());
        AlertDialog before = dialog();
        // Pressing delete with nothing checked only toasts and opens no new dialog.
        click(look, R.id.hlook_delete);
        assertEquals("请选择要删除的选项", toast());
        assertSame(before, dialog());

        CheckBox all = look.findViewById(R.id.hlook_all);
        all.performClick();
        assertTrue(((CheckBox) row(list, 1).findViewById(id.chu_check)).isChecked());
        // Cancel hides the bar, clears select-all and hides every row's checkbox again.
        click(look, R.id.hlook_cancle);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(all.isChecked());
        assertEquals(View.GONE, row(list, 1).findViewById(id.chu_check).getVisibility());

        row(list, 0).performLongClick();
        idle(600);
        // Only row 1 is checked. The row-0 icon's dialog is refused, then the bar's delete removes
        // just the checked row, which leaves 乙.
        row(list, 1).findViewById(id.chu_check).performClick();
        row(list, 0).findViewById(id.chu_img2).performClick();
        press(BUTTON_NEGATIVE);
        click(look, R.id.hlook_delete);
        press(BUTTON_POSITIVE);
        idle(400);
        assertEquals(1, saved().size());
        assertEquals("乙", saved().get(0).getTitle());

        row(list, 0).performLongClick();
        idle(600);
        // Select-all followed by delete removes every remaining template.
        all.performClick();
        click(look, R.id.hlook_delete);
        press(BUTTON_POSITIVE);
        idle(400);
        assertTrue(saved().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        // The current template was deleted in the first step, so on resume the main screen warns,
        // falls back to the defaults and stores 0 under flopid.
        resume();
        assertEquals("没有选择的模板！", toast());
        assertEquals("无", mainTitle());
        assertEquals(0, app().getLongData("flopid"));
    }
}
