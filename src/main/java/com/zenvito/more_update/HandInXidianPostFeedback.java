/*
 * Shows a feedback form and posts what the user typed as a UTF-8 form to a fixed server address on
 * a background thread. onCreate wires the views, reads the device ID and builds one HttpClient
 * with a 5-second connect timeout and a 10-second read timeout. The post button's handler copies
 * every EditText into string fields, and HttpTask then has post_feedback read those fields off the
 * UI thread. post_feedback hands the request to postMethod, whose null result marks a failure, and
 * onPostExecute closes the spinner and shows a success or failure dialog. onResume and onPause
 * report the screen to the statistics service.
 */
package com.zenvito.more_update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Keeps the views, the captured texts and the shared HttpClient as fields, so the click handler
 * must fill the text fields before post_feedback reads them.
 */
public class HandInXidianPostFeedback extends Activity {
	private Button post;// 发表按钮
	private EditText title, username, email, content, tel, device, os;// 标题，用户名，邮箱地址，内容，手机号码，设备型号，系统级别
	private ProgressDialog progressDialog;// 进度条
	private AlertDialog dialog;// 信息对话框
	private String LOGIN_URL = "", POST_URL = "";// 登录地址和发表地址
	private HttpTask httpTask;
	private static final int REQUEST_TIMEOUT = 5 * 1000;// 请求超时5秒钟
	private static final int SO_TIMEOUT = 10 * 1000; // 等待数据超时10秒钟
	private HttpClient httpClient;
	private String titleText, contentText, userName, emailText,
			phoneText, deviceText, osText;// 标题,内容,用户名,邮箱,手机号码,设备型号,系统级别
	private String Phoneid = "";
	private TelephonyManager tm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView or the platform throws;
		// setFeatureInt can only install the custom title layout after the content is set.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.postfeedback);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.feed_post_title);

