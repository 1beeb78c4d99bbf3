/*
 * Screen for deposit remittance requests: it loads the user's requests for a Shamsi date range
 * from a web API into a RecyclerView, and walks the user through a chain of dialogs to file a new
 * request and attach images to it. The chain runs from picking a local source account (dialog 0),
 * to name, amount and tracking code (dialog 1), to a destination bank fetched from the server plus
 * a description (dialog 2). insertTransferRequest posts the request; on a positive id it stores
 * that id in resultvariz and opens the image dialog. Each picked image is copied into the cache by
 * getDriveFilePath, shrunk by compressImage, previewed, then sent by uploadimage tagged with
 * resultvariz, with at most ten attempts per request. Apart from the list refresh after a
 * successful insert, each network call is preceded by new NetCheck().execute(), which puts a fresh
 * progress dialog in nDialog for the Retrofit callbacks to dismiss; failures open a retry dialog
 * that repeats the same call.
 */
package com.syromex.hamrahbank;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Intent.ACTION_OPEN_DOCUMENT;
import static android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION;
import static android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HavaleVarizActivity extends AppCompatActivity {
    /**
     * The From pair is filled by the account chooser's item click and is sent as the source of the
     * new request; both stay null until an account is picked.
     */
    String AccountIDFrom,AccountCodeFrom,AccountIDTo,AccountCodeTo;
    /**
     * Static views from the full-screen image dialog: image() reads the bitmap shown in
     * imgfullscreen, and imgshare starts that share.
     */
    static  TouchImageView imgfullscreen;
    static ImageView imgshare;

    /**
     * The adapter is rebuilt from transferRequestresultlistList on every list load rather than
     * notified of changes.
     */
    RecyclerView recyclerViewHavaleVariz;
    RecyclerViewRemittanceAdapter recyclerViewRemittanceListAdapter;
    public androidx.appcompat.app.AlertDialog alertfilter;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogfilter;

    /**
     * Preview image and send button of the pre-upload dialog; the send button gets a new click
     * listener on every image pick, so it always uploads the latest pick.
     */
    static ImageView imgbeforesendmessage, imgsendbeforesendmessage;
    AlertDialog alertbeforesendmessage;
    AlertDialog.Builder alertDialogbeforesendmessage;

    AlertDialog alertfullscreen;
    AlertDialog.Builder alertDialogfullscreen;

    public androidx.appcompat.app.AlertDialog.Builder  alertDialogselectImageHavale ;
    public androidx.appcompat.app.AlertDialog  alertselectImageHavale ;

    /**
     * The text of tvfromdate and tvtodate is passed verbatim as the range to
     * getTransferRequestList, so it must stay in the padded yyyy/MM/dd form the pickers write.
     */
    TextView tvfiltervariz,tvaddvariz,tvtabbardasht,tvfromdate,tvtodate, tvselectimagehavale, tvcountselectimagehavale;
    Button btnlisthavalehfilter,btnendhavaleh;
    ImageView imgfromdate,imgtodate,imgselectimagehavale, imgexitselectimagehavale, imgbackselectimagehavale;
    LinearLayout layoutfiltervariz,layoutaddvariz;
    /**
     * Today and one month ago as Shamsi yyyy/MM/dd strings, set once in onCreate; this default
     * range is used for the first load and for the refresh after a successful insert.
     */
    String dateShamsiCurrent="",dateShamsiCurrentmoremonth="";
    /**
     * Backing list of the RecyclerView; each load clears it and refills it only with server
     * entries whose type is "1".
     */
    List<TransferRequestresultlist> transferRequestresultlistList;

    ImageView imgbackremittancevariz;
    TextView tvtitle;
    /**
     * Bitmap decoded from the most recently picked image in the gallery callback.
     */
    Bitmap bitmap;
    /**
     * Images uploaded with status ok for the current request. It is reset to 0 after each
     * successful insert and, while below 10, allows another upload.
     */
    int countImage=0;

    /**
     * Id of the first row of the local person table as a string; it stays null when that table is
     * empty and is then sent as is with the list query.
     */
    String personId;
    private dbPerson myPerson;
    dbAccounts myAccounts;
    /**
     * Filled by listnumberaccount in the same order as AccountNumbers, so a list position indexes
     * both.
     */
    private List<AccountsBuilder> myList;
    private List<AccountsBuilder> myListwithoutvaam;
    private ArrayAdapter selectaccountAdapter;
    /**
     * Progress dialog created anew by each NetCheck and dismissed by the network callbacks; it
     * always refers to the most recent one.
     */
    public ProgressDialog nDialog;

    public androidx.appcompat.app.AlertDialog alertremittancevariz0;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogremittancevariz0;

    public androidx.appcompat.app.AlertDialog alertremittancevariz1;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogremittancevariz1;

    public androidx.appcompat.app.AlertDialog alertremittancevariz2;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogremittancevariz2;
    public androidx.appcompat.app.AlertDialog alertremittancevariz3;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogremittancevariz3;

    public androidx.appcompat.app.AlertDialog alertselectTransferRequestBank;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogselectTransferRequestBank;
    private TransferRequestBankAdapter transferRequestBankAdapter;
    ArrayList<TransferRequestBankResultlist> transferRequestBankResultlistArrayList;
    /**
     * eddescriptionremittancealertzariz2 holds the description typed in dialog 2; the four static
     * sms-code fields are declared here but are not read in this file.
     */
    public static  EditText ed1smscoderemittancealert5,ed2smscoderemittancealert5,ed3smscoderemittancealert5,ed4smscoderemittancealert5,eddescriptionremittancealertzariz2;
    /**
     * Dialog 1 inputs: payer name, amount and tracking code; the amount field is reformatted with
     * thousands separators as the user types.
     */
    EditText edTrackingCoderemittancevariz1,edamountremittancevariz1,ednamefamilyremittancevariz1;
    Button btncontinueremittancevarizalert1,btninsertremittancevarizalert2,btnsendremittancevarizalert3;
    TextView tvnumberaccountremittancealertvariz0,tvnumberaccountremittancealertvariz2;
    LinearLayout layoutselectnumberaccountremittancealertvariz0, layoutselectnumberaccountremittancealertvariz2,layoutupload1alert3variz,layoutupload2alert3variz,layoutupload3alert3variz;
    Button btnaccountremittancealertvariz0;

    Button btnshowlistremittance;
    androidx.appcompat.app.AlertDialog dialogerrorserver;

    Button  btnaccountremittancealert1,btnaccountremittancealert2,btncardremittancealert2,btnshebaremittancealert2,btnvalidcardshebaremittancealert3,btnbardasht,btnvariz,btnamounttransferremittancealert4,btnendamounttransferremittancealert5;
    TextView tvnumberaccountremittancealert1,tvremaindremittancealert1,tvamountremittancealert5,tvinfoshebacardremittancealert4,tvinfoshebacardremittancealert5;
    ImageView imgshowupload1alert3variz,imgshowupload2alert3variz,imgshowupload3alert3variz;
    LinearLayout layoutsheba,layoutcard,layoutaccount,layoutselectnumberaccountremittancealert1;
    EditText edamountremittancealert4,edcoderemittancealert5,edcardremittancealert3,eddescriptionremittancealert4,edshebaremittancealert3,edaccountremittancealert3;
    /**
     * Request code passed with the runtime storage permission request used below Android 11.
     */
    private static final int STORAGE_PERMISSION_CODE = 2296;
    /**
     * Labels shown in the account chooser, each built as account type, an asterisk, then account
     * number.
     */
    String[] AccountNumbers;
    String[] AccountNumberswithvaam;
    /**
     * The destination bank's name, id, IBAN, card number and account number, copied from the bank
     * chosen in the bank list; all are null until a bank is picked.
     */
    String BankNameVariz;
    String BankIDVariz;
    String ShebaVariz;
    String CardNumberVariz;
    String AccountNumberVariz;
    String bankName="",Iban="",Diposit="";
    int flagupload=0;
    /**
     * Starts at -1 and is set to 1 before the account list is built or shown; listnumberaccount
     * and the account item click act only when it is 1.
     */
    int flagwithvaam=-1;
   /**
    * Id the server returned for the last inserted request; it is sent as the documents argument of
    * each upload so the images go with that request, and stays 0 until an insert succeeds.
    */
   long resultvariz=0;

    /**
     * filepath1 is the cache copy of the picked image, filename1 the compressed JPEG made from it,
     * and image_uri1 the picked content URI, which the share button also uses.
     */
    String filepath1,filename1;
    Uri image_uri1;
    String base64image;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_havale_variz);

        imgbackremittancevariz = findViewById(R.id.imgbackremittancevariz);
        tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setText("درخواست حواله واریزی");

        recyclerViewHavaleVariz = findViewById(R.id.recyclerview_remittancevariz);

        tvtabbardasht = findViewById(R.id.tvtabbardasht);
        layoutaddvariz = findViewById(R.id.layoutaddvariz);
        layoutfiltervariz = findViewById(R.id.layoutfiltervariz);
        tvaddvariz= findViewById(R.id.tvaddvariz);
        tvfiltervariz= findViewById(R.id.tvfiltervariz);

        // Asked for at start because compressImage writes its JPEG under the external storage
        // directory.
        requestForStoragePermissions();
        imgbackremittancevariz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens HavaleBardashtActivity and finishes this one, so the two tabs replace each other
        // instead of stacking.
        tvtabbardasht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HavaleVarizActivity.this, HavaleBardashtActivity.class);
                startActivity(intent);
                finish();
            }
        });

        @SuppressLint("SimpleDateFormat") Utilities utilities = new Utilities();
        Date date = Calendar.getInstance().getTime();
        Date datemoremonth = new Date();
        // Calendar.add with MONTH -1 keeps the day of month where it can and clamps it otherwise:
        // the 31st, when the previous month has 30 days, becomes the 30th.
        Calendar cal = Calendar.getInstance();
        cal.setTime(datemoremonth);
        cal.add(Calendar.MONTH, -1);
        datemoremonth=cal.getTime();
        String xx= date.toString();
        String xxx= datemoremonth.toString();
        Date date1 = new Date();
        Date date2 = new Date();

        // Both ends of the default range are converted to Shamsi yyyy/MM/dd strings with Utilities
        // before being stored in the fields.
        String currentdate=utilities.getCurrentShamsidate(date);
        String currentdatemoremonth=utilities.getCurrentShamsidate(datemoremonth);

        dateShamsiCurrent=currentdate;
        dateShamsiCurrentmoremonth=currentdatemoremonth;
        String aaa=currentdate.toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹").replace("−", "-");
        transferRequestresultlistList =new ArrayList<>();
        // Reads the local person table; personId comes from its first row and is only set when at
        // least one row exists.
        myPerson = new dbPerson(HavaleVarizActivity.this);
        if (myPerson.Count() > 0) {
            personId=myPerson.tblPerson_ID(0)+"";
        }
        // NetCheck runs its onPreExecute synchronously here, so nDialog exists before the
        // request's callback tries to dismiss it.
        new NetCheck().execute();
        getTransferRequestList(currentdatemoremonth,currentdate);

        // The filter dialog is built once here and only shown or cancelled later, so its date
        // texts keep the last chosen range between openings.
        alertDialogfilter = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factoryfilter = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vfilter = factoryfilter.inflate(R.layout.alertfilterremittanse, null);
        alertDialogfilter.setView(vfilter);
        alertfilter = alertDialogfilter.create();
        alertfilter.requestWindowFeature(Window.FEATURE_NO_TITLE);

        tvfromdate=vfilter.findViewById(R.id.tvfromdatefilter);
        tvtodate=vfilter.findViewById(R.id.tvtodatefilter);
        imgfromdate = vfilter.findViewById(R.id.imgfromdatefilter);
        imgtodate = vfilter.findViewById(R.id.imgtodatefilter);
        btnlisthavalehfilter= vfilter.findViewById(R.id.btnlisthavalehfilter);
        ImageView imgbackfilter = vfilter.findViewById(R.id.imgbackfilter);
        imgbackfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertfilter.cancel();
            }
        });
        // Reloads the list for the dates currently shown, with a new progress dialog first; the
        // success path cancels the filter dialog.
        btnlisthavalehfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetCheck().execute();
                getTransferRequestList(tvfromdate.getText().toString(),tvtodate.getText().toString());
            }
        });
        // Of the four checks the last one that matches decides the text. With month 5 and day 3
        // the first three all match, and the third writes year/05/03; with month 11 and day 3 only
        // the second matches, giving year/11/03. So both parts always end up two digits wide.
        PersianCalendar persianCalendar = new PersianCalendar();
        if ((persianCalendar.getPersianMonth()+1) < 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + "0" + (persianCalendar.getPersianMonth()+1) + "/" + persianCalendar.getPersianDay());
        }
        if (persianCalendar.getPersianDay() < 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + (persianCalendar.getPersianMonth()+1) + "/" + "0" + persianCalendar.getPersianDay());
        }
        if (persianCalendar.getPersianDay() < 10 && (persianCalendar.getPersianMonth()+1) < 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + "0" + (persianCalendar.getPersianMonth()+1) + "/" + "0" + persianCalendar.getPersianDay());
        }
        if (persianCalendar.getPersianDay() >= 10 && (persianCalendar.getPersianMonth()+1) >= 10) {
            tvfromdate.setText(persianCalendar.getPersianYear() + "/" + (persianCalendar.getPersianMonth()+1) + "/" + persianCalendar.getPersianDay());
        }

        // The picker reports a zero-based month, hence the +1 before the same four padding checks;
        // it opens on today's Shamsi date.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear+1;
                if (monthOfYear < 10) {
                    tvfromdate.setText(year + "/" + "0" + monthOfYear + "/" + dayOfMonth);
                }
                if (dayOfMonth < 10) {
                    tvfromdate.setText(year + "/" + monthOfYear + "/" + "0" + dayOfMonth);
                }
                if (dayOfMonth < 10 && monthOfYear < 10) {
                    tvfromdate.setText(year + "/" + "0" + monthOfYear + "/" + "0" + dayOfMonth);
                }
                if (dayOfMonth >= 10 && monthOfYear >= 10) {
                    tvfromdate.setText(year + "/" + monthOfYear + "/" + dayOfMonth);
                }
            }
        }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());

        imgfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers use the platform FragmentManager and the same tag.
                datePickerDialog.show(getFragmentManager(), "tpd1");
            }
        });
        // Same padding rules as the from date, so both fields start on today.
        PersianCalendar persianCalendardate = new PersianCalendar();
        if ((persianCalendardate.getPersianMonth()+1) < 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + "0" + (persianCalendardate.getPersianMonth()+1) + "/" + persianCalendardate.getPersianDay());
        }
        if (persianCalendardate.getPersianDay() < 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + (persianCalendardate.getPersianMonth()+1) + "/" + "0" + persianCalendardate.getPersianDay());
        }
        if (persianCalendardate.getPersianDay() < 10 && (persianCalendardate.getPersianMonth()+1) < 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + "0" + (persianCalendardate.getPersianMonth()+1) + "/" + "0" + persianCalendardate.getPersianDay());
        }
        if (persianCalendardate.getPersianDay() >= 10 && (persianCalendardate.getPersianMonth()+1) >= 10) {
            tvtodate.setText(persianCalendardate.getPersianYear() + "/" + (persianCalendardate.getPersianMonth()+1) + "/" + persianCalendardate.getPersianDay());
        }

        DatePickerDialog datePickerDialogdate = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear+1;
                if (monthOfYear < 10) {
                    tvtodate.setText(year + "/" + "0" + monthOfYear + "/" + dayOfMonth);
                }
                if (dayOfMonth < 10) {
                    tvtodate.setText(year + "/" + monthOfYear + "/" + "0" + dayOfMonth);
                }
                if (dayOfMonth < 10 && monthOfYear < 10) {
                    tvtodate.setText(year + "/" + "0" + monthOfYear + "/" + "0" + dayOfMonth);
                }
                if (dayOfMonth >= 10 && monthOfYear >= 10) {
                    tvtodate.setText(year + "/" + monthOfYear + "/" + dayOfMonth);
                }
            }
        }, persianCalendardate.getPersianYear(), persianCalendardate.getPersianMonth(), persianCalendardate.getPersianDay());

        imgtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown under the same tag as the from-date picker, with the platform
                // FragmentManager.
                datePickerDialogdate.show(getFragmentManager(), "tpd1");
            }
        });
        // The filter can be opened from either the layout or its label.
        layoutfiltervariz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertfilter.show();
            }
        });
        tvfiltervariz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertfilter.show();
            }
        });

        // Starts a new request: the account list is rebuilt from the local database, any earlier
        // account choice is cleared from the label, and dialog 0 opens.
        layoutaddvariz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagwithvaam=1;
                listnumberaccount();
                tvnumberaccountremittancealertvariz0.setText("");
                alertremittancevariz0.show();
            }
        });

        // The lists must exist before listnumberaccount runs; that only happens from click
        // handlers, after onCreate has finished.
        myList = new ArrayList<>();
        Log.e("qq: ","3");
        myListwithoutvaam = new ArrayList<>();
        Log.e("qq: ","4");
        // Account chooser dialog, whose list adapter listnumberaccount sets; it can only be closed
        // by its button or a choice.
        alertDialogselectaccount = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater factoryselectaccount = this.getLayoutInflater();
        View vselectaccount = factoryselectaccount.inflate(R.layout.alertselecttransfer, null);
        alertDialogselectaccount.setView(vselectaccount);

        lstselectaccount = vselectaccount.findViewById(R.id.lstselecttransfer);
        alertselectaccount = alertDialogselectaccount.create();
        alertselectaccount.setCanceledOnTouchOutside(false);
        Button btncloseaccount = vselectaccount.findViewById(R.id.btncloseselecttransfer);
        btncloseaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             alertselectaccount.cancel();
            }
        });
        // The clicked position indexes myList for the id and number and AccountNumbers for the
        // label; both were filled in the same order by listnumberaccount.
        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flagwithvaam==1){
                    AccountIDFrom=myList.get(position).GetAccount_ID().toString();
                    AccountCodeFrom=myList.get(position).GetAccount_Number().toString();
                    tvnumberaccountremittancealertvariz0.setText(AccountNumbers[position].toString());
                    Log.e("accountid002: ", myList.get(position).GetAccount_ID().toString()+"   "+myList.get(position).GetAccount_Number()+"   "+AppInformation.LoanKind);
                    alertselectaccount.cancel();
                }
            }
        });

        // Destination bank chooser; its list is filled by getAllTransferRequestBank, which also
        // shows it.
        alertDialogselectTransferRequestBank = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater factoryselectTransferRequestBank = this.getLayoutInflater();
        View vselectTransferRequestBank = factoryselectTransferRequestBank.inflate(R.layout.alertselecttransferrequestbank, null);
        alertDialogselectTransferRequestBank.setView(vselectTransferRequestBank);

        lstselecttransferrequestbank = vselectTransferRequestBank.findViewById(R.id.lstselecttransferrequestbank);
        alertselectTransferRequestBank = alertDialogselectTransferRequestBank.create();
        alertselectTransferRequestBank.setCanceledOnTouchOutside(false);
        Button btncloseTransferRequestBank = vselectTransferRequestBank.findViewById(R.id.btncloseselecttransferrequestbank);
        btncloseTransferRequestBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectTransferRequestBank.cancel();
            }
        });
        // Starts empty; getAllTransferRequestBank fills this same list and then puts a new adapter
        // on the ListView.
        transferRequestBankResultlistArrayList = new ArrayList<>();
        transferRequestBankAdapter = new TransferRequestBankAdapter(this, R.layout.customtransferrequestbank,transferRequestBankResultlistArrayList );
        lstselecttransferrequestbank.setAdapter(transferRequestBankAdapter);
        lstselecttransferrequestbank.setItemsCanFocus(false);

        // Mirrors the click handler for selection made with keys or a trackball, copying the same
        // bank fields and closing the chooser.
        lstselecttransferrequestbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("transferRequestBank 001: ", position+"   "+transferRequestBankResultlistArrayList.get(position).getName());
                tvnumberaccountremittancealertvariz2.setText(transferRequestBankResultlistArrayList.get(position).getName()+"-"+transferRequestBankResultlistArrayList.get(position).getAccountNumber());
                BankNameVariz=transferRequestBankResultlistArrayList.get(position).getName();
                BankIDVariz=transferRequestBankResultlistArrayList.get(position).getId();
                ShebaVariz=transferRequestBankResultlistArrayList.get(position).getIban();
                CardNumberVariz=transferRequestBankResultlistArrayList.get(position).getCardNumber();
                AccountNumberVariz=transferRequestBankResultlistArrayList.get(position).getAccountNumber();
                alertselectTransferRequestBank.cancel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Copies the chosen bank's fields into the Variz fields used when the request is built,
        // and shows name and account number joined by a dash in dialog 2.
        lstselecttransferrequestbank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("transferRequestBank 001: ", position+"   "+transferRequestBankResultlistArrayList.get(position).getName());
                tvnumberaccountremittancealertvariz2.setText(transferRequestBankResultlistArrayList.get(position).getName()+"-"+transferRequestBankResultlistArrayList.get(position).getAccountNumber());
                BankNameVariz=transferRequestBankResultlistArrayList.get(position).getName();
                BankIDVariz=transferRequestBankResultlistArrayList.get(position).getId();
                ShebaVariz=transferRequestBankResultlistArrayList.get(position).getIban();
                CardNumberVariz=transferRequestBankResultlistArrayList.get(position).getCardNumber();
                AccountNumberVariz=transferRequestBankResultlistArrayList.get(position).getAccountNumber();

                alertselectTransferRequestBank.cancel();
            }
        });


        // Dialog 0: choose the source account. Like the other step dialogs it ignores taps
        // outside, so it closes only through its own buttons.
        alertDialogremittancevariz0 = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factoryremittancevariz0 = (LayoutInflater) this.getLayoutInflater();
        View vremittancevariz0 = factoryremittancevariz0.inflate(R.layout.alert0remittancevariz, null);
        alertDialogremittancevariz0.setView(vremittancevariz0);
        alertremittancevariz0 = alertDialogremittancevariz0.create();
        alertremittancevariz0.setCanceledOnTouchOutside(false);
        layoutselectnumberaccountremittancealertvariz0 = vremittancevariz0.findViewById(R.id.layoutselectnumberaccountremittancealertvariz0);

        tvnumberaccountremittancealertvariz0 = vremittancevariz0.findViewById(R.id.tvnumberaccountremittancealertvariz0);
        btnaccountremittancealertvariz0 = vremittancevariz0.findViewById(R.id.btnaccountremittancealertvariz0);

        ImageView imgexitremittancevariz0 = vremittancevariz0.findViewById(R.id.imgexitremittancevariz0);
        imgexitremittancevariz0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz0.cancel();
            }
        });
        ImageView imgbackremittancevariz0 = vremittancevariz0.findViewById(R.id.imgbackremittancevariz0);
        imgbackremittancevariz0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz0.dismiss();
            }
        });
        // The label is the only record that an account was chosen, so an empty label blocks the
        // step. Otherwise dialog 1's fields are cleared and the name is prefilled from the local
        // person's first row.
        btnaccountremittancealertvariz0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (tvnumberaccountremittancealertvariz0.getText().toString().equals("")){
                  Toast.makeText(HavaleVarizActivity.this, "کاربر گرامی یک شماره حساب انتخاب کنید", Toast.LENGTH_SHORT).show();
              }else{
                  ednamefamilyremittancevariz1.setText("");
                  edamountremittancevariz1.setText("");
                  edTrackingCoderemittancevariz1.setText("");
                  ednamefamilyremittancevariz1.setText(myPerson.tblPerson_Name(0)+"");
                  alertremittancevariz1.show();
              }
            }
        });

        // Opens the account chooser; its adapter was set by listnumberaccount when the request was
        // started.
        layoutselectnumberaccountremittancealertvariz0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagwithvaam=1;
                alertselectaccount.show();
            }
        });

        // Dialog 1: payer name, amount and optional tracking code.
        alertDialogremittancevariz1 =new  androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factoryremittancevariz1 = (LayoutInflater) this.getLayoutInflater();
        View vremittancevariz1 = factoryremittancevariz1.inflate(R.layout.alert1remittancevariz, null);
        alertDialogremittancevariz1.setView(vremittancevariz1);
        alertremittancevariz1 = alertDialogremittancevariz1.create();
        alertremittancevariz1.setCanceledOnTouchOutside(false);

        ednamefamilyremittancevariz1 = vremittancevariz1.findViewById(R.id.ednamefamilyremittancevariz1);
        edamountremittancevariz1 = vremittancevariz1.findViewById(R.id.edamountremittancevariz1);
        edTrackingCoderemittancevariz1 = vremittancevariz1.findViewById(R.id.edTrackingCoderemittancevariz1);

        btncontinueremittancevarizalert1 = vremittancevariz1.findViewById(R.id.btncontinueremittancevarizalert1);

        ImageView imgexitremittancevariz1 = vremittancevariz1.findViewById(R.id.imgexitremittancevariz1);
        // The exit icons close their own dialog and every earlier one in the chain, while the back
        // icons close only their own.
        imgexitremittancevariz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz1.cancel();
                alertremittancevariz0.cancel();
            }
        });
        ImageView imgbackremittancevariz1 = vremittancevariz1.findViewById(R.id.imgbackremittancevariz1);
        imgbackremittancevariz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz1.dismiss();
            }
        });

        btncontinueremittancevarizalert1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and amount must be non-blank after trimming; the tracking code may stay
                // empty. The bank label and description of dialog 2 are cleared before it opens.
                if (!ednamefamilyremittancevariz1.getText().toString().trim().equals("") && !edamountremittancevariz1.getText().toString().trim().equals("")){
                    tvnumberaccountremittancealertvariz2.setText("");
                    eddescriptionremittancealertzariz2.setText("");
                    alertremittancevariz2.show();
                }else{
                    Toast.makeText(HavaleVarizActivity.this, "کاربر گرامی فیلد نام و مبلغ نباید خالی باشد", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Keeps the amount formatted with thousands separators while typing; the separators are
        // stripped again when the request is built.
        edamountremittancevariz1.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int edts, int count) {
              try {
                  if (!edamountremittancevariz1.getText().toString().trim().equals("")) {
                      String Amount1 = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
                  }
              }catch (Exception e){

              }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below would fire this watcher again, so it is detached for the rewrite
                // and attached again at the end.
                edamountremittancevariz1.removeTextChangedListener(this);
                try {
                    // Persian digits and the Arabic thousands separator are mapped to ASCII so the
                    // value can be parsed.
                    String originalString = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Blank or non-numeric text throws NumberFormatException, which is caught
                    // below, leaving the text as typed.
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = (DecimalFormat)
                            NumberFormat.getInstance(Locale.US);
                    // The pattern groups digits by three with commas from Locale.US: typing
                    // 1234567 becomes 1,234,567.
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);
                    //setting text after format to EditText
                    edamountremittancevariz1.setText(formattedString);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    edamountremittancevariz1.setSelection(edamountremittancevariz1.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                edamountremittancevariz1.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Dialog 2: destination bank and description.
        alertDialogremittancevariz2 =new  androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factoryremittancevariz2 = (LayoutInflater) this.getLayoutInflater();
        View vremittancevariz2 = factoryremittancevariz2.inflate(R.layout.alert2remittancevariz, null);
        alertDialogremittancevariz2.setView(vremittancevariz2);
        alertremittancevariz2 = alertDialogremittancevariz2.create();
        alertremittancevariz2.setCanceledOnTouchOutside(false);

        layoutselectnumberaccountremittancealertvariz2=vremittancevariz2.findViewById(R.id.layoutselectnumberaccountremittancealertvariz2);
        tvnumberaccountremittancealertvariz2 = vremittancevariz2.findViewById(R.id.tvnumberaccountremittancealertvariz2);


        btninsertremittancevarizalert2 = vremittancevariz2.findViewById(R.id.btninsertremittancevarizalert2);
        eddescriptionremittancealertzariz2  = vremittancevariz2.findViewById(R.id.eddescriptionremittancealertzariz2 );

        ImageView imgexitremittancevariz2 = vremittancevariz2.findViewById(R.id.imgexitremittancevariz2);
        imgexitremittancevariz2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz2.cancel();
                alertremittancevariz1.cancel();
                alertremittancevariz0.cancel();
            }
        });
        ImageView imgbackremittancevariz2 = vremittancevariz2.findViewById(R.id.imgbackremittancevariz2);
        imgbackremittancevariz2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz2.cancel();
            }
        });

        layoutselectnumberaccountremittancealertvariz2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank list is fetched from the server on every tap; the chooser itself is
                // shown by the success callback.
                new NetCheck().execute();
                getAllTransferRequestBank();
            }
        });
        btninsertremittancevarizalert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The bank label is non-empty only after a bank was picked, so it serves as the check
            // that the Variz fields are set.
            if (!tvnumberaccountremittancealertvariz2.getText().toString().trim().equals("")){
                @SuppressLint("SimpleDateFormat") Utilities utilities = new Utilities();
                Date date = Calendar.getInstance().getTime();
                String datecurrent = date.toString();
                String datecurrent1 = date.toString();
                // Date.toString is parsed with a yyyy-MM-dd HH:mm:ss pattern; if parsing fails the
                // exception is caught and currentdate keeps its new Date() value, the current
                // moment.
                String datecurrent2=datecurrent.replace("T"," ");

                Date currentdate=new Date();
                Date currentdate2=new Date();

                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    currentdate = format.parse(datecurrent2);
                    currentdate2 = format2.parse(datecurrent1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The request date is the Shamsi yyyy/MM/dd form of currentdate.
                String currentShamsi = utilities.getCurrentShamsidate(currentdate);
                Date currenttime=new Date();
                // The request time is the current hour and minute as HH:mm.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                String xx1 = sdf2.format(currenttime);
                String yy2 = sdf1.format(currenttime);
                // SimpleDateFormat uses the default locale, which can produce Persian digits; they
                // are mapped to ASCII before sending.
                String xx=xx1.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("−", "-");
                String yy=yy2.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("−", "-");

                String description=eddescriptionremittancealertzariz2.getText().toString();
                // The tracking code is sent as entered, possibly empty.
                String idpey=edTrackingCoderemittancevariz1.getText().toString();
                // The amount must fit in an int. Larger values, for example above 2,147,483,647,
                // get the invalid-amount toast and nothing is sent.
                int allamount;
                try {
                    allamount=Integer.parseInt(edamountremittancevariz1.getText().toString().trim().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("−", "-").replace(",",""));
                } catch (NumberFormatException e) {
                    Toast.makeText(HavaleVarizActivity.this, "کاربر گرامی مبلغ وارد شده معتبر نیست", Toast.LENGTH_SHORT).show();
                    return;
                }
                String status="";
                // The destination IBAN is sent with IR in front of the stored value; the amount is
                // the whole-number value parsed above with its separators removed.
                GetTransferRequest getTransferRequest =new GetTransferRequest(0,AccountIDFrom,AccountCodeFrom,CardNumberVariz,"IR"+ShebaVariz,AccountNumberVariz,ednamefamilyremittancevariz1.getText().toString(),allamount,BankNameVariz,currentShamsi,xx,description,idpey,0,1,BankIDVariz,status);
                Log.e("havaleh 001 1: ", AccountIDFrom);
                Log.e("havaleh 001 2: ", AccountCodeFrom);
                Log.e("havaleh 001 10: ", AccountNumberVariz);
                Log.e("havaleh 001 3: ", CardNumberVariz);
                Log.e("havaleh 001 4: ", ShebaVariz);
                Log.e("havaleh 001 5: ", ednamefamilyremittancevariz1.getText().toString());
                Log.e("havaleh 001 6: ", allamount+"");
                Log.e("havaleh 001 7: ", BankNameVariz);
                Log.e("havaleh 001 8: ", currentShamsi);
                Log.e("havaleh 001 9: ", xx);
                // Progress dialog first, then the insert; order flag 1 makes a successful insert
                // open the image dialog.
                new NetCheck().execute();
                insertTransferRequest(getTransferRequest,1);
            }else{
                Toast.makeText(HavaleVarizActivity.this, "کاربر گرامی فیلد انتخاب بانک نمی تواند خالی باشد.", Toast.LENGTH_SHORT).show();
            }
            }
        });

        // Dialog 3 with three upload slots; its send button only closes it.
        alertDialogremittancevariz3 = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factoryremittancevariz3 = (LayoutInflater) this.getLayoutInflater();
        View vremittancevariz3 = factoryremittancevariz3.inflate(R.layout.alert3remittancevariz, null);
        alertDialogremittancevariz3.setView(vremittancevariz3);
         alertremittancevariz3 = alertDialogremittancevariz3.create();
        alertremittancevariz3.setCanceledOnTouchOutside(false);

        imgshowupload1alert3variz=vremittancevariz3.findViewById(R.id.imgshowupload1alert3variz);
        imgshowupload2alert3variz=vremittancevariz3.findViewById(R.id.imgshowupload2alert3variz);
        imgshowupload3alert3variz=vremittancevariz3.findViewById(R.id.imgshowupload3alert3variz);

        layoutupload1alert3variz=vremittancevariz3.findViewById(R.id.layoutupload1alert3variz);
        layoutupload2alert3variz=vremittancevariz3.findViewById(R.id.layoutupload2alert3variz);
        layoutupload3alert3variz=vremittancevariz3.findViewById(R.id.layoutupload3alert3variz);

        btnsendremittancevarizalert3 = vremittancevariz3.findViewById(R.id.btnsendremittancevarizalert3);
        ImageView imgexitremittancevariz3 = vremittancevariz3.findViewById(R.id.imgexitremittancevariz3);
        // Closes the whole chain, this dialog included.
        imgexitremittancevariz3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz2.cancel();
                alertremittancevariz1.cancel();
                alertremittancevariz0.cancel();
                alertremittancevariz3.cancel();
            }
        });
        ImageView imgbackremittancevariz3 = vremittancevariz3.findViewById(R.id.imgbackremittancevariz3);
        imgbackremittancevariz3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz3.cancel();
            }
        });
        btnsendremittancevarizalert3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz3.cancel();
            }
        });

        // Image attachment dialog, opened by insertTransferRequest after a successful insert; its
        // counter label is hidden at that point.
        alertDialogselectImageHavale=new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factoryselectImageHavale = (LayoutInflater) this.getLayoutInflater();
        View vselectselectImageHavale = factoryselectImageHavale.inflate(R.layout.alertselectimagehavale, null);
        alertDialogselectImageHavale.setView(vselectselectImageHavale);
        alertselectImageHavale = alertDialogselectImageHavale.create();
        alertselectImageHavale.setCanceledOnTouchOutside(false);
        imgselectimagehavale=vselectselectImageHavale.findViewById(R.id.imgselectimagehavale);
        tvselectimagehavale=vselectselectImageHavale.findViewById(R.id.tvselectimagehavale);
        tvcountselectimagehavale=vselectselectImageHavale.findViewById(R.id.tvcountselectimagehavale);
        btnendhavaleh=vselectselectImageHavale.findViewById(R.id.btnendhavaleh);
        imgexitselectimagehavale=vselectselectImageHavale.findViewById(R.id.imgexitselectimagehavale);
        // Both the exit icon and the finish button close the whole chain.
        imgexitselectimagehavale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz2.cancel();
                alertremittancevariz1.cancel();
                alertremittancevariz0.cancel();
                alertselectImageHavale.cancel();
            }
        });
        imgbackselectimagehavale=vselectselectImageHavale.findViewById(R.id.imgbackselectimagehavale);
        imgbackselectimagehavale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselectImageHavale.cancel();
            }
        });
        btnendhavaleh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertremittancevariz2.cancel();
                alertremittancevariz1.cancel();
                alertremittancevariz0.cancel();
                alertselectImageHavale.cancel();
            }
        });

        // Below API 19 the picker uses ACTION_GET_CONTENT; from API 19 it uses
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE, so the returned URI can be opened as a
        // stream. Either way the result arrives in galleryActivityResultLauncher.
        imgselectimagehavale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagupload=1;
                if (Build.VERSION.SDK_INT < 19) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    Log.e("cnt 4: ", "004");

                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent,GALLERY_INTENT_CALLED );
                    galleryActivityResultLauncher.launch(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    galleryActivityResultLauncher.launch(intent);
                }
            }
        });

        tvselectimagehavale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pick flow as tapping the image, started from the label.
                flagupload=1;
                if (Build.VERSION.SDK_INT < 19) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    Log.e("cnt 4: ", "004");

                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent,GALLERY_INTENT_CALLED );
                    galleryActivityResultLauncher.launch(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    galleryActivityResultLauncher.launch(intent);
                }
            }
        });

        // Preview dialog shown after an image is picked; its send button starts the upload.
        alertDialogbeforesendmessage = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factorybeforesendmessage = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vbeforesendmessage = factorybeforesendmessage.inflate(R.layout.alertbeforesendimage, null);
        alertDialogbeforesendmessage.setView(vbeforesendmessage);
        alertbeforesendmessage = alertDialogbeforesendmessage.create();
        alertbeforesendmessage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background so only the layout's own drawing shows.
        alertbeforesendmessage.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertbeforesendmessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertbeforesendmessage.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgclosebeforesendmessage = vbeforesendmessage.findViewById(R.id.imgclosebeforesendimage);
        ImageView imgbackbeforesendmessage = vbeforesendmessage.findViewById(R.id.imgbackbeforesendimage);
        Log.e("before send image 001: ", "0001");

        imgbeforesendmessage = vbeforesendmessage.findViewById(R.id.imgbeforesendimage);
        imgsendbeforesendmessage = vbeforesendmessage.findViewById(R.id.imgsendbeforesendimage);
        EditText edmessagebeforesendmessage = vbeforesendmessage.findViewById(R.id.edwithimagebeforesendimage);
        // The text field in this layout is hidden, so only the image is sent.
        edmessagebeforesendmessage.setVisibility(View.GONE);
        Log.e("card03: ", "bbbbb");
        imgbackbeforesendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertbeforesendmessage.dismiss();
            }
        });

        imgclosebeforesendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertbeforesendmessage.dismiss();
            }
        });

        // Full-screen image dialog with a share button; its window background is transparent as
        // well.
        alertDialogfullscreen = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factoryfullscreen = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vfullscreen = factoryfullscreen.inflate(R.layout.alertfullscreenimage, null);
        alertDialogfullscreen.setView(vfullscreen);
        alertfullscreen = alertDialogfullscreen.create();
        alertfullscreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertfullscreen.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertfullscreen.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertfullscreen.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgclosefullscreenimage = vfullscreen.findViewById(R.id.imgclosefullscreenimage);
        ImageView imgbackfullscreenimage = vfullscreen.findViewById(R.id.imgbackfullscreenimage);
        Log.e("send image 001: ", "0001");

        imgfullscreen = vfullscreen.findViewById(R.id.imgfullscreen);
        imgshare = vfullscreen.findViewById(R.id.imgshare);

        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the last picked URI; image_uri1 is null until an image has been picked.
                image(image_uri1);
            }
        });

        Log.e("card03: ", "bbbbb");

        imgbackfullscreenimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertfullscreen.dismiss();
            }
        });

        imgclosefullscreenimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertfullscreen.dismiss();
            }
        });
    }
    /**
     * Used only for onPreExecute, which builds and shows a new progress dialog and stores it in
     * nDialog; callers run it right before each request so the callback has a dialog to dismiss.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // execute() runs onPreExecute on the calling thread before returning, so nDialog is
            // already set when the following network call is made.
            nDialog = new ProgressDialog(HavaleVarizActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // Back can close it, but a tap outside cannot.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);

            nDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... args) {
            // No background work is done; the result is null.
            return null;
        }
    }
    /**
     * Uploads the compressed image at filename1 as a multipart part, tagged with documents, the
     * request id. On status ok it increments countImage and shows the count; on failure it offers
     * a retry.
     */
    public void uploadimage(String filepath1,String filename1,Uri a, String documents) {
        // A new OkHttp client and Retrofit instance are built on each call, with 1000-second
        // connect and read timeouts.
        OkHttpClient httpClient1 = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl(ApiuploadimageforRemittance.Base_Url).client(httpClient1).addConverterFactory(GsonConverterFactory.create()).build();
        ApiuploadimageforRemittance apiuploadimage = retrofit1.create(ApiuploadimageforRemittance.class);
         String x=filepath1;
        compressImage(x);
        File file = new File(filename1);

        Map<String, RequestBody> map = new LinkedHashMap<>();
        // The part is labelled image/png, has an empty form field name, and takes its file name
        // from the compressed file's path.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        Log.e("nn: ", part.toString());
        // The key and the LoanKind value from AppInformation go with every call made by this
        // screen.
        Call<UploadImagelist> call = apiuploadimage.getcode("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"",documents , part);
        call.enqueue(new Callback<UploadImagelist>() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onResponse(Call<UploadImagelist> call, Response<UploadImagelist> response) {
                Log.e("0: ", response.toString());
                if (response.isSuccessful()) {
                    // The progress dialog is closed before the body is examined.
                    nDialog.dismiss();
                    UploadImagelist uploadImagelist = response.body();

                    // Each null string field of the response becomes empty so that later toString
                    // and comparisons do not throw.
                    if (uploadImagelist.getId() == null) {
                        uploadImagelist.setId("");
                    }
                    if (uploadImagelist.getDateTime() == null) {
                        uploadImagelist.setDateTime("");
                    }
                    if (uploadImagelist.getStatus() == null) {
                        uploadImagelist.setStatus("");
                    }
                    if (uploadImagelist.getKind() == null) {
                        uploadImagelist.setKind("");
                    }
                    if (uploadImagelist.getError() == null) {
                        uploadImagelist.setError("");
                    }
                    Log.e("errornn: ", uploadImagelist.getError().toString());
                    if (uploadImagelist.getResult() == null) {
                        uploadImagelist.setResult("");
                    }

                String result=uploadImagelist.getResult();

                    @SuppressLint("SimpleDateFormat") Date now = new Date();
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String dateofuseractivitys1 = simpleDateFormat1.format(now);
                    String bb=dateofuseractivitys1.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");

                    // Compared after lower-casing and trimming, so OK and " ok " both count; any
                    // other status leaves the counter unchanged with no message.
                    if (uploadImagelist.getStatus().toString().toLowerCase().trim().equals("ok")){
                        Toast.makeText(HavaleVarizActivity.this, " تصویر آپلود شد ", Toast.LENGTH_SHORT).show();

                        // The counter feeds the limit of ten checked before each upload.
                        countImage++;
                        tvcountselectimagehavale.setText(countImage+" "+"تصویر همراه حواله ارسال شد");
                        tvcountselectimagehavale.setVisibility(View.VISIBLE);

                    }

                } else {
                    // A non-success HTTP status gets the same retry dialog as a network failure.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            // The retry reads the activity's filepath1 and filename1 fields rather
                            // than this call's arguments, so it sends whatever image was picked
                            // last.
                            uploadimage(HavaleVarizActivity.this.filepath1,HavaleVarizActivity.this.filename1,a, documents);

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @SuppressLint("ResourceType")
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Made non-cancelable so the user must choose retry or decline.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<UploadImagelist> call, Throwable t) {
                // Network failures and exceptions while building the request land here; the user
                // may retry the same upload.
                nDialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        uploadimage(HavaleVarizActivity.this.filepath1,HavaleVarizActivity.this.filename1,a, documents);

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @SuppressLint("ResourceType")
                    public void onClick(DialogInterface dialog, int id) {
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
     * Fetches the person's transfer requests between two Shamsi dates and shows those of type "1".
     * Empty or null results still reset the list and show a no-data message; failures offer a
     * retry with the same dates.
     */
    public void  getTransferRequestList(String fromDate, String toDate){
        // Cleared at once, and again when the response arrives, so a late or repeated response
        // never adds to older entries.
        transferRequestresultlistList.clear();
        // A new client per call, with 1000-second timeouts.
        OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiTransferRequest.Base_Url).client(httpClient).addConverterFactory(GsonConverterFactory.create()).build();
        ApiTransferRequest apiTransferRequest = retrofit.create(ApiTransferRequest.class);

        Call<TransferRequestlist> call;
        // Dates are sent as the strings given, yyyy/MM/dd Shamsi in every caller here.
        call = apiTransferRequest.getTransferRequest("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"",personId,fromDate,toDate);
        call.enqueue(new Callback<TransferRequestlist>() {
            @SuppressLint({"SuspiciousIndentation", "CheckResult"})
            @Override
            public void onResponse(Call<TransferRequestlist> call, Response<TransferRequestlist> response) {
                if (response.isSuccessful()) {

                    TransferRequestlist transferRequestlist = response.body();
                    transferRequestresultlistList.clear();
                    // Null fields become empty strings; a null result stays null and selects the
                    // no-data branch below.
                    if (transferRequestlist.getId() == null) {
                        transferRequestlist.setId("");
                    }
                    if (transferRequestlist.getDateTime() == null) {
                        transferRequestlist.setDateTime("");
                    }
                    if (transferRequestlist.getStatus() == null) {
                        transferRequestlist.setStatus("");
                    }
                    if (transferRequestlist.getKind() == null) {
                        transferRequestlist.setKind("");
                    }
                    if (transferRequestlist.getError() == null) {
                        transferRequestlist.setError("");
                    }
                    if (transferRequestlist.getResult() == null) {
                        transferRequestlist.setResult(null);
                    }
                    if (transferRequestlist.getResult() != null){
                        if (transferRequestlist.getResult().size()!=0) {
                            for (TransferRequestresultlist TransferRequestresultlist : transferRequestlist.getResult()) {
                                // Every field of each entry is normalized to a non-null string
                                // before copying, so the adapter and the type check can read them
                                // without null checks.
                                if (TransferRequestresultlist.getId() == null) {
                                    TransferRequestresultlist.setId("");
                                }
                                if (TransferRequestresultlist.getTblAccount_ID() == null) {
                                    TransferRequestresultlist.setTblAccount_ID("");
                                }
                                if (TransferRequestresultlist.getTblAccount_Code() == null) {
                                    TransferRequestresultlist.setTblAccount_Code("");
                                }
                                if (TransferRequestresultlist.getCardNumber() == null) {
                                    TransferRequestresultlist.setCardNumber("");
                                }
                                if (TransferRequestresultlist.getIban() == null) {
                                    TransferRequestresultlist.setIban("");
                                }
                                if (TransferRequestresultlist.getDepositNumber() == null) {
                                    TransferRequestresultlist.setDepositNumber("");
                                }
                                if (TransferRequestresultlist.getDepositOwner() == null) {
                                    TransferRequestresultlist.setDepositOwner("");
                                }
                                if (TransferRequestresultlist.getAmount() == null) {
                                    TransferRequestresultlist.setAmount("");
                                }
                                if (TransferRequestresultlist.getBankName() == null) {
                                    TransferRequestresultlist.setBankName("");
                                }
                                if (TransferRequestresultlist.getDate() == null) {
                                    TransferRequestresultlist.setDate("");
                                }
                                if (TransferRequestresultlist.getTime() == null) {
                                    TransferRequestresultlist.setTime("");
                                }
                                if (TransferRequestresultlist.getDescription() == null) {
                                    TransferRequestresultlist.setDescription("");
                                }
                                if (TransferRequestresultlist.getIdPey() == null) {
                                    TransferRequestresultlist.setIdPey("");
                                }
                                if (TransferRequestresultlist.getStatus() == null) {
                                    TransferRequestresultlist.setStatus("");
                                }
                                if (TransferRequestresultlist.getType() == null) {
                                    TransferRequestresultlist.setType("");
                                }
                                if (TransferRequestresultlist.getTransferRequestBank_ID() == null) {
                                    TransferRequestresultlist.setTransferRequestBank_ID("");
                                }
                                // Only entries of type "1" are kept. If the server returns five
                                // entries of which two have type "1", the list shows two; if none
                                // match, the list is empty but no message is shown.
                                if (TransferRequestresultlist.getType().toString().trim().equals("1")) {
                                    transferRequestresultlistList.add(new TransferRequestresultlist(
                                            TransferRequestresultlist.getId(),
                                            TransferRequestresultlist.getTblAccount_ID(),
                                            TransferRequestresultlist.getTblAccount_Code(),
                                            TransferRequestresultlist.getCardNumber(),
                                            TransferRequestresultlist.getIban(),
                                            TransferRequestresultlist.getDepositNumber(),
                                            TransferRequestresultlist.getDepositOwner(),
                                            TransferRequestresultlist.getAmount(),
                                            TransferRequestresultlist.getBankName(),
                                            TransferRequestresultlist.getDate(),
                                            TransferRequestresultlist.getTime(),
                                            TransferRequestresultlist.getDescription(),
                                            TransferRequestresultlist.getIdPey(),
                                            TransferRequestresultlist.getStatus(),
                                            TransferRequestresultlist.getType(),
                                            TransferRequestresultlist.getTransferRequestBank_ID()
                                    ));
                                }
                            }
                            // GridLayoutManager with one column, so the list scrolls as a single
                            // column.
                            recyclerViewRemittanceListAdapter = new RecyclerViewRemittanceAdapter(HavaleVarizActivity.this,transferRequestresultlistList);
                            recyclerViewHavaleVariz.setLayoutManager(new GridLayoutManager(HavaleVarizActivity.this,1));
                            recyclerViewHavaleVariz.setAdapter(recyclerViewRemittanceListAdapter);
                            nDialog.dismiss();
                            // Cancelling the filter dialog is harmless when it is not showing, as
                            // on the first load.
                            alertfilter.cancel();
                        }else{

                            // An empty result still replaces the adapter so older rows disappear,
                            // then a no-data message is shown.
                            recyclerViewRemittanceListAdapter = new RecyclerViewRemittanceAdapter(HavaleVarizActivity.this,transferRequestresultlistList);
                            recyclerViewHavaleVariz.setLayoutManager(new GridLayoutManager(HavaleVarizActivity.this,1));
                            recyclerViewHavaleVariz.setAdapter(recyclerViewRemittanceListAdapter);
                            alertfilter.cancel();
                            showErrorAlert("اطلاعاتی یافت نشد");
                            nDialog.dismiss();
                        }
                    }else{
                        // A missing result is handled like an empty one.
                        recyclerViewRemittanceListAdapter = new RecyclerViewRemittanceAdapter(HavaleVarizActivity.this,transferRequestresultlistList);
                        recyclerViewHavaleVariz.setLayoutManager(new GridLayoutManager(HavaleVarizActivity.this,1));
                        recyclerViewHavaleVariz.setAdapter(recyclerViewRemittanceListAdapter);
                        alertfilter.cancel();
                        showErrorAlert("اطلاعاتی یافت نشد");
                        nDialog.dismiss();
                    }
                } else {
                    // HTTP error status: progress closed and a non-cancelable retry dialog
                    // offered.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            // Retries with the same range after showing a new progress dialog.
                            getTransferRequestList(fromDate,toDate);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @SuppressLint("ResourceType")
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }
            @Override
            public void onFailure(Call<TransferRequestlist> call, Throwable t) {
                // Network failure path, with the same retry dialog.
                nDialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getTransferRequestList(fromDate,toDate);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @SuppressLint("ResourceType")
                    public void onClick(DialogInterface dialog, int id) {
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
     * Fetches the destination banks, fills transferRequestBankResultlistArrayList and shows the
     * bank chooser; a null result shows a no-bank message instead.
     */
    public void  getAllTransferRequestBank(){
        // Cleared first so repeated taps do not duplicate banks.
        transferRequestBankResultlistArrayList.clear();
        // Connect and read timeouts here are 3000 seconds, longer than the other calls.
        OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(3000, TimeUnit.SECONDS).readTimeout(3000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiAllTransferRequestBank.Base_Url).client(httpClient).addConverterFactory(GsonConverterFactory.create()).build();
        ApiAllTransferRequestBank apiTransferRequest = retrofit.create(ApiAllTransferRequestBank.class);

        Call<TransferRequestBanklist> call;
        // Only the key and LoanKind are sent; the bank list does not depend on the person.
        call = apiTransferRequest.getTransferRequestBanklist("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"");
        call.enqueue(new Callback<TransferRequestBanklist>() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onResponse(Call<TransferRequestBanklist> call, Response<TransferRequestBanklist> response) {
                Log.e("uuid3:::    ", response.toString());
                if (response.isSuccessful()) {
                    Log.e("uuid1:::    ", response.toString());
                    TransferRequestBanklist transferRequestBanklist = response.body();

                    // Null header fields become empty strings; a null result keeps the else branch
                    // below.
                    if (transferRequestBanklist.getId() == null) {
                        transferRequestBanklist.setId("");
                    }
                    if (transferRequestBanklist.getDateTime() == null) {
                        transferRequestBanklist.setDateTime("");
                    }
                    if (transferRequestBanklist.getStatus() == null) {
                        transferRequestBanklist.setStatus("");
                    }
                    if (transferRequestBanklist.getKind() == null) {
                        transferRequestBanklist.setKind("");
                    }
                    if (transferRequestBanklist.getError() == null) {
                        transferRequestBanklist.setError("");
                    }
                    if (transferRequestBanklist.getResult() == null) {
                        transferRequestBanklist.setResult(null);
                    }
                    if (transferRequestBanklist.getResult() != null) {
                        Log.e("uuid2:::    ", transferRequestBanklist.getResult().size()+"");
                        for (TransferRequestBankResultlist TransferRequestBankResultlist : transferRequestBanklist.getResult()) {
                            // Each bank's fields are set to empty strings when null, so the
                            // chooser label and the copied Variz fields never hold null.
                            if (TransferRequestBankResultlist.getId() == null) {
                                TransferRequestBankResultlist.setId("");
                            }
                            if (TransferRequestBankResultlist.getDescription() == null) {
                                TransferRequestBankResultlist.setDescription("");
                            }
                            if (TransferRequestBankResultlist.getName() == null) {
                                TransferRequestBankResultlist.setName("");
                            }
                            if (TransferRequestBankResultlist.getAccountNumber() == null) {
                                TransferRequestBankResultlist.setAccountNumber("");
                            }
                            if (TransferRequestBankResultlist.getCardNumber() == null) {
                                TransferRequestBankResultlist.setCardNumber("");
                            }
                            if (TransferRequestBankResultlist.getIban() == null) {
                                TransferRequestBankResultlist.setIban("");
                            }
                            Log.e("account number:::    ", TransferRequestBankResultlist.getAccountNumber()+"");
                            transferRequestBankResultlistArrayList.add(new TransferRequestBankResultlist(
                                    TransferRequestBankResultlist.getId(),
                                    TransferRequestBankResultlist.getName(),
                                    TransferRequestBankResultlist.getAccountNumber(),
                                    TransferRequestBankResultlist.getCardNumber(),
                                    TransferRequestBankResultlist.getIban(),
                                    TransferRequestBankResultlist.getDescription()
                            ));
                            // The old adapter is notified after each added bank; the list gets a
                            // new adapter right after the loop as well.
                            transferRequestBankAdapter.notifyDataSetChanged();
                        }
                        // A new adapter over the same list is set before the chooser is shown.
                        transferRequestBankAdapter = new TransferRequestBankAdapter(HavaleVarizActivity.this, R.layout.customtransferrequestbank,transferRequestBankResultlistArrayList );
                        lstselecttransferrequestbank.setAdapter(transferRequestBankAdapter);
                        alertselectTransferRequestBank.show();
                        nDialog.dismiss();
                    }else{
                        // No result: message, the chooser is closed if open, and the progress
                        // dialog is dismissed.
                        showErrorAlert("هیچ بانکی پیدا نشد");
                        alertselectTransferRequestBank.dismiss();
                        alertselectTransferRequestBank.cancel();
                        nDialog.dismiss();
                    }
                } else {
                    // HTTP error status: progress closed, response logged and a retry dialog
                    // offered.
                    nDialog.dismiss();
                    Log.e("bank:::    ", response.toString());
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getAllTransferRequestBank();
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @SuppressLint("ResourceType")
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }
            @Override
            public void onFailure(Call<TransferRequestBanklist> call, Throwable t) {
                // Network failure: same retry dialog, which repeats the whole fetch.
                nDialog.dismiss();
                Log.e("uuid5:::    ", t.toString());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getAllTransferRequestBank();
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @SuppressLint("ResourceType")
                    public void onClick(DialogInterface dialog, int id) {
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
     * Posts a new request. The server result is parsed as a long id; a positive id with orderornot
     * 1 closes dialogs 0 to 2, resets the image count, opens the image dialog, stores the id and
     * reloads the default range. Failures offer a retry of the same request.
     */
    public void  insertTransferRequest(GetTransferRequest getTransferRequest, int orderornot){
        // A new client per call, with 1000-second timeouts.
        OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiInsertTransferRequest.Base_Url).client(httpClient).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInsertTransferRequest apiInsertTransferRequest = retrofit.create(ApiInsertTransferRequest.class);
        // The request object is sent as the body together with the key and LoanKind.
        Call<InsertTransferRequestlist> call = apiInsertTransferRequest.getRemittance("API_KEY_PLACEHOLDER",AppInformation.LoanKind+"", getTransferRequest);
        Log.e("havaleh 001 10: ", getTransferRequest.toString());
        Log.e("-1: ", getTransferRequest.toString());
        call.enqueue(new Callback<InsertTransferRequestlist>() {
            @Override
            public void onResponse(Call<InsertTransferRequestlist> call, Response<InsertTransferRequestlist> response) {
                Log.e("havaleh 01402: ", response.toString());
                if(response.isSuccessful()) {
                    InsertTransferRequestlist orderNotificationList = response.body();
                    // Null fields of the reply become empty strings before use.
                    if (orderNotificationList.getId() == null) {
                        orderNotificationList.setId("");
                    }
                    if (orderNotificationList.getDateTime() == null) {
                        orderNotificationList.setDateTime("");
                    }
                    if (orderNotificationList.getStatus() == null) {
                        orderNotificationList.setStatus("");
                    }
                    if (orderNotificationList.getKind() == null) {
                        orderNotificationList.setKind("");
                    }
                    if (orderNotificationList.getError() == null) {
                        orderNotificationList.setError("");
                    }
                    if (orderNotificationList.getResult() == null) {
                        orderNotificationList.setResult("");
                    }
                    if (orderNotificationList.getResult()!= null) {
                        String result=orderNotificationList.getResult().toString();
                        Log.e("resultvariz 001404", result+"");

                        // A non-numeric result, including the empty string used in place of null,
                        // leaves requestId at 0 and counts as a rejected request.
                        long requestId = 0;
                        try {
                            requestId = Long.parseLong(result);
                        } catch (Exception e) {
                        }
                        Log.e("resultvariz 001403", requestId+"");
                        // Only a positive id counts as success. A reply of "0", or text such as
                        // "abc" that fails to parse and leaves requestId at 0, gets the
                        // not-registered toast.
                        if (requestId > 0) {
                            if (orderornot == 1) {
                                Toast.makeText(HavaleVarizActivity.this, "کاربر گرامی حواله واریزی ثبت شد", Toast.LENGTH_SHORT).show();
                                // The step dialogs close, the counter resets and its label hides,
                                // so each request starts with zero images.
                                alertremittancevariz0.dismiss();
                                alertremittancevariz1.dismiss();
                                alertremittancevariz2.dismiss();
                                countImage=0;
                                tvcountselectimagehavale.setVisibility(View.GONE);
                                alertselectImageHavale.show();
                               // Kept so every later upload carries this request's id.
                               resultvariz=requestId;
                               Log.e("resultvariz 001", resultvariz+"");
                                // Reloads the default one-month range without a new progress
                                // dialog, so the new request can appear in the list.
                                getTransferRequestList(dateShamsiCurrentmoremonth,dateShamsiCurrent);
                            }
                        } else {
                            Toast.makeText(HavaleVarizActivity.this, "متاسفانه حواله شما ثبت نشد", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                        showErrorAlert("حواله شما ثبت نشد");
                    }
                    // Reached on every successful HTTP response, whatever the result was.
                    nDialog.dismiss();

                }else{
                    // HTTP error: a not-registered message, then a retry dialog.
                    showErrorAlert("حواله شما ثبت نشد");
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @SuppressLint({"NonConstantResourceId", "ResourceType"})
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            // Retries with the same request object and order flag, so the same
                            // data is posted again.
                            insertTransferRequest(getTransferRequest,orderornot);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @SuppressLint("ResourceType")
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver=builder.create();
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }
            @Override
            public void onFailure(Call<InsertTransferRequestlist> call, Throwable t) {
                // Network failure: progress closed and the same retry dialog offered.
                nDialog.dismiss();
                Log.e("havaleh 001: 11", t.toString());
                androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(HavaleVarizActivity.this);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @SuppressLint({"NonConstantResourceId", "ResourceType"})
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        insertTransferRequest(getTransferRequest,orderornot);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @SuppressLint("ResourceType")
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                dialogerrorserver=builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Shows message in a custom-layout toast at the center of the screen, moved 200 pixels down,
     * for a short time.
     */
    public void showErrorAlert( String message) {
        // The toast is created with the application context, not the activity.
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_error_message, null);
        TextView textViewMessageText = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        textViewMessageText.setText(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Bound in onCreate: the account chooser list and the bank chooser list.
     */
    ListView lstselectaccount;
    ListView lstselecttransferrequestbank;
    /**
     * Request code used only by the pre-API-19 pick path.
     */
    public static  final int GALLERY_INTENT_CALLED = 1;
    public androidx.appcompat.app.AlertDialog alertselectaccount;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogselectaccount;
    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires. Each OK result copies the image into the cache, compresses it,
     * shows the preview and sets the send button's listener.
     */
    ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>()
            {
                @Override
                public void onActivityResult(ActivityResult result)
                {
                    // Only RESULT_OK is handled; a cancelled pick leaves the earlier image fields
                    // as they were.
                    if(result.getResultCode() == RESULT_OK)
                    {

                        if (Build.VERSION.SDK_INT < 19) {
                            image_uri1 = result.getData().getData();
                            String aa=image_uri1.toString();
                        } else {
                            image_uri1 = result.getData().getData();
                            Log.e("image uri 1: ", image_uri1+"");
                            String aa=image_uri1.toString();

                            // Only the read and write grant bits of the returned intent are kept;
                            // taking persistable permission fails with SecurityException when the
                            // picker did not offer it, and that is caught.
                            final int takeFlags = result.getData().getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            try {
                                getContentResolver().takePersistableUriPermission(image_uri1, takeFlags);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }

                            try {

                                    // Decoded into the bitmap field; a null URI or unreadable
                                    // stream throws and skips the rest of this block, so no
                                    // preview is shown.
                                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(image_uri1));
                                    File file = new File(image_uri1.getPath());
                                    filepath1="";
                                    imgbeforesendmessage.setImageURI(image_uri1);
                                    // The cache copy is made first, because compressImage works
                                    // from a file path, not a content URI.
                                    filepath1=getDriveFilePath(HavaleVarizActivity.this,image_uri1);
                                    filename1=compressImage(filepath1);
                                    Log.e("cnt 3: ", "003");
                                    alertbeforesendmessage.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Set anew on each pick, so the button uploads the image picked last.
                            imgsendbeforesendmessage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertbeforesendmessage.cancel();
                                    @SuppressLint("SimpleDateFormat") Date now = new Date();
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    String dateofuseractivitys1 = simpleDateFormat1.format(now);
                                    String aa=dateofuseractivitys1.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
                                    String dd= UUID.randomUUID().toString();
                                    // countImage is below 10 for the first ten tries; from then on
                                    // only the toast is shown.
                                    if (countImage<10) {

                                        new HavaleVarizActivity.NetCheck().execute();
                                        // The upload carries the id of the last inserted request
                                        // in resultvariz.
                                        uploadimage(filepath1,filename1,image_uri1,resultvariz+"");

                                    }else{

                                        Toast.makeText(HavaleVarizActivity.this, " کاربر گرانی شما نمیتوانید بیش از 10 عکس برای حواله ارسال کنید", Toast.LENGTH_SHORT).show();

                                    }
                                    alertbeforesendmessage.cancel();
                                }
                            });
                    }
                }
            });
    /**
     * Builds the account chooser's labels and myList from the local accounts table; it only acts
     * when flagwithvaam is 1.
     */
    private void listnumberaccount() {
        myAccounts = new dbAccounts(HavaleVarizActivity.this);
        Integer accountList = myAccounts.Count();

        if (flagwithvaam==1){
            int accountCount = 0;
            int accountIndex = 0;
            AccountNumbers = new String[0];

            // myList is refilled from scratch on the last pass, so entries added on earlier passes
            // do not stay behind.
            for (int counter = 0; counter < accountList; counter++) {
                myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(counter), myAccounts.tbl_Account_AccountNumber(counter), myAccounts.tbl_Account_AccountType(counter)));
                accountCount++;
                // The array is sized and filled only on the last pass. With no local accounts the
                // loop never runs, and AccountNumbers stays the empty array set above.
                if (counter == (accountList - 1)) {
                    AccountNumbers = new String[accountCount];
                    myList.clear();
                    for (int counter1 = 0; counter1 < accountList; counter1++) {
                        myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(counter1), myAccounts.tbl_Account_AccountNumber(counter1), myAccounts.tbl_Account_AccountType(counter1)));
                        myListwithoutvaam.add(new AccountsBuilder(myAccounts.tblAccount_ID(counter1), myAccounts.tbl_Account_AccountNumber(counter1), myAccounts.tbl_Account_AccountType(counter1)));
                        // Each label is account type, an asterisk, then the account number.
                        AccountNumbers[accountIndex] = myAccounts.tbl_Account_AccountType(counter1) + "*" + myAccounts.tbl_Account_AccountNumber(counter1);
                        accountIndex++;
                    }
                }
            }
            // A new adapter each time, so the chooser shows the labels from the latest call.
            selectaccountAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, AccountNumbers);
            lstselectaccount.setAdapter(selectaccountAdapter);
        }


        }
    /**
     * On Android 11 and above, without all-files access, opens the settings page for this package.
     * If building or launching that intent throws, the general all-files access list is opened
     * instead. On Android 6 to 10 it asks for the storage permissions.
     */
    private void requestForStoragePermissions() {
        //Android is 6 (M) or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Below Android 11 (R), or Manage External Storage Permission is not granted yet
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager()){
            //Android is 11 (R) or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Intent intent1 = new Intent(ACTION_OPEN_DOCUMENT);
                    // A package URI pointing the all-files access settings page at this app.
                    Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                    this.getContentResolver().takePersistableUriPermission(uri, FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setData(uri);
                    // The outcome arrives in storageActivityResultLauncher.
                    storageActivityResultLauncher.launch(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    storageActivityResultLauncher.launch(intent);
                }

            } else {
                //Below android 11 (R)
                ActivityCompat.requestPermissions(this,
                        new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_CODE
                );

            }
        }
        }
    }
    /**
     * Checked only on Android 11 and above: if all-files access is still not granted after
     * returning from settings, a denial toast is shown.
     */
    private ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    //Android is 11 (R) or above
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //Manage External Storage Permission is granted
                        if (Environment.isExternalStorageManager()) {

                        } else {
                            Toast.makeText(HavaleVarizActivity.this, "Storage Permissions Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
    /**
     * Copies the content at uri into a file in the cache directory named after its display name
     * and returns that file's path. The path is returned even when the copy fails, since errors
     * are only logged.
     */
    private String getDriveFilePath(Context context, Uri uri) {
        Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);
        /*
         * Read the display name and size of the picked file,
         * then copy its content into the cache directory.
         * */
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        // Only the first row is read; the size is fetched but the copy does not depend on it.
        String name = (returnCursor.getString(nameIndex));
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));
        File cacheDir = context.getCacheDir();
        // getName keeps only the last path segment, so a display name with directories cannot
        // leave the cache directory.
        File file = new File(cacheDir, new File(String.valueOf(name)).getName());
        try {
            // The canonical path must lie inside the cache directory; otherwise the IOException is
            // caught below, nothing is copied, and the path is still returned.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            // Reads in chunks of at most 1 MiB; available() only sets the chunk size, not how much
            // is copied.
            int maxBufferSize = 1024 * 1024;
            int bytesAvailable = inputStream.available();
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            // available() may report 0; an empty buffer would never make progress
            if (bufferSize <= 0) {
                bufferSize = maxBufferSize;
            }
            final byte[] buffers = new byte[bufferSize];
            // Copies until read reports end of stream, so the whole content is copied however
            // large it is.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            outputStream.close();
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            // Errors only log, so callers get a path that may point to a missing or partial file.
            Log.e("Exception", e.getMessage());
        }
        return file.getPath();
    }

    /**
     * Decodes the image at the given path, scales it to fit within 612x816, applies its EXIF
     * rotation and writes it as a JPEG at quality 80 to a new file from getFilename, returning
     * that file's path.
     */
    public String compressImage(String imageUri) {
        // The argument goes through getRealPathFromURI first, so it may be a plain path or a
        // content URI string.
        imageUri=getRealPathFromURI(imageUri);
        String filePath = imageUri;
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size into options.outWidth and outHeight; no pixels are
        // loaded.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
//      max Height and width values of the compressed image is taken as 816x612
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
//      width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }
//      setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;
//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KiB scratch buffer for decoding.
        options.inTempStorage = new byte[16 * 1024];
        try {
//          load the bitmap from its path
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        try {
            // The output canvas bitmap has exactly the target size.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        // options.outWidth and outHeight now hold the decoded, subsampled size, so these ratios
        // stretch the decoded bitmap to the target size.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn centered with bitmap filtering, and the matrix scales it about the
        // center.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            // Orientation 6, 3 and 8 are the EXIF codes for turns of 90, 180 and 270 degrees; any
            // other value leaves the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // Rotates the scaled bitmap by that matrix; with identity it only copies it.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String imagename=getFilename();
        FileOutputStream out = null;
        try {
            // Writes the JPEG at quality 80; a missing directory surfaces as the caught
            // FileNotFoundException, and the path is returned either way.
            out = new FileOutputStream(imagename);
//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return imagename;
    }
    /**
     * Makes the image folder under external storage if needed and returns a path there named with
     * the current millisecond count and .jpg, so each call gives a new name.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "Hamrahbank/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        return uriSting;

    }
    /**
     * If the resolver returns no cursor the URI's own path is used; otherwise the DATA column of
     * the first row is returned.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }
    /**
     * Picks a subsampling factor for decoding: the smaller of the rounded height and width ratios,
     * raised until the subsampled pixel count is at most twice the requested count.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int
            reqHeight) {
//      raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
//          calculate ratios and set inSampleSize accordingly
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // For 3000x4000 requested at 612x816 both ratios round to 5. 12,000,000 / 25 = 480,000 is
        // below the cap of 998,784, so 5 is returned.
        final float totalPixels = width * height;
//      Anything more than two times the requested pixels we drop further subsampling
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
    /**
     * Shares the image at a through the system chooser, first loading it as a bitmap so an
     * unreadable URI fails before the chooser opens.
     */
    public void image(Uri a){
        // Replaces the VM policy with one built from an empty builder, so no VM checks apply to
        // the share.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        BitmapDrawable drawable = (BitmapDrawable)imgfullscreen.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        File file = new File(getExternalCacheDir()+ "/" + "pand.png");
        Log.e("send image 004: ", file+"");
        Log.e("send image 005: ", new File( a.getPath())+"");
        Intent shareIntent;
        try {
            // Loading fails for an unreadable or null URI, and the error is rethrown as a
            // RuntimeException.
            Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), a);
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM,a);
            // The chooser is started from this activity with the intent marked as a new task.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        catch (Exception e) {
            Log.e("send image 006: ", e+"");
            throw new RuntimeException(e);
        }
        startActivity(Intent.createChooser(shareIntent, "share image"));
    }

    /**
     * Converts a Gregorian Date into a Shamsi date string for the list range and the request date.
     */
    public static class Utilities {

        @SuppressLint("NewApi")
        public String getCurrentShamsidate(Date da) {
            // A fixed locale rather than the device one is used when formatting the numbers below.
            Locale local = new Locale("en_US");

            Utilities utildate = new Utilities();

            SolarCalendar sc = utildate .new SolarCalendar(da);

            Log.e("date shamsi:::    ", da+" nnnnnnnnnnnnnnn ");

            // Year as is, month and day padded to two digits: month 2 and day 5 give year/02/05.
            return String.valueOf(sc.year) + "/" + String.format(local,"%02d",sc.month) + "/" + String.format(local,"%02d",sc.date);
        }
        /**
         * Computes the Shamsi year, month and day for a Date in its constructor; it also sets
         * month and weekday names, which getCurrentShamsidate does not use.
         */
        private class SolarCalendar{
            int date;
            int month;
            int year;
            public String strWeekDay = "";
            public String strMonth = "";

            public SolarCalendar(java.util.Date date) {
                calcSolarCalendar (date);
            }
            private void  calcSolarCalendar(Date date) {

                int gy;
                int gm;
                int gd;
                int weekDay;

                // Days before each Gregorian month in a common year; gdm2 is the same for a leap
                // year, with February's 29th counted.
                int gdm[] = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                int gdm2[] = { 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
                int jd, jy, jm;
                // day of the Gregorian year on which Farvardin starts
                int farvardinStart = 79;

                // The deprecated getters read the Date in the default time zone.
                gy = date.getYear() + 1900;
                gm = date.getMonth() + 1;
                gd = date.getDate();
                weekDay = date.getDay();

                // Common years: the day of year is counted from Farvardin 1 at day 80. The first
                // six Shamsi months have 31 days (186 in all) and the rest 30. Day 130 becomes 51,
                // which gives month 2 and day 20 of year gy - 621.
                if ((gy % 4) != 0) {
                    jd = gdm[gm - 1] + gd;
                    if (jd > 79) {
                        jd -= 79;
                        if (jd <= 186) {
                            if ((jd % 31) != 0) {
                                jm = (int) (jd / 31) + 1;
                                jd = jd % 31;
                            } else {
                                jm = (int) (jd / 31);
                                jd = 31;
                            }
                            jy = gy - 621;
                        } else {
                            // Days past the first six months fill 30-day months from month 7 on:
                            // day of year 266 becomes 200 after Farvardin, then 14, giving month 7
                            // day 14.
                            jd -= 186;
                            if ((jd % 30) != 0) {
                                jm = (int) (jd / 30) + 7;
                                jd = jd % 30;
                            } else {
                                jm = (int) (jd / 30) + 6;
                                jd = 30;
                            }
                            jy = gy - 621;
                        }
                    } else {
                        // Dates up to day 79 fall in the previous Shamsi year's last three months,
                        // so 10 days are added (11 in years after 1996 with gy % 4 == 1) and
                        // 30-day months are counted from month 10. Day 15 becomes 25, giving month
                        // 10, day 25 of year gy - 622.
                        if (gy > 1996 && (gy % 4) == 1)
                            jd += 11;
                        else
                            jd += 10;
                        // An exact multiple of 30 is the last day of a month: day 20 becomes 30,
                        // giving month 10, day 30 rather than month 11, day 0.
                        if ((jd % 30) != 0) {
                            jm = (int) (jd / 30) + 10;
                            jd = jd % 30;
                        } else {
                            jm = (int) (jd / 30) + 9;
                            jd = 30;
                        }
                        jy = gy - 622;
                    }
                } else {
                    // Leap years use gdm2, and Farvardin starts after day 79, or after day 80 when
                    // gy is before 1996.
                    jd = gdm2[gm - 1] + gd;
                    if (gy < 1996)
                        farvardinStart = 80;
                    if (jd > farvardinStart) {
                        jd -= farvardinStart;
                        if (jd <= 186) {
                            if ((jd % 31) != 0) {
                                jm = (int) (jd / 31) + 1;
                                jd = jd % 31;
                            } else {
                                jm = (int) (jd / 31);
                                jd = 31;
                            }
                            jy = gy - 621;
                        } else {
                            jd -= 186;
                            if ((jd % 30) != 0) {
                                jm = (int) (jd / 30) + 7;
                                jd = jd % 30;
                            } else {
                                jm = (int) (jd / 30) + 6;
                                jd = 30;
                            }
                            jy = gy - 621;
                        }
                    } else {
                        // The part of a leap year before Farvardin adds 10 days and counts 30-day
                        // months from month 10, as in common years.
                        jd += 10;
                        if ((jd % 30) != 0) {
                            jm = (int) (jd / 30) + 10;
                            jd = jd % 30;
                        } else {
                            jm = (int) (jd / 30) + 9;
                            jd = 30;
                        }
                        jy = gy - 622;
                    }
                }

                // The computed numbers are kept in the fields that getCurrentShamsidate reads.
                year = jy;
                month = jm;
                this.date = jd;
                // Month names for months 1 to 12; strMonth stays empty if jm is out of range.
                switch (jm) {
                    case 1:
                        strMonth = "فروردين";
                        break;
                    case 2:
                        strMonth = "ارديبهشت";
                        break;
                    case 3:
                        strMonth = "خرداد";
                        break;
                    case 4:
                        strMonth = "تير";
                        break;
                    case 5:
                        strMonth = "مرداد";
                        break;
                    case 6:
                        strMonth = "شهريور";
                        break;
                    case 7:
                        strMonth = "مهر";
                        break;
                    case 8:
                        strMonth = "آبان";
                        break;
                    case 9:
                        strMonth = "آذر";
                        break;
                    case 10:
                        strMonth = "دي";
                        break;
                    case 11:
                        strMonth = "بهمن";
                        break;
                    case 12:
                        strMonth = "اسفند";
                        break;
                }
                // Weekday names follow Date.getDay, where 0 is Sunday.
                switch (weekDay) {
                    case 0:
                        strWeekDay = "يکشنبه";
                        break;
                    case 1:
                        strWeekDay = "دوشنبه";
                        break;
                    case 2:
                        strWeekDay = "سه شنبه";
                        break;
                    case 3:
                        strWeekDay = "چهارشنبه";
                        break;
                    case 4:
                        strWeekDay = "پنج شنبه";
                        break;
                    case 5:
                        strWeekDay = "جمعه";
                        break;
                    case 6:
                        strWeekDay = "شنبه";
                        break;
                }
            }
        }
    }
}
