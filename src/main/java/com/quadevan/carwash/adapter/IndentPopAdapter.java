/*
 * Shows a popup of parent service types, each with a list of sub-services built in code as a
 * checkable row with a name and a price. A nested map holds the checked flag for each parent index
 * and child index, and it restores the checkboxes when rows are rebound. Checking a row builds an
 * AddindentEntity keyed by the two indexes, adds it to the linked AddIndentAdapter and records
 * "parent,child" in checkstatus. Unchecking undoes all three. setAddIndentAdapter must be called
 * before any row is toggled, and ModifyCheckStatus and ModifyCheckStatusList reset flags from
 * outside and redraw.
 */
package com.quadevan.carwash.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.utils.DisplayUtil;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.AddindentEntity;
import com.quadevan.carwash.entity.IndentPopEndity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndentPopAdapter extends CommonRecyclerAdapter<IndentPopEndity.DataBean> {
    private Context context;

    /**
     * The outer key is the parent index and the inner key is the child index. Every pair starts
     * false, and a parent with no sub-services gets an empty map.
     */
    private HashMap<Integer, HashMap<Integer,Boolean>> check;
    private List<IndentPopEndity.DataBean> data;
    private AddIndentAdapter addIndentAdapter;
    public IndentPopAdapter(Context context,List<IndentPopEndity.DataBean> data, int layoutId) {
        super(context,data, layoutId);
        this.context=context;
        this.data=data;
        check=new HashMap<>();
        for (int i=0;i<data.size();i++){
            HashMap<Integer,Boolean> temp=new HashMap<>();
            List<IndentPopEndity.DataBean.SonListBean> content=data.get(i).getSonList();
            int count=content.size();
            for (int j=0;j<count;j++){
                temp.put(j,false);
            }
            check.put(i,temp);
        }
    }
    public void setAddIndentAdapter(AddIndentAdapter addIndentAdapter){
        this.addIndentAdapter=addIndentAdapter;
    }
    public void childAddData(List<IndentPopEndity.DataBean> list) {
        getData().addAll(list);
        // Flags are added for the new parents only, so earlier selections stay.
        for (int i=getData().size()-list.size();i<getData().size();i++){
         // With 3 parents already and 2 appended, indexes 3 and 4 get new all-false maps.
         HashMap<Integer,Boolean> temp=new HashMap<>();
         List<IndentPopEndity.DataBean.SonListBean> content=data.get(i).getSonList();
         int count=content.size();
           for (int j=0;j<count;j++){
                temp.put(j,false);
          }
            check.put(i,temp);
        }
        notifyDataSetChanged();
    }
    public HashMap<Integer, HashMap<Integer, Boolean>> getCheck() {
        return check;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, IndentPopEndity.DataBean indentPopEndity) {
        holder.setText(R.id.pop_item_name, indentPopEndity.getParentTypeName());
        ViewGroup view=holder.getView(R.id.item_content);
        List<IndentPopEndity.DataBean.SonListBean> list=indentPopEndity.getSonList();
        if(view.getChildCount()>0){
            view.removeAllViews();
        }
        // The holder's list position is the outer key into check and becomes the first key of
        // added entities.
        CreateView(holder.getListPosition(),list,view);
    }
      @SuppressLint("ResourceType")
    private void CreateView(final int position,final List<IndentPopEndity.DataBean.SonListBean> list,final ViewGroup view){
        for (int i=0;i<list.size();i++){
            final int pos=i;
            RelativeLayout layout=new RelativeLayout(context);
            layout.setId((i+1)*102);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin=DisplayUtil.dip2px(context,20);
            layout.setLayoutParams(lp);
           final CheckBox checkBox=new CheckBox(context);
           Drawable drawable=new ColorDrawable(Color.TRANSPARENT);
            // The transparent button hides the default box, and the background selector draws the
            // checked state instead.
            checkBox.setButtonDrawable(drawable);
            checkBox.setBackground(checkBox.getResources().getDrawable(R.drawable.add_indent_check_select));
            RelativeLayout.LayoutParams rp1=new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context,20),DisplayUtil.dip2px(context,20));
            rp1.leftMargin=DisplayUtil.dip2px(context,15);
            rp1.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            checkBox.setLayoutParams(rp1);
            checkBox.setId((i+1)*100);
            layout.addView(checkBox);
            TextView tv=new TextView(context);
            tv.setTextColor(context.getResources().getColor(R.color.black_33));
            tv.setTextSize(DisplayUtil.sp2px(context,5));
            RelativeLayout.LayoutParams rp2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            rp2.leftMargin=DisplayUtil.dip2px(context,7);
            rp2.rightMargin=DisplayUtil.dip2px(context,10);
            rp2.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            rp2.addRule(RelativeLayout.RIGHT_OF,(i+1)*100);
            // This refers to the price view added later, and RelativeLayout resolves it by id
            // whatever the order of adding.
            rp2.addRule(RelativeLayout.LEFT_OF,(i+1)*101);
            tv.setLayoutParams(rp2);
            tv.setText(list.get(i).getServiceName());
            layout.addView(tv);
            TextView money=new TextView(context);
            money.setTextColor(context.getResources().getColor(R.color.theme_red));
            money.setTextSize(DisplayUtil.sp2px(context,7));
            money.setId((i+1)*101);
            RelativeLayout.LayoutParams rp3=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            rp3.rightMargin=DisplayUtil.dip2px(context,15);
            rp3.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            rp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            money.setLayoutParams(rp3);
            money.setText("￥"+list.get(i).getServicePrice());
            layout.addView(money);
            // The saved state is applied before the change listener is attached, so restoring a
            // row on rebind does not add or remove entities. Each bind makes a new CheckBox, so no
            // old listener remains.
            checkBox.setChecked(check.get(position).get(pos));
            view.addView(layout);
            // Tapping anywhere on the row toggles the checkbox, which fires the change listener
            // below.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checkBox.isChecked()){
                        checkBox.setChecked(false);
                    }else if(!checkBox.isChecked()){
                        checkBox.setChecked(true);
                    }
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        check.get(position).put(pos,true);
                        // The entity copies name, price, image tag and project id from mData at
                        // this parent and child index.
                        AddindentEntity entity=new AddindentEntity();
                        entity.setFistKey(position);
                        entity.setTwoKey(pos);
                        entity.setName(mData.get(position).getSonList().get(pos).getServiceName());
                        entity.setMoney(String.valueOf(mData.get(position).getSonList().get(pos).getServicePrice()));
                        entity.setIconId(mData.get(position).getSonList().get(pos).getImgTag());
                        entity.setProjectId(mData.get(position).getSonList().get(pos).getProjectId());
                        // For parent 2 and child 0 this records "2,0", the same format that
                        // RemoveList and ModifyCheckStatusList parse.
                        checkstatus.add(String.valueOf(position)+","+String.valueOf(pos));
                        addIndentAdapter.AddData(entity);
                    }else {
                        check.get(position).put(pos,false);
                        // Removes the entity whose two keys match, and then the first equal string
                        // in checkstatus.
                        addIndentAdapter.RemoveData(position,pos);
                        checkstatus.remove(String.valueOf(position)+","+String.valueOf(pos));
                    }
                }
            });
        }
    }
    private List<String> checkstatus=new ArrayList<>();
    public List<String> getCheckstatus() {
       return checkstatus;
    }

    /**
     * Only the strings are cleared; the check flags and the entities in AddIndentAdapter stay.
     */
    public void CleanCheckStatus() {
        checkstatus.clear();
    }

    /**
     * Changes the flag and redraws so the checkbox shows it, without touching checkstatus or
     * AddIndentAdapter. The redraw sets the state before the listener is attached, so no entity is
     * added or removed.
     */
    public void ModifyCheckStatus(Integer fistkey,Integer twokey,Boolean status){
            check.get(fistkey).put(twokey,status);
            notifyDataSetChanged();
    }
    /**
     * Each "parent,child" string clears that flag, so "1,3" unchecks child 3 of parent 1. The
     * redraw runs even when the list is empty.
     */
    public void ModifyCheckStatusList(List<String> startus){
      if(startus.size()>0){
          for (String k:startus){
              int fistkey=Integer.parseInt(k.split(",")[0]);
              int twokey=Integer.parseInt(k.split(",")[1]);
              check.get(fistkey).put(twokey,false);
          }
      }
      notifyDataSetChanged();
    }

}
