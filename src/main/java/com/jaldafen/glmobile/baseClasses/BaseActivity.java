package com.jaldafen.glmobile.baseClasses;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.networking.ApiClient;

/**
 * Common parent of the screens that call the dictionary service: points ApiClient at the service
 * address from the resources, and offers toasts and a blocking progress dialog for requests.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created on first use and reused, so repeated requests never stack several dialogs.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiClient.setBaseUrl(getString(R.string.base_url));
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Not cancelable, so the user cannot act on the screen until the response hides it. Nothing is
     * shown once the activity is finishing, as its window is going away.
     */
    public void showProgressBar() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing, as failure callbacks do.
     */
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the destroyed activity's window.
        hideProgressBar();
        super.onDestroy();
    }
}
