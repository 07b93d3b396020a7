/*
 * Shows the help text, or the donate text when started with the isfromdonate extra set to true,
 * under a matching toolbar title; the left toolbar icon goes back.
 */
package com.jaldafen.glmobile.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.jaldafen.glmobile.baseClasses.BaseActivity;

public class DocActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_doc)
    TextView tvDoc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc);
        ButterKnife.bind(this);
        boolean isFromDonate = getIntent().getBooleanExtra("isfromdonate", false);
        toolbarTitle.setText(isFromDonate ? R.string.donate : R.string.help);
        tvDoc.setText(isFromDonate ? R.string.donate_text : R.string.help_text);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
