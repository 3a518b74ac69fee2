/*
 * Checks the server for a newer app build and newer bank and city lists, then offers, downloads
 * and installs the new APK. checkUpdateInfo posts the installed version name; on msgCode 1 it
 * refreshes each list whose version differs from AppData, and handleResult picks a dialog from the
 * status. Accepting the notice stores the URL in apkUrl, and showDownloadDialog starts downloadApp
 * on a new thread, which writes FILE_NAME and reports back through handler. The Handler binds to
 * the looper of the thread that builds this object, so progress updates and installApp run there.
 * installApp launches the installer only when the file's package name and signatures match the
 * installed app.
 */
package com.belrarel.client.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.ActivityStore;
import com.belrarel.client.AppData;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.CheckUpdateResponse;
import com.belrarel.client.protocol.ResourceUpdateResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.client.view.UpdateProgressDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONObject;

public class UpdateAppManager {

	/** 上下文 */
	private Context context;

	/** 更新进度条 */
	private UpdateProgressDialog.Builder mBuilder;

	/** 更新对话框 */
	private Dialog dialog;

	/** newApk文件下载地址 */
	private String apkUrl;

	/**
	 * Message code telling handler to push curProgress into the progress dialog.
	 */
	private static final int UPDARE_TOKEN = 0x29;

	/**
	 * Message code telling handler to run installApp.
	 */
	private static final int INSTALL_TOKEN = 0x31;

	/** 文件分隔符 */
	private static final String FILE_SEPARATOR = "/";

	/** 文件存放路径 */
	private static final String FILE_PATH = Environment
			.getExternalStorageDirectory() + FILE_SEPARATOR + "autoupdate/";

	/**
	 * Built once from the installed version name, so the downloaded file is named after the
	 * current build, not the one being fetched.
	 */
	private static final String FILE_NAME = FILE_PATH + "belrarel_"
			+ Util.getVersionName() + ".apk";

	/**
	 * Percentage from 0 to 100, written by the download thread and read by handler when it
	 * receives UPDARE_TOKEN.
	 */
	private int curProgress;

	/**
	 * Set by the progress dialog's cancel button and checked after every read, so a cancel stops
	 * the loop before the next chunk is written.
	 */
	private boolean isCancel;

	public UpdateAppManager(Context context) {

		this.context = context;
	}

