package com.quadevan.carwash.widget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.dialog.MyDialog;
import com.quadevan.carwash.entity.TxtimgEntity;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.LoginModel;
import com.quadevan.carwash.model.TxtimgModel;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PermissionListener, BaseModel.BackDataLisener<HttpResult<TxtimgEntity>> {
    private EditText userAccount;
    private EditText userPassword;
    private TxtimgModel sysModel;
    private CheckBox check_user_deal;
    private CheckBox check_show_password;
    private TextView text_user_deal;
    private TextView forget_password;
    private TextView user_hint;
    private Button login;
    private MyDialog dialog;
    private LoginModel model;

    @Override
    public int findViewByLayout() {
        setImmerseLayout();
        overridePendingTransition(0, 0);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        sysModel = new TxtimgModel(this);
        model = new LoginModel(this);
        userAccount = (EditText) findViewById(R.id.user_account);
        userPassword = (EditText) findViewById(R.id.user_password);
        check_user_deal = (CheckBox) findViewById(R.id.check_user_deal);
        check_show_password = (CheckBox) findViewById(R.id.check_show_password);
        text_user_deal = (TextView) findViewById(R.id.text_user_deal);
        forget_password = (TextView) findViewById(R.id.forget_password);
        user_hint = (TextView) findViewById(R.id.user_hint);
        login = (Button) findViewById(R.id.login_button);
        dialog = new MyDialog(this, R.layout.hint_dialog_layout, Gravity.CENTER);


    }

    @Override
    public void addListener() {
        super.addListener();
        login.setOnClickListener(this);
        text_user_deal.setOnClickListener(this);
        check_user_deal.setOnCheckedChangeListener(this);
        check_show_password.setOnCheckedChangeListener(this);
        check_show_password.setChecked(false);
        user_hint.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        sysModel.setBackDataLisener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_hint:
                if (check_user_deal.isChecked()) {
                    check_user_deal.setChecked(false);
                } else {
                    check_user_deal.setChecked(true);

                }

                break;
            case R.id.text_user_deal:
                Bundle bundle = new Bundle();
                bundle.putString("type", "shopUserProtocol");
                bundle.putString("codeKey", "shopUserProtocol");
                mystartActivity(DealActivity.class, bundle);

                break;

            case R.id.login_button:
                if (FastDoubleClick.isValidClick()) {
                    CheckInputLogin();
                }

                break;
            case R.id.forget_password:
                HashMap<String, String> parms = new HashMap<>();
                parms.put("type", "platformPhone");
                parms.put("codeKey", "platformPhone");
                sysModel.getTextImg(InterfaceData.SYSTEM_CODE, parms);
                break;
            case R.id.dialog_confirm:
                dialog.dismiss();
                break;
            case R.id.dialog_cancel:
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    dialog.dismiss();
                    startActivity(dialIntent);
                }
                break;
            default:
                break;
        }

    }

    private void Show() {
        dialog.Show(true);
        dialog.setMessage(R.id.dialog_message, "确定拨打电话：" + phone);
        dialog.setOnclickListener(this, R.id.dialog_confirm, R.id.dialog_cancel);
    }

    private void CheckInputLogin() {
        String account = userAccount.getText().toString().trim();
        String password = userPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("账号不能为空", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空", Toast.LENGTH_LONG);
        } else {

            model.Login(InterfaceData.LOGIN_URL, account, password
                    , "shop");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_show_password:
                int position = userPassword.getText().toString().trim().length();
                if (isChecked) {
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    userPassword.setSelection(position > 0 ? position : 0);
                } else {
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    userPassword.setSelection(position > 0 ? position : 0);

                }

                break;
            case R.id.check_user_deal:
                if (isChecked) {
                    login.setText("登陆");
                    login.setEnabled(true);
                } else {

                    login.setText("请先同意用户协议");
                    login.setEnabled(false);
                }

                break;

        }
    }

    String phone = "";

    @Override
    public void permissionGranted(@NonNull String[] permission) {
        Show();
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {

    }

    @Override
    public void backData(HttpResult<TxtimgEntity> data, int tag) {

        if ("1".equals(data.getState())) {
            if (!TextUtils.isEmpty(data.getData().getCodeValue())) {
                phone = data.getData().getCodeValue();
                CallPhoneUtils.getObj(this).showDialogPhone(phone);
            }

        }

    }
}
