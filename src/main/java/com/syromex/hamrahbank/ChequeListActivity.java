/*
 * Shows a cheque list for one of the user's stored accounts and exports it as a PDF. onCreate
 * fills the account spinner from the local accounts table, sets both date fields to today's
 * Persian date, and wires up the date pickers, the delivery/receive toggle and the show button.
 * The show button resets the shared lists, opens the full-screen result dialog, runs NetCheck to
 * raise a progress dialog and calls getchequelist. That method's Retrofit callback copies each
 * cheque into showchequelistList, converts its Gregorian dates with Utilities, rebinds the
 * RecyclerView and calls pdf1 to write and archive the PDF. Fields such as ItemIndex, _sType,
 * nDialog and pdfSaved carry state between these listeners, callbacks and AsyncTasks.
 */
package com.syromex.hamrahbank;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity state lives in fields that the click listeners, the Retrofit callback and the AsyncTask
 * methods all read and write. The AsyncTask background methods shown here return at once, so the
 * work happens in the pre- and post-execute steps.
 */
public class ChequeListActivity extends AppCompatActivity {
    /**
     * imgback first refers to the activity's header arrow. onCreate later points it at the result
     * dialog's arrow, and each view keeps the listener it was given while it was referenced.
     */
    ImageView imgback,imgfromdate,imgtodate,imgreceive,imgdelivery;
    TextView tvtitle,TXT_Choice,TXT_StartDate,TXT_EndDate,TXT_Note;
    Typeface textfont;
    Spinner mySpinner;
    /**
     * Accounts from the local accounts table, kept in the same order as AccountNumbers, so one
     * spinner position indexes both.
     */
    private List<AccountsBuilder> myList;
    /**
     * Spinner labels, one per account, built as account type, then '*', then account number.
     * populateSpinnerList sizes the array to the table count before filling it.
     */
    String[] AccountNumbers;
    /**
     * Full-screen dialog that holds the result RecyclerView. It is static, so every instance of
     * this activity shares it, and each onCreate rebuilds it.
     */
    public static AlertDialog alertchequelist;
    public static AlertDialog.Builder alertDialogchequelist;
    /**
     * The lists below are filled by getchequelist from the server reply. showchequelistList is the
     * one bound to the RecyclerView adapter, and pdf1 also reads it for the table rows.
     */
    List<Chequelist>chequelistList;
    List<Chequeresultlist>chequeresultlistList;
    List<Bankchequelist>bankchequelistList;
    List<Citychequelist>citychequelistList;
    List<TblChequeStatuseschequelist>tblChequeStatuseschequelistList;
    List<Showchequelist>showchequelistList;
    RecyclerViewChequeListAdapter recyclerViewChequeListAdapter;
    RecyclerView recyclerViewchequelist;
    Button BTN_Show;
    /**
     * Last selected spinner position. It starts at 0, so the first account is used if the spinner
     * is never touched. getchequelist, pdf1 and DownloadPdfFile all look up myList at this index.
     */
    Integer ItemIndex= 0;
    /**
     * Picks which date field onActivityResult fills. True writes the start date and then resets
     * the flag; false writes the end date.
     */
    boolean txtdate=false;
    /**
     * Progress dialog created by the show button. The PDF AsyncTasks show and cancel it, so it
     * must exist before they run.
     */
    ProgressDialog myProgressDialog;
    AlertDialog dialogerrorserver;
    /**
     * Path relative to the external storage root. pdf1 and GetPdfFileAsync set it, and the archive
     * insert appends it to the root path.
     */
    String dest_file_path = "";
    int downloadedSize = 0;
    String download_file_url="";
    float per = 0;
    int totalsize;
    String _fileName="",_name = "",_date ="";
    /**
     * Request code for the runtime read/write request used below API 30.
     * onRequestPermissionsResult only reacts to this code.
     */
    private static final int STORAGE_PERMISSION_CODE = 2342;
    LinearLayout layoutdeliverydate,layoutreceivedate;
    /**
     * Search type sent to the server and used in the PDF title. Tapping the delivery-date row sets
     * it to 1, the receive-date row sets it to 2, and it starts at 1.
     */
    Integer _sType=1;
    /**
     * Request code for the all-files-access settings screen used on API 30 and up.
     */
    private static final int PERMISSION_REQUEST_CODE = 2296;
    private com.syromex.hamrahbank.dbPerson myPerson;
    /**
     * Progress dialog that every getchequelist outcome dismisses. It is created only in
     * NetCheck.onPreExecute.
     */
    public ProgressDialog nDialog;
    /**
     * Written by pdf1: false at its start, true only after the table is added and the archive row
     * is inserted. The response handler reads it to decide whether to show the PDF bottom sheet.
     */
    private boolean pdfSaved = false;
    /**
     * Used only for onPreExecute, which runs on the calling thread during execute(). Running this
     * task before getchequelist therefore ensures nDialog exists before any response callback
     * dismisses it.
     */
    public class NetCheck extends AsyncTask<String,String,Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run replaces nDialog with a fresh dialog, including runs started from the retry
            // button.
            nDialog = new ProgressDialog(ChequeListActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... strings) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_list);

        // Asks for storage access at startup whenever checkPermission reports it missing, because
        // pdf1 later writes to external storage.
        if (!checkPermission()) requestStoragePermission();
        // The lists are created before any listener can fire, since the show button and the
        // response callback clear and fill them.
        chequelistList=new ArrayList<>();
        chequeresultlistList=new ArrayList<>();
        bankchequelistList=new ArrayList<>();
        citychequelistList=new ArrayList<>();
        tblChequeStatuseschequelistList=new ArrayList<>();
        showchequelistList=new ArrayList<>();
        // Loads the app font once. It is applied to the title, the inputs, the button, the note
        // and the error toast text.
        textfont= ResourcesCompat.getFont(this,R.font.iransans);
        imgback=findViewById(R.id.imgback);
        tvtitle=findViewById(R.id.tvtitle);
        imgfromdate=findViewById(R.id.imgfromdate);
        imgtodate=findViewById(R.id.imgtodate);
        imgreceive=findViewById(R.id.imgreceivecheque);
        imgdelivery=findViewById(R.id.imgdeliverycheque);
        layoutreceivedate=findViewById(R.id.layoutreceivedatecheque);
        layoutdeliverydate=findViewById(R.id.layoutdeliverydatecheque);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("دریافت لیست چک ها");
        // Closes the activity from the header arrow. The listener stays on that view even after
        // imgback is reassigned near the end of onCreate.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflates a separate header layout with no parent, then sets its title, icon and a back
        // action that finishes the activity.
        View layer_menus = LayoutInflater.from(this).inflate(R.layout.layer_main, null);
        TextView tv1 = (TextView) layer_menus.findViewById(R.id.title_text);
        tv1.setText("دریافت لیست چک ها");
        ImageView back_image_layer = (ImageView)layer_menus.findViewById(R.id.imageButton);
        back_image_layer.setImageResource(R.drawable.ic_action_forward);
        back_image_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView menuimag2 = (ImageView)layer_menus.findViewById(R.id.menu_layer_image);
        menuimag2.setImageResource(R.drawable.chequelist001);
        TXT_Choice=(TextView)findViewById(R.id.activity_cheque_list_txtchoise);
        mySpinner=(Spinner)findViewById(R.id.activity_cheque_list_spinner);
        TXT_Choice.setTypeface(textfont);
        mySpinner=(Spinner)findViewById(R.id.activity_cheque_list_spinner);
        TXT_StartDate=(TextView)findViewById(R.id.activity_cheque_list_StartDate);
        TXT_EndDate=(TextView)findViewById(R.id.activity_cheque_list_EndDate);
        TXT_StartDate.setTypeface(textfont);
        TXT_EndDate.setTypeface(textfont);
        BTN_Show=(Button)findViewById(R.id.activity_cheque_list_btnShowList);
        BTN_Show.setTypeface(textfont);
        TXT_Note=(TextView)findViewById(R.id.activity_cheque_list_note);
        TXT_Note.setTypeface(textfont);
        TXT_Note.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // With no key listeners, the date fields cannot be typed into. They change only through
        // the pickers or onActivityResult.
        TXT_StartDate.setKeyListener(null);
        TXT_EndDate.setKeyListener(null);
        // populateSpinnerList must run before populateSpinner, because the adapter is built from
        // the AccountNumbers array that it fills.
        myList = new ArrayList<AccountsBuilder>();
        AccountNumbers = null;
        populateSpinnerList();
        populateSpinner();
        // Tapping the delivery-date row ticks its icon, unticks the receive row and sets _sType to
        // 1. The next request and the PDF title pick this up.
        layoutdeliverydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgdelivery.setImageResource(R.drawable.check001);
                imgreceive.setImageResource(R.drawable.uncheck001);
                _sType=1;
            }
        });
        // Mirror of the delivery toggle: ticks the receive row, unticks the delivery row and sets
        // _sType to 2.
        layoutreceivedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgdelivery.setImageResource(R.drawable.uncheck001);
                imgreceive.setImageResource(R.drawable.check001);
                _sType=2;
            }
        });

        // Writes today's Persian date as year/MM/dd; getPersianMonth is zero-based, hence the +1.
        // Each matching if overwrites the text, so the last match wins and month and day always
        // end up two digits. Month 3, day 5 matches the first three checks and keeps the third
        // result, Y/03/05. Month 11, day 5 matches only the second, giving Y/11/05. Month 3, day
        // 15 matches only the first, giving Y/03/15.
        PersianCalendar datenow= new PersianCalendar();
        if((datenow.getPersianMonth() + 1)< 10){TXT_StartDate.setText(datenow.getPersianYear() + "/0" + (datenow.getPersianMonth() + 1) + "/" + datenow.getPersianDay());}
        if(datenow.getPersianDay()<10){TXT_StartDate.setText(datenow.getPersianYear() + "/" + (datenow.getPersianMonth() + 1) + "/0" + datenow.getPersianDay());}
        if((datenow.getPersianDay()<10) && (datenow.getPersianMonth() + 1)<10){TXT_StartDate.setText(datenow.getPersianYear() + "/0" + (datenow.getPersianMonth() + 1) + "/0" + datenow.getPersianDay());}
        if((datenow.getPersianDay()>=10) && (datenow.getPersianMonth() + 1)>=10){TXT_StartDate.setText(datenow.getPersianYear() + "/" + (datenow.getPersianMonth() + 1) + "/" + datenow.getPersianDay());}

        // Start-date picker, opened at today's date. Its listener applies the same last-match-wins
        // padding to the picked year, zero-based month and day.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int persianYear, int persianMonth, int persianDay) {
                        if((persianMonth + 1)< 10){TXT_StartDate.setText(persianYear + "/0" + (persianMonth + 1) + "/" + persianDay);}
                        if(persianDay<10){TXT_StartDate.setText(persianYear + "/" + (persianMonth + 1) + "/0" + persianDay);}
                        if((persianDay<10) && (persianMonth + 1)<10){TXT_StartDate.setText(persianYear + "/0" + (persianMonth + 1) + "/0" + persianDay);}
                        if((persianDay>=10) && (persianMonth + 1)>=10){TXT_StartDate.setText(persianYear + "/" + (persianMonth + 1) + "/" + persianDay);}
                    }
                },
                datenow.getPersianYear(),
                datenow.getPersianMonth(),
                datenow.getPersianDay()
        );
        Boolean useDarkTheme = true;
        imgfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show(getFragmentManager(), "tpd1");
            }
        });

        // Same default for the end date, so the initial range covers only today.
        PersianCalendar datenow2= new PersianCalendar();
        if((datenow2.getPersianMonth() + 1)< 10){TXT_EndDate.setText(datenow2.getPersianYear() + "/0" + (datenow2.getPersianMonth() + 1) + "/" + datenow2.getPersianDay());}
        if(datenow2.getPersianDay()<10){TXT_EndDate.setText(datenow2.getPersianYear() + "/" + (datenow2.getPersianMonth() + 1) + "/0" + datenow2.getPersianDay());}
        if((datenow2.getPersianDay()<10) && (datenow2.getPersianMonth() + 1)<10){TXT_EndDate.setText(datenow2.getPersianYear() + "/0" + (datenow2.getPersianMonth() + 1) + "/0" + datenow2.getPersianDay());}
        if((datenow2.getPersianDay()>=10) && (datenow2.getPersianMonth() + 1)>=10){TXT_EndDate.setText(datenow2.getPersianYear() + "/" + (datenow2.getPersianMonth() + 1) + "/" + datenow2.getPersianDay());}

        // End-date picker. It uses the same padding logic but writes into TXT_EndDate.
        DatePickerDialog datePickerDialogdate = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int persianYear, int persianMonth, int persianDay) {
                        if((persianMonth + 1)< 10){TXT_EndDate.setText(persianYear + "/0" + (persianMonth + 1) + "/" + persianDay);}
                        if(persianDay<10){TXT_EndDate.setText(persianYear + "/" + (persianMonth + 1) + "/0" + persianDay);}
                        if((persianDay<10) && (persianMonth + 1)<10){TXT_EndDate.setText(persianYear + "/0" + (persianMonth + 1) + "/0" + persianDay);}
                        if((persianDay>=10) && (persianMonth + 1)>=10){TXT_EndDate.setText(persianYear + "/" + (persianMonth + 1) + "/" + persianDay);}
                    }
                },
                datenow2.getPersianYear(),
                datenow2.getPersianMonth(),
                datenow2.getPersianDay()
        );
        imgtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialogdate.show(getFragmentManager(), "tpd1");
            }
        });
        // Stores the chosen position so that later requests and the PDF use the matching account
        // from myList.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ItemIndex=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        BTN_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for an empty string, so any non-empty text passes. The
                // checks run in order and stop at the first failure: start date, end date, then an
                // empty account list, which would leave myList.get(ItemIndex) with nothing to
                // return.
                if(TXT_StartDate.getText().toString().matches("")){showErrorAlert("تاریخ شروع را وارد نمایید");TXT_StartDate.requestFocus();}
                else if(TXT_EndDate.getText().toString().matches("")){showErrorAlert("تاریخ پایان را وارد نمایید");TXT_EndDate.requestFocus();}
                else if(myList.isEmpty()){showErrorAlert("اطلاعاتی یافت نشد.");}
                else{
                    // Created here, but only GetPdfFileAsync shows it and the PDF tasks cancel it.
                    // The cheque request itself uses nDialog.
                    myProgressDialog = new ProgressDialog(ChequeListActivity.this);
                    myProgressDialog.setCancelable(false);
                    myProgressDialog.setCanceledOnTouchOutside(false);
                    myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");
                    // Clearing the lists and binding a new adapter over the empty
                    // showchequelistList blanks the dialog, so the previous search's rows are not
                    // shown while the new request runs.
                    chequeresultlistList.clear();
                    showchequelistList.clear();
                    // recyclerViewchequelist and alertchequelist are assigned later in onCreate. A
                    // click can only arrive after onCreate returns, so both are set by the time
                    // this runs.
                    recyclerViewChequeListAdapter=new RecyclerViewChequeListAdapter(ChequeListActivity.this,showchequelistList);
                    recyclerViewchequelist.setLayoutManager(new GridLayoutManager(ChequeListActivity.this,1));
                    recyclerViewchequelist.setAdapter(recyclerViewChequeListAdapter);
                    alertchequelist.show();
                    // NetCheck must be executed first: its onPreExecute creates nDialog
                    // synchronously, and getchequelist's callbacks dismiss that dialog.
                    new NetCheck().execute();
                    getchequelist();
                }
            }
        });
        // Builds the full-screen result dialog from the alertchequelist layout, using a light
        // no-action-bar theme. The RecyclerView inside it receives the results.
        alertDialogchequelist = new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View myView = factory.inflate(R.layout.alertchequelist, null);
        alertDialogchequelist.setView(myView);
        alertchequelist = alertDialogchequelist.create();
        alertchequelist.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recyclerViewchequelist=myView.findViewById(R.id.recyclerview_getchequelist);
        // From here on imgback refers to the dialog's back arrow, which only cancels the dialog
        // and leaves the activity open.
        imgback=myView.findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertchequelist.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a date returned under request code 1 with RESULT_OK; a missing extra defaults to
        // 100. Month and day are padded to two characters: 7 becomes ' 7' through %2s and then
        // '07' once the space is replaced, so 1402, 7, 3 gives '1402/07/03'. txtdate chooses
        // between the start field (and is reset) and the end field.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Integer jYear = -1;
                Integer jMonth = -1;
                Integer jDay = -1;
                jYear = data.getIntExtra("jYear", 100);
                jMonth = data.getIntExtra("jMonth", 100);
                jDay = data.getIntExtra("jDay", 100);
                if(txtdate==true){TXT_StartDate.setText(jYear.toString() + "/" + String.format("%2s", jMonth.toString()).replace(' ', '0') + "/" + String.format("%2s", jDay.toString()).replace(' ', '0'));txtdate=false;}
                else{TXT_EndDate.setText(jYear.toString() + "/" + String.format("%2s", jMonth.toString()).replace(' ', '0') + "/" + String.format("%2s", jDay.toString()).replace(' ', '0'));}
            }
        }
    }
    /**
     * Binds AccountNumbers to the spinner, so the array must already be filled. The closed spinner
     * and its dropdown rows use two different built-in layouts.
     */
    private void populateSpinner() {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, AccountNumbers);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mySpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Reads each account row by index from 0 to Count()-1. For each row it adds an AccountsBuilder
     * to myList and a 'type*number' label to AccountNumbers at the same index, keeping the two in
     * step. With no accounts both stay empty, and the show button then reports that no data was
     * found.
     */
    private void populateSpinnerList() {
        dbAccounts mydbAccounts = new dbAccounts(this);
        Integer _count = mydbAccounts.Count();
        AccountNumbers = new String[_count];
        for (int i = 0; i < _count; i++) {
            myList.add(new AccountsBuilder(mydbAccounts.tblAccount_ID(i), mydbAccounts.tbl_Account_AccountNumber(i), mydbAccounts.tbl_Account_AccountType(i)));
            AccountNumbers[i] = mydbAccounts.tbl_Account_AccountType(i) + "*" + mydbAccounts.tbl_Account_AccountNumber(i);
        }
    }
    /**
     * Shows the message in a custom toast built from the error layout, in the app font, at the
     * centre gravity shifted 200 pixels down, for the short duration.
     */
    public void showErrorAlert(String message){
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View myLayout = inflater.inflate(R.layout.activity_error_message, null);
        TextView textMessage = (TextView) myLayout.findViewById(R.id.activity_error_message_txt);
        textMessage.setTypeface(textfont);
        textMessage.setText(message);
        Toast toast = new Toast(context);
        toast.setView(myLayout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * On API 30 and up this always opens this package's all-files-access settings screen, or the
     * general screen if that intent throws; both use PERMISSION_REQUEST_CODE. Below API 30 it requests
     * read and write at runtime under STORAGE_PERMISSION_CODE, unless both are already granted.
     */
    private void requestStoragePermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", new Object[]{this.getApplicationContext().getPackageName()})));
                this.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                this.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
            }
        }else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results carrying STORAGE_PERMISSION_CODE, the code requestStoragePermission asks
        // with, are looked at. All other codes are ignored.
        if (requestCode == STORAGE_PERMISSION_CODE)
            if (grantResults.length > 0) {
                // Index 0 holds the read result and index 1 the write result, matching the order
                // in which they were requested.
                boolean ReadAccepted = grantResults[0]==PackageManager.PERMISSION_GRANTED;
                boolean WriteAccepted = grantResults[1]==PackageManager.PERMISSION_GRANTED;
                // Denying either permission only shows a toast; the request is not repeated here.
                if (!ReadAccepted || !WriteAccepted)
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Sends the search for the selected account and date range, then handles the reply
     * asynchronously. Connect and read timeouts are 1000 seconds each. A new OkHttpClient and
     * Retrofit instance are built on every call, including retries.
     */
    public void getchequelist(){
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS).readTimeout(1000, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Apichequelist.Base_Url).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        Apichequelist chequelistapi = retrofit.create(Apichequelist.class);
        // Arguments in order: the key string, AppInformation.LoanKind, the selected account's ID,
        // the two date texts as shown (year/MM/dd), and _sType. All are sent as strings and read
        // from the fields at the moment of the call.
        Call<Chequelist> chequelistcall = chequelistapi.getchequelist("YOUR_API_KEY",""+ AppInformation.LoanKind,""+myList.get(ItemIndex).GetAccount_ID(),TXT_StartDate.getText().toString(),TXT_EndDate.getText().toString(),""+_sType);
        chequelistcall.enqueue(new Callback<Chequelist>() {
            @Override
            public void onResponse(Call<Chequelist> call, Response<Chequelist> response) {
                // A response with a non-success HTTP status goes to the retry dialog further down.
                // Calls that never get a response end in onFailure.
                if(response.isSuccessful()){
                    Chequelist chequequerylist;
                    chequequerylist=response.body();
                    chequelistList.clear();
                    // Null header fields are replaced by empty strings before a copy is stored.
                    // chequelistList is cleared first, so it holds only this reply's header.
                    if(chequequerylist.getId()==null){chequequerylist.setId("");}
                    if(chequequerylist.getDateTime()==null){chequequerylist.setDateTime("");}
                    if(chequequerylist.getStatus()==null){chequequerylist.setStatus("");}
                    if(chequequerylist.getKind()==null){chequequerylist.setKind("");}
                    if(chequequerylist.getError()==null){chequequerylist.setError("");}
                    if(chequequerylist.getResult()==null){chequequerylist.setResult(null);}
                    chequelistList.add(new Chequelist(chequequerylist.getId(),chequequerylist.getDateTime(),chequequerylist.getStatus(),chequequerylist.getKind(),chequequerylist.getError(),chequequerylist.getResult()));
                    // Rows are built only when the result list is both non-null and non-empty.
                    // Otherwise a 'no data' toast is shown and nDialog is dismissed, and the
                    // previous adapter stays bound to the now-empty list.
                    if(chequequerylist.getResult()!=null) {
                        if ((chequequerylist.getResult().size()) != 0) {
                            List<Chequeresultlist> chequeresultlists = chequequerylist.getResult();
                            chequeresultlistList.clear();
                            Chequeresultlist chequeresultlist;
                            // Each cheque's null string fields become empty strings. Later string
                            // work, such as replace on the two dates and the adapter text,
                            // therefore never receives null.
                            for (Chequeresultlist item : chequeresultlists) {
                                String tempstatus = "";
                                if (item.getTblCheque_ID() == null) {item.setTblCheque_ID("");}
                                if (item.getTblCheque_Code() == null) {item.setTblCheque_Code("");}
                                if (item.getTblCheque_Number() == null) {item.setTblCheque_Number("");}
                                if (item.getTblCheque__tblCity_ID() == null) {item.setTblCheque__tblCity_ID("");}
                                if (item.getTblCheque_AreaCode() == null) {item.setTblCheque_AreaCode("");}
                                if (item.getTblCheque_CurrentAccount() == null) {item.setTblCheque_CurrentAccount("");}
                                if (item.getTblCheque__tblBank_ID() == null) {item.setTblCheque__tblBank_ID("");}
                                if (item.getTblCheque_BranchName() == null) {item.setTblCheque_BranchName("");}
                                if (item.getTblCheque_BranchCode() == null) {item.setTblCheque_BranchCode("");}
                                if (item.getTblCheque_Amount() == null) {item.setTblCheque_Amount("");}
                                if (item.getTblCheque_DueDate() == null) {item.setTblCheque_DueDate("");}
                                if (item.getTblCheque__tblAccount_ID_Deliver() == null) {item.setTblCheque__tblAccount_ID_Deliver("");}
                                if (item.getTblCheque__tblAccountTopic_ID_Deliver() == null) {item.setTblCheque__tblAccountTopic_ID_Deliver("");}
                                if (item.getTblCheque_DeliveryDate() == null) {item.setTblCheque_DeliveryDate("");}
                                if (item.getTblCheque_ProtestType() == null) {item.setTblCheque_ProtestType("");}
                                if (item.getTblCheque_RecoveryType() == null) {item.setTblCheque_RecoveryType("");}
                                if (item.getTblCheque__tblAccount_ID_Recovery() == null) {item.setTblCheque__tblAccount_ID_Recovery("");}
                                if (item.getTblCheque__tblAccountTopic_ID_Recovery() == null) {item.setTblCheque__tblAccountTopic_ID_Recovery("");}
                                if (item.getTblCheque_Description() == null) {item.setTblCheque_Description("");}
                                if (item.getTblCheque_SystemDate() == null) {item.setTblCheque_SystemDate("");}
                                if (item.getTblCheque_RelationType_Site() == null) {item.setTblCheque_RelationType_Site("");}
                                if (item.getTblCheque_CreationDate_Shamsi() == null) {item.setTblCheque_CreationDate_Shamsi("");}
                                if (item.getTblCheque_CreationDate_Miladi() == null) {item.setTblCheque_CreationDate_Miladi("");}
                                if (item.getTblCheque_EditionDate() == null) {item.setTblCheque_EditionDate("");}
                                if (item.getTblCheque__tblUser_ID_Editor() == null) {item.setTblCheque__tblUser_ID_Editor("");}
                                if (item.getTblCheque__tblUser_ID_Creator() == null) {item.setTblCheque__tblUser_ID_Creator("");}
                                if (item.getTblCheque_CurrentYearCheque() == null) {item.setTblCheque_CurrentYearCheque("");}
                                if (item.getTblCheque_Series() == null) {item.setTblCheque_Series("");}
                                if (item.getTblCheque_SayadiNumber() == null) {item.setTblCheque_SayadiNumber("");}
                                if (item.getTblCheque_FeesOfRecover() == null) {item.setTblCheque_FeesOfRecover("");}
                                if (item.getTblCheque__tblPerson_ID_Deliver() == null) {item.setTblCheque__tblPerson_ID_Deliver("");}
                                if (item.getTblCheque_PersonFullName_Deliver() == null) {item.setTblCheque_PersonFullName_Deliver("");}
                                if (item.getBank() == null) {item.setBank(null);}
                                if (item.getCity() == null) {item.setCity(null);}
                                if (item.getTblChequeStatuses() == null) {item.setTblChequeStatuses(null);}
                                // A normalised copy of the cheque is appended to
                                // chequeresultlistList.
                                chequeresultlist = new Chequeresultlist(item.getTblCheque_ID(),item.getTblCheque_Code(),item.getTblCheque_Number(),item.getTblCheque__tblCity_ID(),item.getTblCheque_AreaCode(),item.getTblCheque_CurrentAccount(),item.getTblCheque__tblBank_ID(),item.getTblCheque_BranchName(),item.getTblCheque_BranchCode(),item.getTblCheque_DueDate(),item.getTblCheque_Amount(),item.getTblCheque__tblAccount_ID_Deliver(),item.getTblCheque__tblAccountTopic_ID_Deliver(),item.getTblCheque_DeliveryDate(),item.getTblCheque_ProtestType(),item.getTblCheque_RecoveryType(),item.getTblCheque__tblAccount_ID_Recovery(),item.getTblCheque__tblAccountTopic_ID_Recovery(),item.getTblCheque_Description(),item.getTblCheque_RelationType_Site(),item.getTblCheque_SystemDate(),item.getTblCheque_CreationDate_Shamsi(),item.getTblCheque_CreationDate_Miladi(),item.getTblCheque_EditionDate(),item.getTblCheque__tblUser_ID_Creator(),item.getTblCheque__tblUser_ID_Editor(),item.getTblCheque_CurrentYearCheque(),item.getTblCheque_Series(),item.getTblCheque_SayadiNumber(),item.getTblCheque_FeesOfRecover(),item.getTblCheque__tblPerson_ID_Deliver(),item.getTblCheque_PersonFullName_Deliver(),item.getBank(),item.getCity(),item.getTblChequeStatuses());
                                chequeresultlistList.add(chequeresultlist);
                                // tempstatus becomes the status text of the last entry in the
                                // cheque's status list, found by counting k up to listsize. An
                                // empty list shows a 'no data' toast but the row is still added
                                // with an empty status. A null list skips this block with no
                                // toast.
                                if (item.getTblChequeStatuses() != null) {
                                    int listsize = item.getTblChequeStatuses().size();
                                    int k = 0;
                                    if (listsize > 0) {
                                        List<Chequeresultlist> resultlists;
                                        resultlists = chequequerylist.getResult();
                                        List<TblChequeStatuseschequelist> tblChequeStatuseslists;
                                        tblChequeStatuseslists = item.getTblChequeStatuses();
                                        TblChequeStatuseschequelist tblChequeStatuseschequelist;
                                        chequeresultlistList.clear();
                                        for (TblChequeStatuseschequelist item2 : tblChequeStatuseslists) {
                                            k++;
                                            if (item2.getTblChequeStatus_ID() == null) {item2.setTblChequeStatus_ID("");}
                                            if (item2.getTblChequeStatus__tblCheque_ID() == null) {item2.setTblChequeStatus__tblCheque_ID("");}
                                            if (item2.getTblChequeStatus_SentDate() == null) {item2.setTblChequeStatus_SentDate("");}
                                            if (item2.getTblChequeStatus_ResultDate() == null) {item2.setTblChequeStatus_ResultDate("");}
                                            if (item2.getTblChequeStatus_ReturnPersonDate() == null) {item2.setTblChequeStatus_ReturnPersonDate("");}
                                            if (item2.getTblChequeStatus_CurrentStatus() == null) {item2.setTblChequeStatus_CurrentStatus("");}
                                            if (item2.getStatus() == null) {item2.setStatus("");}
                                            if (item2.getTblChequeStatus_RelationType_SMS() == null) {item2.setTblChequeStatus_RelationType_SMS("");}
                                            if (item2.getTblChequeStatus_RelationType_Site() == null) {item2.setTblChequeStatus_RelationType_Site("");}
                                            if (item2.getTblChequeStatus_SystemDate() == null) {item2.setTblChequeStatus_SystemDate("");}
                                            if (item2.getTblChequeStatus_CreationDate_Shamsi() == null) {item2.setTblChequeStatus_CreationDate_Shamsi("");}
                                            if (item2.getTblChequeStatus_CreationDate_Miladi() == null) {item2.setTblChequeStatus_CreationDate_Miladi("");}
                                            if (item2.getTblChequeStatus_EditionDate() == null) {item2.setTblChequeStatus_EditionDate("");}
                                            if (item2.getTblChequeStatus__tblUser_ID_Creator() == null) {item2.setTblChequeStatus__tblUser_ID_Creator("");}
                                            if (item2.getTblChequeStatus__tblUser_ID_Editor() == null) {item2.setTblChequeStatus__tblUser_ID_Editor("");}
                                            tblChequeStatuseschequelist = new TblChequeStatuseschequelist(item2.getTblChequeStatus_ID(), item2.getTblChequeStatus__tblCheque_ID(), item2.getTblChequeStatus_SentDate(), item2.getTblChequeStatus_ResultDate(), item2.getTblChequeStatus_ReturnPersonDate(), item2.getTblChequeStatus_CurrentStatus(), item2.getStatus(), item2.getTblChequeStatus_RelationType_SMS(), item2.getTblChequeStatus_RelationType_Site(), item2.getTblChequeStatus_SystemDate(), item2.getTblChequeStatus_CreationDate_Shamsi(), item2.getTblChequeStatus_CreationDate_Miladi(), item2.getTblChequeStatus_EditionDate(), item2.getTblChequeStatus__tblUser_ID_Creator(), item2.getTblChequeStatus__tblUser_ID_Editor());
                                            tblChequeStatuseschequelistList.add(tblChequeStatuseschequelist);
                                            if (k == listsize) {
                                                tempstatus = item2.getStatus();
                                            }
                                        }

                                    } else if (listsize == 0) {
                                        showErrorAlert("اطلاعاتی یافت نشد.");
                                    }
                                }

                                // Bank and city copies are appended only when present; a missing
                                // object adds nothing to its list.
                                if(item.getBank()!= null){
                                    Bankchequelist bankchequelist;
                                    bankchequelist=item.getBank();
                                    bankchequelistList.add(new Bankchequelist(bankchequelist.getTblBank_ID(),bankchequelist.getTblBank_Code(),bankchequelist.getTblBank_Name()));
                                }
                                if(item.getCity() != null) {
                                    Citychequelist citychequelist;
                                    citychequelist=item.getCity();
                                    citychequelistList.add(new Citychequelist(citychequelist.getTblCity_ID(),citychequelist.getTblCity_Code(),citychequelist.getTblCity_Name(),citychequelist.getTblCity_SystemDate(),citychequelist.getTblCity_CreationDate_Shamsi(),citychequelist.getTblCity_CreationDate_Miladi(),citychequelist.getTblCity_EditionDate(),citychequelist.getTblCity__tblUser_ID_Creator(),citychequelist.getTblCity__tblUser_ID_Editor()));
                                }
                                Utilities cls = new Utilities();
                                // Any 'T' is replaced by a space so that a value such as
                                // '2023-04-05T00:00:00' fits the 'yyyy-MM-dd HH:mm:ss' pattern
                                // below, parsing to 5 April 2023 at midnight in the device time
                                // zone.
                                String date1 = item.getTblCheque_DeliveryDate().replace("T", " ");
                                String date2 = item.getTblCheque_DueDate().replace("T", " ");
                                // Both dates start as the current time. If parsing fails, for
                                // example on the empty string that a null date was turned into,
                                // the date stays at now, and the row shows today's Persian date.
                                Date currentDate = new Date();
                                Date currentDate2 = new Date();
                                String mytempcurrentdate;
                                String mytempduedate;
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    currentDate = format.parse(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    currentDate2=  format.parse(date2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Converts each date to year/MM/dd Persian text; 5 April 2023
                                // becomes '1402/01/16', as traced in SolarCalendar.
                                mytempcurrentdate = cls.getCurrentShamsidate(currentDate);
                                mytempduedate= cls.getCurrentShamsidate(currentDate2);
                                // The bank label joins bank name, city name and bank code. A
                                // missing bank or city object leaves its parts empty.
                                showchequelistList.add(new Showchequelist(item.getTblCheque_ID(),mytempcurrentdate,mytempduedate,item.getTblCheque_Amount(),tempstatus,item.getTblCheque_Code(), item.getTblCheque_Number(), (item.getBank() != null ? item.getBank().getTblBank_Name() : "") + " " + (item.getCity() != null ? item.getCity().getTblCity_Name() : "") + " " + (item.getBank() != null ? item.getBank().getTblBank_Code() : "")));
                            }
                            // After the loop, a new adapter over the filled list replaces the
                            // empty one that the show button bound.
                            recyclerViewChequeListAdapter = new RecyclerViewChequeListAdapter(ChequeListActivity.this, showchequelistList);
                            recyclerViewchequelist.setLayoutManager(new GridLayoutManager(ChequeListActivity.this, 1));
                            recyclerViewchequelist.setAdapter(recyclerViewChequeListAdapter);
                            // nDialog is dismissed before pdf1, which runs inside this callback
                            // and writes the whole file before returning.
                            nDialog.dismiss();
                            pdf1();
                            // The bottom sheet appears only if pdf1 reached its end without an
                            // exception.
                            if (pdfSaved) {
                            BottomSheetDialog bottomSheetDialog;
                            bottomSheetDialog = new BottomSheetDialog(ChequeListActivity.this);
                            bottomSheetDialog.setContentView(R.layout.alertpdffile);
                            bottomSheetDialog.show();
                            }
                        } else {
                            showErrorAlert("اطلاعاتی یافت نشد");
                            nDialog.dismiss();
                        }
                    }else{
                        showErrorAlert("اطلاعاتی یافت نشد");
                        nDialog.dismiss();
                    }
                }else{
                    // On an unsuccessful HTTP status, the progress dialog closes and a dialog
                    // offers two choices. Retry runs NetCheck again for a fresh nDialog and
                    // resends the request with the current field values; decline just closes the
                    // dialog.
                    nDialog.dismiss();
                    AlertDialog.Builder builder=new AlertDialog.Builder(ChequeListActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new ChequeListActivity.NetCheck().execute();
                            getchequelist();
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver=builder.create();
                    dialogerrorserver.show();
                    // The cancel flags are set after show() and still take effect. Back presses
                    // and outside taps cannot close the dialog, so only its buttons can.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Chequelist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder=new AlertDialog.Builder(ChequeListActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ChequeListActivity.NetCheck().execute();
                        getchequelist();
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
     * Turns a java.util.Date into Persian calendar text using the day-count arithmetic in the
     * inner SolarCalendar.
     */
    public static class Utilities {
        /**
         * Returns year, month and day joined by '/', with month and day padded to two digits; year
         * 1402, month 1, day 16 gives '1402/01/16'. A Utilities instance is created because
         * SolarCalendar is an inner class and needs an enclosing instance.
         */
        public String getCurrentShamsidate(Date myentrydate) {
            String strDate = "";
            // The padding below is formatted with this explicit locale instead of the device
            // default.
            Locale myLocale = new Locale("en_US");
            int thisYear, thisMonth, thisDay;
            Utilities myutilities = new Utilities();
            Utilities.SolarCalendar myUtilities;
            myUtilities = myutilities.new SolarCalendar(myentrydate);
            thisYear = myUtilities.year;
            thisMonth = myUtilities.month;
            thisDay = myUtilities.date;
            strDate = String.valueOf(thisYear) + "/" + String.format(myLocale, "%02d", thisMonth) + "/" + String.format(myLocale, "%02d", thisDay);
            return strDate;
        }
        /**
         * Its constructor works out the Persian year, month and day, plus month and weekday names,
         * from a Date.
         */
        private class SolarCalendar {
            /**
             * Holds the day of the month once the constructor finishes. While calcSolarCalendar
             * runs, it first holds the day of the Gregorian year.
             */
            int date;
            public String strWeekDay;
            public String strMonth;
            int month;
            int year;
            public SolarCalendar(Date mymiladidate) {
                this.strWeekDay = "";
                this.strMonth = "";
                calcSolarCalendar(mymiladidate);
            }

            /**
             * Reads the date through the deprecated Date getters, so the default time zone decides
             * the calendar day. Year becomes four digits and month 1 to 12, and getDay gives 0 for
             * Sunday through 6 for Saturday.
             */
            private void calcSolarCalendar(Date mymiladidate) {
                int miladiYear = mymiladidate.getYear() + 1900;
                int miladiMonth = mymiladidate.getMonth() + 1;
                int miladiDate = mymiladidate.getDate();
                int WeekDay = mymiladidate.getDay();
                // Days before each Gregorian month in a common year. GLDaysInMonth is the
                // leap-year table, one higher from March on. Adding the day of the month gives the
                // day of the year: 5 April is 90 + 5 = 95.
                int[] GDaysInMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
                int[] GLDaysInMonth = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
                // Any year divisible by 4 takes the leap branch; no century rule is applied.
                int yearRemainder = miladiYear % 4;
                // day of the Gregorian year on which the Persian year starts
                int newYearDay = 79;
                if (yearRemainder != 0) {
                    this.date = GDaysInMonth[miladiMonth - 1] + miladiDate;
                    // Common year. Days after day 79 fall in the new Persian year: the first 186
                    // of them form six 31-day months, and the rest form 30-day months. Trace for 5
                    // April 2023: 95 - 79 = 16, 16 % 31 = 16, month 16 / 31 + 1 = 1, year 2023 -
                    // 621 = 1402, giving 1402/01/16.
                    if (this.date > 79) {
                        this.date = this.date - 79;
                        if (this.date <= 186) {
                            // An exact multiple of 31 is the last day of a month, not day 0 of the
                            // next: 31 gives month 1, day 31, and 62 gives month 2, day 31.
                            if ((this.date % 31) != 0) {
                                this.month = this.date / 31 + 1;
                                this.date = (this.date % 31);
                            } else {
                                this.month = this.date / 31;
                                this.date = 31;
                            }
                            this.year = miladiYear - 621;
                        } else {
                            // Past the six long months: subtract 186 and count 30-day months from
                            // month 7. For example, 200 - 186 = 14 gives month 7, day 14, and 216
                            // - 186 = 30 hits the exact-multiple branch and gives month 7, day 30.
                            this.date = this.date - 186;
                            if ((this.date % 30) != 0) {
                                this.month = this.date / 30 + 7;
                                this.date = (this.date % 30);
                            } else {
                                this.month = this.date / 30 + 6;
                                this.date = 30;
                            }
                            this.year = miladiYear - 621;
                        }
                    } else {
                        // Days up to 79 belong to months 10 to 12 of the previous Persian year. An
                        // offset of 10 days, or 11 after 1996 when the year leaves remainder 1 mod
                        // 4, places the day in 30-day months starting from month 10. For 10
                        // January 2023: day 10 plus 10 is 20, giving month 10, day 20, year 2023 -
                        // 622 = 1401.
                        this.date = this.date + ((miladiYear > 1996 && yearRemainder == 1) ? 11 : 10);
                        if ((this.date % 30) != 0) {
                            this.month = this.date / 30 + 10;
                            this.date = (this.date % 30);
                        } else {
                            this.month = this.date / 30 + 9;
                            this.date = 30;
                        }
                        this.year = miladiYear - 622;
                    }
                } else {
                    // Leap year, using the leap table: the new year starts after day 79, or after
                    // day 80 before 1996. For 20 March 2024: 60 + 20 = 80, one past 79, so the
                    // result is 1403/01/01.
                    this.date = GLDaysInMonth[miladiMonth - 1] + miladiDate;
                    if (miladiYear < 1996) {
                        newYearDay = 80;
                    }
                    if (this.date > newYearDay) {
                        this.date = this.date - newYearDay;
                        if (this.date <= 186) {
                            if ((this.date % 31) != 0) {
                                this.month = this.date / 31 + 1;
                                this.date = (this.date % 31);
                            } else {
                                this.month = this.date / 31;
                                this.date = 31;
                            }
                            this.year = miladiYear - 621;
                        } else {
                            this.date = this.date - 186;
                            if ((this.date % 30) != 0) {
                                this.month = this.date / 30 + 7;
                                this.date = (this.date % 30);
                            } else {
                                this.month = this.date / 30 + 6;
                                this.date = 30;
                            }
                            this.year = miladiYear - 621;
                        }
                    } else {
                        // In the leap branch, the early-year offset is always 10 days, whatever
                        // the year.
                        this.date = this.date + 10;
                        if ((this.date % 30) != 0) {
                            this.month = this.date / 30 + 10;
                            this.date = (this.date % 30);
                        } else {
                            this.month = this.date / 30 + 9;
                            this.date = 30;
                        }
                        this.year = miladiYear - 622;
                    }
                }
                // Maps months 1 to 12 to their names. Any other value leaves strMonth as the empty
                // string set in the constructor.
                switch (this.month) {
                    case 1:
                        this.strMonth = "فروردين";
                        break;
                    case 2:
                        this.strMonth = "ارديبهشت";
                        break;
                    case 3:
                        this.strMonth = "خرداد";
                        break;
                    case 4:
                        this.strMonth = "تير";
                        break;
                    case 5:
                        this.strMonth = "مرداد";
                        break;
                    case 6:
                        this.strMonth = "شهريور";
                        break;
                    case 7:
                        this.strMonth = "مهر";
                        break;
                    case 8:
                        this.strMonth = "آبان";
                        break;
                    case 9:
                        this.strMonth = "آذر";
                        break;
                    case 10:
                        this.strMonth = "دي";
                        break;
                    case 11:
                        this.strMonth = "بهمن";
                        break;
                    case 12:
                        this.strMonth = "اسفند";
                        break;
                }
                // Maps getDay's 0 to 6 onto weekday names in strWeekDay, starting from Sunday at
                // 0.
                switch (WeekDay) {
                    case 0:
                        this.strWeekDay = "\u064a\u06a9\u0634\u0646\u0628\u0647";
                        break;
                    case 1:
                        this.strWeekDay = "دوشنبه";
                        break;
                    case 2:
                        this.strWeekDay = "سه شنبه";
                        break;
                    case 3:
                        this.strWeekDay = "چهارشنبه";
                        break;
                    case 4:
                        this.strWeekDay = "پنج شنبه";
                        break;
                    case 5:
                        this.strWeekDay = "جمعه";
                        break;
                    case 6:
                        this.strWeekDay = "شنبه";
                        break;
                }
            }
        }
    }
    /**
     * Its background step returns at once. onPostExecute cancels the shared myProgressDialog, so
     * that dialog must already exist when this task runs.
     */
    public class DeletePdfFile extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            myProgressDialog.cancel();
            super.onPostExecute(result);
        }
    }
    /**
     * On API 30 and up, only all-files access counts. Below that, both the runtime read and write
     * grants are required. onCreate uses the result to decide whether to ask.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
        }
    }
    /**
     * After its background step, records dest_file_path in the archive table under a title and a
     * date-range label, starts DeletePdfFile and cancels the progress dialog.
     */
    public class DownloadPdfFile extends AsyncTask<String, Void, Void> {
        public DownloadPdfFile(String Passwordpdf) {}
        String S="";
        @Override
        protected Void doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Search types 1 and 2 both end up with the same suffix; any other _sType gets none.
            String typeSuffix="";
            if(_sType==1){typeSuffix=" (تاریخ سررسید)";}
            String nameSuffix=typeSuffix;
            if(_sType==2){nameSuffix=" (تاریخ سررسید)";}
            _name="لیست چکهای "+myList.get(ItemIndex).GetAccount_Number()+nameSuffix;
            _date="از تاریخ "+TXT_StartDate.getText()+" تا تاریخ "+TXT_EndDate.getText();
            dbArchive dbarchive = new dbArchive(ChequeListActivity.this);
            // The stored path is the external storage root, a slash, then dest_file_path.
            dbarchive.tblArchive_Insert(R.drawable.pdficon,_name,_date,Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+dest_file_path);
            new DeletePdfFile().execute();
            myProgressDialog.cancel();
            super.onPostExecute(result);
        }
    }
    /**
     * Interprets the server reply in Return after its background step. Replies starting with the
     * error prefix, and the codes -1, -2 and -3, cancel the progress dialog and show a message.
     * Any other value is taken as the name of the PDF file to fetch.
     */
    public class GetPdfFileAsync extends AsyncTask<String, Void, Void> {
        public GetPdfFileAsync(String AccoutCode, Integer SearchTypelist, String DateFrom, String DateTo,String username,String password) {this.AccountCode = AccoutCode;this.DateFrom = DateFrom;this.DateTo = DateTo;this.Username = username;this.Password = password;this.SearchType = SearchTypelist;}
        String Return;
        String AccountCode;
        String DateTo;
        String DateFrom;
        String Username,Password;
        Integer SearchType;
        @Override
        protected void onPreExecute() {
            // Shows myProgressDialog, so the show button must have created it before this task is
            // executed.
            myProgressDialog.show();
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String... arg0) {
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // The error prefix and -1 give the same connection message, -2 asks the user to sign
            // out from settings and sign in again, and -3 reports that no data was found.
            if (Return.startsWith("خطا")) {
                myProgressDialog.cancel();
                showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
            }
            else if(Return.equals("-1")) {
                myProgressDialog.cancel();
                showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
            }
            else if(Return.equals("-2")) {
                myProgressDialog.cancel();
                showErrorAlert("کلمه عبور شما تغییر یافته است لطفا از منوی تنظیمات خروج از حساب را انتخاب کنید و مجددا وارد شوید.");
            }
            else if(Return.equals("-3")){
                myProgressDialog.cancel();
                showErrorAlert("اطلاعاتی یافت نشد.");
            }
            else {
                // Creates HamrahBank and its PdfFiles subfolder under external storage when
                // missing; mkdirs also creates any missing parents. If an exception occurs, an
                // error is shown, but execution still continues to the download step below.
                File pdfFolder;
                File directory,folder22;
                try {
                    directory = Environment.getExternalStorageDirectory();
                    pdfFolder = new File(directory.getAbsolutePath()  + "/HamrahBank/");
                    folder22 = new File(directory.getAbsolutePath()  + "/HamrahBank/PdfFiles/");
                    if (!pdfFolder.exists()) {
                        pdfFolder.mkdirs();
                    }
                    if (!folder22.exists()){
                        folder22.mkdirs();
                    }
                }catch (Exception e){
                    showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                    myProgressDialog.cancel();
                }
                // The file URL is AppInformation.URLFILES followed by the returned name. The local
                // path puts the same name under /HamrahBank/PdfFiles/.
                download_file_url = AppInformation.URLFILES + Return;
                dest_file_path = "/HamrahBank/PdfFiles/" + Return;
                _fileName= Return;
                // DownloadPdfFile then records this path in the archive table.
                new DownloadPdfFile("").execute(AppInformation.tblPerson_Password);
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Writes showchequelistList as an eight-column A4 table into
     * Download/HamrahBank/<timestamp>.pdf and records it in the archive table. Any exception stops
     * writing and skips the archive entry. The document is still closed at the end.
     */
    public void pdf1() {
        // A4 page with 5-point left and right margins and 50-point top and bottom margins.
        Document document = new Document(PageSize.A4, 5, 5, 50, 50);
        // Reset first, so the caller sees false whenever this run throws before the end.
        pdfSaved = false;
        try {
            boolean success = false;
            File pdfFolder;
            File directory,folder22;
            directory = Environment.getExternalStorageDirectory();
            pdfFolder = new File(directory.getAbsolutePath() + "/HamrahBank/");
            // mkdir creates only the last level, so the Download folder must already exist.
            folder22 = new File(directory.getAbsolutePath() + "/Download/HamrahBank/");
            // success stays false when the folder already exists or mkdir fails. It is only
            // printed and does not stop the method.
            if (!folder22.exists()){
                success = folder22.mkdir();
            }
            System.out.println("" + success);
            Date date = new Date();
            String dt="";
            date = new Date();
            dt = (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date().getTime());
            try {
                new SimpleDateFormat("yyyyMMddHHmmss").parse(dt.toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // In case the formatted time uses Persian digits, the Arabic thousands sign or a
            // Unicode minus, these are mapped back to ASCII. Then ':', '-' and spaces are
            // stripped, so a stamp like '2023-04-05 14:03:09' becomes '20230405140309.pdf'. Two
            // saves in the same second get the same name, and the second overwrites the first.
            dt = dt.toString().replace("۰", "0");
            dt = dt.toString().replace("۱", "1");
            dt = dt.toString().replace("۲", "2");
            dt = dt.toString().replace("۳", "3");
            dt = dt.toString().replace("۴", "4");
            dt = dt.toString().replace("۵", "5");
            dt = dt.toString().replace("۶", "6");
            dt = dt.toString().replace("۷", "7");
            dt = dt.toString().replace("۸", "8");
            dt = dt.toString().replace("۹", "9");
            dt = dt.toString().replace("٬", ",");
            dt = dt.toString().replace("−", "-");
            dt = dt.toString().replace(":", "");
            dt = dt.toString().replace("-", "");
            dt = dt.toString().replace(" ", "");
            dt = dt +".pdf";

            // If the folder is missing, opening the stream throws; the outer catch then leaves
            // pdfSaved false and skips the archive entry.
            String targetPdf = folder22.toString() +"/" + dt;
            FileOutputStream fw22 = new FileOutputStream(targetPdf);

            // The writer is attached before document.open so that all content goes to fw22.
            PdfWriter writer = PdfWriter.getInstance(document, fw22);

            document.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            TXT_StartDate.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            TXT_EndDate.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            String StartDate=TXT_StartDate.getText().toString();
            String EndDate= TXT_EndDate.getText().toString();
            String PersonName = "";
            myPerson = new dbPerson(this);
            // PersonName is the loan name from the first dbPerson row, or empty when that table
            // has no rows. It leads the title passed to the page event.
            if(myPerson.Count() > 0){PersonName = myPerson.tblPerson_LoanName(0);}else{PersonName = "";}
            event.onStartPage(writer, document,PersonName+" لیست چک ها از تاریخ  "+StartDate+" تا تاریخ  "+EndDate);
            // onStartPage is called directly with the title for the first page before the event is
            // registered with the writer for later pages.
            writer.setPageEvent(event);
            // Absolute text placed at fixed coordinates near the top of the first A4 page, which
            // is 842 points high.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                            new Phrase(""), 30, 800, 0);
            // Statement
            Phrase Statement = new Phrase(" صورت حساب از تاریخ تا تاریخ ");
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                    Statement, 400, 800, 0);
            Integer listsize = showchequelistList.size();
            // Eight columns. The widths are relative, so out of 490 units the bank column gets 90
            // and the last two get 50 each, spread across the full page width.
            PdfPTable tableissue = new PdfPTable(8);
            tableissue.setWidths(new int[]{60, 60, 90, 60,60,60,50,50});
            Paragraph paragraphissue = new Paragraph();
            // Loads the bundled font by resource path with Identity-H encoding and embedding, so
            // the Persian text in the cells can be drawn.
            BaseFont bf = BaseFont.createFont("res/font/iransans.ttf",BaseFont.IDENTITY_H,true);
            Font iranSans = new Font(bf, 8);
            tableissue.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            tableissue.setWidthPercentage(100);
            tableissue.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
            paragraphissue = new Paragraph();
            Paragraph info2 = new Paragraph();
            Paragraph info4 = new Paragraph();

            // Header cells are added in the same order the row loop fills cells, because PdfPTable
            // places cells in sequence and starts a new row every eight. Each cell has only top
            // and bottom borders, 3 points of padding and right-to-left run direction.
            info2.setAlignment(Element.ALIGN_CENTER);
            info2.setFont(iranSans);
            info2.add("آخرین وضعیت");
            PdfPCell commentCell = new PdfPCell(new Phrase(info2));
            commentCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCell.setPadding(3);
            commentCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCell);

            info4.setAlignment(Element.ALIGN_CENTER);
            info4.setFont(iranSans);
            info4.add("تاریخ سررسید");
            PdfPCell commentCell4 = new PdfPCell(new Phrase(info4));
            commentCell4.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCell4.setPadding(3);
            commentCell4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCell4);

            Paragraph cellcommentvamVam = new Paragraph();
            cellcommentvamVam.setAlignment(Element.ALIGN_CENTER);
            cellcommentvamVam.setFont(iranSans);
            cellcommentvamVam.add("بانک");
            PdfPCell commentCellvamVam = new PdfPCell(new Phrase(cellcommentvamVam));
            commentCellvamVam.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCellvamVam.setPadding(3);
            commentCellvamVam.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCellvamVam);

            Paragraph cellMohlat = new Paragraph();
            cellMohlat.setAlignment(Element.ALIGN_CENTER);
            cellMohlat.setFont(iranSans);
            cellMohlat.add("مبلغ");
            PdfPCell commentCellMohlat = new PdfPCell(new Phrase(cellMohlat));
            commentCellMohlat.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCellMohlat.setPadding(3);
            commentCellMohlat.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCellMohlat);

            Paragraph cellNerkh = new Paragraph();
            cellNerkh.setAlignment(Element.ALIGN_CENTER);
            cellNerkh.setFont(iranSans);
            cellNerkh.add("تاریخ چک");
            PdfPCell commentCellNerkh = new PdfPCell(new Phrase(cellNerkh));
            commentCellNerkh.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCellNerkh.setPadding(3);
            commentCellNerkh.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCellNerkh);

            Paragraph cellNoghsan = new Paragraph();
            cellNoghsan.setAlignment(Element.ALIGN_CENTER);
            cellNoghsan.setFont(iranSans);
            cellNoghsan.add("شماره برگه");
            PdfPCell commentCellNoghsan = new PdfPCell(new Phrase(cellNoghsan));
            commentCellNoghsan.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCellNoghsan.setPadding(3);
            commentCellNoghsan.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCellNoghsan);

            Paragraph cellTedad = new Paragraph();
            cellTedad.setAlignment(Element.ALIGN_CENTER);
            cellTedad.setFont(iranSans);
            cellTedad.add("شماره چک");
            PdfPCell commentCellTedad = new PdfPCell(new Phrase(cellTedad));
            commentCellTedad.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCellTedad.setPadding(3);
            commentCellTedad.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCellTedad);

            paragraphissue.setAlignment(Element.ALIGN_CENTER);
            paragraphissue.setFont(iranSans);
            paragraphissue.add("شماره حساب");
            PdfPCell commentCelldescription = new PdfPCell(new Phrase(paragraphissue));
            commentCelldescription.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
            commentCelldescription.setPadding(3);
            commentCelldescription.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableissue.addCell(commentCelldescription);

            // One row per entry in showchequelistList; an empty list produces a table with only
            // the header row.
            for (int o = 0; o < listsize; o++) {
                String importans;
                // The font is loaded again for every row, at the same size 8 as the header.
                BaseFont bf9 = BaseFont.createFont("res/font/iransans.ttf",BaseFont.IDENTITY_H,true);
                Font iranSans9 = new Font(bf9, 8);
                // The amount text must parse as a number. An empty amount, which getchequelist
                // makes from a null, throws NumberFormatException; the outer catch then skips the
                // archive insert and pdfSaved stays false.
                double price = Double.parseDouble(showchequelistList.get(o).getTvchequeamount());
                // Groups digits in threes and rounds away any fraction, so 1250000 is written as
                // '1,250,000' once the locale's digits and separators are mapped back to ASCII
                // below.
                DecimalFormat df2 = new DecimalFormat("#,###,###,###");
                importans =df2.format(price).toString();
                importans=importans.toString().replace("۰","0");
                importans=importans.toString().replace("۱","1");
                importans=importans.toString().replace("۲","2");
                importans=importans.toString().replace("۳","3");
                importans=importans.toString().replace("۴","4");
                importans=importans.toString().replace("۵","5");
                importans=importans.toString().replace("۶","6");
                importans=importans.toString().replace("۷","7");
                importans=importans.toString().replace("۸","8");
                importans=importans.toString().replace("۹","9");
                importans=importans.toString().replace("٬",",");
                importans=importans.toString().replace("−","-");
                Paragraph cellamount3veem = new Paragraph();
                cellamount3veem.setAlignment(Element.ALIGN_CENTER);
                cellamount3veem.setFont(iranSans9);
                cellamount3veem.add(showchequelistList.get(o).tvchequestatus);
                PdfPCell commentCell3veem = new PdfPCell(new Phrase(cellamount3veem));
                commentCell3veem.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCell3veem.setPadding(3);
                commentCell3veem.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCell3veem);

                Paragraph cellamounttwoTwo = new Paragraph();
                cellamounttwoTwo.setAlignment(Element.ALIGN_CENTER);
                cellamounttwoTwo.setFont(iranSans9);
                cellamounttwoTwo.add(showchequelistList.get(o).tvchecueduedate);
                PdfPCell commentCelltwoTwo = new PdfPCell(new Phrase(cellamounttwoTwo));
                commentCelltwoTwo.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCelltwoTwo.setPadding(3);
                commentCelltwoTwo.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCelltwoTwo);
                Paragraph cellamount3veemDine = new Paragraph();
                cellamount3veemDine.setAlignment(Element.ALIGN_CENTER);
                cellamount3veemDine.setFont(iranSans9);
                cellamount3veemDine.add(showchequelistList.get(o).tvchequebank);
                PdfPCell commentCell3veemDine = new PdfPCell(new Phrase(cellamount3veemDine));
                commentCell3veemDine.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCell3veemDine.setPadding(3);
                commentCell3veemDine.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCell3veemDine);
                Paragraph cellamount4char = new Paragraph();
                cellamount4char.setAlignment(Element.ALIGN_CENTER);
                cellamount4char.setFont(iranSans9);
                cellamount4char.add(importans);
                PdfPCell commentCell4char = new PdfPCell(new Phrase(cellamount4char));
                commentCell4char.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCell4char.setPadding(3);
                commentCell4char.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCell4char);
                Paragraph cellamountTwo = new Paragraph();
                cellamountTwo.setAlignment(Element.ALIGN_CENTER);
                cellamountTwo.setFont(iranSans9);
                cellamountTwo.add(showchequelistList.get(o).tvchecuedeliverydate);
                PdfPCell commentCellTwo = new PdfPCell(new Phrase(cellamountTwo));
                commentCellTwo.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCellTwo.setPadding(3);
                commentCellTwo.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCellTwo);
                Paragraph cellamount3veem3 = new Paragraph();
                cellamount3veem3.setAlignment(Element.ALIGN_CENTER);
                cellamount3veem3.setFont(iranSans9);
                cellamount3veem3.add(showchequelistList.get(o).tvchequecode);
                PdfPCell commentCell3veem3 = new PdfPCell(new Phrase(cellamount3veem3));
                commentCell3veem3.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCell3veem3.setPadding(3);
                commentCell3veem3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCell3veem3);

                Paragraph cellamount5pingSix = new Paragraph();
                cellamount5pingSix.setAlignment(Element.ALIGN_CENTER);
                cellamount5pingSix.setFont(iranSans9);
                cellamount5pingSix.setAlignment(Element.ALIGN_LEFT);
                cellamount5pingSix.add(showchequelistList.get(o).tvchequenumber);
                PdfPCell commentCell5pingSix = new PdfPCell(new Phrase(cellamount5pingSix));
                commentCell5pingSix.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCell5pingSix.setPadding(3);
                commentCell5pingSix.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCell5pingSix);

                Paragraph cellamount5ping = new Paragraph();
                cellamount5ping.setAlignment(Element.ALIGN_CENTER);
                cellamount5ping.setFont(iranSans9);
                // The last column repeats the selected account's number on every row.
                cellamount5ping.add(myList.get(ItemIndex).GetAccount_Number());
                PdfPCell commentCell5ping = new PdfPCell(new Phrase(cellamount5ping));
                commentCell5ping.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                commentCell5ping.setPadding(3);
                commentCell5ping.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                tableissue.addCell(commentCell5ping);


            }

            // The table is added to the document in one piece, after all rows are built.
            document.add(tableissue);

            // Same title suffix rule as DownloadPdfFile: types 1 and 2 share one suffix, and any
            // other type gets none.
            String typeSuffix="";
            if(_sType==1){typeSuffix=" (تاریخ سررسید)";}
            String nameSuffix=typeSuffix;
            if(_sType==2){nameSuffix=" (تاریخ سررسید)";}


            // Path relative to the storage root. The archive row stores it with the root and a
            // slash in front, which gives the same file as targetPdf.
            dest_file_path = "Download/HamrahBank/" + dt;
            _name="لیست چکهای "+myList.get(ItemIndex).GetAccount_Number()+nameSuffix;
            _date="از تاریخ "+TXT_StartDate.getText()+" تا تاریخ "+TXT_EndDate.getText();
            dbArchive dbarchive = new dbArchive(ChequeListActivity.this);
            dbarchive.tblArchive_Insert(R.drawable.pdficon,_name,_date,Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+dest_file_path);
            // Reached only when the table write and the archive insert have both succeeded.
            pdfSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block whether or not an exception was caught there.
        document.close();
    }


}
