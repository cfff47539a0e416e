/*
 * Activity with a form for submitting a phone entry (unit, name, number) under a two-level
 * category chosen with two spinners. In onCreate, an empty message to HttpHandler on a background
 * HandlerThread runs getPhoneTopCategory, which fills topCate, tidList and lst in step. onCreate
 * then blocks until that thread ends before building the top spinner. Picking a top item fills the
 * child spinner from lst at the same position and records topId; picking a child records childId.
 * The submit button shows a confirm dialog on another HandlerThread, and confirming sends one GET
 * whose status decides the toast.
 */
package com.zenvito.tel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenvito.main.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class XdtelOnSubmitActivity extends Activity {
	private AlertDialog submit_echo;
	private final static int REQUEST_TIMEOUT = 5 * 1000; // 连接超时时间
	private final static int SO_TIMEOUT = 10 * 1000; // 读数据超时时间
	private String responseMsg = "";
	private EditText dname;		//单位信息
	private EditText tname;		//应急电话名称
	private EditText tnum;		//应急电话号码
	private Button   submit;
	/**
	 * Holds whatever getPhoneTopCategory returned; null after a failed top request, which onCreate
	 * reports with a toast.
	 */
	private JSONArray topCategory;		//一级分类
	private JSONArray childCategory;	//二级分类
	private String BASE_URL = "http://tel.example/submit.php";
	private Spinner  topCateList;		//一级下拉选择框
	private Spinner  childCateList;		//二级下拉选择框
	private ArrayAdapter<String> topCateAdapter;	//一级分类适配器
	private ArrayAdapter<String> childCateAdapter;	//二级分类适配器
	private List<String> topCate;		//一级分类列表
	private List<String> childCate;		//二级分类列表
	/**
	 * Child-category arrays, one per top category whose child request returned 200, in the same
	 * order as topCate and tidList.
	 */
	private List<JSONArray> lst = new ArrayList<JSONArray>();
	/**
	 * "Did" of each listed top category; the top spinner position indexes it.
	 */
	private List<String> tidList = new ArrayList<String>();
	/**
	 * "Did" of each child of the selected top category; rebuilt on every top selection and indexed
	 * by child spinner position.
	 */
	private List<String> cidList = new ArrayList<String>();
	/**
	 * Both ids stay empty until a selection is made, and are sent unencoded as tid and cid on
	 * submit.
	 */
	private String topId = "";
	private String childId = "";
	
	/**
	 * Neither branch changes any activity state; only the base call has an effect.
	 */
	public void onConfigurationChanged(Configuration newConfig)		//处理横竖屏切换
	{
		super.onConfigurationChanged(newConfig);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			
		}
		else
		{
			int i = getResources().getConfiguration().orientation;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Inflates with the parent activity's context, as the adapters and dialog below also do,
		// so this activity relies on being hosted under a parent.
		LayoutInflater factory = LayoutInflater.from(getParent());
		View viewToLoad = factory.inflate(R.layout.tel_submit, null);
		setContentView(viewToLoad);
		
		dname = (EditText) findViewById(R.id.dtel_name);
		tname = (EditText) findViewById(R.id.tel_name);
		tnum  = (EditText) findViewById(R.id.tel_num);
		submit = (Button) findViewById(R.id.getPhpJson);
		
		topCateList = (Spinner) findViewById(R.id.TopCateLists);
		childCateList = (Spinner) findViewById(R.id.ChildrenCateLists);

		// The looper must be running before the handler binds to it, so start comes first.
		HandlerThread httpThread = new HandlerThread("HttpThread");				
		httpThread.start();
		HttpHandler httpHandler = new HttpHandler(httpThread.getLooper());

		// The message carries no data; HttpHandler ignores it and runs the fetch on HttpThread.
		Message msg = httpHandler.obtainMessage();
		msg.sendToTarget();	
		/*	获取服务器中一级电话目录	*/
			/////////堵塞进程/////////
			try {
				// topCate is assigned by getPhoneTopCategory on HttpThread; the thread quits once
				// that fetch is done, and the adapter below is built only after it has ended.
				httpThread.quitSafely();
				// quitSafely still delivers the message already queued, so join returns only after
				// the fetch ends; the main thread waits through every request and its timeouts.
				httpThread.join();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Example: the top request fails, so topCategory is null, but topCate was already set
			// to an empty list, so the spinner below is built empty rather than failing.
			if (topCategory == null) {
				Toast.makeText(getApplicationContext(), "获取电话分类失败，请检查网络...", Toast.LENGTH_SHORT).show();
			}

		/////获取到一级目录信息后将其加入列表中显示/////
		topCateAdapter = new ArrayAdapter<String>(getParent(),
				android.R.layout.simple_spinner_item, topCate);
		topCateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		topCateList.setAdapter(topCateAdapter);
		//一级电话目录下拉选择框监听器
		topCateList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> topCateList, View v, int position,
					long arg3) {
				// cidList is cleared with tmpList built fresh so both have the same indices for
				// the child spinner.
				List<String> tmpList = new ArrayList<String>();
				cidList.clear();
				// Position indexes lst, tidList and topCate together; all three gain an entry only
				// when a child request returns 200.
				for(int i=0;i<lst.get(position).length();i++)
				{
					try {
						// "Dname" is what the spinner shows; "Did" at the same index is what gets
						// submitted.
						tmpList.add(lst.get(position).getJSONObject(i).getString("Dname"));
						cidList.add(lst.get(position).getJSONObject(i).getString("Did"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				System.out.println("chosed Name--->" + topCateList.getSelectedItem().toString());
				System.out.println("chosed ID--->" + tidList.get((int) topCateList.getSelectedItemId()));
				// ArrayAdapter reports an item's position as its id, so this is the selected
				// position in tidList.
				topId = tidList.get((int) topCateList.getSelectedItemId());
				/////显示二级电话列表/////
				childCateAdapter = new ArrayAdapter<String>(getParent(),
						android.R.layout.simple_spinner_item, tmpList);
				childCateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				childCateList.setAdapter(childCateAdapter);
				childCateAdapter.notifyDataSetChanged();
				childCateList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						System.out.println("chosed CDepart--->" + childCateList.getSelectedItem().toString());
						System.out.println("chosed CID--->" + cidList.get((int) childCateList.getSelectedItemId()));
						// Position in the child spinner maps straight into cidList, rebuilt above
						// for this top category.
						childId = cidList.get((int) childCateList.getSelectedItemId());
					}

					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
					
				});
				// Moves the child spinner to its first entry of the newly loaded list.
				childCateList.setSelection(0, true);

			}
			 
			 
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		//电话提交按钮监听器
		submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Each click starts a fresh HandlerThread; HttpGetHandles then calls showDialog on
				// that thread.
				HandlerThread httpThread = new HandlerThread("HttpThread");	
				httpThread.start();
				HttpGetHandles httpHandler = new HttpGetHandles(httpThread.getLooper());
				
				Message msg = httpHandler.obtainMessage();
				msg.sendToTarget();
			}
		});
		
	}
	
	@SuppressWarnings("deprecation")
	public HttpClient getHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParams);
		return client;
	}
	
	//对提交参数进行URL编码
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	//弹出确认提交窗口
	public void showDialog()
	{
		// The builder uses the parent activity as its context, matching the inflation in onCreate.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setTitle("确认添加？");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				String url = BASE_URL + "?option=TelSubmit";
				// All three fields must be non-empty; if any is empty the dialog closes and
				// nothing is sent or shown.
				if(!dname.getText().toString().equals("") && 
						!tname.getText().toString().equals("") &&
						!tnum.getText().toString().equals("")	)
				{
					// Example with fields "X", "Y", "123", topId "2", childId "7":
					// ...?option=TelSubmit&&dname=X&&tname=Y&&tnum=123&&tid=2&cid=7.
					String curl = url + "&&dname=" + encodeParam(dname.getText().toString())
										+ "&&tname=" + encodeParam(tname.getText().toString())
										+ "&&tnum="  + encodeParam(tnum.getText().toString())
										+ "&&tid=" + topId + "&cid=" + childId;
					HttpGet request = new HttpGet(curl);
					HttpResponse response = null;
					HttpClient client = getHttpClient();
					try {
						response = client.execute(request);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Null when execute threw; that and any status other than 200 tell the user
					// the number was not sent.
					if (response != null) {
						System.out.println(response.getStatusLine().getStatusCode());
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							Toast.makeText(getApplicationContext(), "电话提交成功，请等待管理员审核...", Toast.LENGTH_SHORT).show();
							// Returning here skips the failure toast that follows.
							return;
						}
					}
					Toast.makeText(getApplicationContext(), "电话提交失败，请稍后再试...", Toast.LENGTH_SHORT).show();

				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	//获取一级电话分类
	public JSONArray getPhoneTopCategory()
	{
		// Both requests hit the same endpoint and differ only in the option value.
		String url = BASE_URL + "?option=GetTopCate";
		String curl = BASE_URL + "?option=GetChildCate";
		HttpGet request = new HttpGet(url);
		HttpGet crequest = null;
		HttpResponse cresponse = null;
		BufferedReader creader = null;
		JSONArray jsonArray = null;
		JSONArray cjsonArray = null;
		// Assigned before the try, so topCate is an empty list, never null, when any request
		// fails.
		topCate = new ArrayList<String>();
		StringBuilder sbuilder = new StringBuilder();
		try {
			// 从网络端连接，获取数据
			HttpClient client = getHttpClient();
			HttpResponse response = client.execute(request);
			System.out.println(response.getStatusLine().getStatusCode());
			// Any non-200 top response leaves jsonArray null, which the caller treats as failure.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent(),
								"UTF-8"));
				String s = reader.readLine();
				while (s != null) {
					sbuilder.append(s);
					s = reader.readLine();
				}
				Log.i("json_str", sbuilder.toString());
				jsonArray = new JSONArray(sbuilder.toString());	// 解析响应的json字符串
				int i = 0;
				// Issues one child request per top category on the same client, so n top
				// categories cost n+1 sequential requests.
				for(i=0;i<jsonArray.length();i++)
				{
					System.out.println(curl + "&&cid=" + jsonArray.getJSONObject(i).getString("Did"));
					
					crequest = new HttpGet(curl + "&&cid=" + jsonArray.getJSONObject(i).getString("Did"));
		
					cresponse = client.execute(crequest);
					int httpStatus = cresponse.getStatusLine().getStatusCode();
					creader = new BufferedReader(
							new InputStreamReader(cresponse.getEntity().getContent(),
									"UTF-8"));
					System.out.println("CHttp Status " + i + ": " + httpStatus);
					// The builder is reset so each child body is parsed on its own.
					sbuilder = new StringBuilder();
					if (httpStatus == HttpStatus.SC_OK) {
						String cs = creader.readLine();
						while (cs != null) {
							sbuilder.append(cs);
							cs = creader.readLine();
						}
						cjsonArray = new JSONArray(sbuilder.toString());
						// The three lists grow together only on 200; if the third of five child
						// requests fails, the spinner shows four entries and all lists stay
						// aligned.
						tidList.add(jsonArray.getJSONObject(i).getString("Did"));
						lst.add(cjsonArray);
						topCate.add(jsonArray.getJSONObject(i).getString("Dname"));
						System.out.println("Run to here..." + cjsonArray.length());
						Log.i("json_str", sbuilder.toString());
					}
					else
					{
						System.out.println("Http Status " + i + ": " + httpStatus);
						// The body is left unread; consuming it frees the connection for the next request.
						EntityUtils.consume(cresponse.getEntity());
					}
				} 
			
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return jsonArray;
	}
	//获取二级电话分类
	public JSONArray getPhoneChildCategory(String cid)
	{
		String url = BASE_URL + "?option=GetChildCate&&cid=" + cid;
		HttpGet request = new HttpGet(url);
		JSONArray cjsonArray = null;
		// Reassigns the topCate field to these child names; an adapter already built keeps the
		// list it was given.
		topCate = new ArrayList<String>();
		StringBuilder sbuilder = new StringBuilder();
		try {
			// 从网络端连接，获取数据
			HttpClient client = getHttpClient();
			HttpResponse response = client.execute(request);
			System.out.println(response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent(),
								"UTF-8"));
				String s = reader.readLine();
				while (s != null) {
					sbuilder.append(s);
					s = reader.readLine();
				}
				Log.i("json_str", sbuilder.toString());
				cjsonArray = new JSONArray(sbuilder.toString());	// 解析响应的json字符串
				int i = 0;
				for(i=0;i<cjsonArray.length();i++)
				{
					System.out.println(cjsonArray.getJSONObject(i).getString("Dname"));
					topCate.add(cjsonArray.getJSONObject(i).getString("Dname"));
				}
			
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Null on a non-200 response or a failed request.
		return cjsonArray;
	}
	
	//获取一级电话分类
	public class HttpHandler extends Handler {
		public HttpHandler() {
			
		}
		
		public HttpHandler(Looper looper) {
			super(looper);
		}
		
		public void handleMessage(Message msg) {
			topCategory = getPhoneTopCategory();
		}
	}
	
	//获取二级电话分类
	public class HttpCHandler extends Handler {
		public HttpCHandler(Looper looper) {
			super(looper);
		}
		
		public void handleMessage(Message msg) {
			int cid = msg.arg1;
			getPhoneChildCategory(Integer.toString(cid));
		}
	}
	
	//弹出确认提交框
	public class HttpGetHandles extends Handler {
		public HttpGetHandles() {
			
		}
		
		public HttpGetHandles(Looper looper) {
			super(looper);
		}
		
		public void handleMessage(Message msg) {
			showDialog();
		}	
	}
}
