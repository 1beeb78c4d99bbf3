/*
 * Runs at app start. It records the server base address, then checks in the background that the
 * device has a network and that the server answers with HTTP 200. After that it either asks for
 * the phone-state permission or shows a retry dialog. When the permission is granted, control
 * passes to LoanListActivity and this activity finishes; a denied permission finishes it instead.
 * Each retry creates a fresh NetCheck, because an AsyncTask instance can run only once.
 */
package com.syromex.hamrahbank;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class SplashActivity extends AppCompatActivity {

    View view;
    static final Integer READPHONESTATE = 01;
    static final Integer READPHONESTATE10 = 02;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The address comes from the hamrahbank.server system property, with a built-in fallback,
        // and gets a trailing slash appended before it is stored in the static
        // AppInformation.BaseUrl.
        AppInformation.BaseUrl=System.getProperty("hamrahbank.server", "https://sandboxwebapi.bankapp.example") + "/";
        new NetCheck().execute();
        UUID uuid = UUID.randomUUID();
        String myRandom = uuid.toString();

    }
    /**
     * Reports true only when a network is up and the server returns HTTP 200. The progress dialog
     * cannot be cancelled, so it blocks the screen from before the work starts until the result
     * arrives.
     */
    private class NetCheck extends AsyncTask<String,String,Boolean>
    {
        private ProgressDialog nDialog;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            nDialog = new ProgressDialog(SplashActivity.this);
            nDialog.setTitle("بررسی اتصال به سرور همراه بانک");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(false);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... args){
            // Checks the device network state, then tries to reach the mobile bank server.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // One connected mobile or Wi-Fi network, or an active connected network, is enough to
            // go on; with none of them the request is skipped and the method returns false.
            if (cm.getNetworkInfo(cm.TYPE_MOBILE) != null && cm.getNetworkInfo(cm.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                    cm.getNetworkInfo(cm.TYPE_MOBILE) != null && cm.getNetworkInfo(cm.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                    cm.getNetworkInfo(cm.TYPE_WIFI) != null && cm.getNetworkInfo(cm.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED ||
                    networkInfo != null && networkInfo.isConnected()) {
                try {

                    URL url=new URL(System.getProperty("hamrahbank.server", "https://mobilebank.bankapp.example"));
                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    // Only the connection step is limited to 3000 ms.
                    urlc.setConnectTimeout(3000);
                    urlc.connect();
                    int code = urlc.getResponseCode();
                    // Any status other than 200, such as 404 or 500, counts as unreachable.
                    if (code == 200) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached when no network is up or when either catch above has printed its exception,
            // so those cases also lead to the retry dialog.
            return false;
        }


        @Override
        protected void onPostExecute(Boolean th){
            // Both branches dismiss the progress dialog first so it does not stay over the
            // permission prompt or the alert.
            if(th == true){
                nDialog.dismiss();
                try {
                    askForPermission(Manifest.permission.READ_PHONE_STATE, READPHONESTATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                nDialog.dismiss();
                ShowAlertDialog();
            }
        }
    }


    /**
     * Neither a tap outside nor the back key closes this dialog, so the user must pick a button.
     * Yes starts a new check; no sends the user to the home screen, and this activity is not
     * finished.
     */
    public void ShowAlertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.title)
                .setMessage(R.string.message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        new NetCheck().execute();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    }
                })
                .setCancelable(false)
                .show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * When the permission is already granted, the app moves straight to LoanListActivity, and
     * finish() removes this screen from the back stack. Otherwise the same request is made on
     * either rationale branch, and the answer arrives in onRequestPermissionsResult.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(SplashActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, permission)) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{permission}, requestCode);
            }
        } else {
            Intent intent = new Intent(SplashActivity.this, LoanListActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The check reads the current permission state for the first name rather than
        // grantResults, and the length test covers an empty array from an interrupted request.
        // Example: askForPermission sends READPHONESTATE, which is 1, so a granted result passes
        // the requestCode test and opens LoanListActivity, while a denial goes to finish().
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(SplashActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0 || requestCode == 1) {
                Intent intent = new Intent(SplashActivity.this, LoanListActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
    }
}
