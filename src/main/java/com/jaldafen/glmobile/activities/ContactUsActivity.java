/*
 * Shows a contact screen whose rows and icons each launch an outside app through an intent.
 * onCreate binds the views, then initView sets the title and requests a banner ad. Every tap
 * arrives at onViewClicked, which goes back, opens a mail chooser or the dialer, or views a social
 * profile. The Facebook and Instagram cases first try the native app and fall back to a web
 * address, each in its own way.
 */
package com.jaldafen.glmobile.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.glmobile.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ContactUsActivity extends AppCompatActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_mail)
    LinearLayout llMail;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;
    @BindView(R.id.ivTwitter)
    ImageView ivTwitter;
    @BindView(R.id.ivInstagram)
    ImageView ivInstagram;
    @BindView(R.id.ivPinterest)
    ImageView ivPinterest;
    @BindView(R.id.ivYouTube)
    ImageView ivYouTube;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact__us_new);
        // initView reads toolbarTitle and adView, so it has to run after binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbarTitle.setText(getString(R.string.contact_us));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @OnClick ({R.id.iv_left, R.id.ll_mail, R.id.ll_phone, R.id.ivFacebook, R.id.ivTwitter, R.id.ivInstagram, R.id
            .ivPinterest, R.id.ivYouTube})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_mail:
                // ACTION_SENDTO with a mailto URI limits the candidates to apps that handle mail,
                // and the chooser shows a picker every time instead of using a remembered default.
                startActivity(Intent.createChooser(new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@contact.example", null)), "Choose an Email client :"));
                break;
            case R.id.ll_phone:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still presses call; if no app handles it,
                    // startActivity throws and a toast is shown instead.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:+1-555-0100"));
                    startActivity(callIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Call has failed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivFacebook:

                newFacebookIntent();
                break;
            case R.id.ivTwitter:
                Intent viewTwit = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/exampleprofile"));
                startActivity(viewTwit);
                break;
            case R.id.ivInstagram:
                newInstagramProfileIntent();
                break;
            case R.id.ivPinterest:
                Intent viewPint = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://www.pinterest.com/exampleprofile/"));
                startActivity(viewPint);
                break;
            case R.id.ivYouTube:
                Intent viewUTube = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/c/ExampleProfileWeb"));
                startActivity(viewUTube);
                break;

        }
    }

    public void newFacebookIntent() {
        Uri uri = Uri.parse("https://www.facebook.com/exampleprofile/");
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://page/000000000000000");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void newInstagramProfileIntent() {
        // setPackage pins the intent to the Instagram app, so if that app is missing startActivity
        // throws ActivityNotFoundException and the catch reopens the profile as a plain web URL in
        // whatever app handles it.
        Uri uri = Uri.parse("http://instagram.com/_u/exampleprofile");
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
        instagramIntent.setPackage("com.instagram.android");
        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/exampleprofile")));
        }
    }

}
