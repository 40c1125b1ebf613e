/*
 * Edits a single shop field chosen by the "title" extra: "商铺名称", "联系电话", "营业时间" or "店铺地址".
 * initData sets the title, hint, input limits and starting text for that field. Save checks the
 * input, then posts one named parameter with the stored token. onResponse and onFailure stop the
 * loader and report the outcome. Back returns the saved value under "info" with a result code of
 * 101 to 104, one per field, and finishes. currentType links these steps. If it matches none of
 * the four strings, save sends nothing and Back finishes without setting a result.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.UserVerify;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.StoreInfoEntity;
import com.quadevan.carwash.info.InterfaceData;

import java.io.IOException;
import java.util.HashMap;

/**
 * 修改信息
 */
public class UpdataInfoActivity extends BaseActivity implements OkHttpManager.RequestCallBackLisner {

  /**
   * Copied from the "title" extra. It stays null when the intent carries no extras, so no branch
   * in myClick or Back matches.
   */
  private String currentType;

  @BindView(R.id.title) BaseTitleBar title;
  @BindView(R.id.ed_input) EditText edInput;
  @BindView(R.id.btn_clear) ImageButton btnClear;
  private OkHttpManager okhttp;
  /**
   * Stays null until a save succeeds. onFailure resets it, so Back returns null after a failed
   * attempt.
   */
  private String backInfo;
  private UserVerify userVerify;
  /**
   * The trimmed text of the request in flight. It is copied to backInfo only on success, so the
   * caller gets back only a value the server accepted.
   */
  private String inputInfo;

  @Override public int findViewByLayout() {
    return R.layout.activity_store_updatainfo;
  }

