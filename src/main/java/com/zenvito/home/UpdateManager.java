/*
 * Checks a server for a newer build of the app, then downloads it and installs it. checkUpdate
 * fetches the version XML and parses it into mHashMap. It compares the "version" entry with the
 * installed versionCode and either shows a notice dialog or a "no update" toast. Accepting opens a
 * progress dialog and starts downloadApkThread, which streams the "url" entry into the app's files
 * directory under the "name" entry. The thread reports through mHandler on the main looper, so
 * mProgress, mDownloadDialog and mHashMap must all be set before it starts. The cancel button
 * stops the copy loop through the volatile cancelUpdate flag.
 */
package com.zenvito.home;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources.NotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvito.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 软件更新: 读取网站上的版本信息，有新版本时提示下载并安装。
 */
public class UpdateManager {
	// 版本信息地址，如 <update><version>2</version><name>..</name><url>..</url></update>
	private static final String VERSION_URL = "http://www.campus-app.example/app/version.xml";
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;
	/* 下载失败 */
	private static final int DOWNLOAD_FAILED = 3;
	/* 保存解析的XML信息 */
	private HashMap<String, String> mHashMap;
	/* 是否取消更新 */
	private volatile boolean cancelUpdate = false;

	/**
	 * Used for dialogs, inflation, the package version, the files directory and starting the
	 * installer.
	 */
	private Context mContext;
	/* 更新进度条 */
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	/**
	 * Bound to the main looper, so progress and dialog updates sent from the download thread run
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 正在下载
			case DOWNLOAD:
				// arg1 carries the percentage already computed by the download thread.
				mProgress.setProgress(msg.arg1);
				break;
			// 下载完成，安装文件
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				// msg.obj is the File the thread finished writing.
				installApk((File) msg.obj);
				break;
			case DOWNLOAD_FAILED:
				// A failure only closes the dialog; the user sees no message.
				mDownloadDialog.dismiss();
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 检测软件更新
	 */
	public void checkUpdate() throws NotFoundException, IOException {
		// Network or parse errors from isUpdate propagate to the caller as IOException, and no
		// dialog is shown.
		if (isUpdate()) {
			// 显示提示对话框
			showNoticeDialog();
		} else {
			Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * 检查软件是否有更新版本
	 */
	private boolean isUpdate() throws IOException {
		// 获取当前软件版本
		int versionCode = getVersionCode(mContext);
		// The fetch runs on the caller's thread, bounded by the 5000 ms connect and read timeouts
		// below.
		HttpURLConnection conn = (HttpURLConnection) new URL(VERSION_URL)
				.openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		InputStream inStream = conn.getInputStream();
		// The finally block closes the stream and connection even when parsing throws.
		try {
			mHashMap = parseXml(inStream);
		} finally {
			inStream.close();
			conn.disconnect();
		}
		// The text is trimmed before parsing, e.g. " 3 " gives 3; with installed code 2, 3 > 2
		// means an update, while equal codes do not.
		int serviceCode = Integer.valueOf(mHashMap.get("version").trim());
		// 版本判断
		return serviceCode > versionCode;
	}

	/**
	 * 解析版本信息: 每个子元素的名字和文字
	 */
	private HashMap<String, String> parseXml(InputStream inStream)
			throws IOException {
		// Every start tag except the root "update" becomes a key with its text; a repeated tag
		// name replaces the earlier value.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inStream, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG
						&& !"update".equals(parser.getName())) {
					// nextText leaves the parser on the element's END_TAG, so the following next()
					// moves past it.
					hashMap.put(parser.getName(), parser.nextText());
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Parser errors are converted to IOException carrying the parser's message, so callers
			// handle a single exception type.
			throw new IOException(e.getMessage());
		}
		return hashMap;
	}

	/**
	 * 获取软件版本号
	 */
	private int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails, so any positive server version then counts as
		// newer.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showNoticeDialog() {
		// Choosing update opens the download dialog; choosing later only closes this one.
		AlertDialog.Builder builder = new Builder(mContext);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		// 更新
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 显示下载对话框
						showDownloadDialog();
					}
				});
		// 稍后更新
		builder.setNegativeButton(R.string.soft_update_later,
				new OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * 显示软件下载对话框
	 */
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		// 给下载对话框增加进度条
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.softupdate_progress, null);
		// Must be assigned before the thread starts, because the handler writes progress into it.
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(R.string.soft_update_cancel,
				new OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 设置取消状态
						cancelUpdate = true;
					}
				});
		// Assigned before the thread starts so the handler's finish and failure cases can dismiss
		// it.
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// 下载文件
		new downloadApkThread().start();
	}

	/**
	 * 下载文件线程
	 */
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// The "url" and "name" entries come from the XML parsed by isUpdate, so
				// checkUpdate must have run first.
				HttpURLConnection conn = (HttpURLConnection) new URL(
						mHashMap.get("url")).openConnection();
				conn.connect();
				// 获取文件大小
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				// The file goes in internal storage; FileOutputStream truncates any earlier file
				// with the same name.
				File apkFile = new File(mContext.getFilesDir(),
						mHashMap.get("name"));
				FileOutputStream fos = new FileOutputStream(apkFile);
				// Running total of bytes written, which drives the percentage.
				int count = 0;
				int numread;
				byte buf[] = new byte[1024];
				// 写入到文件中，点击取消就停止下载
				while (!cancelUpdate && (numread = is.read(buf)) >= 0) {
					fos.write(buf, 0, numread);
					count += numread;
					// 更新进度
					mHandler.obtainMessage(DOWNLOAD,
							(int) (((float) count / length) * 100), 0)
							.sendToTarget();
				}
				// On cancel the streams are still closed, but no finish message is sent; the
				// cancel button has already dismissed the dialog.
				fos.close();
				is.close();
				conn.disconnect();
				// 下载完成
				if (!cancelUpdate) {
					mHandler.obtainMessage(DOWNLOAD_FINISH, apkFile)
							.sendToTarget();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Any IOException from connecting, reading or writing closes the dialog through
				// the handler.
				mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
			}
		}
	}

	/**
	 * 安装APK文件
	 */
	private void installApk(File apkfile) {
		// ACTION_VIEW with the package-archive MIME type hands the file to the system installer;
		// NEW_TASK allows starting from a non-Activity context.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
