/*
 * Presents a full-screen PopupWindow with a radio group of three choices and a tappable background
 * layout, and reports each choice through a listener that receives the popup itself. The
 * constructor inflates, wires and casts the context to Activity once; ShowPopWindow picks a
 * placement strategy by Android version.
 */
package com.quadevan.carwash.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.common.myapplibrary.utils.DisplayUtil;
import com.quadevan.carwash.R;

public class SharedMoneyPopWindowDialog implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{

    private PopupWindow pop;
    private RadioGroup group;
    private OnclickLisener onclickLisener;
    private LinearLayout pop_layout;
    private View view;
    private Activity activity;

    /**
     * The context must be an Activity, because it is cast and later used to read the window
     * height.
     */
    public SharedMoneyPopWindowDialog(Context context){
        view= LayoutInflater.from(context).inflate(R.layout.sharedmoney_popwindow_layout,null);
        group=(RadioGroup)view.findViewById(R.id.radio);
        pop_layout=(LinearLayout)view.findViewById(R.id.pop_layout);
        pop=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(false);
        group.setOnCheckedChangeListener(this);
        pop_layout.setOnClickListener(this);
        activity=(Activity)context;
    }

    public void setOnclickLisener(OnclickLisener onclickLisener) {
        this.onclickLisener = onclickLisener;
    }

    public void ShowPopWindow(View v){
        // Below Android N the popup drops from the anchor offset 3 pixels down; from N on, its
        // height is shrunk to the space under the anchor and it is placed at the bottom.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            pop.showAsDropDown(v, 0, 3);
        } else {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x=location[0];
            int y=location[1];
            // With a window height of 1920 and an anchor at y=200, the popup height becomes
            // 1920-(200+38)=1682.
            pop.setHeight(DisplayUtil.getWindowHeight(activity)-(y+38));
            pop.showAtLocation(view,Gravity.BOTTOM,0,0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

      // Each radio id maps to one callback; the popup is passed along so the listener can dismiss
      // it. The listener must be set before the user interacts, since it is called without a null
      // check.
      switch (checkedId){
          case R.id.liushui:
              onclickLisener.AllOnclick(pop);
              break;
          case R.id.xiaofie:
              onclickLisener.IndentOnclick(pop);
              break;
          case R.id.chongzhi:
              onclickLisener.platformOnclick(pop);
              break;
      }

    }

    @Override
    public void onClick(View v) {
        // The only click source is the background layout, so any tap on it counts as cancel.
        onclickLisener.CanceOnclick(pop);
    }


    public interface OnclickLisener{
        void CanceOnclick(PopupWindow pop);
        void AllOnclick(PopupWindow pop);
        void IndentOnclick(PopupWindow pop);
        void platformOnclick(PopupWindow pop);
    }





    public void closeDialog(){
        // The isShowing check makes closeDialog harmless when the popup is already closed.
        if(pop.isShowing()){
            pop.dismiss();
        }
    }
}