		Button tbtn = (Button) findViewById(R.id.tbtn);
		tbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Opens HandInXidianGb on top of this screen, leaving this form on the back stack so back
		// returns to it with its text intact.
		Button toscan = (Button) findViewById(R.id.toscan);
		toscan.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(HandInXidianPostFeedback.this,
						HandInXidianGb.class);
				startActivity(intent);
			}
		});
		post = (Button) findViewById(R.id.p_post);
		tel = (EditText) findViewById(R.id.p_pnum);

		email = (EditText) findViewById(R.id.p_email);
		title = (EditText) findViewById(R.id.p_title);
		content = (EditText) findViewById(R.id.p_content);
		username = (EditText) findViewById(R.id.p_username);
		device = (EditText) findViewById(R.id.p_device);
		os = (EditText) findViewById(R.id.p_os_level);
		// This dialog is replaced in the click handler before any submit, so the spinner the user
		// sees is always the one built there.
		progressDialog = new ProgressDialog(getApplicationContext());
		progressDialog.setTitle("正在提交留言...");
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);// 获取手机特征码
		// Read once per screen creation and sent with each post as phoneid.
		Phoneid = tm.getDeviceId();
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		// The single client built here is reused by every postMethod call this activity makes.
		httpClient = new DefaultHttpClient(httpParams);

		post.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The texts are copied into fields here because HttpTask runs on another thread
				// and reads them only through post_feedback.
				titleText = title.getText().toString();// 标题内容
				userName = username.getText().toString();// 用户昵称
				emailText = email.getText().toString();// 邮箱地址
				contentText = content.getText().toString();// 留言内容
				phoneText = tel.getText().toString();// 手机号码
				deviceText = device.getText().toString();// 设备型号
				osText = os.getText().toString();// 系统级别
				// Each empty field shows its own long centred toast, so several empty fields queue
				// several toasts.
				if (titleText.isEmpty()) {
					Toast toast = Toast.makeText(HandInXidianPostFeedback.this,
							"请填下您的姓名，方便我们后续发放奖品哦...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				if (phoneText.isEmpty()) {
					Toast toast = Toast.makeText(HandInXidianPostFeedback.this,
							"请填下您的电话，方便我们后续发放奖品联系您哦...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				if (emailText.isEmpty()) {
					Toast toast = Toast.makeText(HandInXidianPostFeedback.this,
							"请填下您的邮箱，方便我们通知您领取奖品哦...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				if (contentText.isEmpty()) {
					Toast toast = Toast.makeText(HandInXidianPostFeedback.this,
							"亲，多写点建议哦...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				if (userName.isEmpty()) {
					Toast toast = Toast.makeText(HandInXidianPostFeedback.this,
							"亲，忘记留您的大名了哦...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				// Only email, content, title and phone decide whether the form is sent; an empty
				// name shows its toast but does not stop the post. Example: title "A", phone "1",
				// email "x", content "y" and an empty name still submits.
				if (!emailText.isEmpty() && !contentText.isEmpty() && !titleText.isEmpty()
						&& !phoneText.isEmpty()) {

					// A new dialog bound to this activity is built for each submit, and the field
					// is overwritten so onPostExecute dismisses the one just shown.
					progressDialog = new ProgressDialog(
							HandInXidianPostFeedback.this);
					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
					progressDialog.setTitle("提示");// 设置标题
					progressDialog.setIcon(R.drawable.ico_180_180);// 设置图标
					progressDialog.setMessage("正在提交...");
					progressDialog.show();
					// execute runs doInBackground on a worker thread; the string argument is never
					// read.
					new HttpTask().execute("");// 提交，显示进度条
				}
			}
		});
	}

	/**
	 * Runs post_feedback away from the UI thread and reports the outcome back on it through
	 * onPostExecute.
	 */
	public class HttpTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// null tells onPostExecute that no response came back.
			return post_feedback() ? "" : null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Any non-null result, including the empty string, counts as success; the positive
			// button has no listener, so it only closes the dialog.
			progressDialog.dismiss();
			new AlertDialog.Builder(HandInXidianPostFeedback.this)
					.setTitle("友情提示")
					.setMessage(result != null ? "留言提交成功，谢谢参与！" : "留言提交失败，请检查网络后重试！")
					.setPositiveButton("确定",
							null).show();
		}
	}

	// 提交留言
	public boolean post_feedback() {
		// Uses the field values captured in the click handler. It builds the form, posts it, then
		// prints the status and body. It returns false early when no response came back.
		String url = "http://www.campus-app.example/app/plus/gb.php";
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// Milliseconds since the epoch at the moment the form is built, sent as a decimal string.
		long date = System.currentTimeMillis();
		HttpPost httpPost = new HttpPost(url);
		list.add(new BasicNameValuePair("Submit", "提交"));
		list.add(new BasicNameValuePair("action", "save"));
		list.add(new BasicNameValuePair("email", this.emailText));
		list.add(new BasicNameValuePair("posttime", String.valueOf(date)));
		list.add(new BasicNameValuePair("title", this.titleText));
		list.add(new BasicNameValuePair("uname", this.userName));
		list.add(new BasicNameValuePair("msg", this.contentText));
		list.add(new BasicNameValuePair("pnum", phoneText));

		list.add(new BasicNameValuePair("img", "1318"));
		list.add(new BasicNameValuePair("phoneid", this.Phoneid));
		list.add(new BasicNameValuePair("pnum", this.phoneText));
		list.add(new BasicNameValuePair("device", this.deviceText));
		list.add(new BasicNameValuePair("os", this.osText));

		System.out.println(this.titleText + "|" + emailText + "|"
				+ this.contentText + "|" + this.userName);
		try {
			// If the encoding is rejected the exception is only printed and the post goes out
			// without a body.
			httpPost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		HttpResponse response = postMethod(httpPost);
		if (response == null) {
			return false;
		}
		try {
			// Any status code, for example 404 or 500, still ends in true, because the method only
			// checks that a response object exists.
			System.out.println(response.getStatusLine().getStatusCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			System.out.println(EntityUtils.toString(response.getEntity())
					+ "cccccccccccccccccccc");
		} catch (ParseException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return true;
	}

	/**
	 * Returns the response, or null when execute throws ClientProtocolException or IOException.
	 * abort() runs only then.
	 */
	public HttpResponse postMethod(HttpPost httpPost) {
		// Stays null when execute throws, which is what both the finally block and the caller test
		// for.
		HttpResponse response = null;
		try {
			try {
				response = httpClient.execute(httpPost);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally {
			// The body is still to be read when a response came back, so only a failed request
			// is aborted.
			if (response == null) {
				httpPost.abort();
			}
		}
		return response;
	}

	@Override
	public void onResume() {
		// Each resume and pause is logged and then handed to the statistics service after the
		// superclass call.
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
