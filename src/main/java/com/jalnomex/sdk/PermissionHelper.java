/*
 * Lazily created singleton that asks at runtime for phone-state and external-storage read and
 * write permissions, and shows a toast when any is refused. requestPermissions stores the activity
 * and requests only the ungranted permissions under request code 1. onRequestPermissionsResult
 * acts only on that code and uses the stored activity for the toast, so requestPermissions must
 * run first.
 */
package com.jalnomex.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <动态申请手机权限，用于适配6.0>
 */
public class PermissionHelper implements ActivityCompat.OnRequestPermissionsResultCallback {


    private static PermissionHelper instance;
    /**
     * Set by requestPermissions and used as the toast context; null until then.
     */
    private Activity activity;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }

        return instance;
    }


    public void requestPermissions(Activity activity) {
        this.activity = activity;
        List<String> mPermissionList = new ArrayList<>();
        // Below API 23 (M), nothing is checked or requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);//添加还未授予的权限到mPermissionList中
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//添加还未授予的权限到mPermissionList中
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);//添加还未授予的权限到mPermissionList中
            }

            if (mPermissionList.isEmpty()) {//未授予的权限为mPermissionList中完全没有保存，说明之前授权,不需要再次请求
            } else {//请求所有未授予的权限
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                // Request code 1 must match the case in onRequestPermissionsResult. The result is
                // delivered to the activity, so this helper sees it only if the activity forwards
                // it.
                ActivityCompat.requestPermissions(activity, permissions, 1);

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            switch (requestCode) {
                case 1:
                    // An empty result array, as on a cancelled request, skips the toast.
                    if (grantResults.length > 0) {
                        List<String> deniedPermissions = new ArrayList<>();
                        // permissions and grantResults are parallel arrays, read by the same
                        // index.
                        for (int i = 0; i < grantResults.length; i++) {
                            int grantResult = grantResults[i];
                            String permission = permissions[i];
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                deniedPermissions.add(permission);
                            }
                        }

                        if (deniedPermissions.isEmpty()) {//判断是否授予失败
                            //说明grantResults每一个元素都是0，也就是所有权限都已经授予

                        } else {//说明有权限未被授予
                            // Shows one toast, however many permissions were refused.
                            Toast.makeText(activity, "拒绝权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
    }
}
