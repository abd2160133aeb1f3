/*
 * Runs the main decision screen, which offers three ways to draw from one shared option list: a
 * three-column card grid, a wheel and a scratch card. On create it finds the views and builds the
 * drawer menu, the mode spinner and the grid. It loads the list either from the template whose id
 * is stored under "flopid" or from a nine-entry default. The spinner and the reset button
 * reshuffle the list and hand it to each view. onResume rereads the sound flag and the
 * reward-button rules each time. On every resume after the first, it also reloads the list from
 * storage, so edits made on other pages appear here.
 */
package com.pelletro.flopdecision;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.flopdecision.AD.ADSDK;
import com.pelletro.flopdecision.Customview.LuckyView;
import com.pelletro.flopdecision.Customview.ScratchView;
import com.pelletro.flopdecision.Enity.Custom_Enums;
import com.pelletro.flopdecision.Enity.FlopData;
import com.pelletro.flopdecision.Handle.HandleFunction01;
import com.pelletro.flopdecision.Page.Flop_set;
import com.pelletro.flopdecision.Page.History_look;
import com.pelletro.flopdecision.Page.Set_Page.Set_main;
import com.pelletro.flopdecision.Tools.Flop01_Adapter;
import com.pelletro.flopdecision.Tools.TestArrayAdapter;
import com.pelletro.flopdecision.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.umeng.union.api.UMUnionApi;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Main screen with three ways to draw from the same option list `options`: a 3-column card grid, a
 * LuckyView wheel and a ScratchView card. A side drawer holds the settings menu. Spinner positions
 * 0, 1 and 2 pick the grid, the wheel and the scratch card.
 */
public class MainActivity extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {
    private TitleBarView mFlopTitlebar;
    private DrawerLayout mFlopDrawerLayout;
    private Spinner mFlopMode;
    private RecyclerView mFlopCustom;
    private Button mFlopReset;
    private Button mFlopAdd;
    private TextView mFlopTitle;
    private LuckyView mLuckyView;
    private LinearLayout mDrawerView;
    private RoundedImageView mSetImage;
    private TextView mSetLogin;
    private RecyclerView mSetItems;
    private Button mSetB1;
    private Flop01_Adapter mAdapter;
    private List<String> options = new ArrayList<>();

