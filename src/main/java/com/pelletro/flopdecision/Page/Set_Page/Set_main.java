/*
 * Settings screen with one switch that mirrors the stored boolean "sound_effect". The stored value
 * is read into the switch when the screen is created, and each toggle writes the new state back at
 * once through the application object.
 */
package com.pelletro.flopdecision.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.pelletro.flopdecision.FlopDecisionApplication;
import com.pelletro.flopdecision.R;
import com.pelletro.flopdecision.Utils.BaseActivity;
import com.pelletro.mylibrary.CustomView.MySwitchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {

    private TitleBarView mSetFlopTitlebar;
    private MySwitchView mSetFlopSw1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        init();
    }

    public void init() {
        mSetFlopTitlebar = (TitleBarView) findViewById(R.id.set_flop_titlebar);
        mSetFlopTitlebar.setOnItemClickListener(this);
        mSetFlopSw1 = (MySwitchView) findViewById(R.id.set_flop_sw1);
        // The flag is read only when the screen is created and is not reloaded while it stays
        // open.
        boolean sound_effect = FlopDecisionApplication.getInstance().getBooleanData("sound_effect");
        mSetFlopSw1.setChecked(sound_effect);
        mSetFlopSw1.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                FlopDecisionApplication.getInstance().setBooleanData("sound_effect", isChecked);
            }

            @Override
            public void onItemClick(View view) {

            }
        });
    }


    @Override
    public void onBackClick(View view) {
        // The title bar's back button closes the screen; its menu and title taps do nothing.
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

}
