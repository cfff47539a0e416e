/*
 * Builds a ten-cell grid of account icons and labels and opens HandInXidianWeiboView with a
 * matching address when a cell is tapped. onCreate fills two parallel arrays into a list of maps,
 * and a SimpleAdapter binds that list to the item layout. The click listener switches on the
 * tapped position and passes the chosen address under the "url" extra. The title-bar button goes
 * back, and onResume and onPause report to StatService.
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

public class HandInXidianWeibo3 extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView tv = new TextView(this);
		tv.setText("这是西电互联");
		   
		// The custom-title feature has to be requested before setContentView; the title layout is
		// then set on the window, and that is where tbtn is found below.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.weibo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 
				R.layout.weibotitle4);
		
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				HandInXidianWeibo3.this.onBackPressed();
			}
		};
		
		// tbtn sits in the custom title. Clicking it runs the normal back handling, which finishes
		// this activity by default.
		Button tbtn = (Button)this.findViewById(R.id.tbtn);
		tbtn.setOnClickListener(listener);
		
		// 微博信息UI加载代码段
		GridView gridview = (GridView)findViewById(R.id.GridView1);
		// Each map describes one grid cell, and its keys must match the from-array given to the
		// SimpleAdapter below.
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		// AppChildNames and icos are parallel: index k of each describes the same cell, and the
		// click switch below relies on the same order.
		String[] AppChildNames = new String[]{
		        "西电睿思BT","西电好网","西电雁塔晨钟","西电网协","西电微博协会","聚焦西电",
		        "西电微吧","西电小喇叭","微西电","开源社区"
		        };
		int[] icos = {R.drawable.weibo_xdrsbt,
				R.drawable.weibo_xdnice,
				R.drawable.weibo_xidianbbs,
				R.drawable.weibo_xdnet,
				R.drawable.weibo_xdwbclub,
				R.drawable.weibo_focusxd,
				R.drawable.weibo_weiba,
				R.drawable.weibo_idisu,
				R.drawable.weibo_weixd,
				R.drawable.weibo_kaiyuan
				};
		
		// i runs from 1 to 10 and reads index i-1, so indices 0 to 9 are covered. An eleventh cell
		// needs a name, an icon, a larger bound and a new case.
		for (int i = 1; i < 11; i++) {
		    HashMap<String, Object> map = new HashMap<String, Object>();
		    map.put("ItemImage1", icos[i-1]);
		    map.put("WeiboItemText", AppChildNames[i-1]);
		    meumList.add(map);
		}
		// SimpleAdapter copies each map value into the view whose id sits at the same position.
		// The Integer under "ItemImage1" becomes the image resource of R.id.ItemImage1, and
		// "WeiboItemText" becomes the text of R.id.WeiboItemText.
		SimpleAdapter saMenuItem = new SimpleAdapter(this,
		         meumList,//数据来源 
		         R.layout.weiboitem,
		         new String[] {"ItemImage1","WeiboItemText"}, 
		         new int[] {R.id.ItemImage1,R.id.WeiboItemText});
		gridview.setAdapter(saMenuItem);
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		        @Override
		        public void onItemClick(AdapterView<?> arg0,//The AdapterView where the click happened
		                View arg1,//The view within the AdapterView that was clicked
		                int arg2,//The position of the view in the adapter
		                long arg3//The row id of the item that was clicked
		                ) {	
		        	// arg2 is the adapter position, which equals the array index. For example,
		        	// tapping the fourth cell gives 3 and opens the xdnet2010 address. Every case
		        	// starts the same activity with a different url, and any other position falls
		        	// to default and does nothing.
		        	switch (arg2) {
		        	case 0:
		        		// HandInXidianWeiboView reads this address back with
		        		// getStringExtra("url").
		        		Intent weibo0 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo0.putExtra("url", "http://weibo.cn/xdrsbt");
		            	startActivity(weibo0);
		            	System.out.println("西电睿思BT");
		            	break;
		        	case 1:
		        		Intent weibo1 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo1.putExtra("url", "http://weibo.cn/xdnice");
		            	startActivity(weibo1);
		            	System.out.println("西电好网");
		            	break;
		        	case 2:
		        		Intent weibo2 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo2.putExtra("url", "http://weibo.cn/xidianbbs");
		            	startActivity(weibo2);
		            	System.out.println("西电雁塔晨钟");
		            	break;
		        	case 3:
		        		Intent weibo3 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo3.putExtra("url", "http://weibo.cn/xdnet2010");
		            	startActivity(weibo3);
		            	System.out.println("西电网协");
		            	break;
		        	case 4:
		        		Intent weibo4 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo4.putExtra("url", "http://weibo.cn/xdwbxh");
		            	startActivity(weibo4);
		            	System.out.println("西电微博协会");
		            	break;
		        	case 5:
		        		Intent weibo5 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo5.putExtra("url", "http://weibo.cn/focusxd");
		            	startActivity(weibo5);
		            	System.out.println("聚焦西电");
		            	break;
		        	case 6:
		        		Intent weibo6 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo6.putExtra("url", "http://weibo.cn/u/2921243314");
		            	startActivity(weibo6);
		            	System.out.println("西电微吧");
		            	break;
		        	case 7:
		        		Intent weibo7 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo7.putExtra("url", "http://weibo.cn/idisu");
		            	startActivity(weibo7);
		            	System.out.println("西电小喇叭");
		            	break;
		        	case 8:
		        		Intent weibo8 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo8.putExtra("url", "http://weibo.cn/xidianweibo");
		            	startActivity(weibo8);
		            	System.out.println("微西电");
		            	break;
		        	case 9:
		        		Intent weibo9 = new Intent(HandInXidianWeibo3.this, HandInXidianWeiboView.class);
		        		weibo9.putExtra("url", "http://weibo.cn/u/3052322645");
		            	startActivity(weibo9);
		            	System.out.println("开源社区");
		            	break;
		        	default:
		        		break;
		        	}
		        }
		    });	
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		 if (this.getResources().getConfiguration().orientation
			== Configuration.ORIENTATION_LANDSCAPE){
			 
		 } else if (this.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT){
			 
		 }
	}
	
	/**
	 * Each resume report is paired with the onPause report below. Both run after the superclass
	 * call.
	 */
	@Override
	public void onResume() {
	        Log.w("Baidu Mobstat","AC.OnResume()");
	        super.onResume();
	        StatService.onResume(this);
	}
	@Override
	public void onPause() {
	        Log.w("Baidu Mobstat","AC.onPause()");
	        super.onPause();
	        StatService.onPause(this);
	}
}
