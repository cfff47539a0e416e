/*
 * Hosts three tabs, each started from an Intent for its own activity: common numbers, search and
 * submit. Tab indicators are recoloured so that the selected tab is white and the others use the
 * header background. A listener repeats that recolouring on every change and then forwards the tab
 * tag to onTabChanged. onTabChanged maps the tag to a menu setting and, once the options menu
 * exists, rebuilds it from the matching resource.
 */
package com.zenvito.tel;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;

import com.zenvito.main.R;

public class XdtelOnMainTabActivity extends TabActivity implements
		OnTabChangeListener {
	private TabHost telTab; // TabHost controller use one of the master
	private TabWidget tabWidget;
	private Intent TelComm;
	private Intent TelSearch; // Call search activity
	private Intent TelSubmit; // Call submit activity

	/**
	 * Indexed by TelMenuSetting minus one.
	 */
	private static final int[] TelmenuSources = { R.menu.a_menu,
			R.menu.b_menu, R.menu.c_menu };

	/**
	 * Stays 0 until the first tab change; the default branch then inflates the same menu as
	 * setting 1.
	 */
	private int TelMenuSetting = 0;

	private Menu TelMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		telTab = getTabHost();

		tabWidget = telTab.getTabWidget();

		/* Inflate the xml layout into the tab content view. */
		LayoutInflater.from(this).inflate(R.layout.teltab,
				telTab.getTabContentView(), true);
		telTab.setBackgroundColor(Color.WHITE); /* Initialize TabHost */

		/* Common Layout */
		TelComm = new Intent(XdtelOnMainTabActivity.this,
				XdtelOnCommActivity.class);
		// Tabs are added in the order "One", "Two", "Three", which gives them indexes 0, 1 and 2
		// in the widget.
		telTab.addTab(telTab
				.newTabSpec("One")
				.setIndicator("常用电话",
						getResources().getDrawable(R.drawable.icon))
				.setContent(TelComm));

		/* Search Layout */
		TelSearch = new Intent(XdtelOnMainTabActivity.this,
				XdtelOnSearchActivity.class);
		telTab.addTab(telTab
				.newTabSpec("Two")
				.setIndicator("电话查询",
						getResources().getDrawable(R.drawable.icon))
				.setContent(TelSearch));

		/* Submit Layout */
		TelSubmit = new Intent(XdtelOnMainTabActivity.this,
				XdtelOnSubmitActivity.class);
		telTab.addTab(telTab
				.newTabSpec("Three")
				.setIndicator("电话收录",
						getResources().getDrawable(R.drawable.icon))
				.setContent(TelSubmit));

		/* changing the display color of tab */
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View v = tabWidget.getChildAt(i);
			if (telTab.getCurrentTab() == i) {
				v.setBackgroundColor(Color.WHITE);
			} else {
				v.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.header_bg));
			}
		}

		/* Set listener to Tab Change Commands */
		telTab.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				for (int i = 0; i < tabWidget.getChildCount(); i++) {
					View v = tabWidget.getChildAt(i);
					if (telTab.getCurrentTab() == i) {
						v.setBackgroundColor(Color.WHITE);
					} else {
						v.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.header_bg));
					}
				}
				XdtelOnMainTabActivity.this.onTabChanged(tabId);
			}
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) // 修改方向时调用的函数
	{
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) // 修改为水平方向
		{

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) // 修改为垂直方向
		{

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is kept so that tab changes can rebuild it, and it is cleared first because
		// inflating again would append items.
		TelMenu = menu;
		TelMenu.clear();
		MenuInflater inflater = getMenuInflater();

		switch (TelMenuSetting) {
		case 1:
			inflater.inflate(TelmenuSources[0], menu);
			break;
		case 2:
			inflater.inflate(TelmenuSources[1], menu);
			break;
		case 3:
			inflater.inflate(TelmenuSources[2], menu);
			break;
		default:
			inflater.inflate(TelmenuSources[0], menu);
			break;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onTabChanged(String tagString) {
		if (tagString.equals("One"))
			TelMenuSetting = 1;
		if (tagString.equals("Two"))
			TelMenuSetting = 2;
		if (tagString.equals("Three"))
			TelMenuSetting = 3;
		// TelMenu is null until the system first creates the options menu, so changes made before
		// then only set TelMenuSetting.
		if (TelMenu != null)
			onCreateOptionsMenu(TelMenu);
	}

}
