/*
 * Fills rows of a money-record list in one of two layouts, chosen by the item's type. Type "1" is
 * shown as a platform recharge with a payment method, a plus-signed amount and an optional
 * description. Any other type is shown as an order with its number, an evaluated or not-evaluated
 * tag, its service types and a minus-signed amount. Each branch sets the visibility of the tag and
 * of the description block itself, and both end by showing the creation time.
 */
package com.quadevan.carwash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.utils.DisplayUtil;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.SharedMoneyEntity;

import java.util.List;

public class SharedMoneyAdapter extends CommonRecyclerAdapter<SharedMoneyEntity.DataBean.ListMapBean> {

    private Context context;

    public SharedMoneyAdapter(Context ct, List<SharedMoneyEntity.DataBean.ListMapBean> list, int iLayoutResId) {
        super(ct, list, iLayoutResId);
        this.context = ct;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, SharedMoneyEntity.DataBean.ListMapBean sharedMoneyEntity) {
        // getType() is called on directly, so every item needs a non-null type. "1" selects the
        // recharge layout, and every other value selects the order layout.
        TextView tvName=(TextView)holder.getView(R.id.shared_name);
        //充值
        if(sharedMoneyEntity.getType().equals("1")){
            tvName.setText("平台充值");
            tvName.setTextSize(DisplayUtil.dip2px(context,7));
            tvName.setTextColor(Color.parseColor("#333333"));
            holder.getView(R.id.tag).setVisibility(View.GONE);
            // alipay(支付宝) wechat(微信) bankCard(银行卡) money(现金)
            if("alipay".equals(sharedMoneyEntity.getPayWay())){
                // The four payWay codes each map to a fixed method label. A code that matches none
                // of them sets no text in type_content.
                holder.setText(R.id.type_content,"支付方式：支付宝");
            }else if("wechat".equals(sharedMoneyEntity.getPayWay())){
                holder.setText(R.id.type_content,"支付方式：微信");
            }else if("bankCard".equals(sharedMoneyEntity.getPayWay())){
                holder.setText(R.id.type_content,"支付方式：银行卡");
            }else if("money".equals(sharedMoneyEntity.getPayWay())){
                holder.setText(R.id.type_content,"支付方式：现金");
            }
            String money=sharedMoneyEntity.getMoney();//充值
            // An empty amount and the literal text "null" are both shown as 0. Such a row reads
            // "+0", while "50" reads "+50".
            if(!TextUtils.isEmpty(money)&&!money.equals("null")){
                holder.setText(R.id.money_tag,"+"+money);
            }else{
                holder.setText(R.id.money_tag,"+"+0);
            }
            // The description's parent block is shown only when the description is non-null and
            // non-empty; otherwise the whole block is hidden.
            if(sharedMoneyEntity.getDiscription()!=null && sharedMoneyEntity.getDiscription().length()>0){
                holder.getView(R.id.info_fontent_parent).setVisibility(View.VISIBLE);
                holder.setText(R.id.content,sharedMoneyEntity.getDiscription());
            }else{
                holder.getView(R.id.info_fontent_parent).setVisibility(View.GONE);
            }
        }else{
            tvName.setText("NO."+sharedMoneyEntity.getIndentNum());
            tvName.setTextSize(DisplayUtil.dip2px(context,6));
            tvName.setTextColor(Color.parseColor("#666666"));
            holder.getView(R.id.tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.info_fontent_parent).setVisibility(View.GONE);
            // The evaluation flag is compared as a number. 1 shows the evaluated label, and any
            // other value shows the not-evaluated label.
            if(sharedMoneyEntity.getIsEvaluate()==1){
                holder.setText(R.id.tag,"已评价");
            }else{
                holder.setText(R.id.tag,"未评价");
            }
            holder.setText(R.id.type_content,"服务类型："+sharedMoneyEntity.getServiceTypeNames());
            // Order rows use the shop's real money, not the money field used by recharge rows,
            // with a minus sign. For example, "25.00" displays as "-25.00", and empty or "null"
            // displays as "-0".
            String money=sharedMoneyEntity.getShopRealMoney();
            if(!TextUtils.isEmpty(money)&&!money.equals("null")){
                holder.setText(R.id.money_tag,"-"+money);
            }else{
                holder.setText(R.id.money_tag,"-"+0);
            }
        }

        // Runs after either branch, so both layouts end with the creation time.
        holder.setText(R.id.shared_time,"创建时间："+sharedMoneyEntity.getCreateTime());

    }
}
