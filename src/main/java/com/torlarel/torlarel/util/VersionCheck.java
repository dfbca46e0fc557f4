/*
 * Asks the server for the latest app version and, when it is newer, offers to download the APK in
 * the background and then opens the system installer. checkVersion calls API.versionUpdate, and
 * its callback calls showDialog only when the server's version code is larger than the installed
 * one. The download callback passes the file to isSameSigner before launching the installer and
 * deletes the file if that check fails. The show flag controls only the loading dialog and the
 * toasts, so a silent check still brings up the update dialog.
 */
package com.torlarel.torlarel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.torlarel.torlarel.AppConfig;
import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseActivity;
import com.torlarel.torlarel.api.API;
import com.torlarel.torlarel.api.callback.CallBack;
import com.torlarel.torlarel.entity.ResultVersion;
import com.torlarel.torlarel.widget.CustomToast;

import java.io.File;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 应用更新检查
 *
 */
public final class VersionCheck {
    private Context context;

    public VersionCheck(Context context) {
        this.context = context;
    }

    /**
     * With show true, a loading dialog is opened through baseActivity, which must then be
     * non-null, and every outcome ends in a toast; with show false, baseActivity is never touched.
     */
    public void checkVersion(final boolean show, final BaseActivity baseActivity) {
        API.versionUpdate(new CallBack<ResultVersion>() {

            @Override
            public void prepare(String string) {
                if (show)
                    baseActivity.showLoadingDialog("正在检查更新...");
            }

            @Override
            public void success(ResultVersion t) {
                // Integers are compared: with an installed versionCode of 12, a server
                // version_code of 13 opens the dialog, while 12 or 11 only shows the up-to-date
                // toast when show is true.
                int nowVersion = Util.getPackageInfo(context).versionCode;
                if (t.getRESPONSE_INFO() != null) {
                    if (t.getRESPONSE_INFO().getVersion_code() > nowVersion) {
                        // 版本更新
                        showDialog(t);
                    } else {
                        if (show)
                            CustomToast.showText(R.string.new_version);
                    }
                } else {
                    // A null RESPONSE_INFO leads to the tips text being shown; the concatenation
                    // turns a null tips value into the text "null".
                    if (show)
                        CustomToast.showText(t.getTips() + "");
                }
            }

            @Override
            public void failure(int retCode, String description) {
                if (show)
                    CustomToast.showText(description + "");
            }

            @Override
            public void end() {
                if (show)
                    baseActivity.dismissLoadingDialog();
            }
        });
    }

    private void showDialog(final ResultVersion t) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本更新");
        builder.setMessage("检测到新版本，是否下载更新?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // RESPONSE_INFO is not checked again here because showDialog is only reached after
                // success found it non-null.
                if (!TextUtils.isEmpty(t.getRESPONSE_INFO().getDownload_link())) {
                    CustomToast.showText("正在后台下载...");
                    // 定义工具类
                    FinalHttp finalHttp = new FinalHttp();
                    // getName keeps only the last path segment, so a version string "2.1/beta"
                    // gives "beta.apk", saved inside AppConfig.APP_FOLDER.
                    String apkName = new File(t.getRESPONSE_INFO().getVersion() + ".apk").getName();
                    finalHttp.download(t.getRESPONSE_INFO().getDownload_link().trim(), AppConfig.APP_FOLDER
                                    + apkName,
                            new AjaxCallBack<File>() {
                                @Override
                                public void onFailure(Throwable t, int errorNo, String strMsg) {
                                    super.onFailure(t, errorNo, strMsg);
                                    CustomToast.showText("新版本下载失败！");
                                }

                                @Override
                                public void onSuccess(File t) {
                                    super.onSuccess(t);
                                    if (!isSameSigner(t)) {
                                        t.delete();
                                        CustomToast.showText("新版本下载失败！");
                                        return;
                                    }
                                    CustomToast.showText("新版本下载完成，请安装！");
                                    Intent i = new Intent();
                                    // NEW_TASK lets the installer start even when context is not
                                    // an Activity.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.setAction(Intent.ACTION_VIEW);
                                    i.setDataAndType(Uri.fromFile(t), "application/vnd.android.package-archive");
                                    context.startActivity(i);
                                }
                            });
                } else {
                    CustomToast.showText("新版本下载地址为空！");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed one element by element in order;
     * a missing file, a directory or any exception gives false.
     */
    private boolean isSameSigner(File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