	/**
	 * 检查更新信息
	 * 
	 * @param isNeedChecked 已是最新版本时是否提示
	 */
	public void checkUpdateInfo(final boolean isNeedChecked) {

		ReqParam param = new ReqParam(context);
		XLog.i(getClass().getName());
		param.put("version", Util.getVersionName());

		// The response is handled in the callback below; no dialog appears until it arrives.
		HttpClientUtils.post("C9000/M9001", param, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
				super.onSuccess(statusCode, headers, resp);
				CheckUpdateResponse response = new CheckUpdateResponse(context);
				response.parse(resp);
				// Any other message code ends here silently, so even a manual check with
				// isNeedChecked shows nothing.
				if (response.msgCode != 1) {
					return;
				}

				// 判断本地和服务器地银行和城市列表版本是否一致，不一致则更新
				if (AppData.bankVersion.get().intValue() != response.bankVersion) {
					updateBank();
				}
				if (AppData.cityVersion.get().intValue() != response.cityVersion) {
					updateCity();
				}

				handleResult(response.status, response.memo, response.url, isNeedChecked);
			}
		});
	}

	/**
	 * Same steps as the success path of checkUpdateInfo but with values the caller already has; it
	 * never shows the "already latest" message because isNeedChecked is false.
	 */
	public void updateVersion(int bankVersion, int cityVersion, int status, String memo, String url) {

		updateBankAndCityVersion(bankVersion, cityVersion);
		updateAppVersion(status, memo, url);
	}

	public void updateBankAndCityVersion(int bankVersion, int cityVersion) {

		// 判断本地和服务器地银行和城市列表版本是否一致，不一致则更新
		if (AppData.bankVersion.get().intValue() != bankVersion) {
			updateBank();
		}
		if (AppData.cityVersion.get().intValue() != cityVersion) {
			updateCity();
		}
	}

	public void updateAppVersion(int status, String memo, String url) {
		handleResult(status, memo, url, false);
	}

	/**
	 * Status 2 offers an optional update, 3 a forced one, and 4 reports the latest version only on
	 * request; any other status does nothing, and exceptions while building dialogs are only
	 * logged.
	 */
	public void handleResult(int status, String memo, String url, boolean isNeedChecked) {
		try {
			switch (status) {
			case 2: // 建议更新
				showNoticeDialog(false, memo, url);
				break;
			case 3: // 强制更新
				showNoticeDialog(true, memo, url);
				break;
			case 4: // 已经为最新版本，不更新
				if (isNeedChecked) {
					showAlertDialog("已经为最新版本");
				}
				break;
			}
		} catch (Exception e) {
			XLog.e(e);
		}
	}

	/**
	 * 功能说明：显示确认对话框
	 * 
	 */
	protected void showAlertDialog(String msg) {

		MyAlertDialog.Builder customBuilder = new MyAlertDialog.Builder(
				context);
		customBuilder.setMessage(msg).setPositiveButton(
				"确定", new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);

						dialog.dismiss();
					}
				});

		Dialog mDialog = customBuilder.create();
		mDialog.setCancelable(false);
		VdsAgent.showDialog(mDialog);
	}

	/**
	 * The dialog cannot be dismissed by back; on a forced update, cancel shuts the shared thread
	 * pool and finishes every activity in ActivityStore.
	 */
	private void showNoticeDialog(final boolean isForceUpdate, String memo, final String url) {

		MyAlertDialog.Builder customBuilder = new MyAlertDialog.Builder(
				context);
		customBuilder.setMessage(memo).setPositiveButton(
				"确定", new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);

						dialog.dismiss();
						apkUrl = url;
						showDownloadDialog(isForceUpdate);
					}
				});

		customBuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);

						dialog.dismiss();
						if (isForceUpdate) {
							ThreadUtil.getPool().shutdown();
							ActivityStore.finishAll();
						}
					}
				});

			// Kept in the field so it can later be replaced by the progress dialog that the
			// download thread dismisses.
			dialog = customBuilder.create();
		dialog.setCancelable(false);
		VdsAgent.showDialog(dialog);
	}

	/**
	 * @param isForceUpdate 是否强制更新，取消时退出应用
	 */
	private void showDownloadDialog(final boolean isForceUpdate) {

		XLog.i("showDownloadDialog = "
				+ Thread.currentThread().getName());

		// Stored so handler can call updateProcess on it while the download runs.
		mBuilder = new UpdateProgressDialog.Builder(context);
		mBuilder.setTitle("下载中...");
		mBuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);

						dialog.dismiss();
						isCancel = true;
						if (isForceUpdate) {
							ThreadUtil.getPool().shutdown();
							ActivityStore.finishAll();
						}
					}
				});

		dialog = mBuilder.create();
		VdsAgent.showDialog(dialog);

		// Started after the progress dialog is assigned to dialog, so the download thread
		// dismisses that dialog rather than the notice.
		downloadApp();
	}

	/**
	 * 独立线程中下载App
	 */
	private void downloadApp() {

		new Thread(new Runnable() {
			@Override
			public void run() {

				InputStream is = null;
				FileOutputStream fos = null;
				HttpURLConnection urlConnection = null;
				try {
					URL url = new URL(apkUrl);
					urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
					urlConnection.connect();
					// getContentLength gives -1 when the server sends no length; progress then
					// stays at 0.
					long maxlength = urlConnection.getContentLength();

					is = urlConnection.getInputStream();
					/* 创建文件 */
					File file = new File(FILE_PATH);
					if (!file.exists()) {
						file.mkdir();
					}
					fos = new FileOutputStream(new File(FILE_NAME));

					byte[] buf = new byte[1024];
					int len = 0;
					long readedLength = 0l;
					while ((len = is.read(buf)) != -1 && !isCancel) {
						fos.write(buf, 0, len);
						readedLength = readedLength + len;
						// For example, 512000 bytes read of 2048000 gives (512000 / 2048000) * 100
						// = 25.
						curProgress = maxlength > 0 ? (int) (((float) readedLength / maxlength) * 100) : 0;
						handler.sendEmptyMessage(UPDARE_TOKEN);
						// With a known length the install is triggered as soon as that many bytes
						// are written, without waiting for the stream to end.
						if (maxlength > 0 && readedLength >= maxlength) {
							dialog.dismiss();
							// 通知安装
							handler.sendEmptyMessage(INSTALL_TOKEN);
							break;
						}
					}
					fos.flush();
					// Without a reported length, install only once the stream has ended.
					if (maxlength <= 0 && len == -1) {
						dialog.dismiss();
						handler.sendEmptyMessage(INSTALL_TOKEN);
					}
				} catch (Exception e) {
					XLog.e(e);
					// The error dialog is posted to handler's thread because the dialog must be
					// shown there, not on the download thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// After a cancel nobody waits for the download, and a cancelled forced
							// update has also closed every screen.
							if (!isCancel)
								showAlertDialog("下载失败，请稍后重试");
						}
					});
				} finally {
					// Each stream is closed in its own try so a failing close does not skip the
					// rest of the cleanup.
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							XLog.e(e);
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							XLog.e(e);
						}
					}
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}
			}
		}).start();
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case INSTALL_TOKEN:
				installApp();
				break;
			case UPDARE_TOKEN:
				// Guards against a progress message arriving before a progress dialog exists.
				if (mBuilder == null) {
					return;
				}
				mBuilder.updateProcess(curProgress);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * A missing file, for example after a failed write, means the installer is never opened.
	 */
	private void installApp() {

		File appFile = new File(FILE_NAME);
		if (!appFile.exists()) {
			return;
		}
		// A file that fails the check is deleted so a later install cannot pick it up.
		if (!isSignedLikeInstalledApp(appFile)) {
			appFile.delete();
			return;
		}
		// 跳转到新版本安装界面
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The installer receives a file: URI pointing at the external storage path.
		intent.setDataAndType(Uri.parse("file://" + appFile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * Returns true only if the archive parses, carries at least one signature, has this app's
	 * package name, and its signature array equals the installed one element by element in the
	 * same order; a missing installed package gives false.
	 */
	private boolean isSignedLikeInstalledApp(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			XLog.e(e);
			return false;
		}
	}

	// 更新银行列表
	public void updateBank() {

		ReqParam param = new ReqParam(context);
		// Type 2 asks for the bank list, while updateCity sends type 1 to the same endpoint along
		// with the locally held version.
		param.put("type", 2);
		param.put("version", AppData.bankVersion.get());
		HttpClientUtils.post("C8000/M8007", param, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				ResourceUpdateResponse resp = new ResourceUpdateResponse(context);
				resp.parse(response);
				// The bank response carries the list inline in jsonArray; an empty value leaves
				// the cache and version untouched.
				if (!TextUtils.isEmpty(resp.jsonArray)) {
					Util.saveBankCache(context, resp.jsonArray, resp.version);
				}
			}
		});
	}

	public void updateCity() {

		final ReqParam param = new ReqParam(context);
		param.put("type", 1);
		param.put("version", AppData.cityVersion.get());
		HttpClientUtils.post("C8000/M8007", param, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				ResourceUpdateResponse resp = new ResourceUpdateResponse(context);
				resp.parse(response);

				// The city response carries a URL instead, and the list is fetched from it inside
				// this callback.
				if (!TextUtils.isEmpty(resp.url)) {
					HttpURLConnection conn = null;
					BufferedInputStream bis = null;
					try {
						conn = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(resp.url).openConnection());
						// Any status other than 200 leaves the saved city list and version
						// unchanged.
						if (conn.getResponseCode() == 200) {
							bis = new BufferedInputStream(
									conn.getInputStream());
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							byte[] buff = new byte[8192];
							int rc = 0;
							// Each read asks for at most 1024 bytes even though buff holds 8192,
							// and the loop ends when read returns 0 or -1.
							while ((rc = bis.read(buff, 0, 1024)) > 0) {
								baos.write(buff, 0, rc);
							}
							byte[] buffer = baos.toByteArray();
							// Decoded with the platform default charset before saveCity stores it
							// with the new version.
							String jsonArray = new String(buffer);
							Util.saveCity(context, jsonArray, resp.version);
						}
					} catch (Exception e) {
						XLog.e(e);
						AppData.cityVersion.set(AppData.cityVersion.get());
					} finally {
						if (bis != null) {
							try {
								bis.close();
							} catch (IOException e) {
								XLog.e(e);
							}
						}
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
            }

            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
            }
	    });
	}
}
