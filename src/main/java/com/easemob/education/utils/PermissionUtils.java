/*
 * Checks and requests camera and microphone access together for an activity.
 * requestMultiPermissions starts the system request when either is missing. The activity then has
 * to pass its onRequestPermissionsResult arguments to requestPermissionsResult, which accepts only
 * request code 4. When a denial can no longer be asked again, it offers a dialog that opens the
 * app's settings page.
 */
package com.easemob.education.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * 进入课堂所需权限（摄像头、麦克风）
 */
public class PermissionUtils {
    private static final int CODE_MULTI_PERMISSION = 4;
    private static final String[] MULTI_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * 权限都已授予时返回true，否则一并申请这些权限并返回false
     */
    public static boolean requestMultiPermissions(Activity activity) {
        for (String permission : MULTI_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested even if only one is missing; the answer arrives
                // later in the activity's callback, so false here means not yet granted rather
                // than denied.
                ActivityCompat.requestPermissions(activity, MULTI_PERMISSIONS, CODE_MULTI_PERMISSION);
                return false;
            }
        }
        return true;
    }

    /**
     * 权限被拒绝且不再询问时，提示去设置里打开
     */
    public static void requestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CODE_MULTI_PERMISSION) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            // A denial for which shouldShowRequestPermissionRationale is false will not be asked
            // again, so only the settings page can grant it; the first such entry shows one dialog
            // and ends the loop.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                new AlertDialog.Builder(activity)
                        .setMessage("进入课堂需要摄像头和麦克风权限，请在设置中打开。")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                return;
            }
        }
    }
}
