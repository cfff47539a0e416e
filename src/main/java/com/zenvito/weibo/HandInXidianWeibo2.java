/*
 * Shows the student organizations as a grid of icon-and-name cells and opens the tapped one's page
 * in HandInXidianWeiboView. onCreate sets a custom title bar with a back button, builds one map
 * per organization from two parallel arrays, and binds the maps to the GridView through a
 * SimpleAdapter. A click listener turns the tapped cell's position into a fixed page address,
 * which it passes as the "url" extra. onResume and onPause report the activity's visible periods
 * to Baidu Mobstat's StatService.
 */
package com.zenvito.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity holding the organization grid; it keeps no fields, so all its state lives in the views
 * and the adapter built in onCreate.
 */
public class HandInXidianWeibo2 extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textview = new TextView(this);
		textview.setText("这是学生组织");
		// A window feature must be requested before setContentView, or Android throws; that is why
		// this call comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.weibo);
		// setFeatureInt only works after setContentView has installed the content, so this call
		// must follow it; it inflates the custom title layout that holds the back button.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.weibotitle3);
		// Shared back handler; onBackPressed by default finishes this activity and returns to
		// whichever screen started it.
		View.OnClickListener l = new Button.OnClickListener() {
			public void onClick(View v) {
				HandInXidianWeibo2.this.onBackPressed();

			}

		};
		// tbtn comes from the title layout set just above; looking it up before setFeatureInt
		// would return null and crash on setOnClickListener.
		Button tbtn = (Button) this.findViewById(R.id.tbtn);
		tbtn.setOnClickListener(l);
		
		GridView gridview = (GridView) this.findViewById(R.id.GridView1);

		// Each map is one grid cell, with two keys that the adapter below reads; list order is
		// display order and is also the position the click listener switches on.
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();

		// Display names, parallel to icos and to the click switch: index n here, icos[n] and case
		// n must describe the same organization, or a cell shows one name and opens another page.
		String AppChildNames[] = new String[] { 
				"西电学生会",
				"西电研究生会",
				"学生事委会",
				"华为创新俱乐部",
				"微软技术俱乐部",
				"腾讯创新俱乐部",
				"通院学生会",
				"通院研究生会",
				"电院学生会",
				"电院研究生会",
				"计算机院学生会",
				"计算机院研究生会",
				"机电院学生会",
				"机电院研究生会",
				"技物院学生会",
				"理学院学生会",
				"理学院研究生会",
				"微电子院学生会",
				"软院研究生会",
				"生科院研会",
				"大学生社联",
				"西电团委",
				"通院团委",
				"电院团委",
				"计算机院团委",
				"技物院团委",
				"理学院团委",
				"人文院团委"
		};

		// Drawable IDs in the same order as AppChildNames, with 28 entries each; the same drawable
		// may appear at more than one index.
		int icos[] = new int[] { 
				R.drawable.weibo_xdsu, 
				R.drawable.weibo_xdyanhui,
				R.drawable.weibo_xdwyh,
				R.drawable.weibo_xdhwclub,
				R.drawable.weibo_mstcinxdu,
				R.drawable.weibo_xdtic,
				R.drawable.weibo_xdste,
				R.drawable.weibo_xdste,
				R.drawable.weibo_seexsh,
				R.drawable.weibo_seeyh,
				R.drawable.weibo_jsjxsh,
				R.drawable.weibo_jsjxsh,
				R.drawable.weibo_jdxsh,
				R.drawable.weibo_jdyh,
				R.drawable.weibo_jwxsh,
				R.drawable.weibo_lxyxsh,
				R.drawable.weibo_lxyyh,
				R.drawable.weibo_wdzxsh,
				R.drawable.weibo_xdrjxy,
				R.drawable.weibo_skyh,
				R.drawable.weibo_xdshelian,
				R.drawable.weibo_xdtw,
				R.drawable.weibo_tytw,
				R.drawable.weibo_dytw,
				R.drawable.weibo_jsjtw,
				R.drawable.weibo_xdnews,
				R.drawable.weibo_lxytw,
				R.drawable.weibo_rwtw,
		};

		// 生成动态数组，并且转载数据
		for (int i = 1; i < 29; i++) {
			// The loop runs i from 1 to 28 and reads index i - 1, so it covers indices 0 to 27 of
			// both arrays; adding an organization means growing both arrays and raising the bound
			// 29.
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Stored as an Integer resource ID; SimpleAdapter binds it to the ImageView with
			// setImageResource.
			map.put("ItemImage1", icos[i - 1]);// 添加图像资源的ID
			map.put("WeiboItemText", AppChildNames[i - 1]);// 按序号做ItemText
			meumList.add(map);
		}

		// 生成适配器的Item和动态数组对应的元素
		SimpleAdapter saMenuItem = new SimpleAdapter(
				this,
				meumList,// 数据源
				R.layout.weiboitem,// 显示布局
				new String[] { "ItemImage1", "WeiboItemText" },
				// 这个与数据源的列表字段名对应，图像和文本两个字段
				// 非常重要:这里与XML界面布局文件中对应的字段要一致 ItemImage1和WeiboItemText是我们自定义的界面字段名称
				new int[] { R.id.ItemImage1, R.id.WeiboItemText });

		// 表格view添加适配器
		gridview.setAdapter(saMenuItem);
		// 添加点击
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			// The position counts from 0 in adapter order, so it is the same index used in both
			// arrays; for example, tapping the third cell gives position 2, which opens the page
			// for "学生事委会".
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Cases 0 through 27 each match one array entry; a position outside that range
				// matches no case and does nothing.
				switch(position)
				{
				// Every case follows this pattern: an explicit Intent for HandInXidianWeiboView,
				// the page address under the "url" key, then startActivity, so the viewer is
				// pushed on top of this grid.
				case 0:{
					
					
					Intent weibo00 = new Intent();
					weibo00.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					// The key "url" is the only extra set, so HandInXidianWeiboView must read it
					// under exactly that name.
					weibo00.putExtra("url", "http://weibo.cn/xidiansu");
					startActivity(weibo00);
					// Writes the organization's name to standard output, which Android sends to
					// logcat; it has no effect on navigation.
					System.out.println("西电学生会");
					
				}
					break;
				case 1:{
					
					
					Intent weibo01 = new Intent();
					weibo01.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo01.putExtra("url", "http://weibo.cn/xdyanhui");
					startActivity(weibo01);
					System.out.println("西电研究生会");
					
				}
					break;
				case 2:{
					Intent weibo07 = new Intent();
					weibo07.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo07.putExtra("url", "http://weibo.cn/xdwyh");
					startActivity(weibo07);
					System.out.println("西电学生事务委员会");
				}
				break;
				case 3:{
					
					Intent weibo0 = new Intent();
					weibo0.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo0.putExtra("url", "http://weibo.cn/hwclub");
					startActivity(weibo0);
					System.out.println("西电华为创新俱乐部");
					
				}
	
					break;
				case 4:{
					Intent weibo1 = new Intent();
					weibo1.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo1.putExtra("url", "http://weibo.cn/mstcinxdu");
					startActivity(weibo1);
					System.out.println("西电微软技术俱乐部");
				}
					break;
				case 5:{
					
					Intent weibo2 = new Intent();
					weibo2.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo2.putExtra("url", "http://weibo.cn/xdtic");
					startActivity(weibo2);
					System.out.println("西电腾讯创新俱乐部");
					
				}
					break;
				case 6:{
					
					Intent weibo6 = new Intent();
					weibo6.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					// Some accounts are reached through a numeric user path rather than a named
					// one; both forms go through the same extra unchanged.
					weibo6.putExtra("url", "http://weibo.cn/u/2066097291");
					startActivity(weibo6);
					System.out.println("通院学生会");
					
				}
					break;
				case 7:{
					
					
					Intent weibo02 = new Intent();
					weibo02.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo02.putExtra("url", "http://weibo.cn/xdtyyh");
					startActivity(weibo02);
					System.out.println("通院研究生会");
					
				}
					break;
				case 8:{
					
					
					Intent weibo80 = new Intent();
					weibo80.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo80.putExtra("url", "http://weibo.cn/u/2659849943");
					startActivity(weibo80);
					System.out.println("电院学生会");
					
				}
					break;
				case 9:{
					
					
					Intent weibo29 = new Intent();
					weibo29.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo29.putExtra("url", "http://weibo.cn/u/2472577612");
					startActivity(weibo29);
					System.out.println("电院研究生会");
					
				}
					break;
				case 10:{
					
					Intent weibo18 = new Intent();
					weibo18.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo18.putExtra("url", "http://weibo.cn/u/2624759603");
					startActivity(weibo18);
					System.out.println("计算机院学生会");
					
				}
					break;
				case 11:{
					
					Intent weibo129 = new Intent();
					weibo129.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo129.putExtra("url", "http://weibo.cn/u/2518204192");
					startActivity(weibo129);
					System.out.println("计算机院研究生会");
					
				}
					break;	
				case 12:{
					
					Intent weibo40 = new Intent();
					weibo40.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo40.putExtra("url", "http://weibo.cn/u/2272409091");
					startActivity(weibo40);
					System.out.println("机电院学生会");
					
				}
					break;	
				case 13:{
					
					Intent weibo50 = new Intent();
					weibo50.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo50.putExtra("url", "http://weibo.cn/u/3053916304");
					startActivity(weibo50);
					System.out.println("机电院研究生会");
					
				}
					break;	
				case 14:{
					
					Intent weibo60 = new Intent();
					weibo60.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo60.putExtra("url", "http://weibo.cn/u/2710967451");
					startActivity(weibo60);
					System.out.println("技物院学生会");
					
				}
					break;
				case 15:{
					
					Intent weibo61 = new Intent();
					weibo61.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo61.putExtra("url", "http://weibo.cn/xd07science");
					startActivity(weibo61);
					System.out.println("理学院学生会");
					
				}
					break;
				case 16:{
					
					Intent weibo62 = new Intent();
					weibo62.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo62.putExtra("url", "http://weibo.cn/u/3101490401");
					startActivity(weibo62);
					System.out.println("理学院研究生会");
					
				}
					break;
				case 17:{
					
					Intent weibo63 = new Intent();
					weibo63.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo63.putExtra("url", "http://weibo.cn/u/2736358321");
					startActivity(weibo63);
					System.out.println("微电子院学生会");
					
				}
					break;
				case 18:{
					
					Intent weibo64 = new Intent();
					weibo64.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo64.putExtra("url", "http://weibo.cn/u/2679025471");
					startActivity(weibo64);
					System.out.println("软件学院研究生会");
					
				}
					break;
				case 19:{
					
					Intent weibo65 = new Intent();
					weibo65.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo65.putExtra("url", "http://weibo.cn/u/2986841940");
					startActivity(weibo65);
					System.out.println("生科院研究生会");
					
				}
					break;
				case 20:{
					
					
					Intent weibo8 = new Intent();
					weibo8.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo8.putExtra("url", "http://weibo.cn/xdshelian");
					startActivity(weibo8);
					System.out.println("西电大学生社团联合会");
		
				}
					break;
				case 21:{
					
					Intent weibo81 = new Intent();
					weibo81.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo81.putExtra("url", "http://weibo.cn/u/2521730564");
					startActivity(weibo81);
					System.out.println("西电团委");
					
				}
					break;
				case 22:{
					
					Intent weibo82 = new Intent();
					weibo82.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo82.putExtra("url", "http://weibo.cn/u/2615532084");
					startActivity(weibo82);
					System.out.println("通院团委");
					
				}
					break;
				case 23:{
					
					Intent weibo83 = new Intent();
					weibo83.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo83.putExtra("url", "http://weibo.cn/dytuanwei");
					startActivity(weibo83);
					System.out.println("电院团委");
					
				}
					break;
				case 24:{
					
					Intent weibo84= new Intent();
					weibo84.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo84.putExtra("url", "http://weibo.cn/u/2525370270");
					startActivity(weibo84);
					System.out.println("计算机院团委");
					
				}
					break;
				case 25:{
					
					Intent weibo85 = new Intent();
					weibo85.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo85.putExtra("url", "http://weibo.cn/xdjwytw");
					startActivity(weibo85);
					System.out.println("技物院团委");
					
				}
					break;
				case 26:{
					
					Intent weibo86 = new Intent();
					weibo86.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo86.putExtra("url", "http://weibo.cn/u/2230518442");
					startActivity(weibo86);
					System.out.println("理学院团委");
					
				}
					break;
				case 27:{
					
					Intent weibo87 = new Intent();
					weibo87.setClass(HandInXidianWeibo2.this,HandInXidianWeiboView.class);
					weibo87.putExtra("url", "http://weibo.cn/u/1973198053");
					startActivity(weibo87);
					System.out.println("人文院团委");
					
				}
				// This break closes the last case; a new organization needs its own case placed at
				// the index it holds in both arrays.
				break;
				
		
				}
				
			}
			
		});
	}
	// 横竖屏转换时调用这个函数
		public void onConfigurationChanged(Configuration newConfig) {
			// Activity checks that its own onConfigurationChanged runs and throws if a subclass
			// skips it. This method only runs for changes the manifest declares itself able to
			// handle; otherwise the activity is recreated and onCreate rebuilds the grid.
			super.onConfigurationChanged(newConfig); // 这句话必须要有
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else {
				int i = this.getResources().getConfiguration().orientation;

			}
		}
	/**
	 * Pairs with onPause so that StatService sees when the activity becomes visible and when it
	 * stops being visible.
	 */
	@Override
	public void onResume() {
		// Warning-level log entry under the Mobstat tag, marking each resume in logcat.
		Log.w("Baidu Mobstat", "AC.OnResume()");
	    super.onResume();
	    // Called after super.onResume so the statistics session starts once the activity is
	    // resumed; it must be balanced by the StatService.onPause call below.
	    StatService.onResume(this);

	    
	}
	
	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
	    super.onPause();
	    // Closes the session opened in onResume; leaving out either call leaves StatService's
	    // record of time spent on this screen unpaired.
	    StatService.onPause(this);

	  
	}

}
