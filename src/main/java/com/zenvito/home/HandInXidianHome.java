/*
 * Builds the app's home screen and routes the user to each feature from it. On create, when a
 * network is active, it reads the "isfirst" flag from the "autoup" preferences, runs
 * UpdateManager.checkUpdate only if the flag is set, and then clears the flag. The double-press
 * back exit in onKeyDown sets the flag back to true before finishing, so the next launch checks
 * again. A twelve-cell grid is filled from two parallel arrays, and the tapped position picks the
 * activity to start. A share button sends a plain-text message, and the resume and pause callbacks
 * report to StatService.
 */
package com.zenvito.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.job.HandInXidianJob;
import com.zenvito.kebiao.HandInXidiankebiao;
import com.zenvito.lqcx.HandInXidianLqcx;
import com.zenvito.main.R;
import com.zenvito.map.map;
import com.zenvito.more_search.HandInXidianScore;
import com.zenvito.newcomer.HandInXidianNew;
import com.zenvito.news.HandInXidianNews;
import com.zenvito.personal.HandInXidianPersonal;
import com.zenvito.scholor.HandInXidianScholorb;
import com.zenvito.tel.XdtelNewTab;
import com.zenvito.time.HandInXidianTime;
import com.zenvito.weibo.HandInXidianShop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home tab with a twelve-cell feature grid, a share button, an update check that runs once
 * per session, and a double-press back exit.
 */
public class HandInXidianHome extends Activity {
	/**
	 * Starts at 0, so the first back press always shows the prompt. After that it holds the time
	 * of the last press that showed the prompt.
	 */
	private long exitTime = 0;// 创建一个全局变量 用于应用退出时间的统计

	/**
	 * Assigned only inside the network branch of onCreate and read again in onKeyDown.
	 */
	SharedPreferences sf;
	
	@Override
	// 检查是否需要布局强制转换，如果需要什么都不做
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int or= this.getResources().getConfiguration().orientation;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView t = new TextView(this);
		t.setText("这是主页");
		// The window feature has to be requested before setContentView, or Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		 // 连接网络并判断升级
		GridView gridview = (GridView) findViewById(R.id.GridView);
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		// The update check needs an active network, so without one the preference is never opened.
		if (networkinfo != null && networkinfo.isAvailable()) {
			// 判断是否升级
			final UpdateManager um = new UpdateManager(this);
			 sf = this.getSharedPreferences("autoup", MODE_PRIVATE);
			         // The default of true makes a fresh install, or any launch after a
			         // double-back exit, run the check.
			         if (sf.getBoolean("isfirst", true)) {

			             // Failures from checkUpdate are only printed, so the grid and share
			             // button are still set up.
			             try {
							um.checkUpdate();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

			         }
			       // Cleared whatever the check returned, so a later onCreate in the same run does
			       // not repeat it. Within this file only onKeyDown sets it back to true.
			       SharedPreferences.Editor editor = sf.edit();
		  	   	   editor.putBoolean("isfirst", false);
		  	   	   editor.commit();
		 
		}
		 
		
	      Button share=(Button) findViewById(R.id.share);
	      share.setOnClickListener(new View.OnClickListener() {
	    	 
			public void onClick(View v) {
				String Subject = "分享给好友：";
				String shareText="西电导航,一切尽在掌握中...西电导航是能够通过手机、平板电脑查询校内各种信息的移动应用程序。可以查询西电各种工作服务时间、电话，教师联系方式，学术报告预告，招聘会时间地点，课程表，新闻和微博等等，校内资讯，一切尽在掌握中！下载地址猛戳：http://www.campus-app.example/app/index.html";
				// ACTION_SEND with a text/plain type lets any app that accepts shared text receive
				// the subject and body. The chooser is titled with this activity's title.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(Intent.createChooser(intent, getTitle()));
	         }
		});
 
		        // ArrayList结构存储显示内容
		        ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		        // Names and icons are matched by index and must both hold twelve entries, because
		        // the loop reads indices 0 to 11.
		        String[] AppChildNames = { "西电新闻", "西电招聘", "西电时间", "西电课表", "教师查询","西电学术", "西电商圈","西电电话", "维修服务", "成绩查询", "西电地图", "新生调查"};
		        int[] icos = { R.drawable.feed, R.drawable.key, R.drawable.clock, R.drawable.calendar,
		                R.drawable.user, R.drawable.file_pdf,R.drawable.broadcast, R.drawable.phone,
		                R.drawable.gift, R.drawable.newcomer,R.drawable.map, R.drawable.find};

		        // Runs i from 1 to 12 and reads i - 1, for example i = 1 reads "西电新闻" with
		        // R.drawable.feed. Adding a cell means raising the bound of 13 and growing both
		        // arrays.
		        for (int i = 1; i < 13; i++) {
		            HashMap<String, Object> map = new HashMap<String, Object>();
		            map.put("ItemImage", icos[i - 1]);// 添加图像资源的ID
		            map.put("ItemText", AppChildNames[i - 1]);// 添加对应的名称
		            meumList.add(map);
		        }
		        // The two key names are bound in order to the two view ids of each cell, so the
		        // image resource goes to ItemImage and the label to ItemText.
		        SimpleAdapter saMenuItem = new SimpleAdapter(this, meumList, R.layout.homeitem,// menuitem的XML实现
		                new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText });

