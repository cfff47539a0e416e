/*
 * Presents a grid of Weibo accounts, each an icon above a label, and starts HandInXidianWeiboView
 * for the tapped one with its address in the "url" extra. onCreate builds one map per entry from
 * two parallel arrays, binds them through a SimpleAdapter to the item layout, and maps each grid
 * position to a fixed address in a switch. The label array, the icon array and the switch cases
 * are matched only by index, so adding, removing or reordering an entry means changing all three
 * together. The title-bar button leaves through onBackPressed, and onResume and onPause report to
 * Baidu Mobstat.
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

public class HandInXidianWeibo extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("这是学校部门");
		
        // The feature request must come before setContentView and the title layout after it, or
        // the window rejects it.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.weibo);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.weibotitle1);
		
		// Calls onBackPressed, so tapping the title-bar button acts like the Back key and closes
		// this screen.
		OnClickListener listener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		};
		Button tbtn=(Button) findViewById(R.id.tbtn);
		tbtn.setOnClickListener(listener);
		
		GridView gridview = (GridView) findViewById(R.id.GridView1);   
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		// Eleven labels, shown in the grid in this order; index n here belongs with icos[n] and
		// with switch case n below.
		String [] AppChildNames = new String[]{"西安电子科技大学","西电招生办","西电新闻",
				"西电电视台","西电学术","西电校友会","西电出版社有限公司","西电学工处","西电导航","西电校友总会","研究生院"};
		// Eleven icon resource ids in the same order as the labels; it must have at least as many
		// entries as AppChildNames or the loop throws.
		int [] icos=new int[]{R.drawable.weibo_xidian,R.drawable.weibo_xdzsb,
				R.drawable.weibo_xdnews,R.drawable.weibo_xdtv,R.drawable.weibo_xdmeeting,
				R.drawable.weibo_xdxiaoyouhui,R.drawable.weibo_xduph,R.drawable.weibo_xgc,R.drawable.ico_90_90,
				R.drawable.weibo_xyzh,R.drawable.weibo_yjsy};
		// i runs from 1 to the label count and the body reads index i-1, so with 11 labels it
		// reads indices 0 through 10.
		for (int i = 1; i < AppChildNames.length+1; i++) {      
			 		HashMap<String, Object> map = new HashMap<String, Object>();                  
			 		// The two keys must match the from array given to the SimpleAdapter, or those
			 		// cells stay empty.
			 		map.put("ItemImage1", icos[i-1]);             
			 		map.put("WeiboItemText", AppChildNames[i-1]);            
			 		meumList.add(map);              
			 		}         
		 // SimpleAdapter copies each map's ItemImage1 value into the ImageView with that id as an
		 // image resource, and the WeiboItemText string into the TextView.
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
			         // arg2 is the tapped position, equal to the list index: tapping the third
			         // cell gives 2 and opens the account for the third label. A position with no
			         // case does nothing, because there is no default branch.
			         switch(arg2){
					case 0:
						Intent weibo0=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo0.putExtra("url", "http://weibo.cn/xidian");
						HandInXidianWeibo.this.startActivity(weibo0);

						// Each case prints its label to standard output, which on Android goes to
						// logcat.
						System.out.println("西安电子科技大学");
						break;
					case 1:
			            Intent weibo1=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo1.putExtra("url", "http://weibo.cn/xdzsb");
						HandInXidianWeibo.this.startActivity(weibo1);

						System.out.println("西电招生办");
			            break;
			        case 2:
			            Intent weibo2=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo2.putExtra("url", "http://weibo.cn/u/2098645875");
						HandInXidianWeibo.this.startActivity(weibo2);
						System.out.println("西电新闻");
			            break;
			        case 3:
			            Intent weibo3=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo3.putExtra("url", "http://weibo.cn/xdtv");
						HandInXidianWeibo.this.startActivity(weibo3);
						System.out.println("西电电视台");
			            break;
			        case 4:
			            Intent weibo4=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo4.putExtra("url", "http://weibo.cn/xdmeeting");
						HandInXidianWeibo.this.startActivity(weibo4);
						System.out.println("西电学术");
			            break;
			        case 5:
			            Intent weibo5=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo5.putExtra("url", "http://weibo.cn/xidianxiaoyouhui");
						HandInXidianWeibo.this.startActivity(weibo5);
						System.out.println("西电校友会");
			            break;
			        case 6:
			            Intent weibo6=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo6.putExtra("url", "http://weibo.cn/xduph");
						HandInXidianWeibo.this.startActivity(weibo6);
						System.out.println("西电出版社有限公司");
			            break;
			        case 7:
			            Intent weibo7=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo7.putExtra("url", "http://weibo.cn/xdxgc");
						HandInXidianWeibo.this.startActivity(weibo7);
						System.out.println("西电学工处");
			            break;
			        case 8:
			            Intent weibo8=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo8.putExtra("url", "http://weibo.cn/appmaker");
						HandInXidianWeibo.this.startActivity(weibo8);
						System.out.println("西电导航");
			            break;
			        case 9:
			            Intent weibo9=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo9.putExtra("url", "http://weibo.cn/u/3244168140");
						HandInXidianWeibo.this.startActivity(weibo9);
						System.out.println("西电校友总会");
			            break;
			        case 10:
			            Intent weibo10=new Intent(HandInXidianWeibo.this, HandInXidianWeiboView.class);
						weibo10.putExtra("url", "http://weibo.com/u/3816092712");
						HandInXidianWeibo.this.startActivity(weibo10);
						System.out.println("西电研究生院");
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
	    // Paired with StatService.onPause below, so Mobstat records when this screen is shown and
	    // left.
	    StatService.onResume(this);
	}

	@Override
	public void onPause() {
	    Log.w("Baidu Mobstat", "AC.onPause()");
	    super.onPause();
	    StatService.onPause(this);
	}

}
