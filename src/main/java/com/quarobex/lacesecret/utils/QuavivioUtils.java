/*
 * Static helpers that route server result codes to screens, show prompt and upgrade screens,
 * download and install an update package through the system download manager, share files, copy
 * cookies into WebView and fetch notices. The download runs in order: intoDownloadManager enqueues
 * the file and posts message 0 to MyHandler to open a progress dialog. setThread then polls
 * queryDownloadStatus every 500 ms, and each poll posts progress (message 1) or, on success, an
 * install request (message 2). Polling stops when isComplete turns true. The download fields are
 * static and shared across calls, so only one download is tracked at a time, keyed by
 * lastDownloadId.
 */
package com.quarobex.lacesecret.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.Company_type;
import com.quarobex.lacesecret.module.bean.JsonSplash;
import com.quarobex.lacesecret.module.bean.MessageBean;
import com.quarobex.lacesecret.module.bean.UrlBean;
import com.quarobex.lacesecret.module.bean.ValuePair;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company.detail.CompanyDetailActivity;
import com.quarobex.lacesecret.module.company.match_add.CompanyMatchAddActivity;
import com.quarobex.lacesecret.module.employee.worktime.RestActivity;
import com.quarobex.lacesecret.module.employee.worktime.StopUsingActivity;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.module.phone.ChangePhoneActivity;
import com.quarobex.lacesecret.module.version.UpgradeActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class QuavivioUtils {
	public static AlertDialog dialog;
	/**
	 * Created when the class loads, so it posts to the Looper of the thread that first touches the
	 * class; the progress dialog and the install launch run there.
	 */
	private static MyHandler handle = new MyHandler();
	/**
	 * Set by intoDownloadManager and used by each poll; the query-error path sets it back to null.
	 */
	private static DownloadManager dManager;
	/**
	 * Id of the enqueued download, 0 when none is active; intoDownloadManager refuses to enqueue
	 * while it is non-zero, and success, failure or a query error resets it to 0.
	 */
	private static long lastDownloadId;
	private static ProgressDialog downloadProgress;
	/**
	 * Full path of the expected package file, written by intoDownloadManager and read by MyHandler
	 * when it builds the install intent.
	 */
	private static String address;
	/**
	 * Context kept from the last intoDownloadManager call; it backs the progress dialog, the
	 * broadcasts and the install launch.
	 */
	private static Context downloadContext;
	/**
	 * True once a poll sees success, failure or a query error; setThread stops rescheduling when
	 * it is true.
	 */
	private static boolean isComplete;
	//是否已经显示升级提示框了
	public static boolean isUpgradingisUpgrading;

	/**
	 * Maps a server result code to an Intent or to an action done right away. Codes 111, 5202,
	 * 2256, 3273, 3010 and 3210 return an intent for a screen, and 2255, 2931 and 3282 return an
	 * intent with no target. 3281, 3271, 2160, 5201 and any unlisted code act or do nothing and
	 * return null. The object must match the code: ExtraIndex for 3281 and 3271, BaseJson for
	 * 2255, 2931 and 2160, and a JSON string form for 5201. It returns null for every code while
	 * the upgrade flag is set.
	 */
	public static Intent getIntent(Object object, int code) {
		//阻止用户在更新时操作
		if(QuavivioUtils.isUpgradingisUpgrading){
			return null;
		}
		Intent intent = new Intent();
		Activity currentActivity;
		switch (code) {
			case 111:
				intent.setClass(BaseApp.getInstance(), LoginActivity.class);
				return intent;
			case 5202:
				intent.setClass(BaseApp.getInstance(), StopUsingActivity.class);
				return intent;
			case 2256:
				intent.setClass(BaseApp.getInstance(), RestActivity.class);
				return intent;
			case 3281:
			case 3271:
				// Asks the server for upgrade data; the break then reaches the final return null,
				// so the caller gets no intent.
				requestServer(((ExtraIndex) object).getRequestUrl());
				break;
			case 3273:
				intent.putExtra("rule", true);
				intent.setClass(BaseApp.getInstance(), ChangePhoneActivity.class);
				return intent;
			case 2255:
			case 2931:
				currentActivity = AppManager.getAppManager().currentActivity();
				Toast.makeText(currentActivity, ((BaseJson) object).getMessage(), Toast.LENGTH_SHORT).show();
				if (!"com.quarobex.lacesecret.module.main.MainActivity".equals(currentActivity.getLocalClassName())) {
					currentActivity.finish();
				}
				// The top activity is closed unless it is the main screen, yet an empty intent is
				// still returned.
				return intent;
			case 2160://应先匹配
				currentActivity = AppManager.getAppManager().currentActivity();
				BaseJson bBean = (BaseJson) object;
				// A ValuePair value travels as the data extra. Either way the match screen is
				// started from the top activity, that activity is then finished, and the method
				// returns null.
				if (bBean.getValue() instanceof ValuePair) {
					intent.setClass(BaseApp.getInstance(), CompanyMatchAddActivity.class);
					intent.putExtra("data", (Serializable) bBean.getValue());
					if (currentActivity != null) {
						AppManager.getAppManager().currentActivity().startActivity(intent);
						// 销毁栈顶Activity
						AppManager.getAppManager().finishActivity();
					}
				} else {
					intent.setClass(BaseApp.getInstance(), CompanyMatchAddActivity.class);
					if (currentActivity != null) {
						AppManager.getAppManager().currentActivity().startActivity(intent);
						AppManager.getAppManager().finishActivity();
					}
					ToastUtil.showToastTest("应先匹配");
				}
				break;
			case 5201:
				Log.d("getIntent", "5201: " + object.toString());
				try {
					// The object's string form is parsed as JSON into UrlBean; a parse error or a
					// null field lands in the catch below, and the method returns null without
					// showing anything.
					UrlBean urlbean = new Gson().fromJson(object.toString(), UrlBean.class);
					String versionName = urlbean.value.version_name;
					// With no version name from the server, the installed app's versionName is
					// shown instead.
					if (StringUtils.isEmpty(versionName)) {
						PackageManager manager;
						PackageInfo info = null;
						manager = BaseApp.getInstance().getPackageManager();
						info = manager.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
						versionName = info.versionName;
					}
					// The upgrade screen is opened as not closable, so showDownDiolog also
					// finishes the current activity.
					showDownDiolog(urlbean.message, "发现新版本",
							"暂不更新",
							"立即更新",
							versionName,
							false, urlbean.value.url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3010:
				// The detail screen gets the stored company id plus fixed flag values.
				intent.putExtra("data", SPUtil.getInstance().getCompanyId());
				intent.putExtra("flag", 1);
				intent.putExtra("flag2", 1);
				intent.putExtra("rule", true);
				intent.setClass(BaseApp.getInstance(), CompanyDetailActivity.class);
				return intent;
			case 3210:
				intent.setClass(BaseApp.getInstance(), LoginActivity.class);
				return intent;
			case 3282:
				return intent;
		}
		return null;
	}

	/**
	 * Shows a prompt built from an ExtraIndex in the top activity: its description as the message,
	 * its button text on the confirm button, and a cancel button only when it allows cancel.
	 * Confirm starts the given intent with request code 5, except for codes 3281 and 3271, whose
	 * work getIntent already did. Any exception, including a failed cast of object, is printed and
	 * ignored.
	 */
	public static void dialog(Object object, final Intent intent, final int code) {
		try {
			ExtraIndex extraBean = (ExtraIndex) object;
			final Activity activity = AppManager.getAppManager().currentActivity();

			if (extraBean != null) {
				AlertDialog.Builder builder = new AlertDialog
						.Builder(activity)
						.setMessage(extraBean.getDescription())
								//点击确定的监听
						.setPositiveButton(extraBean.getButtonText(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//3281、3271 时点击确定不跳转
								if (code != 3281
										&& code != 3271) {
									if (intent != null) {
										activity.startActivityForResult(intent, 5);
									}
								}
							}
						});

				// Cancel only reports the code, as a string, to the statistics call.
				if (extraBean.isAllowCancel()) {
					builder.setNegativeButton(activity.getResources().getString(R.string.cancel),

							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									OKHttpUtils.statistic_habit(code + "");
								}
							});
				}
				AlertDialog alertDialog = builder.create();
				// Back press and outside touches close the dialog under the same rule as the
				// cancel button.
				alertDialog.setCanceledOnTouchOutside(extraBean.isAllowCancel());
				alertDialog.setCancelable(extraBean.isAllowCancel());
				// Showing a dialog on a finishing activity is not allowed, so the dialog is shown
				// only while the activity is alive.
				if (activity != null && !activity.isFinishing()) {
					alertDialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the download UI steps posted by the download code: 0 opens a horizontal progress
	 * dialog, 1 updates it from a poll, and 2 launches the package installer for address.
	 */
	private static class MyHandler extends Handler {
		public MyHandler() {
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// A new dialog is made for each message 0, replacing the previous reference.
					downloadProgress = new ProgressDialog(downloadContext);
					downloadProgress.setMessage("正在检查下载环境");
					downloadProgress.setCancelable(false);
					downloadProgress.setCanceledOnTouchOutside(false);
					downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					if (!downloadProgress.isShowing()) {
						downloadProgress.show();
					}
					break;
				case 1:
					// From a poll, arg1 holds the bytes so far, arg2 the total size and obj the
					// status.
					int total = msg.arg2;
					int status = (Integer) msg.obj;
					if (downloadProgress != null) {
						if (isDownloading(status)) {
							downloadProgress.setMessage("正在下载");
							// A negative total means the size is not yet known, so the bar spins
							// instead of showing a fraction.
							if (total < 0) {
								downloadProgress.setIndeterminate(true); //显示无限进度条
								downloadContext.sendBroadcast(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
							} else {

								downloadProgress.setIndeterminate(false);
								downloadProgress.setMax(total);
								downloadProgress.setProgress(msg.arg1);
								// Label example: 524288 of 2097152 bytes shows 512.0KB/2.0MB.
								downloadProgress.setProgressNumberFormat(QuavivioUtils.bytes2kb(msg.arg1) + "/" + QuavivioUtils.bytes2kb(total));
								downloadContext.sendBroadcast(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
								new Thread(new Runnable() {
									@Override
									public void run() {
										downloadProgress.incrementProgressBy(msg.arg1);
									}
								});
							}
						}
					}
					break;
				case 2:
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					Uri data;
					// From Android 7.0 a file Uri cannot be handed to another app, so a content
					// Uri from the file provider is used with a read grant.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果是7.0android系统
						data = FileProvider.getUriForFile(downloadContext, "com.quarobex.lacemi.android.fileprovider", new File(address));
						installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						installIntent.setDataAndType(data, "application/vnd.android.package-archive");
					} else {
						data = Uri.fromFile(new File(address));
						installIntent.setDataAndType(data, "application/vnd.android.package-archive");
						installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					// Errors such as no installer being found are printed and dropped.
					try {
						downloadContext.startActivity(installIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}


	/**
	 * Polls the download every 500 ms by posting to a Handler on the calling thread, which must
	 * have a Looper; each run rechecks the status and schedules the next poll until isComplete is
	 * true.
	 */
	public static void setThread() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				queryDownloadStatus();
				if (!isComplete) {
					setThread();
				}
			}
		}, 500);
	}

	/**
	 * 安卓系统下载类
	 *
	 * @param context
	 * @param url
	 */
	public static void intoDownloadManager(Context context, String url) {
		// The context and path are kept in static fields because the handler and later polls read
		// them.
		downloadContext = context;
		dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// The name keeps the slash found by lastIndexOf, so a url ending in /app.apk gives
		// quavivio/app.apk, a path one folder down in Downloads.
		String filename = "quavivio" + url.substring(url.lastIndexOf("/"), url.length());//获取文件名字
		address = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + filename;

		File file = new File(address);
		// An existing file is installed at once with no download. If the file is absent but an id
		// is still set, a download is in progress and a second one is refused.
		if (file.exists()) {//已经下载好了
			handle.sendEmptyMessage(2);
			return;
		} else {
			if (lastDownloadId != 0) {
				ToastUtil.showToastTest("还在下载中");
				return;
			}
		}
		Log.d("address", "intoDownloadManager: " + address);

		request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, filename);
		request.setDescription(context.getString(cn.jiguang.imui.R.string.app_name));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setMimeType("application/vnd.android.package-archive");
		// 在下载管理界面中可见
		request.setVisibleInDownloadsUi(true);
		request.setTitle(context.getString(cn.jiguang.imui.R.string.app_name));
		// The returned id is stored so that polls can query it and a second call is refused.
		lastDownloadId = dManager.enqueue(request);
		// isComplete is cleared before polling starts, or setThread would stop after its first
		// run.
		isComplete = false;

		handle.sendEmptyMessage(0);
		setThread();
	}

	/**
	 * 查询下载进度及状态
	 */
	private static void queryDownloadStatus() {
		// Reads the row for lastDownloadId and turns its status into a handler message or final
		// cleanup.
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(lastDownloadId);
		Cursor c = null;
		try {
			// If the query throws, polling stops, the download is removed and the id reset so a
			// new one may start, and c stays null so the rest is skipped.
			c = dManager.query(query);
		} catch (Exception e) {
			isComplete = true;
			Log.e("tag", "请求失败");
			ToastUtil.showToastTest(downloadContext.getResources().getString(R.string.down_fail));
			try {
				dManager.remove(lastDownloadId);
				lastDownloadId = 0;
				dManager = null;
			} catch (Exception e2) {
				Log.e("tag", "shibai=" + e2.getMessage());
			}
			if (downloadProgress != null) {
				downloadProgress.dismiss();
			}
		}
		if (c != null && c.moveToFirst()) {
			//获取下载信息
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			int reasonIdx = c.getColumnIndex(DownloadManager.COLUMN_REASON);
			int titleIdx = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
			int fileSizeIdx = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
			int bytesDLIdx = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
			String title = c.getString(titleIdx);
			int fileSize = c.getInt(fileSizeIdx);
			int bytesDL = c.getInt(bytesDLIdx);
			int reason = c.getInt(reasonIdx);
			Log.e("tag", "总数" + fileSizeIdx);
			Log.e("tag", title + "\n" + "Downloaded " + bytesDL + " / " + fileSize);

			// Paused and pending have no break and fall through to the running case, so all three
			// post a progress message with arg1 as the bytes so far and arg2 as the total.
			switch (status) {
				case DownloadManager.STATUS_PAUSED:
					Log.e("tag", "STATUS_PAUSED");
				case DownloadManager.STATUS_PENDING:
					Log.e("tag", "STATUS_PENDING");
				case DownloadManager.STATUS_RUNNING:
					Message message = handle.obtainMessage(1, bytesDL, fileSize, status);
					handle.sendMessage(message);
					Log.e("tag", "STATUS_RUNNING");
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					// Success stops polling, closes the dialog and frees the id for another
					// download, and message 2 opens the installer for address.
					isComplete = true;
					Log.e("tag", "下载完成");
					if (downloadProgress != null) {
						downloadProgress.dismiss();
					}
					lastDownloadId = 0;
					Message message1 = new Message();
					message1.what = 2;
					handle.sendMessage(message1);
					//下载完成安装APK
					break;
				case DownloadManager.STATUS_FAILED:
					// Failure stops polling, removes the entry from the download manager and frees
					// the id.
					isComplete = true;
					Log.e("tag", "STATUS_FAILED");
					dManager.remove(lastDownloadId);
					lastDownloadId = 0;
					if (downloadProgress != null) {
						downloadProgress.dismiss();
					}
					ToastUtil.showToastTest("下载失败");
					break;
			}
		}
		// The cursor is closed on every path where the query returned one.
		if (c != null) {
			c.close();
		}
	}

	/**
	 * The file as another app may read it: from 7.0 a content Uri of the app's file provider, with
	 * read access granted to the intent's receiver; before that a file Uri.
	 */
	public static Uri fileUri(Context context, File file, Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			return FileProvider.getUriForFile(context, "com.quarobex.lacemi.android.fileprovider", file);
		}
		return Uri.fromFile(file);
	}

	/**
	 * Formats a byte count as megabytes when that value, rounded up to two places, is above 1,
	 * else as kilobytes rounded up the same way. Example: 1536 bytes gives 0.01 MB, not above 1,
	 * so the result is 1.5KB; exactly 1048576 gives 1.0, also not above 1, so 1024.0KB.
	 */
	public static String bytes2kb(int bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		if (returnValue > 1)
			return (returnValue + "MB");
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		return (returnValue + "KB");
	}

	/**
	 * isA, isB and isC match company_type against Company_type values: isA against factory, isB
	 * against trade or storefront, and isC against designer or garment.
	 */
	public static boolean isA(int company_type) {
		return Company_type.factory.getValue() == company_type;
	}

	public static boolean isB(int company_type) {
		return Company_type.trade.getValue() == company_type
				|| Company_type.storefront.getValue() == company_type;
	}

	public static boolean isC(int company_type) {
		return Company_type.designer.getValue() == company_type
				|| Company_type.garment.getValue() == company_type;
	}

	/**
	 * Running, paused and pending count as still downloading; success, failure and any other value
	 * give false.
	 */
	public static boolean isDownloading(int status) {
		return status == DownloadManager.STATUS_RUNNING
				|| status == DownloadManager.STATUS_PAUSED
				|| status == DownloadManager.STATUS_PENDING;
	}

	/**
	 * Fetches boot data from url; only when the code is 1 and a value exists are the upgrade
	 * fields handed to showDownDiolog, otherwise nothing happens.
	 */
	public static void requestServer(String url) {
		OKHttpUtils.boot("", url, new MyResultCallback<BaseJson<JsonSplash, ?>>() {
			@Override
			public void onResponse(BaseJson<JsonSplash, ?> baseJson) {
				if (baseJson.getCode() == 1 && baseJson.getValue() != null) {
					QuavivioUtils.showDownDiolog(baseJson.getValue().getUpgrade().getContent(),
							baseJson.getValue().getUpgrade().getTitle(),
							baseJson.getValue().getUpgrade().getCancelBtnText(),
							baseJson.getValue().getUpgrade().getConfirmBtnText(),
							baseJson.getValue().getUpgrade().getVersion(),
							baseJson.getValue().getUpgrade().isClosable(),
							baseJson.getValue().getUpgrade().getDownloadUrl());
				}
			}
		});
	}

	/**
	 * Opens the upgrade screen from the top activity and passes every field as an extra; the keys
	 * cancle and confim must match what that screen reads. Setting the flag first makes getIntent
	 * return null from then on, and within this class nothing sets it back to false.
	 */
	public static void showDownDiolog(String content, String title, String cancelBtnText, String confirmBtnText, String version, boolean isClosable, String url) {
		isUpgradingisUpgrading = true;
		final Activity activity = AppManager.getAppManager().currentActivity();
		final Intent intent = new Intent(BaseApp.getInstance(), UpgradeActivity.class);
		intent.putExtra("message", content);
		intent.putExtra("title", title);
		intent.putExtra("cancle", cancelBtnText);
		intent.putExtra("confim", confirmBtnText);
		intent.putExtra("version", version);
		intent.putExtra("url", url);
		intent.putExtra("isClosable", isClosable);
		activity.startActivity(intent);
		if (!isClosable) {
			//强制更新时，销毁Activity
			activity.finish();
		}
	}

	/**
	 * Height over width of the default display in pixels, read from the top activity; a 1080 by
	 * 1920 portrait screen gives about 1.78.
	 */
	public static double getWindowRatio() {
		double ratio = 0;
		WindowManager manager = AppManager.getAppManager().currentActivity().getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);
		double width = (double) dm.widthPixels;
		double height = (double) dm.heightPixels;
		ratio = height / width;
		Log.e("WindowRatio", "width: " + width + " height:" + height + " ratio: " + ratio);
		return ratio;
	}

	public static String getAgent() {
		return OkHttpClientManager.getAgent();
	}

	/**
	 * @param context
	 * @param url
	 */
	public static void synCookies(Context context, String url) {
		// createInstance must run before the CookieSyncManager.getInstance call at the end, which
		// throws without it.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		//允许存储cookie
		cookieManager.setAcceptCookie(true);
		// 移除sessionCookie
		cookieManager.removeSessionCookie();

		// Each cookie stored by the HTTP client is copied to the WebView store under url in its
		// header text form; when ListUtils reports the list empty, nothing is copied.
		List<Cookie> cookies = OkHttpClientManager.getInstance().getPersistentCookieStore().getCookies();
		if (!ListUtils.isEmpty(cookies)) {
			for (Cookie cookie : cookies) {
				cookieManager.setCookie(url, cookie.toString());
			}
		}
		//同步cookie到webView内核
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * @param context
	 * @param title
	 * @param shareDesc
	 * @param file
	 * @param isImage
	 */
	public static void share(final Context context, String title, final String shareDesc,
							 final String file, final boolean isImage) {
		// Shows a dialog naming the saved file with share choices, four when isImage and three
		// otherwise. Every choice sends ACTION_SEND with the file as a stream and shareDesc as
		// text when it is present; an empty file path does nothing.
		AlertView mAlertView;
		mAlertView = new AlertView(title, "文件已下载至：" + file, "确定", null, isImage ?
				new String[]{"分享到QQ", "分享图片到微信", "分享文件到微信",
						"分享其它"} :
				new String[]{"分享到QQ", "分享到微信",
						"分享其它"}
				, context, AlertView.Style.Alert, new OnItemClickListener() {
			@Override
			public void onItemClick(Object o, int position) {
				// Negative positions are not share choices and are ignored.
				if (position > -1) {
					if (StringUtil.isEmpty(file)) {
						return;
					}
					Intent intent = new Intent(Intent.ACTION_SEND);
					if (!StringUtil.isEmpty(shareDesc)) {
						intent.putExtra(Intent.EXTRA_TEXT, shareDesc);
					}
					// fileUri adds the read-grant flag to this same intent, so the grant travels
					// with it.
					intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, new File(file), intent));
					switch (position) {
						case 0:
							// Position 0 targets one fixed package and activity, and shows a toast
							// when that package is not installed.
							if (QuavivioUtils.isAvilible(context, "com.tencent.mobileqq")) {
								intent.setPackage("com.tencent.mobileqq");
								intent.setType("*/*");
								ComponentName _mComponentName = new ComponentName("com.tencent.mobileqq",
										"com.tencent.mobileqq.activity.JumpActivity");
								intent.setComponent(_mComponentName);
								context.startActivity(intent);
							} else {
								ToastUtil.showToastTest("没有找到QQ,请下载安装QQ后再分享。");
							}
							break;
						case 1:
							if (QuavivioUtils.isAvilible(context, "com.tencent.mm")) {
								if (isImage) {
									intent.setType("image/*");
								} else {
									intent.setType("*/*");
								}
								ComponentName cop = new ComponentName("com.tencent.mm",
										"com.tencent.mm.ui.tools.ShareImgUI");//微信的shareactivity
								intent.setComponent(cop);
								intent.setPackage("com.tencent.mm");
								context.startActivity(intent);
							} else {
								ToastUtil.showToastTest("没有找到微信,请下载安装微信后再分享。");
							}
							break;
						case 2:
							// Position 2 means a different choice in each list. For images it
							// sends to the same package as position 1 with any type; otherwise it
							// is the plain send with no target.
							if (isImage) {
								if (QuavivioUtils.isAvilible(context, "com.tencent.mm")) {
									intent.setType("*/*");
									ComponentName componentName = new ComponentName("com.tencent.mm",
											"com.tencent.mm.ui.tools.ShareImgUI");
									intent.setComponent(componentName);
									intent.setPackage("com.tencent.mm");
									context.startActivity(intent);
								} else {
									ToastUtil.showToastTest("没有找到微信,请下载安装微信后再分享。");
								}
							} else {
								intent.setType("*/*");
								context.startActivity(intent);
							}
							break;
						// Position 3 exists only in the image list and sends with no target set.
						case 3:
							intent.setType("image/*");
							context.startActivity(intent);
							break;
					}
				}
			}
		});
		mAlertView.setCancelable(true).show();
	}

	/**
	 * True when packageName is among the installed packages, found by listing every package name
	 * and checking membership.
	 */
	private static boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
//从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				pName.add(pinfo.get(i).packageName);
			}
		}
		return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * Requests the notice list, and when the request succeeds with a non-empty value, sends it as
	 * an ordered broadcast with the main screen's action.
	 */
	public static synchronized void getNoticeList(final Context context) {
		OKHttpUtils.getNoticeList(new MyResultCallback<BaseJson<List<MessageBean>, ?>>() {
			@Override
			public void onFinish() {

			}

			@Override
			public void onResponse(BaseJson<List<MessageBean>, ?> listBaseJson) {
				if (listBaseJson.isSuccess() && !ListUtils.isEmpty(listBaseJson.getValue())) {
					Intent broadcast = new Intent(MainActivity.SERVICE_RECEIVER);

					// Copied into an ArrayList because putExtra needs a Serializable type, and the
					// List interface alone is not one.
					ArrayList<MessageBean> noticeList = new ArrayList<MessageBean>(listBaseJson.getValue());
					broadcast.putExtra("messageBean", noticeList);
					broadcast.putExtra("message", listBaseJson.getMessage());
					context.sendOrderedBroadcast(broadcast, null);
				}
			}
		});
	}

}
