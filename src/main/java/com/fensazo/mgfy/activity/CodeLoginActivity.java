/*
 * Lets a user log in with an email address and a password, and shows who is logged in. The login
 * button posts both fields through HttpUtilsNew. When the server returns code "0", the name is
 * saved under USER_NAME in SpUtils and the screen closes. onResume reads that saved name: a
 * non-empty name hides the form and shows the account and the logout button. Logout writes an
 * empty string back, so the form shows again on the next resume.
 */
package com.fensazo.mgfy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.fensazo.mgfy.R;
import com.fensazo.mgfy.base.BaseActivity;
import com.fensazo.mgfy.utils.HttpUtilsNew;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CodeLoginActivity extends BaseActivity {

    /**
     * These fields have package access and are set in initView before any click or resume can use
     * them.
     */
    EditText mTelEdit;
    EditText mCodeEdit;
    TextView dongtaima;
    TextView zhanghao;
    TextView tvRegister;

    LinearLayout ll_yzm;

    private PressedTextView tv_login;
    private PressedTextView tuichu;


    @Override
    protected void initView() {

        initStatuBar(R.color.login_title,true);
        mTelEdit = findViewById(R.id.et_tel);
        mCodeEdit = findViewById(R.id.et_code);
        dongtaima = findViewById(R.id.dongtaima);
        zhanghao = findViewById(R.id.zhanghao);
        tvRegister = findViewById(R.id.tvRegister);
        ll_yzm = findViewById(R.id.ll_yzm);

        // The close, login, register and logout views all go to onClick, which chooses what to do
        // by view id.
        findViewById(R.id.dis).setOnClickListener(this::onClick);

        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this::onClick);
        tvRegister.setOnClickListener(this::onClick);
        tuichu = findViewById(R.id.tuichu);
        tuichu.setOnClickListener(this::onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initView each time the screen comes back, so a name saved earlier
        // changes the layout here. An empty or missing name leaves the views as they are.
        String userName = SpUtils.getInstance().getString(USER_NAME);
        if(!TextUtils.isEmpty(userName)){
            mTelEdit.setVisibility(View.GONE);
            ll_yzm.setVisibility(View.GONE);
            tv_login.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
            zhanghao.setText(userName);
            zhanghao.setVisibility(View.VISIBLE);
            // dongtaima is made INVISIBLE rather than GONE, so it still takes up its space in the
            // layout.
            dongtaima.setVisibility(View.INVISIBLE);
            tuichu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_code_login;
    }

    /**
     * Each case handles one of the views wired in initView; clicks on any other id do nothing.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_login:
                // name is final because the callback below reads it after the request has
                // returned.
                final String name = mTelEdit.getText().toString();
                String pwd = mCodeEdit.getText().toString();
                // The checks run in order, email first and then password, and each stops at its
                // own toast before any request is sent.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showShortToast("请输入邮箱号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("username",name);
                params.put("password",pwd);
                // The call returns at once, and only the callback methods react to the result.
                HttpUtilsNew.getInstance().post("https://api.example/client/user/login.do", params, new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("登录失败");
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean res) {
                        if (res != null){
                            // Only code "0" counts as success. Any other code shows the server
                            // message if it has one. A null result changes nothing on screen, and
                            // onFailure and onError say that the login failed; either way the user
                            // can simply tap again.
                            if("0".equals(res.getCode())){
                                // The name is saved before the views change, so any screen that
                                // reads USER_NAME afterwards sees the login. The view changes
                                // below mostly match what onResume does for a stored name.
                                SpUtils.getInstance().putString(USER_NAME,name);
                                ToastUtils.showShortToast("登录成功");
                                mTelEdit.setVisibility(View.GONE);
                                ll_yzm.setVisibility(View.GONE);
                                tv_login.setVisibility(View.GONE);
                                tvRegister.setVisibility(View.GONE);
                                tuichu.setVisibility(View.VISIBLE);

                                zhanghao.setVisibility(View.VISIBLE);
                                zhanghao.setText(name);
                                SpUtils.getInstance().putString(USER_NAME,name);
                                ToastUtils.showLongToast("登录成功");

                                // Closes the screen once the login has been recorded.
                                finish();
                            }else {
                                if(!TextUtils.isEmpty(res.getMsg())){
                                    ToastUtils.showLongToast(res.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        ToastUtils.showShortToast("登录失败");
                    }
                }, "");
                break;
            case R.id.tvRegister:
                // Opens the registration form on top of this screen, which stays underneath.
                startActivity(new Intent(this, CodeRegisterActivity.class));
                break;

            case R.id.dis:
                finish();
                break;

            // Logout shows the form again and sets both labels to the same text. Writing "" is
            // enough, without removing the key, because onResume tests the name with
            // TextUtils.isEmpty.
            case R.id.tuichu:
                dongtaima.setText("邮箱账号登录");
                zhanghao.setText("邮箱账号登录");
                mTelEdit.setVisibility(View.VISIBLE);
                ll_yzm.setVisibility(View.VISIBLE);
                tv_login.setVisibility(View.VISIBLE);
                tvRegister.setVisibility(View.VISIBLE);
                tuichu.setVisibility(View.GONE);
                SpUtils.getInstance().putString(USER_NAME,"");
                break;
        }
    }
}