    /**
     * Template id read from the "flopid" setting; 0 means no template is chosen and the built-in
     * default list is in use.
     */
    private Long id;
    /**
     * Stays false until the first onResume, which skips the reload because onCreate has just
     * loaded the same data.
     */
    private boolean resumedOnce;
    private RelativeLayout mMainRela01;
    private ScratchView mScratchView;
    /**
     * Refreshed from the stored "sound_effect" flag on every onResume; it decides whether grid
     * taps and wheel clicks play a sound.
     */
    private boolean sound_effect;
    /**
     * One-shot sound for a grid tap; it is replaced on each tap and releases itself when playback
     * completes.
     */
    private MediaPlayer mPlayer;
    /**
     * Looping wheel sound; only the end-of-animation callback stops it, and initPlayer02 releases
     * the previous instance.
     */
    private MediaPlayer mPlayer02;
    private ImageView mReward;//打赏开发者
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flop);
        init();
    }

    /**
     * Views must be found before the helpers run, because init_flop01 writes to mFlopTitle through
     * init_data and the listeners read the other fields.
     */
    public void init() {
        mReward = findViewById(R.id.reward);
        mDrawerView = findViewById(R.id.drawer_view);
        mFlopTitlebar = findViewById(R.id.flop_titlebar);
        mFlopMode = findViewById(R.id.flop_mode);
        mFlopDrawerLayout = findViewById(R.id.flop_drawer_layout);
        mFlopCustom = findViewById(R.id.flop_custom);
        mFlopReset = findViewById(R.id.flop_reset);
        mFlopAdd = findViewById(R.id.flop_add);
        mFlopTitle = findViewById(R.id.flop_title);
        mLuckyView = findViewById(R.id.lucky_view);
        mScratchView = findViewById(R.id.scratch_view);
        init_set();
        init_spinner();
        mFlopTitlebar.setOnItemClickListener(this);
        mReward.setOnClickListener(this);
        init_flop01();
        mFlopReset.setOnClickListener(this);
        mFlopAdd.setOnClickListener(this);
        mFlopTitle.setOnClickListener(this);

        // The looping sound started by a wheel click plays until the animation reports its result,
        // even if sound effects were turned off meanwhile.
        mLuckyView.setLuckAnimationEndListener(new LuckyView.OnLuckAnimationEndListener() {
            @Override
            public void onLuckAnimationEnd(int index, String result) {
                if (mPlayer02 != null) {
                    mPlayer02.stop();
                }
                ToastUtil.info(result);
            }
        });
        mLuckyView.click(new LuckyView.OnClickListener() {
            @Override
            public void onClickLuck() {
                if (sound_effect) {
                    initPlayer02();
                }
            }
        });
        // The scratch container is shown, the scratch view is invalidated, and then the container
        // is hidden again, so the screen starts with it hidden; the spinner listener and reset
        // later toggle this same field.
        mMainRela01 = findViewById(R.id.main_rela01);
        mMainRela01.setVisibility(View.VISIBLE);
        mScratchView.invalidate();
        mMainRela01.setVisibility(View.GONE);
    }

    private void init_flop01() {
        // A stored 0 selects the default list, and any other value is looked up as a template.
        id = FlopDecisionApplication.getInstance().getLongData("flopid");
        if (id == 0) {
            init_data();
        } else {
            init_data(id);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 3);
        mFlopCustom.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), 15, 15, 99);
        mFlopCustom.addItemDecoration(defaultItemDecoration);
        // The adapter gets the current `options` object; if init_data(id) later replaces that
        // object, onResume passes it in again with setData.
        mAdapter = new Flop01_Adapter(MainActivity.this, options);
        mFlopCustom.setAdapter(mAdapter);
        mAdapter.setClick(new Flop01_Adapter.onRecyle01Listner() {
            @Override
            public void click(int po) {
                // The tap sound plays only when the setting is on; `po` is not used here.
                if (sound_effect) {
                    initPlayer01();
                }
            }
        });
    }

    /**
     * Fills the default list of nine entries: one "中奖" and eight "不中". Nine entries is exactly the
     * minimum the wheel accepts, so the default always fills the wheel. The title shows a
     * placeholder padded with spaces, like a template title.
     */
    private void init_data() {
        // The list is cleared and refilled in place, so any view already holding this same list
        // object sees the new entries.
        options.clear();
        options.add("中奖");
        options.add("不中");
        options.add("不中");
        options.add("不中");
        options.add("不中");
        options.add("不中");
        options.add("不中");
        options.add("不中");
        options.add("不中");
        mFlopTitle.setText("无    ");
    }

    /**
     * Looks up the template by id. If nothing is found, for example because the stored id 5 points
     * at a deleted template, the query returns an empty list. The code then falls back to the
     * default nine entries, warns the user, and writes 0 both to the field and to "flopid", so the
     * next load goes straight to the default.
     */
    private void init_data(Long id) {
        List<FlopData> f = FlopDecisionApplication.getInstance().queryById(id);
        if (f.size() == 0) {
            init_data();
            ToastUtil.warning("没有选择的模板！");
            this.id = 0L;//没有的id初始化
            FlopDecisionApplication.getInstance().setLongData("flopid", 0L);
        } else {
            // The list now points at the template's data. Any view that should show it must be
            // handed `options` again.
            options = f.get(0).getData01();
            mFlopTitle.setText(f.get(0).getTitle() + "    ");
        }
    }

    /**
     * Handles the grid screen's buttons, the title, the reward image and the drawer's exit button
     * (set_b1), all by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flop_reset:
                mAdapter.notifyDataSetChanged();
                // Shuffling reorders the shared list in place, so the scratch card and the wheel,
                // which are fed next, get the new order.
                Collections.shuffle(options);
                mScratchView.setValue(options, this);
                mScratchView.invalidate();
                // The wheel is refilled only with nine or more options; with fewer it keeps its
                // previous data. The warning appears only when the wheel is the visible mode, so
                // with six options in grid mode nothing is shown.
                if (options.size() >= 9) {
                    mLuckyView.setData(options);
                } else {
                    if (mLuckyView.getVisibility() == View.VISIBLE) {
                        ToastUtil.warning("选项不足9个，不填充！");
                    }
                }
                break;
            case R.id.flop_add:
                // Opens the editor without a "dataid" extra, which starts a new template; the
                // title click below passes the current id instead.
                HandleFunction01.Jump_Common(MainActivity.this, Flop_set.class);
                break;
            case R.id.flop_title:
                // With id 0 there is no saved template to edit, so the user is told to add one
                // first.
                if (id == 0) {
                    ToastUtil.warning("当前是无数据保存的！请点击添加按钮添加。");
                } else {
                    Intent intent = new Intent(MainActivity.this, Flop_set.class);
                    if (!(this instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("dataid", id);
                    startActivity(intent);
                }
                break;
            case R.id.set_b1:
                FlopDecisionApplication.getInstance().exit();
                break;
            case R.id.reward:
                // The thank-you toast is shown whatever result the ad callback reports.
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean b) {
                        ToastUtil.info("感谢支持！");
                    }
                });
                break;
        }
    }

    private void init_spinner() {
        // Spinner positions follow the order of the R.array.mode string array, and the switch
        // below depends on that order.
        final String[] modes = getResources().getStringArray(R.array.mode);
        //定义内容适配器，把字符串和下拉框组件布局文件，适配到一起
        TestArrayAdapter testArrayAdapter = new TestArrayAdapter(this, modes, -1, 18);
        //为下拉框设置适配器
        mFlopMode.setAdapter(testArrayAdapter);
        //给下拉框设置事件单选事件
        mFlopMode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                switch (position) {
                    case 2:
                        mFlopCustom.setVisibility(View.GONE);
                        mLuckyView.setVisibility(View.GONE);
                        mMainRela01.setVisibility(View.VISIBLE);
                        // Entering scratch mode reshuffles the list, so each switch to this mode
                        // gives a new arrangement.
                        Collections.shuffle(options);
                        mScratchView.invalidate();
                        mScratchView.setValue(options, MainActivity.this);
                        break;
                    case 1:
                        // The wheel is shown even with fewer than nine options; in that case it
                        // keeps whatever data it had before, and a warning is shown.
                        if (options.size() >= 9) {
                            mLuckyView.setData(options);
                        } else {
                            ToastUtil.warning("选项不足9个，不填充！");
                        }
                        mFlopCustom.setVisibility(View.GONE);
                        mLuckyView.setVisibility(View.VISIBLE);
                        mMainRela01.setVisibility(View.GONE);
                        break;
                    case 0://九宫格
                        mFlopCustom.setVisibility(View.VISIBLE);
                        mLuckyView.setVisibility(View.GONE);
                        mMainRela01.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds the drawer's one-column menu from Custom_Enums.Set_Enity in declaration order. Both
     * the row click and the image click map positions 0–6 to the same actions, so reordering the
     * enum changes which row runs which action.
     */
    private void init_set() {
        mSetImage = findViewById(R.id.set_image);
        mSetLogin = findViewById(R.id.set_login);
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(FlopDecisionApplication.getContext(), 1);
        mSetItems.setLayoutManager(gridLayoutManager);

        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.set_divider), 5, 20, 99);
        mSetItems.addItemDecoration(defaultItemDecoration);

        // Each enum value becomes one row holding its image and its text, with 0 and an empty
        // string as the other two fields.
        List<Chu_Recyle01> setlist = Arrays.asList(Custom_Enums.Set_Enity.values()).stream().map(Recyle01 -> new Chu_Recyle01(Recyle01.getImgs(), 0, Recyle01.getT1(), "")).collect(Collectors.toList());
        Chu_Recyle_Adapter01 setmAdapter = new Chu_Recyle_Adapter01(FlopDecisionApplication.getContext(), setlist, true, R.drawable.bianhua01);

        setmAdapter.set_linsize(45);
        mSetItems.setAdapter(setmAdapter);
        setmAdapter.textcolor(-1, -1);

        setmAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int po) {
                switch (po) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        // The privacy and service pages are built as HOST/appFlag/private.html and
                        // HOST/appFlag/server.html.
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                }
            }

            @Override
            public void longclick() {
                setmAdapter.setData(setlist, false, false);
            }

            @Override
            public void checkclick(boolean b, int p) {

            }
        });

        setmAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner() {
            @Override
            public void click(int po) {
                switch (po) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                }
            }
        });


    }

    @Override
    public void onBackClick(View v) {
        // The title bar's back button opens the drawer from the start edge instead of leaving the
        // screen.
        mFlopDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onMenuClick(View v) {
        //记录数据
        HandleFunction01.Jump_Common(MainActivity.this, History_look.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The floating banner is requested on every resume, but only when the upload version
        // contains "YM" and GDT mode is off.
        if (ADSDK.mUploadVersion.contains("YM") && !ADSDK.mIsGDT) {
            FlopDecisionApplication.getInstance().loadFloatingBannerAd(MainActivity.this, new UMUnionApi.AdCloseListener() {
                @Override
                public void onClosed(UMUnionApi.AdType type) {
                    ToastUtil.success("感谢支持！！");
                }
            });
        }
        // The reward button is hidden in GDT mode, or when the check version starts with "HW" or
        // "HO"; otherwise it is shown. This is re-evaluated on each resume.
        if (ADSDK.mIsGDT) {
            mReward.setVisibility(View.GONE);
        } else {
            Log.d("测试", "测试在此" + ADSDK.nowCheckVersion);
            if (ADSDK.nowCheckVersion.startsWith("HW") ||
                    ADSDK.nowCheckVersion.startsWith("HO")) {
                mReward.setVisibility(View.GONE);
            } else {
                mReward.setVisibility(View.VISIBLE);
            }

        }
        sound_effect = FlopDecisionApplication.getInstance().getBooleanData("sound_effect");
        // On first launch onCreate has already loaded the list, so this resume just sets the flag
        // and returns. A later resume, such as returning from Flop_set, continues and reloads.
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        id = FlopDecisionApplication.getInstance().getLongData("flopid");
        if (id == 0) {
            init_data();
        } else {
            init_data(id);
        }
        // The adapter is given the list again because init_data(id) may have replaced the
        // `options` object.
        mAdapter.setData(options);
        Collections.shuffle(options);
        mScratchView.setValue(options, MainActivity.this);
        mScratchView.invalidate();
        // The same nine-option minimum applies here as for reset, but without a warning.
        if (options.size() >= 9) {
            mLuckyView.setData(options);
        }
    }

    private void initPlayer01() {
        // Each tap creates a new player, and the completion listener releases it.
        mPlayer = MediaPlayer.create(this, R.raw.flop01);
        mPlayer.setLooping(false);
        mPlayer.setOnCompletionListener(MediaPlayer::release);
        mPlayer.start();
    }

    private void initPlayer02() {
        // Loops until the wheel's end-of-animation callback stops it; the one before is let go.
        if (mPlayer02 != null) {
            mPlayer02.release();
        }
        mPlayer02 = MediaPlayer.create(this, R.raw.flop02);
        mPlayer02.setLooping(true);
        mPlayer02.start();
    }
}
