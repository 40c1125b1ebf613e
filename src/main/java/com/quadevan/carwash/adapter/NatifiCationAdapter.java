/*
 * Fills notification rows. convert loads the item's image from a URL made by putting
 * Constants.SERVERIP in front of the item's titleImg value, then sets title and time. It wires an
 * optional click listener and a long-press handler, then applies read or unread styling through
 * setItemStatus. The click listener is attached only if set before binding. The long-press handler
 * is always attached and reads the longOnclickLisener field when the press happens, so a callback
 * set after binding still takes effect.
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
import com.quadevan.carwash.info.Constants;

import java.util.List;

public class NatifiCationAdapter extends CommonRecyclerAdapter<PlatfromEntity.Data> {

    private ListenerWithPosition.OnClickWithPositionListener clickListener;
    private LongOnclickLisener longOnclickLisener;

    public NatifiCationAdapter(Context ct, List<PlatfromEntity.Data> list, int iLayoutResId) {
        super(ct, list, iLayoutResId);
    }

    public void setClickListener(ListenerWithPosition.OnClickWithPositionListener clickListener) {
        this.clickListener = clickListener;
    }



    @Override
    public void convert(final CommonRecyclerHolder holder, PlatfromEntity.Data messageEntity) {

        // The two strings are joined as they are, with no separator added. For example, a titleImg
        // of "/img/a.png" becomes SERVERIP followed directly by "/img/a.png".
        holder.setImageByUrl(R.id.natify_img,Constants.SERVERIP+messageEntity.getTitleImg());
        holder.setText(R.id.natify_name,messageEntity.getTitle());
        holder.setText(R.id.tv_time,messageEntity.getCreateTime());
        if (clickListener!= null) {
            holder.setOnClickListener(clickListener,R.id.natify_item);
        }
        holder.getView(R.id.natify_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(longOnclickLisener!=null){
                    // The position is taken from the holder at press time, not captured when the
                    // row was bound.
                    longOnclickLisener.LongOnclick(view,holder.getListPosition(),holder);
                }

                // Returning false reports the long press as not consumed, so the view's normal
                // click handling may still follow it.
                return false;
            }
        });
        setItemStatus(holder,messageEntity.getIsRead());
    }
    public  void  setItemStatus(CommonRecyclerHolder holder,String isread){
        View tag=holder.getView(R.id.natify_tag);
        TextView tvContent=(TextView)holder.getView(R.id.natify_name);
        TextView tvTime=(TextView)holder.getView(R.id.tv_time);
        // Only "1" counts as read; null or any other value is unread. Unread rows give the name
        // black_29 but the time black_66, while read rows use black_99 for both.
        if("1".equals(isread)){
            tag.setVisibility(View.INVISIBLE);
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.black_99));
            tvTime.setTextColor(tvContent.getResources().getColor(R.color.black_99));
        }else{
            tag.setVisibility(View.VISIBLE);
            tvContent.setTextColor(tvContent.getResources().getColor(R.color.black_29));
            tvTime.setTextColor(tvContent.getResources().getColor(R.color.black_66));
        }
    }
    /**
     * Long-press callback with the row's list position.
     */
    public interface LongOnclickLisener{
        void LongOnclick(View view,int position,CommonRecyclerHolder holder);
    }

    public void setLongOnclickLisener(LongOnclickLisener longOnclickLisener) {
        this.longOnclickLisener = longOnclickLisener;
    }
}