  @Override public void initData() {
    super.initData();
    userVerify = new UserVerify(this);
    okhttp = OkHttpManager.getInstance(this);
    setStateColor(true);
    setImmerseLayout(title.layout_title);
    title.setTitle("商铺信息");
    title.setRightTxt("保存");
    title.setTitleColor(Color.BLACK);
    title.setTitleRigthColor(getResources().getColor(R.color.black_66));
    title.setRightLayoutVisibility2(View.VISIBLE);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // An absent "title" gives "", which matches none of the field branches.
      String flag = bundle.getString("title", "");
      currentType = flag;
      title.setTitle(flag);
      if ("商铺名称".equals(flag)) {
        edInput.setHint("请输入商铺名称");
        edInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        edInput.setText(bundle.getString("contens", ""));
      }else if ("联系电话".equals(flag)) {
        edInput.setHint("请输入联系电话");
        // The phone field allows at most 11 characters on one line with a numeric keyboard.
        // VerifyAccount checks the format again when saving.
        edInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        edInput.setSingleLine();
        edInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        edInput.setText(bundle.getString("contens", ""));
      }else if ("营业时间".equals(flag)) {
        edInput.setHint("请输入营业时间");
        edInput.setText(bundle.getString("contens", ""));
      }else if ("店铺地址".equals(flag)) {
        // The address comes from the "addr" key rather than "contens". The hint is shown only when
        // that key is absent.
        String addr = bundle.getString("addr");
        if (addr != null) {
          edInput.setText( addr);
        }else{
          edInput.setHint("请输入店铺地址");
        }
      }
    }
  }

  @OnClick({ R.id.btn_title_left, R.id.btn_title_right2, R.id.btn_clear }) public void myClick(
      View view) {
    switch (view.getId()) {
      case R.id.btn_title_left:
        Back();
        break;
      case R.id.btn_title_right2:
        // Trimming makes input of only spaces count as empty, so it is rejected before any request
        // is made.
        String input = edInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
          ToastUtils.showToast("信息不能为空", Toast.LENGTH_LONG);
          return;
        }
        inputInfo = input;
        if ("商铺名称".equals(currentType)) {
          HashMap<String, String> parment = new HashMap<>();
          parment.put("shopName", input);
          HashMap<String, String> header = new HashMap<>();
          // The token is read from the "user_token" preference, with "" as the default when it has
          // not been stored.
          header.put("token", (String) SharedPreferencesUtils.getParam("user_token", ""));
          // The loader started here is stopped in onResponse or onFailure.
          startLoading();
          okhttp.executPost(InterfaceData.MODIFY_SHOP_INFO_URL,parment, header,this);
        }else if ("联系电话".equals(currentType)) {
          // An invalid phone number returns before the loader starts, so no request is made and no
          // stopLoading is needed.
          if (!userVerify.VerifyAccount(input)) {
            ToastUtils.showToast("请输入合法的手机号码", Toast.LENGTH_LONG);
            return;
          }
          HashMap<String, String> parment = new HashMap<>();
          parment.put("linkPhone", input);
          HashMap<String, String> header = new HashMap<>();
          header.put("token", (String) SharedPreferencesUtils.getParam("user_token", ""));
          startLoading();
          okhttp.executPost(InterfaceData.MODIFY_SHOP_INFO_URL,parment, header,this);
        }else if ("营业时间".equals(currentType)) {
          HashMap<String, String> parment = new HashMap<>();
          parment.put("businessTime", input);
          HashMap<String, String> header = new HashMap<>();
          header.put("token", (String) SharedPreferencesUtils.getParam("user_token", ""));
          startLoading();
          okhttp.executPost(InterfaceData.MODIFY_SHOP_INFO_URL,parment, header,this);
        }else if ("店铺地址".equals(currentType)) {
          HashMap<String, String> parment = new HashMap<>();
          // The address is sent under the parameter name provinceCity.
          parment.put("provinceCity", input);
          HashMap<String, String> header = new HashMap<>();
          header.put("token", (String) SharedPreferencesUtils.getParam("user_token", ""));
          startLoading();
          okhttp.executPost(InterfaceData.MODIFY_SHOP_INFO_URL,parment, header,this);
        }

        break;

      case R.id.btn_clear:
        edInput.setText("");
        break;
    }
  }

  @Override public void onResponse(String result) {
    // A resultState of "1" counts as success. Any other value shows the server's msg and keeps the
    // screen open.
    StoreInfoEntity entity = GsonUtils.JsonToObject(result, StoreInfoEntity.class);
    stopLoading();
    if (entity.getResultState().equals("1")) {
      if ("商铺名称".equals(currentType)) {
        // Only a name change updates the cached "user_name", and it uses the name from the
        // response data.
        SharedPreferencesUtils.setParam("user_name",entity.getData().getShopName());
      }
      // Done before Back, so the "info" extra carries the new value.
      backInfo = inputInfo;
      ToastUtils.showToast("修改成功", Toast.LENGTH_LONG);
      Back();
    }else{
      ToastUtils.showToast(entity.getMsg(), Toast.LENGTH_LONG);
    }
  }

  @Override public void onFailure(IOException exception) {
    stopLoading();
    backInfo=null;
    ToastUtils.showToast("修改失败", Toast.LENGTH_LONG);
  }

  private void Back() {
    // Picks the result code from currentType. For example, "联系电话" gives code 102 with info set to
    // backInfo, which is null if nothing was saved. For an unmatched type no result is set before
    // finish.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    if ("商铺名称".equals(currentType)) {
      bundle.putString("info", backInfo);
      intent.putExtras(bundle);
      setResult(101, intent);
    }else if ("联系电话".equals(currentType)) {
      bundle.putString("info", backInfo);
      intent.putExtras(bundle);
      setResult(102, intent);
    }else if ("营业时间".equals(currentType)) {
      bundle.putString("info", backInfo);
      intent.putExtras(bundle);
      setResult(103, intent);
    }else if ("店铺地址".equals(currentType)) {
      bundle.putString("info", backInfo);
      intent.putExtras(bundle);
      setResult(104, intent);
    }
    finish();
  }

  @Override public void onBackPressed() {
    Back();
    super.onBackPressed();
  }
}
