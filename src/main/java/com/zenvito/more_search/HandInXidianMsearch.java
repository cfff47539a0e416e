/*
 * Builds a full-screen grid menu of sixteen entries and routes each tap to another screen. Two
 * parallel arrays supply each cell's label and icon by index. A SimpleAdapter binds them into
 * msearch_item cells. The click listener switches on the tapped position: most cases open
 * HandInXidianMs with a web address in its "url" extra, while others start the map,
 * lost-and-found, weibo or tools screens. The title button returns to the main screen, and
 * onResume and onPause report to StatService.
 */
package com.zenvito.more_search;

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
import com.zenvito.find.HandInXidianFind;
import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;
import com.zenvito.map.HandInXidianMap;
import com.zenvito.weibo.HandInXidianWeibo;

import java.util.ArrayList;
import java.util.HashMap;

public class HandInXidianMsearch extends Activity  {

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			
			}
		else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		 super.onCreate(savedInstanceState);  
		 
	    TextView hello = new TextView(this);     
	    hello.setText("这是更多");  
	    
		// The no-title feature has to be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		 
	        this.setContentView(R.layout.msearch);     
	        
	        GridView gridview = (GridView) findViewById(R.id.GridView);  
	       
	        final Button tbtn=(Button)this.findViewById(R.id.tbtn);
			// Starts the main screen and finishes this one, so the menu is not left on the back
			// stack beneath it.
			tbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(HandInXidianMsearch.this,HandInXidianMain.class);
					startActivity(intent);
					finish();		
				}
			});
			
			
	       
	    // One map per grid cell, in the same order as the two arrays below.
	    ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();  
	       //图标
	    
		String [] AppChildNames={"睿思手机版","好网手机版","开源手机版","流量查询","工资查询","图书查询","教师邮箱","学生邮箱","办公信箱"
		,"快递查询","地图查询","公交查询","IP查询","失物招领","西电微博","人民币大写"};
		// Parallel to AppChildNames: icos[i] is the icon for name i, and both have sixteen
		// entries. The loop runs to AppChildNames.length, so a shorter icos throws
		// ArrayIndexOutOfBoundsException. Adding an entry means adding a name, an icon at the same
		// index and a switch case.
		int [] icos={R.drawable.weibo_xdrsbt1,R.drawable.weibo_xdnice1,R.drawable.weibo_kaiyuan1,R.drawable.flow,R.drawable.payment,R.drawable.search,
				R.drawable.mail,
				R.drawable.mail,
				R.drawable.mailbox,
				R.drawable.express,
				R.drawable.mmap,
				R.drawable.bus,
				R.drawable.ips,
				R.drawable.gift1,
				R.drawable.broadcast1,
				R.drawable.payment
	    };
	    
	   //注意此处循环控制  
			
	     for(int i=0;i<AppChildNames.length;i++)   
	     {  
	           // Example: i = 10 pairs the mmap icon with the label "地图查询" and becomes grid cell
	           // 10.
	           HashMap<String, Object> map = new HashMap<String, Object>();  
	           // SimpleAdapter binds this Integer to the R.id.ItemImage view, treating an Integer
	           // for an ImageView as a drawable resource id.
	           map.put("ItemImage", icos[i]);//添加图像资源的ID  
	           map.put("ItemText", AppChildNames[i]);//按序号做ItemText  
	           meumList.add(map);  
	     }  
	           //对应到主布局文件，与ImageView对象对应  
	           SimpleAdapter saMenuItem = new SimpleAdapter(this, meumList,//数据源   
	            R.layout.msearch_item,//菜单的布局文件  
				//与msearch_item.xml文件中组件ID相对应  
	            new String[] {"ItemImage","ItemText"}, 	
	            new int[] {R.id.ItemImage,R.id.ItemText});  
	      
	           //添加并且显示  
	           gridview.setAdapter(saMenuItem);  
	           //添加消息处理  
	           gridview.setOnItemClickListener(new  OnItemClickListener()  
	            {  
	                 // arg2 is the adapter position, which equals the array index, so a tap on
	                 // cell n runs case n.
	                 public void onItemClick(AdapterView<?> arg0,//The AdapterView where the click happened  
	                  View arg1,//The view within the AdapterView that was clicked  
	                  int arg2,//The position of the view in the adapter  
	                  long arg3//The row id of the item that was clicked  
	                )  
	           
	           {  
	        	   
	        	   // Positions outside 0 to 15 match no case and do nothing.
	        	   switch(arg2)
	        	   {
	        	   // Cases 0 to 9, 11 and 12 all open HandInXidianMs and differ only in the "url"
	        	   // extra it reads.
	        	   case 0:
	        		   //睿思手机
	        		   Intent rsphone = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
	        		   rsphone.putExtra("url","http://bbs.rs.xidian.me/");
	        		   startActivity(rsphone);    
	        		   System.out.println("睿思手机");
	        		break;
	        	   case 1:
	        		   //好网手机
	        		   Intent hwphone = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
	        		   hwphone.putExtra("url", "http://m.xdnice.com/");
	        		   startActivity(hwphone);      
	        		   System.out.println("好网手机");
	        		   break;
	        	   case 2:
	        		   //开源手机
	        		   Intent kyphone = new Intent(HandInXidianMsearch.this,HandInXidianMs.class); 
	        		   kyphone.putExtra("url", "http://m.xdlinux.info");
	        		   startActivity(kyphone);      
	        		   System.out.println("开源手机");
	        		   
	        		   break;
	        	   case 3:
	        		   //流量
	        		   Intent flow = new Intent(HandInXidianMsearch.this,HandInXidianMs.class); 
	        		   flow.putExtra("url", "http://pay.xidian.edu.cn/");
	        		   startActivity(flow);      
	        		   System.out.println("流量");
	        		   break;
					case 4:
						//工资 
						Intent payment = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
						payment.putExtra("url", "http://210.27.3.1/index.aspx");
						startActivity(payment);    
						System.out.println("工资");
						break;
					case 5:
						//图书查询 
						Intent lib = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
						lib.putExtra("url", "http://m.lib.xidian.edu.cn/ddlib/");
						startActivity(lib);    
						System.out.println("图书查询");
						break;
					case 6:
						//教师邮箱
						Intent teamail = new Intent(HandInXidianMsearch.this , HandInXidianMs.class);  
						teamail.putExtra("url", "http://webmail.xidian.edu.cn");
						startActivity(teamail);  
						System.out.println("教师邮箱");
						break;
					case 7:
						//学生邮箱
						Intent stumail = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
						stumail.putExtra("url", "http://stumail.xidian.edu.cn");
						startActivity(stumail);    
						System.out.println("学生邮箱");
						break;
					case 8:
						//办公信箱
						Intent mailbox = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
						mailbox.putExtra("url", "file:///android_asset/file/emailbox.html");
						startActivity(mailbox);    
						System.out.println("办公信箱");
						break;
					case 9:
						//快递 
						Intent express = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
						express.putExtra("url","http://126bm.com/kuaidi.asp" );
 						startActivity(express);    
						System.out.println("快递");
						break;
					case 10:
						//地图 
						Intent map = new Intent(HandInXidianMsearch.this,HandInXidianMap.class);  
						startActivity(map);    
						System.out.println("地图");
						break;
					case 11:
						//公交 
						Intent bus = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
						bus.putExtra("url","http://wap.8684.cn/bus.php?cityid=5" );
						startActivity(bus);    
						System.out.println("公交");
						break;
					case 12:
						//ip 
						Intent ips = new Intent(HandInXidianMsearch.this,HandInXidianMs.class);  
						ips.putExtra("url","http://ip.handapp.example/ipphone.php");
						startActivity(ips);    
						System.out.println("ip");
						break;
					case 13:
						//失物招领
						Intent find = new Intent(HandInXidianMsearch.this,HandInXidianFind.class);  
						startActivity(find);      
						System.out.println("失物招领");
						break;
					case 14:
						//西电微博   
						Intent xidianweibo = new Intent(HandInXidianMsearch.this,HandInXidianWeibo.class);  
						startActivity(xidianweibo);      
						System.out.println("西电微博");
						break;
					case 15:
						//人民币大写
						Intent rmb = new Intent(HandInXidianMsearch.this,HandInXidianToolsWv.class);  
						rmb.putExtra("url", "http://see.xidian.edu.cn/info/tools/change.asp");
						startActivity(rmb);      
						System.out.println("人民币大写");
						break;
	}
	}
	            });  
}

	
	@Override
	public void onResume() {
		// Pairs with StatService.onPause below, bracketing the time this screen is in the
		// foreground.
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);

	}

	
	}
