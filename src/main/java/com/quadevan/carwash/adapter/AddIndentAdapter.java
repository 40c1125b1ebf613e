/*
 * Binds the list of chosen service items, each row showing a server icon, a name and an editable
 * amount, and writes every edit back into the entity at that row's position. The delete button is
 * reported through the position listener. The clear button empties the field, and the watcher then
 * stores an empty amount. Items are identified by a pair of integer keys. IndentPopAdapter adds
 * and removes them by that pair through AddData and RemoveData, and RemoveList drops many pairs at
 * once.
 */
package com.quadevan.carwash.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.AddindentEntity;
import com.quadevan.carwash.info.Constants;

import java.util.ArrayList;
import java.util.List;

public class AddIndentAdapter extends CommonRecyclerAdapter<AddindentEntity> {
    private Context context;
    public AddIndentAdapter(Context context,List<AddindentEntity> data, int layoutId) {
        super(context,data, layoutId);
        this.context=context;
    }
    private ListenerWithPosition.OnClickWithPositionListener onClickWithPositionListener;

    public void setOnClickWithPositionListener(ListenerWithPosition.OnClickWithPositionListener onClickWithPositionListener) {
        this.onClickWithPositionListener = onClickWithPositionListener;
    }
    @Override
    public void convert(CommonRecyclerHolder holder, AddindentEntity addindentEntity) {
        ImageView im=holder.getView(R.id.list_icon);
        // The icon URL is the server prefix joined with the entity's icon id, with ic_stub as the
        // placeholder.
        ImageLoadUtils.showImageView(context, R.drawable.ic_stub,Constants.SERVERIP+addindentEntity.getIconId(),im);
        final EditText editText =holder.getView(R.id.edit_money);
        // A reused row still holds the watcher of its last bind. It comes off before the text is
        // set, so that each row keeps one watcher and binding writes nothing back.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        holder.setText(R.id.list_name,addindentEntity.getName());
        holder.setText(R.id.edit_money,addindentEntity.getMoney());
        // This is the same view as editText, so clearing it below goes through the watcher.
        final TextView tv=holder.getView(R.id.edit_money);
        holder.setOnClickListener(onClickWithPositionListener, R.id.btnDelete);
       holder.getView(R.id.delete_money).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The watcher sees the empty text and sets this row's money to "".
               tv.setText("");
           }
       });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so a value of only spaces is stored as "". The row is
                // looked up by its layout position at the time of the edit, not by the entity
                // bound here.
                String temp=editText.getText().toString().trim();
                if(TextUtils.isEmpty(temp)){
                    getData().get(holder.getLayoutPosition()).setMoney(""); }
                   else {
                    getData().get(holder.getLayoutPosition()).setMoney(temp);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);


    }
    /**
     * Appends at the end and redraws the whole list.
     */
    public void AddData(AddindentEntity entity){
        mData.add(entity);
        notifyDataSetChanged();
    }
    /**
     * Scans every entry, and the last one whose two keys both match is removed. If none matches,
     * null is passed to remove. A null key, or a null key on an entry, throws when it is unboxed.
     */
    public void RemoveData(Integer firstKey,Integer twoKey){
        AddindentEntity temp=null;
        for (AddindentEntity an:mData){
            if(firstKey.intValue()==an.getFistKey().intValue()&&twoKey.intValue()==an.getTwoKey().intValue()){
                temp=an;
            }
        }
        mData.remove(temp);
        notifyDataSetChanged();
    }
    /**
     * Each string is "first,second", so "2,0" removes entries with fistKey 2 and twoKey 0. Matches
     * are collected first and removed afterwards, because removing from mData inside its for-each
     * would throw ConcurrentModificationException. An empty list skips the redraw.
     */
    public void RemoveList(List<String> status){
       if(status.size()>0){
           List<AddindentEntity> temp=new ArrayList<>();
           for (String k:status){
               // A string without a comma makes index 1 throw, and non-numeric parts throw
               // NumberFormatException below.
               String fistkey=k.split(",")[0];
               String twokey=k.split(",")[1];
               for (AddindentEntity an:mData){
                   if(Integer.parseInt(fistkey)==an.getFistKey()&&Integer.parseInt(twokey)==an.getTwoKey()){
                       temp.add(an);
                   }
               }
           }
           for (AddindentEntity entity:temp){
               mData.remove(entity);
           }
           notifyDataSetChanged();
       }
    }

}
