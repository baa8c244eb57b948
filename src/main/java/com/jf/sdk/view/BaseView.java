/*
 * Base wrapper for an inflated view group that also acts as an Observable: init() builds showView,
 * clicks on views passed to setListener go to the subclass's onClick, and changeListener notifies
 * observers with an id. Lookups by id or by resource name search only inside showView.
 */
package com.jf.sdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jf.sdk.resource.ResourceIds;

import java.util.Observable;

/**
 * Description: 控件封装类
 */
public abstract class BaseView extends Observable implements View.OnClickListener
{
    protected Context context;
    protected ViewGroup showView; 
    
    public BaseView(Context mContext)
    {
        this.context = mContext;
        // init runs inside this constructor, before any subclass field initializers, so showView
        // must be assigned there for later lookups to work.
        init();
    }
    public View findViewByName(String name){
        return showView.findViewById(ResourceIds.getIdId(context, name));
    }
    /**
     * 初始化控件
     */
    protected abstract void init();
    
    /**
     * 获取各自Id
     */
    public abstract int getId();
    protected void setListener(View[] showViews){
	if (showViews != null) {
	    int length = showViews.length;
	    if (length != 0) {
		for (int i = 0; i < length; i++) {
		    showViews[i].setOnClickListener(this);
		}
	    }
	}
    }
    /**
     * 返回布局生成的ViewGroup中的控件通过Id</br>
     * 调用顺序 init->findViewById
     */
    public View findViewById(int Id){
	
    return showView.findViewById(Id);
    }
    /**
     * 改变控件的状态 </br>
     * 会调用Observer的update方法 </br>
     * 传递一个更新的Id号
     * @param id
     */
    public void changeListener(int id){
	// notifyObservers does nothing unless the changed flag is set first; observers receive the id
	// in update as an Integer.
	super.setChanged();
	super.notifyObservers(id);
    }
    /**
     * 控件的展示
     */
    public View getView(){
		// Only a view that already has layout params gets them replaced with match-parent
		// RelativeLayout params.
		if (showView.getLayoutParams() != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			showView.setLayoutParams(params);
		}
	return showView;
    }
}
