/*
 * Shows a paged list of messages of one type in a pull-to-refresh list, and lets the user mark a
 * message as read, delete one after a confirmation dialog, or clear them all. The type comes from
 * the launching intent's extras, and every list request sends it with a page index and a page
 * size. All model replies arrive in backData, which branches on the tag: tag 1 fills or extends
 * the list, a tag-2 success reloads page one, and tag 3 only reports failure. addListener relies
 * on the model created in initView and the dialog created in initData.
 */
package com.quadevan.carwash.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.MessageAdapter;
import com.quadevan.carwash.dialog.HintDialogFragment;
import com.quadevan.carwash.entity.PlatfromEntity;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.PlatformModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageActivity extends BaseActivity implements ListenerWithPosition.OnClickWithPositionListener<CommonRecyclerHolder>,View.OnClickListener, BaseModel.BackDataLisener<HttpResult<PlatfromEntity>>, HintDialogFragment.DialogOnclickListener {
    private PlatformModel model;

    private BaseTitleBar appbar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;


    private MessageAdapter adapter;
    /**
     * Reassigned in backData to each new first page; the clear-all button checks its size to
     * decide whether to send a request.
     */
    private List<PlatfromEntity.Data> list = new ArrayList<>();
    private String type = "sys";
    /**
     * 1-based index of the last page requested; reset to 1 on refresh and after a tag-2 success,
     * and raised by one on each load-more.
     */
    private int curPage = 1;
    /**
     * Page count as the server sends it, kept as text and parsed in onLoadMore, so it must hold a
     * decimal integer; starting at "1" makes load-more send nothing before the first reply
     * arrives.
     */
    private String totalPage = "1";
    /**
     * Sent as the pageSize parameter on every list request.
     */
    private String pageSize = "20";

    private HintDialogFragment dialogFragment;

    /**
     * Adapter index of the row whose delete button was tapped; set when the dialog opens and read
     * later by confirm, which links the two calls.
     */
    private int CurrentPosition = 0;

    private SwipeMenuLayout swipeMenuLayout;


    @Override
    public int findViewByLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        super.initView();
        model = new PlatformModel(this);
        appbar=(BaseTitleBar) findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(true);
        appbar.setTitle("系统消息");
        appbar.setTitleColor(getResources().getColor(R.color.black));
        appbar.setLeftImageResource(R.drawable.app_bar_back);
        appbar.setBackgroundColor(getResources().getColor(R.color.white));
        appbar.setRightTxt("清空");
        appbar.setRightLayoutVisibility2(View.VISIBLE);
        appbar.setTitleRigthColor(getResources().getColor(R.color.black_66));
        refresh=(SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        swipeMenuLayout=(SwipeMenuLayout) findViewById(R.id.swipemenu);
        LinearLayoutManager lm=new LinearLayoutManager(MessageActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(lm);

        Bundle bundle=getIntent().getExtras();
        // Without extras no list request is ever sent, neither here nor in the refresh and
        // load-more handlers below.
        if(null!=bundle){
            type=bundle.getString("type","sys");

            HashMap<String,String> parms=new HashMap<>();
            parms.put("type",type);
            parms.put("pageIndex",""+curPage);
            parms.put("pageSize",pageSize);
            model.getPlatformList(Constants.SERVERIP + InterfaceData.GET_MSG_LIST,parms);
        }
    }

    @Override
    public void initData() {
        super.initData();

        dialogFragment= new HintDialogFragment();
        // The adapter is built over the same list object as the field, and this activity receives
        // its item clicks through the onClick that takes a position.
        adapter = new MessageAdapter(this, list,R.layout.message_recycler_item);
         adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);



    }

    @Override
    public void addListener() {
        super.addListener();
        dialogFragment.setDialogOnclickListener(this);
        appbar.setRightLayoutClickListener2(this);
        appbar.setLeftLayoutClickListener(this);
        model.setBackDataLisener(this);

         refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Bundle bundle=getIntent().getExtras();
                if(null!=bundle){
                    // Pull-to-refresh restarts at page 1, so backData replaces the list rather
                    // than appending to it.
                    curPage=1;
                    type=bundle.getString("type","platform");

                    HashMap<String,String> parms=new HashMap<>();
                    parms.put("type",type);
                    parms.put("pageIndex",""+curPage);
                    parms.put("pageSize",pageSize);
                    model.getPlatformList(Constants.SERVERIP + InterfaceData.GET_MSG_LIST,parms);
                }

                // Ends the refresh animation after a 2000 ms delay, whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Stops at the last page: with totalPage "3", pages 2 and 3 are fetched, and a
                // pull at curPage 3 sends nothing.
                if(curPage<Integer.parseInt(totalPage)){
                    Bundle bundle=getIntent().getExtras();
                    if(null!=bundle){
                        // The page number is raised before the request is sent, so backData sees
                        // curPage above 1 and appends the reply.
                        curPage++;
                        type=bundle.getString("type","platform");

                        HashMap<String,String> parms=new HashMap<>();
                        parms.put("type",type);
                        parms.put("pageIndex",""+curPage);
                        parms.put("pageSize",pageSize);
                        model.getPlatformList(Constants.SERVERIP + InterfaceData.GET_MSG_LIST,parms);
                    }

                }

                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View v, int position, CommonRecyclerHolder holder) {
        switch (v.getId()) {
            case R.id.item_content:
                Log.v("map","点击");
               // Only an unread item ("0") triggers a read request; the item is then marked "1"
               // locally at once, without waiting for the reply.
               if("0".equals(adapter.getData().get(holder.getLayoutPosition()).getIsRead())){
                   HashMap<String,String> parms=new HashMap<>();
                   parms.put("messageId",adapter.getData().get(position).getId());
                   model.readMessage(InterfaceData.READ_MSG,parms);

               }
                adapter.getData().get(holder.getLayoutPosition()).setIsRead("1");
                adapter.setItemStatus(holder,"1");
                adapter.notifyDataSetChanged();
                break;
            case R.id.btnDelete:
                dialogFragment.setTitle("系统提示");
                dialogFragment.setMessages("确定要删除吗?");
                dialogFragment.show(getFragmentManager(), "dialog");
                //记录当前位置
                CurrentPosition = holder.getLayoutPosition();
                break;
        }
    }


    @Override
    public void confirm() {
        HashMap<String,String> parms=new HashMap<>();
        // The id is read before the item is removed below; reversing these steps would send the id
        // of the following item.
        parms.put("messageId",adapter.getData().get(CurrentPosition).getId());
        model.delMessageById(Constants.SERVERIP + InterfaceData.DEL_MSG,parms);
        dialogFragment.dismiss();
        // The row is removed locally right after the request is sent, before any server reply.
        adapter.getData().remove(CurrentPosition);

        adapter.notifyItemRemoved(CurrentPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancel() {
        dialogFragment.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // When items are present, the request sent carries only the type and no messageId;
                // the adapter is cleared in both branches.
                if (list.size() > 0) {
                    HashMap<String,String> parms=new HashMap<>();
                    parms.put("type",type);
                    model.delMessageById(Constants.SERVERIP + InterfaceData.DEL_MSG,parms);
                } else {
                    ToastUtils.showToast("当前无消息可清理!", 100);
                }
                adapter.ClearData();
                break;
        }
    }

    @Override
    public void backData(HttpResult<PlatfromEntity> platfromEntityHttpResult, int tag) {
        String state=platfromEntityHttpResult.getState();
        if(1==tag){
            if("1".equals(state)){
                if(null!=platfromEntityHttpResult.getData()){
                    totalPage=platfromEntityHttpResult.getData().getTotalPage();

                    // Page 1 replaces the adapter's data and later pages are appended, following
                    // curPage as it was set before each request.
                    if(curPage==1){
                        list=platfromEntityHttpResult.getData().getListMap();
                        adapter.refreshData(list);
                    }else{
                        adapter.addData(platfromEntityHttpResult.getData().getListMap());
                    }
                }

            }else{
                ToastUtils.showToast(platfromEntityHttpResult.getMsg(),100);
            }
        }else if(2==tag){
            // A successful tag-2 reply reloads page 1 from the server with the type from the
            // extras.
            if("1".equals(state)){
                Bundle bundle=getIntent().getExtras();
                if(null!=bundle){
                    curPage=1;
                    type=bundle.getString("type","platform");

                    HashMap<String,String> parms=new HashMap<>();
                    parms.put("type",type);
                    parms.put("pageIndex",""+curPage);
                    parms.put("pageSize",pageSize);
                    model.getPlatformList(Constants.SERVERIP + InterfaceData.GET_MSG_LIST,parms);
                }
            }else{
                ToastUtils.showToast(platfromEntityHttpResult.getMsg(),100);
            }
        }else if(3==tag){
            // A tag-3 reply changes nothing on success and shows the server message otherwise;
            // replies with any other tag are ignored.
            if(!"1".equals(state)){
                ToastUtils.showToast(platfromEntityHttpResult.getMsg(),100);
            }
        }
    }
}
