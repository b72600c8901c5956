/*
 * Logs a user in by name. The button passes the trimmed text; an empty name shows a message and
 * sends no request. Otherwise a user/login request goes out, and on any successful reply the name
 * is stored through LoginChecker and the screen closes. On failure the screen stays open with a
 * message.
 */
package com.pelletro.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.UserInfo;
import com.pelletro.shoppingguide.net.ApiClient;
import com.pelletro.shoppingguide.net.ParamsUtil;
import com.pelletro.shoppingguide.net.ResponseData;
import com.pelletro.shoppingguide.util.common.LoginChecker;

import retrofit2.HttpException;
import rx.functions.Action1;

/**
 * Logs in by user name: the backend's user/login must know it.
 */
public class UserLoginActivity extends AppCompatActivity {
    private EditText etName;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        etName = findViewById(R.id.et_login_name);
        tvMessage = findViewById(R.id.tv_login_message);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty, and the stored name carries
                // no edge spaces.
                login(etName.getText().toString().trim());
            }
        });
    }

    private void login(final String name) {
        if (name.isEmpty()) {
            tvMessage.setText(R.string.login_empty);
            return;
        }
        // Both callbacks touch views. The reply body is never read: a successful reply alone is
        // taken as proof that the name exists.
        ApiClient.onMain(ApiClient.create(ApiClient.BASE_URL).getUser(ParamsUtil.params(this, "user/login", "name", name)))
                .subscribe(new Action1<ResponseData<UserInfo>>() {
                    @Override
                    public void call(ResponseData<UserInfo> response) {
                        // The name stored is the local trimmed one, not one taken from the reply.
                        LoginChecker.setUserName(UserLoginActivity.this, name);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    // Every HttpException, whatever its status, is shown as an unknown name;
                    // network and parsing failures get the generic reminder instead.
                    @Override
                    public void call(Throwable throwable) {
                        // The backend answers 400 for a name it does not know.
                        tvMessage.setText(throwable instanceof HttpException ? R.string.login_unknown : R.string.error_reminder);
                    }
                });
    }
}
