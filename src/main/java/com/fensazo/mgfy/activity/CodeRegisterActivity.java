/*
 * Takes an email address and a password typed twice, checks them on the device, and posts the
 * email and the first password to the register endpoint through HttpUtilsNew. When the server
 * returns code "0", the screen sets a result that carries the account and closes. Any other code
 * shows the server's message, and the form stays open.
 */
package com.fensazo.mgfy.activity;

import android.content.Intent;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.mgfy.R;
import com.fensazo.mgfy.base.BaseActivity;
import com.fensazo.mgfy.utils.HttpUtilsNew;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CodeRegisterActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void initView() {

        initStatuBar(R.color.login_title,true);
        etAccount = findViewById(R.id.etAccount);
        etPassword = findViewById(R.id.etPassword);
        etPasswordAgain = findViewById(R.id.etPasswordAgain);
        // The back icon closes the form without setting a result.
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        findViewById(R.id.tvRegister).setOnClickListener(view -> {

            // account is final because the success callback puts it into the result intent after
            // the request returns.
            final String account = etAccount.getText().toString();
            String password = etPassword.getText().toString();
            String passwordAgain = etPasswordAgain.getText().toString();

            // The checks run in a fixed order: account, password, confirmation, then whether the
            // two passwords match. The first check that fails shows its toast and sends nothing.
            if (Utils.isEmpty(account)){
                ToastUtils.showShortToast("请输入邮箱号");
                return;
            }
            if (Utils.isEmpty(password)){
                ToastUtils.showShortToast("请输入密码");
                return;
            }
            if (Utils.isEmpty(passwordAgain)){
                ToastUtils.showShortToast("请输入确认密码");
                return;
            }
            // equals compares exactly, so "abc" and "abc " count as different passwords.
            if (! password.equals(passwordAgain)){
                ToastUtils.showShortToast("两次密码输入不一致");
                return;
            }

            // Only the first password goes to the server; the confirmation is used only for the
            // check above.
            Map<String, String> params = new HashMap<>();
            params.put("username",account);
            params.put("password",password);
            HttpUtilsNew.getInstance().post("https://api.example/client/user/register.do", params, new BaseCallback<ResultBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("注册失败");
                }

                @Override
                public void onSuccess(Response response, ResultBean res) {
                    // A null result shows nothing, onFailure and onError say that registering
                    // failed, and the form stays open for another try.
                    if (res != null){
                        if("0".equals(res.getCode())){
                            ToastUtils.showShortToast("注册成功");
                            Intent intent = new Intent();
                            intent.putExtra("account",account);
                            // Result code 1 comes with an "account" extra that holds the email the
                            // user typed.
                            setResult(1,intent);
                            finish();
                        }else {
                            // Shows getMsg() without checking it, unlike the login screen, which
                            // skips empty messages.
                            ToastUtils.showShortToast(res.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    ToastUtils.showShortToast("注册失败");
                }
            }, "");
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_code_register;
    }
}
