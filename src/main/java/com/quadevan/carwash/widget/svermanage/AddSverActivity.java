/*
 * Runs the screen that creates or edits a car-wash service, with a picture, name, two-level type,
 * price and introduction, and sends it for review. In edit mode, initData requests the stored
 * details, and backData then fills the form and the id, typeUpId, typeSonId and servicePath
 * fields. Tapping the type row requests level-1 types; a successful reply opens a dialog in which
 * a root pick loads its children and a child pick sets the label and the ids. Submit checks the
 * inputs. If no new picture was picked, it posts the form with the existing image path through the
 * model and handles the reply in backData. Otherwise it uploads the picked file through
 * UploadFile, and the handler gets the result. Picked images arrive through a static
 * PictureActivity callback, which onDestroy clears.
 */
package com.quadevan.carwash.widget.svermanage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.PictureActivity;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.UploadFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ServerListEntity;
import com.quadevan.carwash.entity.ServerTypeEntity;
import com.quadevan.carwash.entity.ServereInfoEntity;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.FindServerModel;
import com.quadevan.carwash.model.ServerTypeModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//添加服务
public class AddSverActivity extends BaseActivity implements BaseModel.BackDataLisener {
    @BindView(R.id.titlebar)
    BaseTitleBar title;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_serv_head)
    ImageView ivServHead;
    @BindView(R.id.btn_serv_icon)
    RelativeLayout btnServIcon;
    @BindView(R.id.et_serv_name)
    EditText etServName;
    @BindView(R.id.btn_serv_name)
    LinearLayout btnServName;
    @BindView(R.id.tv_serv_type)
    TextView tvServType;
    @BindView(R.id.btn_serv_type)
    LinearLayout btnServType;
    @BindView(R.id.et_serv_price)
    EditText etServPrice;
    @BindView(R.id.btn_serv_price)
    LinearLayout btnServPrice;
    @BindView(R.id.ed_introduce)
    EditText edIntroduce;
    @BindView(R.id.layout_tips)
    LinearLayout layout_tips;



    /**
     * Holds at most one local file path, because each new pick clears the list before adding. When
     * it is non-empty, submitting means uploading a file instead of reusing servicePath.
     */
    private List<String> paths = new ArrayList<>();//上传图片地址
    private ServerTypeModel model;
    /**
     * Replaced whole by each successful type reply; the dialog's root list shows this list.
     */
    private List<ServerTypeEntity> rootTypes = new ArrayList<>();
    /**
     * Reassigned to the tapped root's children, so the child click handler indexes the same list
     * the child adapter shows.
     */
    private List<ServerTypeEntity.Childrens> childTypes = new ArrayList<>();
    private FindServerModel findModel;
    /**
     * Only set in edit mode, from the intent extras.
     */
    private ServerListEntity.ServerData data;
    /**
     * These three ids stay empty in add mode and are sent as they are. Edit mode fills them from
     * the loaded details, and the type dialog overwrites the two type ids.
     */
    private String id="";//服务id
    private String typeUpId="";//一级类型id
    private String typeSonId="";//二级类型id
    /**
     * Server-side image path of an existing service; it lets submit skip the upload when no new
     * picture was picked.
     */
    private String servicePath;


    @Override
    public int findViewByLayout() {
        return R.layout.activity_add_server;
    }

    /**
     * The title bar's right text acts as the submit button. In edit mode the service is fetched by
     * projectId, and the stored audit explanation is shown above the form.
     */
    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        title.setTitle("编辑服务");
        setImmerseLayout(title.layout_title);
        title.setTitleColor(Color.BLACK);
        title.setRightTxt("提交审核");
        title.setTitleRigthColor(getResources().getColor(R.color.black_66));
        title.setRightLayoutVisibility2(View.VISIBLE);
        model = new ServerTypeModel(this);
        findModel = new FindServerModel(this);


        // A tag other than "编辑", or no extras at all, leaves the screen empty for adding a new
        // service.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tag = bundle.getString("tag");
            if ("编辑".equals(tag)) {
                data = (ServerListEntity.ServerData) bundle.getSerializable("data");
                HashMap<String, String> parms = new HashMap<>();
                parms.put("projectId", data.getId());
                findModel.getServerinfo(InterfaceData.FIND_PROJ_INFO, parms);

                layout_tips.setVisibility(View.VISIBLE);
                tvTips.setText(data.getAuditExplain());

            }

        }

    }

    /**
     * Registering this activity on both models routes their replies into backData. It must run
     * before any request that is made from a click.
     */
    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(this);
        findModel.setBackDataLisener(this);
        // The callback is static, so it is shared, and onDestroy sets it back to null.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                // Clearing first keeps only the latest picked file, which is also the one
                // previewed.
                paths.clear();
                ivServHead.setImageBitmap(bitmap);
                paths.add(file.getAbsolutePath());
            }

            @Override
            public void onHanlderFailure(String errorMsg) {

            }

            @Override
            public void saveImage(Bitmap bitmap, File file) {
            }
        });


        etServPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Keeps at most two digits after the dot. For "12.345", posDot is 2 and 6-2-1=3 is
            // more than 2, so delete(5,6) removes the '5' and leaves "12.34". The edit fires the
            // watcher again, and that pass finds two digits and stops.
            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 删除多余输入的字（不会显示出来）
                int posDot = temp.indexOf(".");
                // Returns on no dot (-1) or a leading dot (0).
                if (posDot <= 0) return;
                // 为什么是减去1，而不是2，因为数组从0开始，而多了一位

                if (temp.length() - posDot - 1 > 2)//两位小数
                {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * One handler serves the back button, picture picker, type row and submit button, and the
     * binding class wires each of them.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_serv_icon, R.id.btn_serv_type,R.id.btn_title_right2})
    public void myClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_title_left://返回
                onBackPressed();
                break;
            case R.id.btn_serv_icon://图片
                bundle = new Bundle();
                bundle.putString("tag", "sver");
                mystartActivity(PictureActivity.class, bundle);
                break;
            case R.id.btn_serv_type://服务类型
                // The dialog only opens after backData gets a successful level-1 type list.
                HashMap<String, String> parms = new HashMap<>();
                parms.put("level", "1");
                model.getServerType(InterfaceData.SERVER_TYPE, parms);
                break;
            case R.id.btn_title_right2:
                // Concatenating with "" turns the Editable into a String.
                String sevrName = etServName.getText()+"";
                String sevrType = tvServType.getText()+"";
                String money = etServPrice.getText()+"";
                String intro = edIntroduce.getText()+"";


                // A picture counts if one was picked now or one already exists from the loaded
                // details.
                if(paths.size()<=0&& TextUtils.isEmpty(servicePath)){
                    ToastUtils.showToast("请上传服务图片", 100);
                    return;
                }
                if(TextUtils.isEmpty(sevrName)){
                    ToastUtils.showToast("请输入服务名称", 100);
                    return;
                }

                // The label is only filled by a child pick in the dialog or by the loaded details.
                if(TextUtils.isEmpty(sevrType)){
                    ToastUtils.showToast("请选择服务类型", 100);
                    return;
                }

                if(TextUtils.isEmpty(money)){
                    ToastUtils.showToast("请输入服务金额", 100);
                    return;
                }


                if(TextUtils.isEmpty(intro)){
                    ToastUtils.showToast("请输入服务简介", 100);
                    return;
                }

                // No new file: the existing server path goes in imgTagFile, and the reply returns
                // through backData.
                if(paths.size()<=0){
                    HashMap<String, String> parmss = new HashMap<>();
                    parmss.put("id",id);
                    parmss.put("serviceName",sevrName);
                    parmss.put("typeUpId",typeUpId);
                    parmss.put("typeSonId",typeSonId);
                    parmss.put("servicePrice",money);
                    parmss.put("serviceState","0");
                    parmss.put("intro",intro);
                    parmss.put("imgTagFile",servicePath);

                    model.uploadShopInfo(InterfaceData.ADD_SERVER, parmss);
                    return;
                }
                // A new file is sent as a multipart upload under field imgTagFile with the same
                // form values, and its outcome goes to the handler.
                startLoading();
                HashMap<String, String> parmss = new HashMap<>();
                parmss.put("id",id);
                parmss.put("serviceName",sevrName);
                parmss.put("typeUpId",typeUpId);
                parmss.put("typeSonId",typeSonId);
                parmss.put("servicePrice",money);
                parmss.put("serviceState","0");
                parmss.put("intro",intro);



                UploadFile.Upload(AddSverActivity.this,InterfaceData.ADD_SERVER,parmss,paths,handler,"imgTagFile");





                break;

        }
    }

    /**
     * Receives the upload outcome. For what 200, the body is parsed as HttpResult, state "1"
     * closes the screen, and the message is shown in every case. For 403, a network error is
     * shown. Other codes only stop the loading indicator.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            stopLoading();
            switch (msg.what){
                case 200:
                    String result = msg.obj+"";
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic HttpResult<Object> type for Gson.
                    Type jsonType=new TypeToken<HttpResult<Object>>(){}.getType();
                    HttpResult<Object>  data = gson.fromJson(result,jsonType);
                    if ("1".equals(data.getState())) {
                        onBackPressed();
                    }
                    ToastUtils.showToast(data.getMsg(),100);
                    break;
                case 403:
                    ToastUtils.showToast("网络异常请稍后重试!",100);
                    break;

            }
        }
    };



    //选择类型
    private void showTypeDialog() {
        // Bottom dialog with two lists: root types on one side, and the children of the tapped
        // root on the other. A child pick completes the choice and closes it.
        final AlertDialog dialog = BaseDialog.creatDialog(AddSverActivity.this, R.layout.dialog_layout_type, Gravity.BOTTOM);

        Window window = dialog.getWindow();
        ImageButton close = (ImageButton) window.findViewById(R.id.btn_close);
        final TextView c_type = (TextView) window.findViewById(R.id.tv_chooies_type);
        final TextView c_type2 = (TextView) window.findViewById(R.id.tv_chooies_type2);

        final ListView lv_type = (ListView) window.findViewById(R.id.lv_type);
        final ListView lv_type2 = (ListView) window.findViewById(R.id.lv_type2);
        RootTypeAdapter adapter = new RootTypeAdapter(AddSverActivity.this, rootTypes, R.layout.item_layout_text);
        lv_type.setAdapter(adapter);
        // The child list starts from whatever childTypes held before, which is empty until a root
        // has been tapped.
        final ChildType childType = new ChildType(AddSverActivity.this, childTypes, R.layout.item_layout_text);
        lv_type2.setAdapter(childType);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Records typeUpId right away, so a root tapped without a following child pick still
        // changes the id that is submitted.
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                c_type.setText(rootTypes.get(position).getTypeName());
                c_type.setTextColor(getResources().getColor(R.color.theme_red));
                childTypes = rootTypes.get(position).getChildrens();
                childType.refreshData(childTypes);
                typeUpId = rootTypes.get(position).getId();
            }
        });

        lv_type2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeSonId = childTypes.get(position).getId();
                // The label joins the root heading and the child name with "-", the same form
                // backData uses for loaded details.
                String type = c_type.getText() + "-" + childTypes.get(position).getTypeName();
                tvServType.setText(type);
                dialog.dismiss();
            }
        });

    }

    /**
     * Replies come in keyed by tag: 1 carries the type list, 2 the service details and 4 a plain
     * submit result.
     */
    @Override
    public void backData(Object obj, int tag) {
        if(1==tag){
            // When the state is not "1", only the server message is shown and no dialog opens.
            HttpResult<List<ServerTypeEntity>> findServerType = (HttpResult<List<ServerTypeEntity>>) obj;
            String state = findServerType.getState();
            if ("1".equals(state)) {
                rootTypes = findServerType.getData();
                showTypeDialog();
            } else {
                ToastUtils.showToast(findServerType.getMsg(), 100);
            }
        }else if(2==tag){
            // Filling id and the type ids here makes a later submit refer to this stored service.
            HttpResult<ServereInfoEntity> result = (HttpResult<ServereInfoEntity>) obj;
            ServereInfoEntity entity = result.getData();
            servicePath = entity.getImgTag();
            // The image URL is Constants.SERVERIP followed by the stored imgTag path, with the
            // launcher icon as placeholder.
            ImageLoadUtils.showImageView(this,R.mipmap.ic_launcher, Constants.SERVERIP+entity.getImgTag(),ivServHead);
            etServName.setText(entity.getServiceName());
            tvServType.setText(entity.getParentTypeName()+"-"+entity.getSonTypeName());
            etServPrice.setText(entity.getServicePrice());
            edIntroduce.setText(entity.getIntro());


            id= entity.getId();
            typeUpId = entity.getTypeUpId();
            typeSonId = entity.getTypeSonId();


        }else if(4==tag){
            // On state "1" the screen closes, and the message is shown either way.
            stopLoading();
            HttpResult<Object>  data = (HttpResult<Object>) obj;
            if ("1".equals(data.getState())) {
                onBackPressed();
            }
            ToastUtils.showToast(data.getMsg(),100);


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static callback so it no longer points at this destroyed activity.
        PictureActivity.setOnResultCallback(null);
    }

    /**
     * Shows each root type's name in tv_type of the item layout.
     */
    private class RootTypeAdapter extends CommonAdapter<ServerTypeEntity> {
        public RootTypeAdapter(Context context, List<ServerTypeEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ServerTypeEntity entity) {
            holder.setText(R.id.tv_type, entity.getTypeName());
        }
    }

    /**
     * Shows each child type's name in the same tv_type item layout.
     */
    private class ChildType extends CommonAdapter<ServerTypeEntity.Childrens> {
        public ChildType(Context context, List<ServerTypeEntity.Childrens> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ServerTypeEntity.Childrens childrens) {
            holder.setText(R.id.tv_type, childrens.getTypeName());
        }
    }

}
