/*
 * Loads icon bitmaps by name, preferring a file in the icons folder of the SDK download directory
 * and otherwise decoding a bundled drawable whose name is derived from the icon name. Type 1 asks
 * for the small variant, whose name gets an _s suffix before the extension. The instance and the
 * folder path are static and set when the class loads.
 */
package com.jf.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jf.sdk.log.Logger;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.storage.FileUtil;
import com.jf.sdk.storage.SdkStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class IconLoader {
    private static IconLoader instance = new IconLoader();
    private static String iconDir = SdkStorage.getDownloadDir() + "/icons/";

    private IconLoader() {
    }

    public static IconLoader getInstance() {
        if (instance == null) {
            synchronized (IconLoader.class) {
                if (instance == null) {
                    instance = new IconLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图标:优先读取本地文件,不存在时使用资源图片
     *
     * @param icon
     * @return
     */
    public Bitmap loadIcon(Context context, String icon, int type) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(icon)) {
            return null;
        }
        if (type == 1) {
            icon = toSmallIconName(icon);
        }

        // With type 1 the name was already rewritten, e.g. logo.png became logo_s.png, before this
        // lookup.
        File iconFile = new File(iconDir + icon);

        if (iconFile.exists()) {
            try (FileInputStream in = new FileInputStream(iconFile)) {
                byte[] data = FileUtil.readAllBytes(in);
                Bitmap temp = BitmapFactory.decodeByteArray(data, 0, data.length);
                // A file that exists but does not decode gives null; the drawable branch is not
                // tried then.
                if (temp != null) {
                    bitmap = temp;
                }
            } catch (IOException e1) {
                Logger.info("Icons", "获取图片失败");
                e1.printStackTrace();
            }
        } else {
            // Drops the extension and adds the fy_d_ prefix unless present, so logo.png maps to
            // fy_d_logo.
            String resourceName = toResourceName(icon);
            bitmap = BitmapFactory.decodeResource(context.getResources(), ResourceIds.getDrawableId(context, resourceName));
        }
        return bitmap;
    }

    /**
     * 更新图标名字
     *
     * @param icon
     * @return
     */
    private String toSmallIconName(String icon) {
        String iconSmallName = "";
        String[] str = icon.split("\\.");
        // logo.png gives logo_s.png; a name without a dot, such as logo, gives logo_s.
        iconSmallName = str[0] + "_s" + (str.length > 1 ? "." + str[1] : "");
        if (iconSmallName == null || "".equals(iconSmallName.trim())) {
            iconSmallName = null;
        }
        return iconSmallName;
    }

    /**
     * 获取资源文件名称
     *
     * @param icon
     * @return
     */
    private String toResourceName(String icon) {
        String[] str = icon.split("\\.");
        if (str[0].contains("fy_d_")) {
            return str[0];
        }
        return "fy_d_" + str[0];
    }

}
