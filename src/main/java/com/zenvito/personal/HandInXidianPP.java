/*
 * Builds a three-tab screen whose tab contents are views from one inflated layout, and switches
 * the options menu to match the current tab. The tab listener records a menu choice in
 * myMenuSettingTag. It then calls onCreateOptionsMenu on the stored Menu to clear and re-inflate
 * it. myMenu is set only once the system first builds the menu, so tab changes before that just
 * record the choice. The starting value 0 falls to the default case and shows a_menu.
 */
package com.zenvito.personal;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TabHost;

import com.zenvito.main.R;

@SuppressWarnings("deprecation")
public class HandInXidianPP extends TabActivity
{
	private TabHost Atabhost; 
	private Intent P1;
	private Intent P2;
	private Intent P3;
	/**
	 * Index 0, 1 and 2 serve tags 1, 2 and 3 in onCreateOptionsMenu.
	 */
	private static final int[] myMenuResources = new int[] {
		R.menu.a_menu, R.menu.b_menu,R.menu.c_menu};
	private int myMenuSettingTag = 0; // selects the menu: 1 for a_menu, 2 for b_menu, 3 for c_menu, otherwise a_menu
	private Menu myMenu; // the menu

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.Atabhost = getTabHost();

		// Inflated straight into the tab content view so the ids passed to setContent below can be
		// found there.
		LayoutInflater.from(this).inflate(R.layout.personalp,this.Atabhost.getTabContentView(), true);
		// Alpha 150 of 255 makes the blue background partly transparent.
		Atabhost.setBackgroundColor(Color.argb(150, 22, 70, 150));

		Atabhost.addTab(Atabhost.newTabSpec("One")
				.setIndicator("PER1", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(R.id.widget_layout_Blue));
		Atabhost.addTab(Atabhost.newTabSpec("Two")
				.setIndicator("PER2", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(R.id.widget_layout_red));
		Atabhost.addTab(Atabhost.newTabSpec("Three")
				.setIndicator("PER3", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(R.id.widget_layout_green));
		// this is for changing menu while clicking tab
		Atabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
			
			@Override
			public void onTabChanged(String tagString) {
				// These strings must equal the tags given to newTabSpec; any other tag leaves the
				// previous menu choice unchanged.
				if( tagString.equals("One")){
					myMenuSettingTag = 1;
				}
				if( tagString.equals("Two")){
					myMenuSettingTag = 2;
				}
				if( tagString.equals("Three")){
					myMenuSettingTag = 3;
				}
				if( myMenu != null ){
					onCreateOptionsMenu( myMenu );
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		myMenu = menu;
		// Clearing is needed because the listener reuses the same Menu; without it each tab change
		// would add items on top of the old ones.
		myMenu.clear();
		MenuInflater inflater = getMenuInflater();
		switch( myMenuSettingTag ){
		case 1:
			inflater.inflate(myMenuResources[0], menu);
			break;
		case 2:
			inflater.inflate(myMenuResources[1], menu);
			break;
		case 3:
			inflater.inflate(myMenuResources[2], menu);
			break;
		default:
			inflater.inflate(myMenuResources[0], menu);
			break;
		}

		return super.onCreateOptionsMenu(menu);
	}
}
