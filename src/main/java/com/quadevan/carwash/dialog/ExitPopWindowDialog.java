/*
 * Shows an exit confirmation as a full-size PopupWindow dropped below an anchor view. The
 * constructor inflates the layout and wires both buttons once; Exit is handed to the listener,
 * while cancel dismisses the popup itself.
 */
package com.quadevan.carwash.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quadevan.carwash.R;

public class ExitPopWindowDialog implements View.OnClickListener{

    private PopupWindow pop;
    private OnclickLisener onclickLisener;
    public ExitPopWindowDialog(Context context){
        View view= LayoutInflater.from(context).inflate(R.layout.exit_pop_layout,null);
        // Both dimensions MATCH_PARENT, so the popup fills the window.
        pop=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        Button exit=(Button)view.findViewById(R.id.exit);
        Button cance=(Button)view.findViewById(R.id.cance);
        // Outside touches are set not to close the popup; it closes through the cancel button or
        // CloseDialog.
        pop.setOutsideTouchable(false);
        exit.setOnClickListener(this);
        cance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()){
          case R.id.exit:
              // Exit only notifies the listener and leaves the popup open, so the listener decides
              // whether to close it.
              if(onclickLisener!=null){
                  onclickLisener.Exit();
              }
              break;
          case R.id.cance:
              pop.dismiss();
              break;
      }

    }
    public interface OnclickLisener{
        void Exit();
    }



    public void setOnclickLisener(OnclickLisener onclickLisener) {
        this.onclickLisener = onclickLisener;
    }

    public void ShowDialog(View view){

        // Anchors the popup just below the given view.
        pop.showAsDropDown(view);
    }
    public void CloseDialog(){
        if(pop.isShowing()){
            pop.dismiss();
        }
    }
}
