/*
 * Lists every saved FlopData record in a one-column list. Tapping a row stores that record's id
 * under "flopid" and closes the screen, while a long press slides up a bottom bar for choosing
 * rows to delete. The ids chosen for deletion live in idlists. Row ticks, the select-all box and
 * the per-row delete button fill it, and cancel, back or a finished delete clear it. flopDataList
 * and the adapter's list are built in the same order, so one row position indexes both. delete_op
 * asks for confirmation, deletes the chosen ids, reloads the records and rebuilds the rows.
 */
package com.pelletro.flopdecision.Page;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.flopdecision.Enity.FlopData;
import com.pelletro.flopdecision.FlopDecisionApplication;
import com.pelletro.flopdecision.R;
import com.pelletro.flopdecision.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.ToolsView.Chu_Loading;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class History_look extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    private TitleBarView mHlookTitlebar;
    private CheckBox mHlookAll;
    private Button mHlookCancle;
    private RelativeLayout mHlookRela01;
    private RecyclerView mHlookData;
    private Set<Long> idlists = new HashSet<>();
    /** The ticked ids, set aside while one row's delete dialog is open. */
    private Set<Long> ticked;
    /**
     * Records as loaded from the application's store; adapter positions index into this list, so
     * it must always be replaced together with list.
     */
    private List<FlopData> flopDataList = new ArrayList<>();
    private List<Chu_Recyle01> list = new ArrayList<>();
    private Chu_Recyle_Adapter01 mAdapter;
    private Button mHlookDelete;
    /**
     * Window in milliseconds within which a second back press closes the screen outright.
     */
    private static final int EXIT_TIMEOUT = 1000;
    private long backPressedTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_look);
        init();

    }



    public void init() {
        mHlookTitlebar = (TitleBarView) findViewById(R.id.hlook_titlebar);
        mHlookAll = (CheckBox) findViewById(R.id.hlook_all);
        mHlookDelete = (Button) findViewById(R.id.hlook_delete);
        mHlookCancle = (Button) findViewById(R.id.hlook_cancle);
        mHlookRela01 = (RelativeLayout) findViewById(R.id.hlook_rela01);
        mHlookData = (RecyclerView) findViewById(R.id.hlook_data);
        mHlookDelete.setOnClickListener(this);
        mHlookCancle.setOnClickListener(this);
        mHlookAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mHlookAll.setText("取消全选");
                    // Select-all replaces the set with a new one holding every loaded id, covering
                    // any earlier single ticks. mAdapter is assigned further down in init, and
                    // this listener only fires once the box changes after init has returned.
                    idlists = flopDataList.stream().map(data -> data.getId()).collect(Collectors.toSet());
                    mAdapter.setData(list, true);
                } else {
                    mHlookAll.setText("全选");
                    idlists.clear();
                    mAdapter.setData(list, false);
                }
            }
        });
        // With no records, list stays the empty list from the field, so the adapter below is still
        // created and simply shows nothing.
        flopDataList = FlopDecisionApplication.getInstance().queryAll(FlopData.class);
        if (flopDataList.size() == 0) {
            ToastUtil.warning("没有数据");
        } else {
            init_list();
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mHlookData.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.addiction), 5, 20, 99);
        mHlookData.addItemDecoration(defaultItemDecoration);
        mAdapter = new Chu_Recyle_Adapter01(this, list, false, R.drawable.bianhua02);
        mHlookData.setAdapter(mAdapter);
        mAdapter.textcolor(0, Color.WHITE);
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                // The chosen record's id is stored as "flopid" for whatever screen reads it after
                // this one closes.
                FlopDecisionApplication.getInstance().setLongData("flopid", flopDataList.get(position).getId());
                finish();
            }

            @Override
            public void checkclick(boolean isticked, int position) {//勾选状态改变
                if (isticked) {
                    // Positions map straight to flopDataList because both lists share order;
                    // unticking removes the id, and removing an id that is not there does nothing.
                    idlists.add(flopDataList.get(position).getId());
                } else {
                    idlists.remove(flopDataList.get(position).getId());
                }
            }

            @Override
            public void longclick() {//长按时显示底部操作栏
                // Every long press starts a fresh selection. After a 500 ms delay the bar is made
                // visible and slides up from one bar-height below its place over another 500 ms.
                idlists.clear();
                TranslateAnimation as = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                as.setDuration(500);
                mHlookRela01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHlookRela01.setVisibility(View.VISIBLE);
                        mHlookRela01.startAnimation(as);
                    }
                }, 500);


            }

        });
        mAdapter.setpadding01(15, 0, 0, 0);
        mAdapter.setpadding02(15, 0, 0, 0);
        mAdapter.set_linsize(55);
        mAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner02() {//删除 一条
            @Override
            public void click(int position, View view) {
                // Deleting one row reuses the batch path by making its id the only selection; the
                // ticked ids come back if the dialog is cancelled.
                ticked = new HashSet<>(idlists);
                idlists.clear();
                idlists.add(flopDataList.get(position).getId());
                // If the dialog is confirmed, the saved ticks are dropped and idlists is cleared
                // after the delete, so the other previously ticked rows end up unselected.
                delete_op();
            }
        });
        mHlookTitlebar.setOnItemClickListener(this);

    }

    /**
     * Builds list as a new list from flopDataList, one row per record in the same order. The
     * adapter only sees it once setData is called with it.
     */
    private void init_list() {
        list = this.flopDataList.stream().map((data) -> {
            return new Chu_Recyle01(0, R.drawable.cute_delete, data.getTitle(), data.getTime());
        }).collect(Collectors.toList());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hlook_cancle:
                // Unchecking the select-all box also fires its listener, which clears idlists and
                // resets the rows. The explicit clear below covers the case where the box was
                // already unchecked and no listener fires.
                mAdapter.setData(list, false, false);
                mHlookRela01.setVisibility(View.GONE);
                mHlookAll.setChecked(false);
                idlists.clear();
                break;
            case R.id.hlook_delete:
                delete_op();
                break;

        }
    }

    private void delete_op() {
        // Also dismisses the loading view in case it is showing; an empty selection never opens
        // the dialog.
        if (idlists.size() == 0) {
            Chu_Loading.getInstance(this).dismiss();
            ToastUtil.warning("请选择要删除的选项");
            return;
        }
        YYSDK.getInstance().showSure(this, "是否删除这些数据", "数据删除后，不可再恢复，请谨慎删除！", "取消", "确定", true, true, new OnConfirmListener() {
            public void onConfirm() {
                Chu_Loading.getInstance(History_look.this).show();
                // Once the user confirms, ids saved by a single-row delete are discarded instead
                // of restored.
                ticked = null;
                FlopDecisionApplication.getInstance().deleteById(idlists);
                flopDataList = FlopDecisionApplication.getInstance().queryAll(FlopData.class);
                init_list();
                // The reset waits 333 ms behind the loading view; during that time list already
                // holds the new rows, but the adapter still shows the old ones.
                new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         mAdapter.setData(list, false, false);
                         mHlookRela01.setVisibility(View.GONE);
                         mHlookAll.setChecked(false);
                         idlists.clear();
                         Chu_Loading.getInstance(History_look.this).dismiss();

                     }
                 }
                        , 333
                );
            }

        }, new OnCancelListener() {
            public void onCancel() {
                // ticked is set only by the per-row delete button, so cancelling a batch delete
                // leaves idlists untouched. Restoring the saved set brings back the rows ticked
                // before.
                if (ticked != null) {
                    idlists = ticked;
                    ticked = null;
                }
                Chu_Loading.getInstance(History_look.this).dismiss();
            }

        });
    }

    @Override
    public void onBackPressed() {
        // backPressedTime starts at 0, so the first press always takes this branch. Example: a
        // press at time t with the bar shown hides it and clears the choice. A second press at
        // t+400 ms is within 1000 ms and closes the screen.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if (mHlookRela01.getVisibility() == View.VISIBLE) {
                mHlookRela01.setVisibility(View.GONE);
                mHlookAll.setChecked(false);
                mAdapter.setData(list, false, false);
                idlists.clear();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
