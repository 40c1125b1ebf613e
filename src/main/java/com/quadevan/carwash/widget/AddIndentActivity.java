/*
 * Builds a new order from chosen service projects. initData loads every project with tag 1 and
 * gives the list to AddIndentDialog. The dialog shares the AddIndentAdapter that backs the
 * on-screen list. The title bar's save button turns the adapter's rows into a JSON array and posts
 * it, together with the typed service number, using tag 2. backData routes each response by tag.
 * Deleting a row also clears that item's checked state in the dialog.
 */
package com.quadevan.carwash.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.AddIndentAdapter;
import com.quadevan.carwash.dialog.AddIndentDialog;
import com.quadevan.carwash.entity.AddindentEntity;
import com.quadevan.carwash.entity.IndentPopEndity;
import com.quadevan.carwash.model.AddIndentModel;
import com.quadevan.carwash.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddIndentActivity extends BaseActivity implements View.OnClickListener,
        ListenerWithPosition.OnClickWithPositionListener, AddIndentDialog.OnclickLisener,BaseModel.BackDataLisener {
    private BaseTitleBar appbar;
    private RecyclerView recycler_view;
    /**
     * This is the adapter's initial backing list; later code reads and changes rows only through
     * addIndentAdapter.getData().
     */
    private List<AddindentEntity> mList=new ArrayList<>();
    private AddIndentAdapter addIndentAdapter;
    private AddIndentDialog dialog;
    private Button add_service;
    private AddIndentModel model;
    private EditText editText;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_add_indent;
    }

    @Override
    public void initView() {
        super.initView();
        appbar= (BaseTitleBar) findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(true);
        appbar.setTitle("添加订单");
        appbar.setTitleColor(getResources().getColor(R.color.black));
        appbar.setLeftImageResource(R.drawable.app_bar_back);
        appbar.setBackgroundColor(getResources().getColor(R.color.white));
        appbar.setRightTxt("保存");
        appbar.setRightLayoutVisibility2(View.VISIBLE);
        editText=(EditText)findViewById(R.id.service_bianhao);
        appbar.setTitleRigthColor(getResources().getColor(R.color.black_66));
        recycler_view=(RecyclerView)findViewById(R.id.recycler_view);
        add_service=(Button)findViewById(R.id.add_service);
        LinearLayoutManager lm=new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(lm);
        recycler_view.setHasFixedSize(true);
        model=new AddIndentModel(this);
        // This activity receives both the project-list response (tag 1) and the save response (tag
        // 2).
        model.setBackDataLisener(this);
    }

    @Override
    public void initData() {
        super.initData();
        addIndentAdapter=new AddIndentAdapter(this,mList, R.layout.add_indent_recycle_item);
        recycler_view.setAdapter(addIndentAdapter);
        // The dialog is given the same adapter that fills the recycler view.
        dialog=new AddIndentDialog(this,addIndentAdapter);
        //获取全部项目服务内容
        model.initNetWork(1);


    }

    @Override
    public void addListener() {
        super.addListener();
        add_service.setOnClickListener(this);
        dialog.setOnclickLisener(this);
        appbar.setRightLayoutClickListener2(this);
        appbar.setLeftLayoutClickListener(this);
        addIndentAdapter.setOnClickWithPositionListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_service:
                dialog.ShowDialog();
                break;
            case R.id.btn_title_left:
                finish();
                break;
            // This is the right title-bar button, labelled save in initView.
            case R.id.btn_title_right2:
                try {
                    UploadService();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: first an empty service number, then an empty selection. Each
     * shows a toast and sends nothing. For two rows the parameter becomes a string like
     * [{"id":..,"price":..},{"id":..,"price":..}], one object per row in adapter order.
     */
    private void UploadService() throws JSONException {
        String number=editText.getText().toString().trim();
        if (TextUtils.isEmpty(number)){
            ToastUtils.showToast("请输入服务编号",Toast.LENGTH_LONG);
        }else{
            List<AddindentEntity> temp=addIndentAdapter.getData();
            if (temp.size()>0){
                JSONArray jsonArray=new JSONArray();
                for (int i=0;i<temp.size();i++){
                    JSONObject obj=new JSONObject();
                    obj.put("id",temp.get(i).getProjectId());
                    obj.put("price",temp.get(i).getMoney());
                    jsonArray.put(obj);
                }
                HashMap<String,String> parment=new HashMap<>();
                // Form parameters are strings, so the array is sent as its JSON text.
                parment.put("projectJsonArr",jsonArray.toString());
                parment.put("serviceNum",number);
                // Tag 2 sends the response to the save branch of backData.
                model.AddService(2,parment);
            }else{
                ToastUtils.showToast("请先选择服务",Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()){
            case R.id.btnDelete:
                CommonRecyclerHolder myholder= (CommonRecyclerHolder) holder;
                addIndentAdapter.notifyItemRemoved(myholder.getLayoutPosition());
                // Both keys are read before the row is removed from the data list, because
                // removing it first would shift the positions.
                Integer fistKey=addIndentAdapter.getData().get(myholder.getLayoutPosition()).getFistKey();
                Integer twoKey=addIndentAdapter.getData().get(myholder.getLayoutPosition()).getTwoKey();
                // Clears the dialog's check mark for this first/second key pair, so the project
                // can be chosen again.
                dialog.ModifyCheckStatus(fistKey,twoKey,false);
                addIndentAdapter.getData().remove(myholder.getLayoutPosition());
        break;
        }
    }

    @Override
    public void Confirm() {
        dialog.CloseDialog();
    }

    @Override
    public void backData(Object o, int tag) {
        if (tag==1){
            IndentPopEndity endity= (IndentPopEndity) o;
            if (endity.getResultState().equals("1")){
                List<IndentPopEndity.DataBean>list=endity.getData();
                if (list!=null){
                  dialog.setData(list);
                }
            }else{
                ToastUtils.showToast(endity.getMsg(),Toast.LENGTH_LONG);
            }

        }else if (tag==2){
            HttpResult back= (HttpResult) o;
            if (back.getState().equals("1")){
                ToastUtils.showToast(back.getMsg(),Toast.LENGTH_LONG);
                setResult(100);
                finish();
            }else{
                ToastUtils.showToast(back.getMsg(),Toast.LENGTH_LONG);
            }
        }
    }
}
