/*
 * Shows two message groups with their unread counts, fetched from the server through
 * MessageGroupModel, and opens a list screen for a group when its row is tapped. initView creates
 * the model and views, and initData and addListener both depend on them. backData fills in the two
 * badges and replaces the type strings that onClick passes on. onActivityResult repeats the fetch,
 * so the counts refresh when a list screen returns.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.MessageGroupEntity;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.MessageGroupModel;

import java.util.List;

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener, BaseModel.BackDataLisener<HttpResult<MessageGroupEntity>> {

    private BaseTitleBar appbar;
    private RelativeLayout natice_parent;
    private RelativeLayout message_parent;
    private TextView message_natice;
    private TextView system_message;
    /**
     * Default type values sent to the list screens until a response supplies the real type of the
     * first and second group.
     */
    private String ptType="platform";
    private String sysType="sys";
    private MessageGroupModel model;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        super.initView();
        model=new MessageGroupModel(this);
        appbar = (BaseTitleBar) findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(true);
        appbar.setTitle("消息");
        appbar.setTitleColor(getResources().getColor(R.color.black));
        appbar.setLeftImageResource(R.drawable.app_bar_back);
        appbar.setBackgroundColor(getResources().getColor(R.color.white));
        natice_parent = (RelativeLayout)findViewById( R.id.natice_parent);
        message_parent = (RelativeLayout) findViewById(R.id.message_parent);
        message_natice = (TextView)findViewById( R.id.message_natice);
        system_message = (TextView) findViewById( R.id.system_message);

    }

    @Override
    public void initData() {
        super.initData();
        model.getMessage(Constants.SERVERIP + InterfaceData.GET_MAG_GROUP, null);
    }

    @Override
    public void addListener() {
        super.addListener();
        appbar.setLeftLayoutClickListener(this);
        natice_parent.setOnClickListener(this);
        message_parent.setOnClickListener(this);
        message_natice.setOnClickListener(this);
        system_message.setOnClickListener(this);
        // This activity receives the model's response in backData.
        model.setBackDataLisener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The back arrow closes the screen without setting a result.
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.natice_parent:

                Bundle bundle = new Bundle();
                // FastDoubleClick.isValidClick filters out repeated taps, so one tap opens one
                // list screen.
                if(FastDoubleClick.isValidClick()){
                    bundle.putString("type", ptType);
                    // Both rows use request code 101, but onActivityResult does not read the code
                    // and simply refetches.
                    mystartActivityForResult( NotificationActivity.class,bundle,101);
                }
                break;
            case R.id.message_parent:
                if(FastDoubleClick.isValidClick()){
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", sysType);
                    mystartActivityForResult( MessageActivity.class,bundle2,101);

                }
                break;
        }
    }

    @Override
    public void backData(HttpResult<MessageGroupEntity> messageGroupEntityHttpResult, int tag) {
        // The first list entry drives message_natice and ptType, and the second drives
        // system_message and sysType. For example, with entries {UNRead "3"} and {UNRead "0"}, the
        // first badge shows "3" and the second is hidden.
        MessageGroupEntity data = messageGroupEntityHttpResult.getData();
        if(data!=null){
            List<MessageGroupEntity.GroupList> datas = data.getListMap();
            if(datas!=null&&datas.size()>0){
                String content=datas.get(0).getUNRead();
                ptType = datas.get(0).getType();
                // The count is compared as a string. Any value other than "0", including an empty
                // string, is shown as badge text.
                if(!"0".equals(content)){
                    message_natice.setText(content);
                    message_natice.setVisibility(View.VISIBLE);
                }else{
                    message_natice.setVisibility(View.GONE);
                }
                // If only one group comes back, the second badge keeps its previous state and
                // sysType keeps its previous value.
                if(datas.size()>1){
                    String content2=datas.get(1).getUNRead();
                    sysType = datas.get(1).getType();
                    if(!"0".equals(content2)){
                        system_message.setText(content2);
                        system_message.setVisibility(View.VISIBLE);
                    }else{
                        system_message.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result and request codes are ignored. Every return from a started screen triggers
        // the same group fetch as initData.
        model.getMessage(Constants.SERVERIP + InterfaceData.GET_MAG_GROUP, null);
    }
}
