/*
 * Shows a trade settings screen with five on/off switches and three rows that open other screens.
 * initView binds the widgets and loads each switch from the private "setting" preferences file,
 * where every flag is stored as the string "yes" or "no". setEvent then sends every click to
 * onClick, which closes the screen, opens another activity, or writes the switch's new state back
 * under the same key. onCreate must inflate the layout before initView, because the view lookups
 * depend on it.
 */
package com.cyveno.android.ssefc2.trade.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveno.android.ssefc2.R;

public class TradeSetting1Activity extends TradeMineActivity implements View.OnClickListener {

    private ImageView settingBack;
    private RelativeLayout settingChangePassword;
    private RelativeLayout settingChangePassword1;
    private RelativeLayout settingInfomationSearch;

    private CheckBox xiadanConfirm;
    private CheckBox chedanConfirm;
    private CheckBox soundInform;
    private CheckBox startendConfirm;
    private CheckBox matchingConfirm;

    private TextView informTxt;
    
    /**
     * Opened once in initView and reused by onClick, so onClick relies on initView having run
     * first.
     */
    private SharedPreferences sharedPreferences;
    

    /**
     * Reused by each navigation click; it only holds the intent most recently started.
     */
    private Intent intent;

    /**
     * Each flag follows the same three-way rule: "yes" checks the box, "no" clears it, and any
     * other value checks the box and writes "yes" back. The empty default returned for a missing
     * key counts as another value, so on a first launch all five boxes start checked and the file
     * gains all five keys.
     */
    private void initView() {
        settingBack = (ImageView) findViewById(R.id.setting_back);
        settingChangePassword = (RelativeLayout) findViewById(R.id.trade_setting_changepassword);
        settingChangePassword1 = (RelativeLayout) findViewById(R.id.trade_setting_infomationsearch1);
        settingInfomationSearch = (RelativeLayout) findViewById(R.id.trade_setting_infomationsearch);
        xiadanConfirm = (CheckBox) findViewById(R.id.xiadan_before_confirm);
        chedanConfirm = (CheckBox) findViewById(R.id.chedan_before_confirm);
        soundInform = (CheckBox) findViewById(R.id.sound_inform);
        informTxt = (TextView) findViewById(R.id.inform_txt);
        startendConfirm = (CheckBox) findViewById(R.id.start_end_confirm);
        matchingConfirm = (CheckBox) findViewById(R.id.matching_confirm);
        
        sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        String xiadanStr = sharedPreferences.getString("is_xiadan_before_confirm", "");
        String chedanStr = sharedPreferences.getString("is_chedan_before_confirm", "");
        String soundStr = sharedPreferences.getString("is_sound_inform", "");
        String startendStr = sharedPreferences.getString("start_end_confirm", "");
        String matchingStr = sharedPreferences.getString("matching_confirm", "");
        
        if(xiadanStr.equals("yes")){
        	xiadanConfirm.setChecked(true);
        }else if(xiadanStr.equals("no")){
        	xiadanConfirm.setChecked(false);
        }else{
        	// commit writes synchronously, so the default is stored before the screen finishes
        	// loading.
        	sharedPreferences.edit().putString("is_xiadan_before_confirm", "yes").commit();
        	xiadanConfirm.setChecked(true);
        }
        
        if(chedanStr.equals("yes")){
        	chedanConfirm.setChecked(true);
        }else if(chedanStr.equals("no")){
        	chedanConfirm.setChecked(false);
        }else{
        	sharedPreferences.edit().putString("is_chedan_before_confirm", "yes").commit();
        	chedanConfirm.setChecked(true);
        }
        
        if(soundStr.equals("yes")){
        	soundInform.setChecked(true);
        }else if(soundStr.equals("no")){
        	soundInform.setChecked(false);
        }else{
        	sharedPreferences.edit().putString("is_sound_inform", "yes").commit();
        	soundInform.setChecked(true);
        }
        
        if(startendStr.equals("yes")){
        	startendConfirm.setChecked(true);
        }else if(startendStr.equals("no")){
        	startendConfirm.setChecked(false);
        }else{
        	sharedPreferences.edit().putString("start_end_confirm", "yes").commit();
        	startendConfirm.setChecked(true);
        }
        
        if(matchingStr.equals("yes")){
        	matchingConfirm.setChecked(true);
        }else if(matchingStr.equals("no")){
        	matchingConfirm.setChecked(false);
        }else{
        	sharedPreferences.edit().putString("matching_confirm", "yes").commit();
        	matchingConfirm.setChecked(true);
        }
        
    }

