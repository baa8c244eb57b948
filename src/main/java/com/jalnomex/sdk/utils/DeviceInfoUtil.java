/*
 * Collects device details for request parameters: model, maker, OS release, screen size,
 * ANDROID_ID, a local IP address and a MAC address. The MAC lookup first finds a non-loopback IPv4
 * address with getLocalInetAddress, then asks the interface owning it for its hardware address.
 * Every method is static and the fields are constants.
 */
package com.jalnomex.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfoUtil {
    /**
     * 客户端的平台信息
     */
    public static final String model = Build.MODEL;
    /**
     * OS label with a fixed "android+" prefix, e.g. release 10 gives "android+10".
     */
    public static final String osVersion = "android+" + Build.VERSION.RELEASE;

    /**
     * 返回设备商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * WifiInfo packs the IPv4 address with its first octet in the lowest byte, so bytes are read
     * from low to high. Example: 0x0101A8C0 gives 192.168.1.1.
     */
    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    /**
     * 返回MAC值
     */
    public static String getMacAddress(Context context) {
        // Returned unchanged when any step fails, including when no IPv4 address is found and
        // getByInetAddress receives null.
        String macSerial = "02:00:00:00:00:00";
        try {
            NetworkInterface nif = NetworkInterface
                    .getByInetAddress(getLocalInetAddress());
            byte[] bytes = nif.getHardwareAddress();

            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }

                // Masking with 0xFF turns the signed byte into 0 to 255. A single hex digit gets a
                // leading zero, so byte 0x0A becomes "0A" after the upper-casing below.
                String str = Integer.toHexString(bytes[i] & 0xFF);
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            macSerial = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }

        return macSerial;
    }

    /**
     * Android系统版本
     */
    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getIpAddress(Context context) {
        String ip = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ip = intToIp(ipAddress);
        } else {
            try {
                // Without Wi-Fi, every interface is scanned and the last non-loopback address seen
                // wins, which may be IPv6. On an exception, the value found so far, or empty text,
                // is returned.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            ip = inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return ip;
    }

    /**
     * 返回型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 返回手机屏幕分辨率
     */
    public static String getResolution(Context context) {
        int height = 0;
        int width = 0;
        // The result is width*height, e.g. "1080*1920". If reading the metrics throws, the values
        // read so far are used, "0*0" at worst.
        try {//分辨率
            height = context.getResources().getDisplayMetrics().heightPixels;
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return width + "*" + height;
        }
        return width + "*" + height;
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the first non-loopback address whose text has no colon, which excludes IPv6. It
     * returns null when none exists or listing the interfaces fails.
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // A rejected address is set back to null so the outer check knows this
                    // interface had no match. The break here only leaves the inner loop.
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return ip;
    }
}
