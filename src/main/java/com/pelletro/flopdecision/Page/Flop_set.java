/*
 * An editor screen for one entry of type "翻牌": a title plus a list of option rows. Every option
 * row is mirrored as a FlopData02 record via insertData, and init first calls deleteAll on
 * FlopData02, so that table holds only this screen's rows. Rows come from the stored entry named
 * by the "dataid" extra, the add button, a comma-separated batch dialog, or the clipboard. save_op
 * reads the FlopData02 records back, requires a title and at least two non-blank values, copies
 * them into the FlopData and saves it. recordview tracks the last focused input so that clearing
 * its focus runs its validation before a new row takes focus.
 */
package com.pelletro.flopdecision.Page;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelletro.flopdecision.AD.ADSDK;
import com.pelletro.flopdecision.Enity.FlopData;
import com.pelletro.flopdecision.Enity.FlopData02;
import com.pelletro.flopdecision.FlopDecisionApplication;
import com.pelletro.flopdecision.R;
import com.pelletro.flopdecision.Utils.BaseActivity;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.umeng.union.api.UMUnionApi;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Flop_set extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {


    private TitleBarView mFlopsetTitlebar;
    private EditText mFlopsetTitle;
    private LinearLayout mFlopsetLin01;
    private Button mFlopsetAdd;
    private Button mFlopsetBatch;
    private Button mFlopsetClipboard;
    /**
     * The input that most recently got a focus event; it starts as the title field and is replaced
     * by each newly added row.
     */
    private EditText recordview;

    //是否存在标题
    private boolean hasTitle;
    //填写的信息
    private FlopData flopData = new FlopData();

    /**
     * Stays 0 for a new entry, meaning no "dataid" extra was given. It decides what back does and
     * whether the saved id is stored under "flopid".
     */
    private Long id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flop_set);
        init();

    }

    public void init(){
        // This runs before any row is added, so records left by an earlier visit are cleared
        // before this screen's rows are mirrored.
        FlopDecisionApplication.getInstance().deleteAll(FlopData02.class);
        mFlopsetTitlebar = (TitleBarView) findViewById(R.id.flopset_titlebar);
        mFlopsetTitle = (EditText) findViewById(R.id.flopset_title);
        mFlopsetLin01 = (LinearLayout) findViewById(R.id.flopset_lin01);
        mFlopsetAdd = (Button) findViewById(R.id.flopset_add);
        mFlopsetBatch = (Button) findViewById(R.id.flopset_batch);
        mFlopsetClipboard = (Button) findViewById(R.id.flopset_clipboard);
        mFlopsetTitlebar.setOnItemClickListener(this);
        //新增选项按钮添加
        mFlopsetAdd.setOnClickListener(this);
        mFlopsetBatch.setOnClickListener(this);
        mFlopsetClipboard.setOnClickListener(this);

        //默认聚焦标题框
        mFlopsetTitle.requestFocus();
        // The listener runs on both gaining and losing focus. It stores the title with every space
        // removed, so "a b" is saved as "ab"; a blank title turns the hint red and clears
        // hasTitle.
        mFlopsetTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                recordview = mFlopsetTitle;
                String title = mFlopsetTitle.getText().toString();
                mFlopsetTitle.setHintTextColor(Color.GRAY);
                title = title.replace(" ","");
                if(title.equals("")){
                    ToastUtil.info("还没有填写标题呢");
                    mFlopsetTitle.setHintTextColor(Color.RED);
                    hasTitle = false;
                }else {
                    hasTitle = true;
                    flopData.setTitle(title);
                }

            }
        });

        // This gives the first clearFocus call a target before any option row exists.
        recordview = mFlopsetTitle;

        init_data();

    }

    //初始化数据
    private void init_data(){
        // A missing extra defaults to 0, which returns early and leaves the screen as a new entry.
        id = getIntent().getLongExtra("dataid",0);
        if(id == 0){
            return;
        }
        List<FlopData> flopDataList = FlopDecisionApplication.getInstance().queryById(id);
        // If the id matches nothing, the screen starts empty but id stays non-zero, so back still
        // goes through save_op.
        if(flopDataList.size() == 0){
            return;
        }
        flopData = flopDataList.get(0);
        mFlopsetTitle.setText(flopData.getTitle());
        // Each stored option is rebuilt as a row, and addviewop mirrors it into FlopData02 again
        // so save_op sees it.
        for (String data : flopData.getData01()){
            recordview.clearFocus();
            addviewop(data);
        }

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            //新增选项按钮添加
            case R.id.flopset_add:
                recordview.clearFocus();
                addviewop(null);
                break;

            case R.id.flopset_batch:
                //批量添加按钮
                batch_op();
                break;
            case R.id.flopset_clipboard:
                //剪贴板粘贴
                copyto_clipboard();
                break;
        }
    }

    /**
     * 批量添加按钮
     */

    private void batch_op(){
        // The input is normalised first: full-width commas become ASCII, spaces are removed, and
        // ",," is collapsed once from left to right. "a，b,,,c" becomes "a,b,,c", so empty pieces
        // can survive; the check below skips them, and split drops trailing empty pieces.
        YYSDK.getInstance().showEdit(this, "批量添加选项", "请以“，”的形式输入数据，例如：item1,item2,......", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                text = text.replace("，",",");
                text = text.replace(" ","");
                text = text.replace(",,",",");
                if(!text.equals("")){
                    //批量添加数据

                    String[] texts = text.split(",");
                    // The loading indicator is shown and dismissed on the UI thread around a
                    // synchronous loop.
                    Chu_Loading.getInstance(Flop_set.this).show();
                    for(String data : texts){

                        if(!data.equals("")){
                            recordview.clearFocus();
                            addviewop(data);
                            Log.d("测试", "测试在此hhh"+texts.length);

                        }
                    }
                    Chu_Loading.getInstance(Flop_set.this).dismiss();

                }else {
                    ToastUtil.warning("没有数据！");
                }

            }
        });
    }

    /**
     * 通过剪贴板获取数据
     */

    private void copyto_clipboard(){
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);  //获取系统剪贴板
            ClipData clipData = clipboard.getPrimaryClip();
            // An empty clipboard or a clip with no text makes one of these calls throw a null
            // pointer error, which the catch turns into the warning.
            ClipData.Item item = clipData.getItemAt(0);
            String text = item.getText().toString();
            recordview.clearFocus();
            addviewop(text);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.warning("剪切板无内容");
        }

    }

    //动画
    /**
     * 添加布局
     */
    private void addviewop(String viewval1){

        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because addView attaches it below.
        final View view = LayoutInflater.from(this).inflate(R.layout.flopset_add, mFlopsetLin01, false);
        EditText mAddInput = view.findViewById(R.id.add_input);
        ImageView mAddDelete = view.findViewById(R.id.add_delete);

        // 利用LayoutTransition给ViewGroup设置动画
        //1、通过一个XML文件，得到一个ObjectAnimator
        ObjectAnimator animIn = (ObjectAnimator) AnimatorInflater.loadAnimator(
                this, R.animator.animator_scale);
        animIn.setTarget(view);

        // A new LayoutTransition is built for each row, and its appearing animator targets only
        // this new view.
        LayoutTransition lt = new LayoutTransition();
        //2、当有View添加到ViewGroup时出现动画
        lt.setAnimator(LayoutTransition.APPEARING, animIn);

        //3、给ViewGroup设置LayoutTransition
        mFlopsetLin01.setLayoutTransition(lt);

        //添加View
        mFlopsetLin01.addView(view);

        final FlopData02 flopData02 = new FlopData02();
        recordview = mAddInput;
        // A one-element array lets the anonymous listener change the flag. The first focus event
        // only sets it, and later events warn when the row is empty.
        boolean[] warnIfEmpty = {false};
        mAddInput.requestFocus();
        // An empty record is inserted at once, and the delete button below removes the record with
        // this returned id.
        Long id =  FlopDecisionApplication.getInstance().insertData(flopData02);

        // The TextWatcher is attached after this, so a prefilled value is stored as given, spaces
        // included, until the user edits the row.
        if(viewval1!=null){
            mAddInput.setText(viewval1);
            flopData02.setValue(viewval1);
            FlopDecisionApplication.getInstance().insertData(flopData02);
        }
        mAddInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                recordview = mAddInput;
                mAddInput.setHintTextColor(Color.GRAY);

                String input = mAddInput.getText().toString();
                if (warnIfEmpty[0]) {
                    if (input.equals("") && warnIfEmpty[0]) {
                        ToastUtil.info("还没有填写数据呢");
                        mAddInput.setHintTextColor(Color.RED);
                    }
                }else {
                    warnIfEmpty[0] = true;
                }
            }

        });
        mAddInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rewrites the mirrored record with all spaces removed.
                String data = mAddInput.getText().toString();
                data = data.replace(" ", "");
                flopData02.setValue(data);
                FlopDecisionApplication.getInstance().insertData(flopData02);
            }
        });
        mAddInput.requestFocus();
        mAddDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the database delete throws, the error is only logged and the row is still
                    // removed from the screen.
                    FlopDecisionApplication.getInstance().deleteById(id);
                }catch (Exception e){
                    Log.d("测试", "测试在此报错啦");
                }
                mFlopsetLin01.removeView(view);
                Log.d("测试", "测试在此dddd");


            }
        });

    }

    //保存数据
    private void save_op(){
        // Moving focus to the title fires its focus listener, so hasTitle and the title are up to
        // date before they are checked below.
        mFlopsetTitle.requestFocus();
        // Clearing focus runs the last input's focus listener, which can show its empty warning
        // before saving goes ahead.
        recordview.clearFocus();
        // Validation reads the FlopData02 table, not the views, so only rows mirrored there count.
        List<FlopData02> flopData02s = FlopDecisionApplication.getInstance().queryAll(FlopData02.class);
        //判断标题是否填写
        if(!hasTitle){
            ToastUtil.warning("标题还没填写");
            return;
        }
        //判断是否填写两条以上数据
        if (flopData02s.size()<2){
            ToastUtil.warning("至少填写两个数据项！");
            return;
        }
        //填写的数据
        List<String> data = new ArrayList<>();
        //设置数据
        for(FlopData02 flopData02 : flopData02s){
            // A single null or whitespace-only value stops the whole save, and nothing is written.
            if(flopData02.getValue()==null){
                ToastUtil.warning("还有数据未填写");
                return;
            }
            if(flopData02.getValue().replace(" ","").equals("")){
                ToastUtil.warning("还有数据未填写");
                return;
            }
            data.add(flopData02.getValue());
        }
        //确认无误
        //保存
        flopData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        flopData.setData01(data);
        flopData.setType("翻牌");
        // Edits reuse the FlopData loaded in init_data; a new entry is the blank object created
        // with the field.
        Long savedId = FlopDecisionApplication.getInstance().insertData(flopData);
        ToastUtil.success("保存成功！");
        // Only a newly created entry has its saved id stored under "flopid".
        if(id == 0){
            FlopDecisionApplication.getInstance().setLongData("flopid",savedId);
        }
        finish();
    }


    /**
     * Any exception from the delete is printed and ignored, so leaving the screen still proceeds.
     */
    private void delete_op(){
        try {
            FlopDecisionApplication.getInstance().deleteData(flopData);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //返回
    @Override
    public void onBackClick(View view) {
        // Going back from an edit saves it, and stays if the checks fail; going back from a new
        // entry deletes it.
        if(id != 0){
            save_op();
        }else {
            delete_op();
            finish();
        }

    }
    //完成
    @Override
    public void onMenuClick(View view) {
        // finish() happens only inside save_op after every check passes, so a failed check keeps
        // the user on the screen.
        save_op();

    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * 双击退出
     */
    private static final int EXIT_TIMEOUT = 2000; //定义退出时间间隔
    private long backPressedTime;

    @Override
    public void onBackPressed() {
        // The first press, or any press more than EXIT_TIMEOUT ms after the last one, opens the
        // save dialog. A second press within 2000 ms skips the dialog and leaves.
        long currentTime = System.currentTimeMillis();
        if (currentTime - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = currentTime;
            String write_value = "点击退出后，无法恢复此次数据！";
            YYSDK.getInstance().showSure(this, "是否保存此次数据？", write_value, "退出", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    save_op();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // A null option list means save_op never completed and init_data loaded
                    // nothing, so the unsaved entry is deleted before leaving.
                    if(flopData.getData01()==null){
                        delete_op();
                    }
                    finish();

                }
            });
        } else {
            if(flopData.getData01()==null){
                delete_op();
            }
            finish();
            // finish() is already called here, and super.onBackPressed() finishes the activity
            // again through the default back handling.
            super.onBackPressed();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //悬浮广告页面
        if (ADSDK.mUploadVersion.contains("YM") && !ADSDK.mIsGDT) {
            FlopDecisionApplication.getInstance().loadFloatingBannerAd(this, new UMUnionApi.AdCloseListener() {
                @Override
                public void onClosed(UMUnionApi.AdType adType) {
                    ToastUtil.success("感谢支持！！");
                }
            });
        }
    }
}
