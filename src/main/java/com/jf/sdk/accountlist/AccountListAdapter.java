package com.jf.sdk.accountlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.view.dialog.DeleteNameDailog;

import java.util.ArrayList;
import java.util.Map;

public class AccountListAdapter extends BaseAdapter {

    private ArrayList<Map<String, String>> items;
    private Activity activity = null;
    private Handler handler;

    public AccountListAdapter(Activity activity, Handler handler, ArrayList<Map<String, String>> list) {
        items = new ArrayList<Map<String, String>>();
        this.activity = activity;
        this.handler = handler;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        AccountViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new AccountViewHolder();

            // Inflate a new view and setup the view holder for future use
            convertView = LayoutInflater.from(activity).inflate(ResourceIds.getLayoutId(activity, "jf_ly_item_option"), null);

            holder.accountText = (TextView) convertView.findViewById(ResourceIds.getIdId(activity, "item_text"));
            holder.deleteImage = (ImageView) convertView.findViewById(ResourceIds.getIdId(activity, "delImage"));
            holder.iconImage = (ImageView) convertView.findViewById(ResourceIds.getIdId(activity, "icon"));
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (AccountViewHolder) convertView.getTag();
        }

        //判断帐号的类型
        String flag = items.get(position).get("accountFlag");
        String icon = "jf_general_account";

        if (flag.equals("1")) {
            icon = "jf_phone_account";// 手机号
        } else if (flag.equals("2")) {
            icon = "jf_tourist_account";// 游客
        }

        holder.accountText.setText(items.get(position).get("account"));

        holder.iconImage.setBackground(activity.getResources().getDrawable(ResourceIds.getDrawableId(activity, icon)));

        holder.accountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vs) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putInt("selIndex", position);
                msg.setData(data);
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vs) {
                //弹出删除提示框
                new DeleteNameDailog(activity, items, handler, position).show();
            }
        });
        return convertView;
    }

}
