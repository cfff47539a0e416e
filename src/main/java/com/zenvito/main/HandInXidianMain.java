/*
 * Hosts five tabs in a TabHost, each backed by its own activity intent, and drives them from a
 * radio group instead of the stock tab widget. init builds the tabs under the constant tags and
 * checks the first radio button. clickevent then maps each radio id to a tag, so checking a button
 * switches the tab. onCreate also turns on debug mode in the push library and registers the device
 * for push.
 */
package com.zenvito.main;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.zenvito.home.HandInXidianHome;
import com.zenvito.more_search.HandInXidianMsearch;
import com.zenvito.more_update.Gb;
import com.zenvito.more_update.HandInXidianMore_Update;
import com.zenvito.news.HandInXidianNews;

public class HandInXidianMain extends TabActivity {
	
	/**
	 * The tags double as indicator labels, and setCurrentTabByTag matches these exact strings, so
	 * init and the listener must use the same constants.
	 */
	public static final String TAB_HOME = "首页";
	public static final String TAB_MORE = "关于";
	public static final String TAB_FAN = "反馈";
	public static final String TAB_MSEARCH = "更多查询";
	public static final String TAB_NEWS = "新闻";
	
	private TabHost tabhost;
	private RadioGroup mainTab;
	

	@Override
    public void onConfigurationChanged(Configuration newConfig) {   
		
        super.onConfigurationChanged(newConfig);   
   
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)   
   
        {   
           	
        }else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)   
   
        {   
           
        }   
        
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as the window feature cannot be requested later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);  //载入主页面
 
		XGPushConfig.enableDebug(this, true); //信鸽推送
		XGPushManager.registerPush(this);
		
		// init runs before clickevent, so checking radio_button0 fires no listener; the home tab
		// shows because it is the first tab added.
		init();
		clickevent();
	}
	
	private void clickevent(){
		mainTab = (RadioGroup)findViewById(R.id.main_tab);
		mainTab.setOnCheckedChangeListener(new OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id not listed leaves the current tab unchanged.
				switch(checkedId){
				case R.id.radio_button0:
					tabhost.setCurrentTabByTag(TAB_HOME);
					break;
				case R.id.radio_button1:
					tabhost.setCurrentTabByTag(TAB_MSEARCH);
					break;
				case R.id.radio_button2:
					tabhost.setCurrentTabByTag(TAB_FAN);
					break;
				case R.id.radio_button3:
					System.out.println(TAB_NEWS);
					tabhost.setCurrentTabByTag(TAB_NEWS);
					break;
				case R.id.radio_button4:
					tabhost.setCurrentTabByTag(TAB_MORE);
					break;
				}
			}	
		});
	}
	
	private void init(){   //tabhost 初始化页面
		// getTabHost finds the host in the main layout, so setContentView must already have run.
		tabhost = getTabHost();
		TabHost.TabSpec ts1 = tabhost.newTabSpec(TAB_HOME).setIndicator(TAB_HOME);
		ts1.setContent(new Intent(this, HandInXidianHome.class));
		// The order of addTab calls fixes the tab indices, and the first tab added becomes the
		// current one.
		tabhost.addTab(ts1);
		
		TabHost.TabSpec ts2 = tabhost.newTabSpec(TAB_MSEARCH).setIndicator(TAB_MSEARCH);
		ts2.setContent(new Intent(this, HandInXidianMsearch.class));
		tabhost.addTab(ts2);
		
		TabHost.TabSpec ts3 = tabhost.newTabSpec(TAB_FAN).setIndicator(TAB_FAN);
		ts3.setContent(new Intent(this, Gb.class));
		tabhost.addTab(ts3);
 
		TabHost.TabSpec ts4 = tabhost.newTabSpec(TAB_NEWS).setIndicator(TAB_NEWS);
		ts4.setContent(new Intent(this, HandInXidianNews.class));
		tabhost.addTab(ts4);
		
		TabHost.TabSpec ts5 = tabhost.newTabSpec(TAB_MORE).setIndicator(TAB_MORE);
		ts5.setContent(new Intent(this, HandInXidianMore_Update.class));//软件介绍
		tabhost.addTab(ts5);
		
		((RadioButton)findViewById(R.id.radio_button0)).setChecked(true);
	}
}
