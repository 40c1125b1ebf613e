/*
 * Binds each service type of an order, showing its name and a server icon, and under it builds two
 * TextViews in code for every sub-service. The first is the sub-service name across the full width
 * and the second is its real price, right-aligned in theme red with a ￥ sign. A recycled row may
 * still hold the previous row's views, so they are cleared before the list is rebuilt.
 */
package com.quadevan.carwash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.utils.DisplayUtil;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.OrderDetailsEntity;
import com.quadevan.carwash.info.Constants;

import java.util.List;

public class IndentInfoAdapter extends CommonRecyclerAdapter<OrderDetailsEntity.ServerType> {
     private Context context;
    public IndentInfoAdapter(Context context,List<OrderDetailsEntity.ServerType> data, int layoutId) {
        super(context,data, layoutId);
        this.context=context;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, OrderDetailsEntity.ServerType indentInfoEntity) {
        holder.setText(R.id.item_name, indentInfoEntity.getServiceTypeName());
        // The icon URL is the server prefix joined with the icon path.
        holder.setImageByUrl(R.id.body_icon,Constants.SERVERIP+indentInfoEntity.getServiceTypeIcon());
        ViewGroup parent=holder.getView(R.id.indent_content);
        List<OrderDetailsEntity.ServerType.ServerSonType> mList=indentInfoEntity.getServiceSonTypeList();
        if(parent.getChildCount()>0){
            parent.removeAllViews();
        }
        CreateView(parent,mList);
    }
    /**
     * Adds two children per sub-service, so 3 sub-services give 6 children. An empty list leaves
     * the container empty.
     */
    private void CreateView(ViewGroup parent,List<OrderDetailsEntity.ServerType.ServerSonType> list){
        for (int i=0;i<list.size();i++){
          TextView tv1=new TextView(context);
          LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          lp1.topMargin= DisplayUtil.dip2px(context,10);
          tv1.setLayoutParams(lp1);
          tv1.setTextColor(Color.parseColor("#666666"));
          // With a multiplier of 0, the line height comes from the 20dp extra alone instead of
          // font height plus extra.
          tv1.setLineSpacing(DisplayUtil.dip2px(context,20),0);
          tv1.setTextSize(14f);
          tv1.setText(list.get(i).getServiceName());
          parent.addView(tv1);
          TextView tv2=new TextView(context);
          LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          lp2.gravity= Gravity.RIGHT;
          lp2.topMargin=DisplayUtil.dip2px(context,10);
          lp2.rightMargin=DisplayUtil.dip2px(context,15);
          tv2.setLayoutParams(lp2);
          tv2.setTextColor(context.getResources().getColor(R.color.theme_red));
          // With no unit given, the size is in sp.
          tv2.setTextSize(18);
          tv2.setText("￥"+list.get(i).getRealMoney());
          parent.addView(tv2);
      }
    }
}
