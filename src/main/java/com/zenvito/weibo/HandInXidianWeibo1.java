/*
 * Shows a grid of Weibo accounts, each an icon above a label, and starts HandInXidianWeiboView for
 * the tapped one with its address in the "url" extra. onCreate builds the grid data from two
 * parallel arrays, binds it through a SimpleAdapter, and sends each grid position to a fixed
 * address in a switch. The labels, icons, the loop bound and the switch cases all depend on the
 * same order and count of six entries, so they have to change together.
 */
package com.zenvito.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HandInXidianWeibo1 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("这是学院微博");
		
        // The window feature is requested before setContentView and the title layout set after it,
        // the order the window requires.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.weibo);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.weibotitle2);
		
		OnClickListener listener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calls onBackPressed, so the title-bar button acts like the Back key and closes
				// this screen.
				onBackPressed();
			}
		};
		Button tbtn=(Button) findViewById(R.id.tbtn);
		tbtn.setOnClickListener(listener);
		
		GridView gridview = (GridView) findViewById(R.id.GridView1);   
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		// Six labels; index n here goes with icos[n] and switch case n.
		String [] AppChildNames = new String[]{"通信工程学院","电子工程学院","计算机学院","软件学院","经济管理学院","MBA中心"};
		// Six icon resource ids in the same order as the labels.
		int [] icos=new int[]{R.drawable.weibo_xdste,R.drawable.weibo_xdsee,
				R.drawable.weibo_xdjsj,R.drawable.weibo_xdrjxy,
				R.drawable.weibo_xdjingguan,R.drawable.weibo_xdmba};
		// The upper bound 7 is fixed rather than taken from the array length, so i runs 1 to 6 and
		// reads indices 0 to 5. Adding a seventh entry to the arrays would not show it until this
		// bound changes.
		for (int i = 1; i < 7; i++) {      
			 		HashMap<String, Object> map = new HashMap<String, Object>();                  
			 		// Keys match the from array of the SimpleAdapter below; a different key would
			 		// leave that view empty.
			 		map.put("ItemImage1", icos[i-1]);             
			 		map.put("WeiboItemText", AppChildNames[i-1]);            
			 		meumList.add(map);              
			 		}         
		 // SimpleAdapter puts the integer under ItemImage1 into the ImageView as a resource id and
		 // the label into the TextView, one weiboitem layout per map.
		 SimpleAdapter saMenuItem = new SimpleAdapter(this,
				 meumList,//数据来源        
				 R.layout.weiboitem,//weiboitem的XML实现 
				 new String[] {"ItemImage1","WeiboItemText"}, 
				 new int[] {R.id.ItemImage1,R.id.WeiboItemText});         
		               //配置适配器         
		 gridview.setAdapter(saMenuItem);   
		 gridview.setOnItemClickListener(new OnItemClickListener() {  

			     @Override  
			     public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,  
			             long arg3) {  
			         // arg2 is the tapped position: position 3, the fourth cell, gives the fourth
			         // label and the fourth address. A position without a case falls through and
			         // does nothing.
			         switch(arg2){
					case 0:
						Intent weibo0=new Intent(HandInXidianWeibo1.this, HandInXidianWeiboView.class);
						weibo0.putExtra("url", "http://weibo.cn/xdste");
						HandInXidianWeibo1.this.startActivity(weibo0);
						// The printed label goes to standard output, which Android sends to
						// logcat.
						System.out.println("通信工程学院");
						break;
					case 1:
			            Intent weibo1=new Intent(HandInXidianWeibo1.this, HandInXidianWeiboView.class);
						weibo1.putExtra("url", "http://weibo.cn/xidianee");
						HandInXidianWeibo1.this.startActivity(weibo1);
						System.out.println("电子工程学院");
			            break;
			        case 2:
			            Intent weibo2=new Intent(HandInXidianWeibo1.this, HandInXidianWeiboView.class);
						weibo2.putExtra("url", "http://weibo.cn/xidianjisuanji");
						HandInXidianWeibo1.this.startActivity(weibo2);
						System.out.println("计算机学院");
			            break;
			        case 3:
			            Intent weibo3=new Intent(HandInXidianWeibo1.this, HandInXidianWeiboView.class);
						weibo3.putExtra("url", "http://t.qq.com/xdrjxy");
						HandInXidianWeibo1.this.startActivity(weibo3);
						System.out.println("软件学院");
			            break;
			        case 4:
			            Intent weibo4=new Intent(HandInXidianWeibo1.this, HandInXidianWeiboView.class);
						weibo4.putExtra("url", "http://weibo.cn/u/2659747081");
						HandInXidianWeibo1.this.startActivity(weibo4);
						System.out.println("经济管理学院");
			            break;
			        case 5:
			            Intent weibo5=new Intent(HandInXidianWeibo1.this, HandInXidianWeiboView.class);
						weibo5.putExtra("url", "http://weibo.cn/xidianmbadx");
						HandInXidianWeibo1.this.startActivity(weibo5);
						System.out.println("MBA中心");
			            break;
					}      
				}            
			    });
		 }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
	}
	@Override
	public void onResume() {
	    Log.w("Baidu Mobstat", "AC.OnResume()");
	    super.onResume();
	    // Paired with StatService.onPause below, so Mobstat records how long this screen is in
	    // front.
	    StatService.onResume(this);
	}

	@Override
	public void onPause() {
	    Log.w("Baidu Mobstat", "AC.onPause()");
	    super.onPause();
	    StatService.onPause(this);
	}

}
