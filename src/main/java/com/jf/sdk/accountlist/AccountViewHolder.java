/*
 * Holds the three child views of one account row, so a recycled row needs no fresh lookups.
 */
package com.jf.sdk.accountlist;

import android.widget.ImageView;
import android.widget.TextView;

class AccountViewHolder {
    TextView accountText;// 帐号
    ImageView deleteImage;// 删除按钮
    ImageView iconImage; // 类型图标
}