    /**
     * All nine views share this activity as their listener, so onClick tells them apart by view
     * id.
     */
    private void setEvent() {
        settingBack.setOnClickListener(this);
        settingChangePassword.setOnClickListener(this);
        settingInfomationSearch.setOnClickListener(this);
        settingChangePassword1.setOnClickListener(this);
        
        xiadanConfirm.setOnClickListener(this);
        chedanConfirm.setOnClickListener(this);
        soundInform.setOnClickListener(this);
        startendConfirm.setOnClickListener(this);
        matchingConfirm.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        // The row bound as settingChangePassword1 has the id trade_setting_infomationsearch1 and
        // opens TradeSettingChangePasswordActivity1, while trade_setting_changepassword opens
        // TradeSettingChangePasswordActivity.
        switch (v.getId()) {
        case R.id.setting_back:
            finish();
            break;
        case R.id.trade_setting_changepassword:
            intent = new Intent(this, TradeSettingChangePasswordActivity.class);
            startActivity(intent);
            break;
        case R.id.trade_setting_infomationsearch:
            intent = new Intent(this, TradeSettingInformationSearchActivity.class);
            startActivity(intent);
            break;
        case R.id.trade_setting_infomationsearch1:
            intent = new Intent(this, TradeSettingChangePasswordActivity1.class);
            startActivity(intent);
            break;
        
        // A CheckBox flips its own state before its click listener runs, so isChecked already
        // gives the new value here. Writing only "yes" or "no" keeps the file in the form initView
        // expects.
        case R.id.xiadan_before_confirm:
        	if(xiadanConfirm.isChecked()){
        		sharedPreferences.edit().putString("is_xiadan_before_confirm", "yes").commit();
        	}else{
        		sharedPreferences.edit().putString("is_xiadan_before_confirm", "no").commit();
        	}
			break;
        case R.id.chedan_before_confirm:
        	if(chedanConfirm.isChecked()){
        		sharedPreferences.edit().putString("is_chedan_before_confirm", "yes").commit();
        	}else{
        		sharedPreferences.edit().putString("is_chedan_before_confirm", "no").commit();
        	}
			break;
        case R.id.sound_inform:
        	if(soundInform.isChecked()){
        		// Besides saving the flag, the sound switch also sets the label next to it to the
        		// on or off text.
        		informTxt.setText("开");
        		sharedPreferences.edit().putString("is_sound_inform", "yes").commit();
        	}else{
        		informTxt.setText("关");
        		sharedPreferences.edit().putString("is_sound_inform", "no").commit();
        	}
			break;
        case R.id.start_end_confirm:
        	if(startendConfirm.isChecked()){
        		sharedPreferences.edit().putString("start_end_confirm", "yes").commit();
        	}else{
        		sharedPreferences.edit().putString("start_end_confirm", "no").commit();
        	}
			break;
        case R.id.matching_confirm:
        	if(matchingConfirm.isChecked()){
        		sharedPreferences.edit().putString("matching_confirm", "yes").commit();
        	}else{
        		sharedPreferences.edit().putString("matching_confirm", "no").commit();
        	}
			break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_setting);
        initView();
        setEvent();
    }

    /**
     * On a kick-out notice the message is ignored and the screen simply closes.
     */
    @Override
    public void onKickedOut(String msg) {
        finish();
    }
}
