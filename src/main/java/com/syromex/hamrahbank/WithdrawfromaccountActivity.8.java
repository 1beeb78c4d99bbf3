package com.syromex.hamrahbank;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Withdrawal screen. The four code fields and smscode are static so recivedSms can fill them from
 * the SMS callback.
 */
public class WithdrawfromaccountActivity extends AppCompatActivity {
    Globals globals = new Globals();
    static int smscode;
    static List<Smsnumberlist> smsnumberlistList;
    public ProgressDialog nDialog;
    AlertDialog dialogerrorserver;
    SmsVerifyCatcher smsVerifyCatcher;
    public static EditText ed1smscodewithdrawalert6, ed2smscodewithdrawalert6, ed3smscodewithdrawalert6, ed4smscodewithdrawalert6;


    /**
     * On Android 11 (R) and above, opens the all-files-access settings screen for this package. If
     * that screen can't be started, it falls back to the general all-files-access list. Below R,
     * it asks for runtime read and write only when either one is missing.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android is 11 (R) or above
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", new Object[]{getApplicationContext().getPackageName()})));
                // Request code 2296 is shared with onRequestPermissionsResult and the below-R
                // request. A settings screen reports back through onActivityResult, not the
                // runtime-permission callback.
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        } else {
            //Below android 11
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2296);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the below-R runtime request reaches this branch with 2296.
        if (requestCode == 2296) {
            // An empty result means the request was interrupted, so no toast is shown.
            if (grantResults.length > 0) {
                boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                // The success toast needs both entries granted; one denial shows the denied toast.
                if (read && write) {
                    Toast.makeText(this, "Storage Permissions Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage Permissions Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Acts only on R and above, and only while the app is not yet external storage manager. The
     * result comes back through storageActivityResultLauncher rather than
     * onRequestPermissionsResult.
     */
    private void requestForStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) { //Check if storage permission is granted or not
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setData(uri);
                        storageActivityResultLauncher.launch(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        storageActivityResultLauncher.launch(intent);
                    }
                } else {
                    //request for the permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2296);
                }
            }
        }
    }


    /**
     * Fetches the SMS number configured for AppInformation.LoanKind and stores it through
     * globals.setnumbersms. smsnumberlistList and nDialog must be non-null before this runs: every
     * path appends to the list or dismisses the dialog.
     */
    public void getsmsnumber() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apismsnumber.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Apismsnumber userService = retrofit.create(Apismsnumber.class);

        userService.getsmsnumber("API_PASSWORD_PLACEHOLDER", String.valueOf(AppInformation.LoanKind)).enqueue(new Callback<Smsnumberlist>() {
            @Override
            public void onResponse(Call<Smsnumberlist> call, Response<Smsnumberlist> response) {
                if (response.isSuccessful()) {
                    Smsnumberlist smsnumberlist = response.body();
                    // Null string fields become "" before the copy is added to the list, so
                    // readers of smsnumberlistList never get null for them. A null result stays
                    // null.
                    if (smsnumberlist.getId() == null) {
                        smsnumberlist.setId("");
                    }
                    if (smsnumberlist.getDateTime() == null) {
                        smsnumberlist.setDateTime("");
                    }
                    if (smsnumberlist.getStatus() == null) {
                        smsnumberlist.setStatus("");
                    }
                    if (smsnumberlist.getKind() == null) {
                        smsnumberlist.setKind("");
                    }
                    if (smsnumberlist.getError() == null) {
                        smsnumberlist.setError("");
                    }
                    if (smsnumberlist.getResult() == null) {
                        smsnumberlist.setResult(null);
                    }

                    smsnumberlistList.add(new Smsnumberlist(smsnumberlist.getId(), smsnumberlist.getDateTime(), smsnumberlist.getStatus(), smsnumberlist.getKind(),
                            smsnumberlist.getError(), smsnumberlist.getResult()));
                    // With no result object, the error alert is shown and no number is stored.
                    if (smsnumberlist.getResult() != null) {
                        Smsnumberresultlist smsnumberresultlist = smsnumberlist.getResult();
                        if (smsnumberresultlist.getTblSMSConfig_Key() == null) {
                            smsnumberresultlist.setTblSMSConfig_Key("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Value() == null) {
                            smsnumberresultlist.setTblSMSConfig_Value("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Type() == null) {
                            smsnumberresultlist.setTblSMSConfig_Type("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Description() == null) {
                            smsnumberresultlist.setTblSMSConfig_Description("");
                        }

                        if (smsnumberresultlist.getTblSMSConfig_SystemDate() == null) {
                            smsnumberresultlist.setTblSMSConfig_SystemDate("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_CreationDate_Shamsi() == null) {
                            smsnumberresultlist.setTblSMSConfig_CreationDate_Shamsi("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_CreationDate_Miladi() == null) {
                            smsnumberresultlist.setTblSMSConfig_CreationDate_Miladi("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_EditionDate() == null) {
                            smsnumberresultlist.setTblSMSConfig_EditionDate("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig__tblUser_ID_Editor() == null) {
                            smsnumberresultlist.setTblSMSConfig__tblUser_ID_Editor("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig__tblUser_ID_Creator() == null) {
                            smsnumberresultlist.setTblSMSConfig__tblUser_ID_Creator("");
                        }
                        if (smsnumberresultlist.getTblSMSConfig_Value() != null) {
                            // The stored number may be "" when the server sent no value.
                            String SMSNumber = smsnumberresultlist.getTblSMSConfig_Value().toString();
                            globals.setnumbersms(SMSNumber);
                        } else {
                            showErrorAlert("برای این موسسه شماره پیامک ثبت نشده است");


                        }
                    } else {
                        showErrorAlert("برای این موسسه شماره پیامک ثبت نشده است");
                    }
                    // The progress dialog is dismissed after whichever alert was shown above.
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Retry reruns NetCheck and then the whole request, building a new
                            // client each time.
                            new NetCheck().execute();
                            getsmsnumber();
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Not cancelable, so the alert closes only through one of its two buttons.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Smsnumberlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawfromaccountActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getsmsnumber();
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });

                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Returns the last standalone 4-digit run in the message, or "" if there is none. For example,
     * "code 1234 ref 5678" gives "5678" and "12345" gives "". Only the length and a found flag are
     * logged, never the text.
     */
    private String parseCode(String message) {
        Log.e("message1", "length " + (message == null ? 0 : message.length()));
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Log.e("message2",""+p);
        Matcher m = p.matcher(message);
        Log.e("message3",""+m);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        Log.e("message4", "found " + (code != null && !code.isEmpty()));
        return code;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The catcher follows onStart/onStop so SMS listening is active only while the screen is
        // visible. It must already be set when onStart runs.
        smsVerifyCatcher.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        smsVerifyCatcher.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * A 4-digit match in the message only triggers the fill. The digits written come from smscode,
     * not from the matched text.
     */
    public void recivedSms(String message) {
        //in here we receive our code and we are free to do everything with it like put it into
        //edittext
        Log.e("message: ", "length " + (message == null ? 0 : message.length()));
        // Everything is inside the try, so a null message or a short smscode is logged rather than
        // crashing the callback.
        try {
            Pattern p = Pattern.compile("\\b\\d{4}\\b");
            Matcher m = p.matcher(message);
            Log.e("message5", "" + m);
            String code = "";
            int i = 0;
            while (m.find()) {
                code = m.group(0);
                if (code != null) {
                    if (code.toString().trim().equals("")) {
                        i++;
                    } else {
                        Log.e("message66", "found");
                        // i becomes 1 on the first match, so only the first match fills the
                        // fields; later matches change nothing.
                        i++;

                        Log.e("message77", "found");
                        if (i == 0 || i == 1) {
                            // smscode is an int, so leading zeros are lost. 4821 gives
                            // "4","8","2","1", while 0482 becomes "482" and substring(3, 4)
                            // throws, which the catch below logs.
                            String code1 = smscode + "";
                            WithdrawfromaccountActivity.ed1smscodewithdrawalert6.setText(code1.substring(0, 1));
                            WithdrawfromaccountActivity.ed2smscodewithdrawalert6.setText(code1.substring(1, 2));
                            WithdrawfromaccountActivity.ed3smscodewithdrawalert6.setText(code1.substring(2, 3));
                            WithdrawfromaccountActivity.ed4smscodewithdrawalert6.setText(code1.substring(3, 4));
                        }
                    }
                }
            }

            Log.e("message6", "found " + (code != null && !code.isEmpty()));
        }catch (Exception e1){
            Log.e("e333: ",""+e1);
        }
    }
    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
