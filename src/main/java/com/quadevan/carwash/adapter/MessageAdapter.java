/*
 * Fills each message row of a RecyclerView list. The base adapter supplies the holder and item,
 * and convert sets the title, content and time, then calls setItemStatus to switch the unread tag
 * and text colours by the item's read flag. The click listener is attached only when it was set
 * before the row is bound, so rows bound earlier get no click handling.
 */
package com.quadevan.carwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.PlatfromEntity;

import java.util.List;

public class MessageAdapter extends CommonRecyclerAdapter<PlatfromEntity.Data>{

    private Context context;
    private ListenerWithPosition.OnClickWithPositionListener clickListener;

    public MessageAdapter(Context ct, List<PlatfromEntity.Data> list, int iLayoutResId) {
        super(ct, list, iLayoutResId);
        this.context=ct;
    }

    public void setClickListener(ListenerWithPosition.OnClickWithPositionListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, PlatfromEntity.Data message) {
        // Tells RecyclerView not to reuse this holder's views for another item while the flag is
        // set.
        holder.setIsRecyclable(false);
        holder.setText(R.id.message_name,message.getTitle());
        holder.setText(R.id.message_content,message.getContent());
        holder.setText(R.id.message_time,message.getCreateTime());
        setItemStatus(holder,message.getIsRead());
        if(clickListener!=null){
            // The same listener is wired to both the row's content area and its delete button.
            holder.setOnClickListener(clickListener,R.id.item_content,R.id.btnDelete);
        }
    }
    public  void  setItemStatus(CommonRecyclerHolder holder,String isread){
        View tag=holder.getView(R.id.message_tag);
        TextView tvTitle=(TextView)holder.getView(R.id.message_name);
        TextView tvContent=(TextView)holder.getView(R.id.message_content);
        TextView tvTime=(TextView)holder.getView(R.id.message_time);
        // Only the exact string "1" counts as read. Null, empty or any other value takes the
        // unread branch, which shows the tag and uses black_29 text. The read branch makes the tag
        // INVISIBLE rather than GONE, so it keeps its space and the row layout does not shift.
        if("1".equals(isread)){
            tag.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(tvContent.getResources().getColor(R.color.black_99));
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.black_99));
            tvTime.setTextColor(tvContent.getResources().getColor(R.color.black_99));
        }else{
            tag.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(tvContent.getResources().getColor(R.color.black_29));
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.black_29));
            tvTime.setTextColor(tvContent.getResources().getColor(R.color.black_29));
        }
    }
}
