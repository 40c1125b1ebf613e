/*
 * Shows a paged list of messages whose type comes from the launching intent's extras, and lets the
 * user open, delete or clear them. PlatformModel sends each request and reports back through
 * backData, which tells results apart by tag: 1 for a list page, 2 for a delete, 3 for a read.
 * curPage and totalPage carry paging state between the refresh and load-more listeners and
 * backData. backData replaces the list on page 1 and appends on later pages. A successful tag-2
 * result reloads page 1, and no list request is sent when the intent has no extras.
 */
package com.quadevan.carwash.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.NatifiCationAdapter;
import com.quadevan.carwash.dialog.HintDialogFragment;
import com.quadevan.carwash.entity.PlatfromEntity;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.PlatformModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 平台消息页面
 */
public class NotificationActivity extends BaseActivity implements ListenerWithPosition.OnClickWithPositionListener<CommonRecyclerHolder>,
		NatifiCationAdapter.LongOnclickLisener , HintDialogFragment.DialogOnclickListener ,
		View.OnClickListener , BaseModel.BackDataLisener<HttpResult<PlatfromEntity>> {

	private BaseTitleBar appbar ;
	private RecyclerView recyclerView ;
	private NatifiCationAdapter adapter ;
	/**
	 * Holds the first-page items from the server; later pages reach the adapter through addData.
	 * Item clicks and confirm index into this list by position.
	 */
	private List<PlatfromEntity.Data> list = new ArrayList<>() ;
	private HintDialogFragment dialogFragment ;
	/**
	 * Adapter position of the item the delete dialog was opened for; set on long press and read by
	 * confirm.
	 */
	private int CurrentPosition ;
	private PlatformModel model ;
	/**
	 * Type sent with every list request; re-read from the intent extras before each request,
	 * defaulting to "platform".
	 */
	private String type = "platform" ;
	private SmartRefreshLayout refresh ;
	/**
	 * One-based page index sent as pageIndex; reset to 1 on refresh and after a delete, and
	 * incremented by load-more.
	 */
	private int curPage = 1 ;
	/**
	 * Page count from the latest list response, kept as text and parsed in onLoadMore. Starting at
	 * "1" means curPage 1 < 1 is false, so load-more sends nothing before the first response.
	 */
	private String totalPage ="1" ;
	private String pageSize = "20" ;

	@Override
	public int findViewByLayout() {
		return R.layout.activity_notification;
	}

	@Override
	public void initView() {
		super.initView();
		// The model is created here because the first page request is sent later in this same
		// method.
		model = new PlatformModel(this);
		appbar = (BaseTitleBar) findViewById(R.id.app_bar);
		setImmerseLayout(appbar.layout_title);
		setStateColor(true);
		appbar.setTitle("平台公告");
		appbar.setTitleColor(getResources().getColor(R.color.black));
		appbar.setLeftImageResource(R.drawable.app_bar_back);
		appbar.setBackgroundColor(getResources().getColor(R.color.white));
		appbar.setRightTxt("清空");
		appbar.setRightLayoutVisibility2(View.VISIBLE);
		appbar.setTitleRigthColor(getResources().getColor(R.color.black_66));
		refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view) ;
		LinearLayoutManager lm = new LinearLayoutManager(this) ;
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(lm);
		dialogFragment = new HintDialogFragment() ;

		// The first page is requested only when the launch intent carries extras.
		Bundle bundle = getIntent().getExtras() ;
		if (null != bundle) {
			type = bundle.getString("type","platform") ;
			HashMap<String, String> parms = new HashMap<>();
			parms.put("type", type);
			parms.put("pageIndex" ,""+curPage) ;
			parms.put("pageSize" ,pageSize) ;
			model.getPlatformList("http://203.0.113.1:8086/shareVip/messageApi/auth/findListMessage.app", parms);
		}
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new NatifiCationAdapter(this,list,R.layout.natifaction_recycle_item) ;
		adapter.setClickListener(this);
		adapter.setLongOnclickLisener(this);
		recyclerView.setAdapter(adapter);
		// List, delete and read results all come back through backData.
		model.setBackDataLisener(this);
	}

	@Override
	public void addListener() {
		super.addListener();
		dialogFragment.setDialogOnclickListener(this);
		appbar.setRightLayoutClickListener2(this);
		appbar.setLeftLayoutClickListener(this);

		//刷新的
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(final RefreshLayout refreshlayout) {
				Bundle bundle = getIntent().getExtras() ;
				if (null != bundle) {
					curPage = 1 ;
					type = bundle.getString("type","platform") ;
					HashMap<String, String> parms = new HashMap<>();
					parms.put("type", type);
					parms.put("pageIndex" ,""+curPage) ;
					parms.put("pageSize" ,pageSize) ;
					model.getPlatformList("http://203.0.113.1:8086/shareVip/messageApi/auth/findListMessage.app", parms);
				}
				// The refresh spinner is closed after a fixed 2000 ms delay, not when the response
				// arrives.
				refreshlayout.finishRefresh(2000 );
			}
		});
		//加载更多
		refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// Asks for another page only while curPage is below totalPage. For example, with
				// totalPage "3" and curPage 3 nothing is sent, but the spinner is still closed
				// below.
				if (curPage < Integer.parseInt(totalPage)) {
					Bundle bundle = getIntent().getExtras() ;
					if (null != bundle) {
						// curPage advances before the request, so backData sees a page above 1 and
						// appends instead of replacing.
						curPage++ ;
						type = bundle.getString("type","platform") ;
						HashMap<String, String> parms = new HashMap<>();
						parms.put("type", type);
						parms.put("pageIndex" ,""+curPage) ;
						parms.put("pageSize" ,pageSize) ;
						model.getPlatformList("http://203.0.113.1:8086/shareVip/messageApi/auth/findListMessage.app", parms);
					}
				}
				refreshlayout.finishLoadMore(2000 );
			}
		});
	}

	@Override
	public void onClick(View v, int position, CommonRecyclerHolder holder) {
		switch (v.getId()) {
			case R.id.natify_item:

				// The read call is sent only for items whose isRead is "0". The item is then
				// marked "1" locally either way, without waiting for the response.
				if ("0".equals(adapter.getData().get(position).getIsRead())) {
					//阅读平台公告接口
					HashMap<String ,String> parms = new HashMap<>();
					parms.put("messageId" , adapter.getData().get(position).getId()) ;
					model.readMessage("http://203.0.113.1:8086/shareVip/messageApi/auth/readUserMessage.app",parms);
				}

				adapter.getData().get(position).setIsRead("1");
				adapter.setItemStatus(holder,"1");
				adapter.notifyDataSetChanged();

				// Opens DealActivity with the message content and a fixed title.
				Bundle bundle = new Bundle() ;
				bundle.putString("contents" , list.get(position).getContent()) ;
				bundle.putString("title" ,"公告消息");
				mystartActivity(DealActivity.class,bundle) ;
				break;
		}
	}

	@Override
	public void LongOnclick(View v, int position, CommonRecyclerHolder holder) {
		dialogFragment.setTitle("系统提示");
		dialogFragment.setMessages("确定要删除吗?");
		dialogFragment.show(getFragmentManager() , "dialog");
		// The position stored for confirm is the holder's layout position, not the position
		// argument.
		CurrentPosition = holder.getLayoutPosition() ;
	}

	@Override
	public void confirm() {
		HashMap<String ,String> parms = new HashMap<>();
		// Sends the delete and removes the item from the adapter at once. On success, the tag-2
		// callback then reloads page 1 from the server.
		parms.put("messageId",list.get(CurrentPosition).getId()) ;
		model.delMessageById("http://203.0.113.1:8086/shareVip/messageApi/auth/deleteUserMessage.app" ,parms);
		adapter.getData().remove(CurrentPosition) ;
		adapter.notifyItemRemoved(CurrentPosition);
		dialogFragment.dismiss();
	}

	@Override
	public void cancel() {
	  dialogFragment.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_left://返回
				   finish();
				break;
			case R.id.btn_title_right2://清空
				   // Clear-all reuses the delete request with only the type parameter and no
				   // messageId. An empty list only shows a toast.
				   if (list.size() > 0) {
					   HashMap<String ,String> parms = new HashMap<>() ;
					   parms.put("type" ,type) ;
					   model.delMessageById("http://203.0.113.1:8086/shareVip/messageApi/auth/deleteUserMessage.app",parms);
				   }else {
				   	ToastUtils.showToast("当前无消息可清理!",100);
				   }
				break;
		}
	}

	//网络回调
	@Override
	public void backData(HttpResult<PlatfromEntity> result, int tag) {
		// For tag 1 with a "1" state and data present, totalPage is updated, then curPage decides
		// the merge: page 1 replaces the list and adapter data, any later page is appended. Any
		// other state shows the server message.
		String state = result.getState();
		if (1 == tag) {//平台公告
			   if ("1".equals(state)) {
				   if (null != result.getData()) {
					   totalPage = result.getData().getTotalPage() ;
					   if (curPage == 1) {
						   list = result.getData().getListMap();
						   adapter.refreshData(list);
					   } else {
						   adapter.addData(result.getData().getListMap());
					   }
				   }
			   }else {
				   ToastUtils.showToast(result.getMsg(),100);
			   }
		} else if (2 == tag) {//删除消息
			if ("1".equals(state)) {

				// After a delete succeeds, the list is reloaded from page 1, which also resets the
				// load-more position.
				Bundle bundle = getIntent().getExtras() ;
				if (null != bundle) {
					curPage = 1 ;
					type = bundle.getString("type","platform") ;
					HashMap<String, String> parms = new HashMap<>();
					parms.put("type", type);
					parms.put("pageIndex" ,""+curPage) ;
					parms.put("pageSize" ,pageSize) ;
					model.getPlatformList("http://203.0.113.1:8086/shareVip/messageApi/auth/findListMessage.app", parms);

				}

			}else {
				ToastUtils.showToast(result.getMsg(),100);
			}
		} else if (3 == tag) {//已阅读消息

			if (!"1".equals(state)) {
				ToastUtils.showToast(result.getMsg(),100);
			}
		}
	}
}