		        gridview.setAdapter(saMenuItem);
		        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 响应事件
		            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		                // The position equals the array index, so the switch cases must follow the
		                // array order. For example, position 7 is "西电电话", which opens XdtelNewTab
		                // and shows a long toast.
		                switch (position) {
		                    case 0:
		                    	Intent xdnews=new Intent(HandInXidianHome.this,HandInXidianNews.class);
								startActivity(xdnews);
								System.out.println("西电新闻");
		                        break;
		                    case 1:
		                    	Intent xdjob=new Intent(HandInXidianHome.this,HandInXidianJob.class);
									startActivity(xdjob);
									System.out.println("西电招聘");
		                        break;

		                    case 2:
		                    	Intent xdtime=new Intent(HandInXidianHome.this,HandInXidianTime.class);
								startActivity(xdtime);
								System.out.println("西电时间");
		                        break;
		                    case 3:
		                    	Intent xdkb =new Intent(HandInXidianHome.this,HandInXidiankebiao.class);
								startActivity(xdkb);
								System.out.println("西电课表");
		                        break; 
		                    case 4:
		                    	Intent xdph =new Intent(HandInXidianHome.this,HandInXidianPersonal.class);
								startActivity(xdph);
								System.out.println("教师个人主页");
		                        break;
		                    case 5:
		                    	Intent xds =new Intent(HandInXidianHome.this,HandInXidianScholorb.class);
								startActivity(xds);
								System.out.println("西电学术");
		                        break;
		                    case 6:
		                    	Intent xdshop =new Intent(HandInXidianHome.this,HandInXidianShop.class);
								startActivity(xdshop);
								System.out.println("西电商圈");
		                        break;
		                    case 7:
		                    	Intent xdtel =new Intent(HandInXidianHome.this,XdtelNewTab.class);
								startActivity(xdtel);
								
								System.out.println("西电电话");
								
								Toast toast=Toast.makeText(getApplicationContext(), "点击号码可直接拨打！不适用于平板", Toast.LENGTH_LONG);
								toast.show();
		                        break;
		                        
		                    case 8:
		                    	Intent xdlqcx =new Intent(HandInXidianHome.this,HandInXidianLqcx.class);
								startActivity(xdlqcx);
								System.out.println("录取查询--维修服务");
		                        break;
		                    case 9:
		                    	Intent xdscore =new Intent(HandInXidianHome.this,HandInXidianScore.class);
								startActivity(xdscore);
								System.out.println("成绩查询");
		                        break;
		                    case 10:
		                    	Intent ditu =new Intent(HandInXidianHome.this,map.class);
								startActivity(ditu);
								System.out.println("西电地图");
		                        break;
		                    case 11:
		                    	Intent xdnew=new Intent(HandInXidianHome.this,HandInXidianNew.class);
								startActivity(xdnew);
								System.out.println("新生调查");
		                        break;
		                       
		                }
		            }
		        });
		
	}
 
	@Override
	// 对系统消息事件的监听，对返回键的重载
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down action of the back key is handled here. Every other key goes to the
		// system.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 如果发生的事返回键事件
			if ((System.currentTimeMillis() - exitTime) > 2000) { // System.currentTimeMillis()无论何时调用，肯定大于2000
				// Example: presses at 10000 ms and 11500 ms differ by 1500, which is not over
				// 2000, so the second press exits. A press at 12500 ms after the first would
				// differ by 2500 and show the prompt again.
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();// 记录这次按下返回键的时间
			} else {
		
				// 没有网络时 sf 未初始化
				if (sf != null) {
					// Setting the flag back to true makes the next onCreate run the update check
					// again.
					SharedPreferences.Editor editor = sf.edit();
		  	   	   editor.putBoolean("isfirst", true);
		  	   	   editor.commit();
				}
		     	   finish();
				
			}
			// Both presses are consumed, so the system never also finishes the activity on the
			// first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);// 其他按键交给系统处理
	}
 
	@Override
	public void onResume() {
		Log.w("Baidu Mobstat", "AC." + "OnResume()");
		super.onResume();
		// StatService.onResume here and StatService.onPause below are called in every resume and
		// pause.
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC." + "onPause()");
		super.onPause();
		StatService.onPause(this);
	}


}
