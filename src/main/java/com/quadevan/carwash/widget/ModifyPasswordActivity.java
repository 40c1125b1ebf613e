/*
 * Lets the user change their password: three text fields take the old password, the new one and
 * its repeat, and the title bar's right button validates them and sends the change through the
 * commit model. The reply comes back to backData. On success it clears the stored preferences,
 * finishes the activities collected by ActivityCollector and opens the login screen, so the user
 * signs in again with the new password. The icon beside each field only clears that field.
 */
package com.quadevan.carwash.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.CommitModel;

import java.util.HashMap;

/**
 * Acts as its own click listener and as the model's reply listener; addListener registers it for
 * both roles.
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, BaseModel.BackDataLisener<HttpResult<String>> {
    private CommitModel model;

    private BaseTitleBar appbar;
    private EditText oldPwd,newPwd,tagPwd;
    private ImageView oldPwdIcon,newPwdIcon,tagPwdIcon;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        super.initView();
        model= new CommitModel(this);
        appbar=(BaseTitleBar) findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(true);
        appbar.setTitle("修改密码");
        appbar.setTitleColor(getResources().getColor(R.color.black));
        appbar.setLeftImageResource(R.drawable.app_bar_back);
        appbar.setBackgroundColor(getResources().getColor(R.color.white));
        appbar.setRightTxt("保存");
        appbar.setRightLayoutVisibility2(View.VISIBLE);
        appbar.setTitleRigthColor(getResources().getColor(R.color.black_66));


        oldPwd=(EditText) findViewById(R.id.old_pwd);
        newPwd=(EditText) findViewById(R.id.new_pwd);
        tagPwd=(EditText) findViewById(R.id.tag_pwd);
        oldPwdIcon=(ImageView) findViewById(R.id.old_pass);
        newPwdIcon=(ImageView) findViewById(R.id.new_pass);
        tagPwdIcon=(ImageView) findViewById(R.id.tag_pass);
    }
    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(this);
        appbar.setRightLayoutClickListener2(this);
        appbar.setLeftLayoutClickListener(this);
        oldPwdIcon.setOnClickListener(this);
        newPwdIcon.setOnClickListener(this);
        tagPwdIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each clear icon empties only its matching field.
            case R.id.old_pass:
                oldPwd.setText("");
                break;
            case R.id.new_pass:
                newPwd.setText("");
                break;
            case R.id.tag_pass:
                tagPwd.setText("");
                break;
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // Concatenating with "" turns the Editable into a String; an empty field yields
                // "", which the checks below catch.
                String password=oldPwd.getText()+"";
                String newpwd=newPwd.getText()+"";
                String tagpwd=tagPwd.getText()+"";
                // The checks run in order and stop at the first failure: empty old password, empty
                // new, empty repeat, then length, then match.
                if(TextUtils.isEmpty(password)){
                    ToastUtils.showToast("请输入原密码!",100);
                    return;
                }
                if(TextUtils.isEmpty(newpwd)){
                    ToastUtils.showToast("请输入新密码!",100);
                    return;
                }
                if(TextUtils.isEmpty(tagpwd)){
                    ToastUtils.showToast("请再次输入新密码!",100);
                    return;
                }
                // The length rule applies to the new password only: "abc12" (5 characters) is
                // rejected, "abc123" (6) and any 12-character value pass, and 13 characters fail.
                if((newpwd.length()<6)||(newpwd.length()>12)){
                    ToastUtils.showToast("请输入6-12为密码!",100);
                    return;
                }
                // The repeat is compared after the length check, so a short new password is
                // reported as too short even when the two entries differ.
                if(!newpwd.equals(tagpwd)){
                    ToastUtils.showToast("再次输入密码不一致请重新输入!",100);
                    return;
                }

                // Only the old and new passwords are sent; the repeat is used only for the local
                // comparison.
                HashMap<String,String> parms=new HashMap<>();
                parms.put("password",password);
                parms.put("newPwd",newpwd);
                model.commit(InterfaceData.UPDATA_PWD,parms);
                break;
        }
    }

    @Override
    public void backData(HttpResult<String> stringHttpResult, int tag) {
        // The tag is not checked, so any reply with state "1" counts as success.
        if("1".equals(stringHttpResult.getState())){
            // The stored preferences are cleared and the collected activities finished before the
            // login screen is started.
            SharedPreferencesUtils.ClearData();
            ActivityCollector.finishAll();
            mystartActivity(LoginActivity.class);
            ToastUtils.showToast("修改密码成功请重新登录",100);
        }else{
            ToastUtils.showToast(stringHttpResult.getMsg(),100);
        }
    }
}
