/*
 * Lets the user pick one of the locally stored accounts and a Persian-calendar date range, fetches
 * that account's vouchers from a JSON service through Retrofit, lists them in a dialog and writes
 * them into an A4 PDF table that is recorded in the local archive. The Show button runs NetCheck
 * to put up a loading dialog and then getturnoverlist, whose callback fills
 * turnoverresultlistList, shows alertturnoverlist and calls pdf1. A second, SOAP-based chain runs
 * GetPdfFileAsync, DownloadPdfFile, downloadAndOpenPDF and DeletePdfFile in turn. That chain gets
 * a server-made PDF, downloads it to external storage, opens it in a viewer and asks the server to
 * delete its copy. Activity fields carry state between these steps: ItemIndex and myList pick the
 * account, the two date fields supply the range, and dest_file_path, download_file_url and
 * _fileName pass the file name from one task to the next.
 */
package com.syromex.hamrahbank;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetTurnOverListActivity extends AppCompatActivity {

    ImageView imgback,imgfromdate,imgtodate;
    TextView tvtitle , TXT_Choice,TXT_StartDate,TXT_EndDate,TXT_Note;
    RecyclerView recyclerViewturnover;
    /**
     * Spinner labels, one per account row, built in the same order as myList so that a spinner
     * position indexes both.
     */
    String [] AccountNumbers;
    /**
     * Accounts read from dbAccounts. getturnoverlist and pdf1 both read myList.get(ItemIndex), so
     * the list must not be empty when they run; the Show handler checks this before it starts a
     * request.
     */
    private List<AccountsBuilder> myList;
    public static int PERMISSION_ok = 1401;
    Typeface textfont;
    Spinner mySpinner;
    /**
     * Position last chosen in mySpinner. It starts at 0, so the first account is used when the
     * user never touches the spinner.
     */
    Integer ItemIndex = 0 ;
    Button BTN_Show;
    AlertDialog dialogerrorserver;
    /**
     * Dialog built once in onCreate that hosts recyclerViewturnover. It is held in a static field,
     * so every instance of the activity shares it and the last onCreate to run replaces it.
     */
    public static AlertDialog alertturnoverlist;
    public static AlertDialog.Builder alertDialogturnoverlist;
    /**
     * Holds the same value as PERMISSION_REQUEST_CODE. It tags both the settings screen for
     * all-files access and the runtime storage request, and onRequestPermissionsResult matches on
     * it.
     */
    private static final int STORAGE_PERMISSION_CODE = 2296;
    private static final int PERMISSION_REQUEST_CODE = 2296;
    RecyclerViewGetTurnOverListAdapter recyclerViewGetTurnOverListAdapter;
    /**
     * Holds the single header record of the latest response and is rebuilt on each Show press.
     */
    List<Turnoverlist> turnoverlistList;
    /**
     * Vouchers of the latest response. The list adapter and pdf1 both read this list after the
     * Retrofit callback has filled it.
     */
    List<Turnoverresultlist> turnoverresultlistList;
    private dbPerson myPerson;
    /**
     * Tells onActivityResult which date field receives a returned date: true means the start
     * field, false means the end field.
     */
    boolean txtdate = false;
    /**
     * Created on each Show press but shown only by GetPdfFileAsync. The download and delete steps
     * cancel it, so they expect a Show press to have created it first.
     */
    ProgressDialog myProgressDialog;
    /**
     * Receives the file name returned by GetPdfFileName.
     */
    String path001 = "";
    /**
     * Path of the output file relative to the external storage root. pdf1 and GetPdfFileAsync each
     * write it; downloadFile and both archive inserts read it.
     */
    String dest_file_path = "";
    /**
     * Progress counters for downloadFile: downloadedSize sums the bytes written, totalsize is the
     * server's Content-Length and per is their ratio as a percentage.
     */
    int downloadedSize = 0;
    /**
     * Full URL built in GetPdfFileAsync from AppInformation.URLFILES and the returned name, then
     * read by the download thread.
     */
    String download_file_url = "";
    float per = 0;
    /**
     * Server-side file name that DeletePdfFile asks the server to remove.
     */
    String _fileName = "";
    /**
     * Archive title and date-range text, rebuilt before each tblArchive_Insert call.
     */
    String _name = "";
    String _date = "";
    /**
     * Loading dialog created by NetCheck.onPreExecute and dismissed by the Retrofit callbacks in
     * getturnoverlist.
     */
    public ProgressDialog nDialog;
    int totalsize;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views, fills the account spinner and presets both date fields to today. It
        // also prepares one date picker per field and builds the result dialog. The Show handler
        // uses views assigned further down this method; that works because the handler only runs
        // after onCreate has returned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_turnover_list);
        // Asks for storage access only when checkPermission reports it missing. pdf1 and
        // downloadFile both write under the external storage root.
        if (!checkPermission()) requestStoragePermission();
        // Loaded once here and applied to each text view below, as well as to the toast built in
        // showErrorAlert.
        textfont = ResourcesCompat.getFont(this, R.font.iransans);

        imgback = (ImageView)findViewById(R.id.imgback);
        tvtitle = (TextView)findViewById(R.id.tvtitle);
        imgfromdate = (ImageView)findViewById(R.id.imgfromdate);
        imgtodate = (ImageView)findViewById(R.id.imgtodate);

        tvtitle.setTypeface(textfont);
        tvtitle.setText("دریافت صورتحساب");
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LayoutInflater layoutInflaterP = LayoutInflater.from(GetTurnOverListActivity.this);
        View mView = layoutInflaterP.inflate(R.layout.layer_main, null);
        TextView title_text  = (TextView)mView.findViewById(R.id.title_text);
        title_text.setText("دریافت صورتحساب");
        title_text.setTypeface(textfont, Typeface.NORMAL);
        ImageView imageButton  = (ImageView) mView.findViewById(R.id.imageButton);
        imageButton.setImageResource(R.drawable.ic_action_forward);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView menu_layer_image  = (ImageView) mView.findViewById(R.id.menu_layer_image);
        menu_layer_image.setImageResource(R.drawable.getturnoverlist001);

        TXT_Choice = (TextView)findViewById(R.id.activity_get_turnover_list_txtchoise);
        mySpinner = (Spinner)findViewById(R.id.activity_get_turnover_list_spinner);
        TXT_Choice.setTypeface(textfont);
        mySpinner = (Spinner)findViewById(R.id.activity_get_turnover_list_spinner);
        TXT_StartDate = (TextView)findViewById(R.id.activity_get_turnover_list_StartDate);
        TXT_EndDate = (TextView)findViewById(R.id.activity_get_turnover_list_EndDate);
        TXT_StartDate.setTypeface(textfont);
        TXT_EndDate.setTypeface(textfont);
        // Removing the key listeners stops typing into the date fields. Their text then comes only
        // from the date pickers or from onActivityResult.
        TXT_StartDate.setKeyListener(null);
        TXT_EndDate.setKeyListener(null);
        BTN_Show = (Button)findViewById(R.id.activity_get_turnover_list_btnShowList);
        BTN_Show.setTypeface(textfont);
        TXT_Note = (TextView)findViewById(R.id.activity_get_turnover_list_note);
        TXT_Note.setTypeface(textfont);
        TXT_Note.setText("");
        TXT_Note.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // myList must exist before populateSpinnerList adds to it. populateSpinnerList also fills
        // AccountNumbers, which populateSpinner then hands to the adapter, so these three steps
        // must keep this order.
        myList = new ArrayList<>();
        AccountNumbers=null;
        populateSpinnerList();
        populateSpinner();

        //StartDate Time
        PersianCalendar pc11 = new PersianCalendar();
        // The four checks overwrite each other and the last one that matches wins, padding month
        // and day to two digits. Month index 2 (shown as 3) with day 5 ends at Y/03/05 through the
        // third check. Month 11 with day 7 ends at Y/11/07 through the second. Month 10 with day
        // 12 ends at Y/10/12 through the fourth. Month 9 with day 12 stops at Y/09/12 after the
        // first.
        if((pc11.getPersianMonth() + 1)<10){
            TXT_StartDate.setText(pc11.getPersianYear() + "/0" + (pc11.getPersianMonth() + 1) + "/" + pc11.getPersianDay());
        }
        if((pc11.getPersianDay())<10){
            TXT_StartDate.setText(pc11.getPersianYear() + "/" + (pc11.getPersianMonth() + 1) + "/0" + pc11.getPersianDay());
        }
        if((pc11.getPersianDay())<10 && (pc11.getPersianMonth() + 1)<10){
            TXT_StartDate.setText(pc11.getPersianYear() + "/0" + (pc11.getPersianMonth() + 1) + "/0" + pc11.getPersianDay());
        }
        if((pc11.getPersianDay())>=10 && (pc11.getPersianMonth() + 1)>=10){
            TXT_StartDate.setText(pc11.getPersianYear() + "/" + (pc11.getPersianMonth() + 1) + "/" + pc11.getPersianDay());
        }
        // The picker opens on today's Persian date. The month it is given and the month it returns
        // are zero-based, hence the + 1 before display.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {

                        // Same last-match-wins padding as the preset above, applied here to the
                        // date the user picked.
                        if((month + 1)<10){
                            TXT_StartDate.setText(year + "/0" + (month + 1) + "/" + dayOfMonth);
                        }
                        if((dayOfMonth)<10){
                            TXT_StartDate.setText(year + "/" + (month + 1) + "/0" + dayOfMonth);
                        }
                        if((dayOfMonth)<10 && (month + 1)<10){
                            TXT_StartDate.setText(year + "/0" + (month + 1) + "/0" + dayOfMonth);
                        }
                        if((dayOfMonth)>=10 && (month + 1)>=10){
                            TXT_StartDate.setText(year + "/" + (month + 1) + "/" + dayOfMonth);
                        }
                    }
                },
                pc11.getPersianYear(),
                pc11.getPersianMonth(),
                pc11.getPersianDay()
        );
        Boolean wrapInScrollView = true;
        imgfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show(getFragmentManager(),"tpd1");
            }
        });

        //EndDate Time
        PersianCalendar pc12 = new PersianCalendar();
        // The end date also starts on today, so an untouched form asks for a single day.
        if((pc12.getPersianMonth() + 1)<10){
            TXT_EndDate.setText(pc12.getPersianYear() + "/0" + (pc12.getPersianMonth() + 1) + "/" + pc12.getPersianDay());
        }
        if((pc12.getPersianDay())<10){
            TXT_EndDate.setText(pc12.getPersianYear() + "/" + (pc12.getPersianMonth() + 1) + "/0" + pc12.getPersianDay());
        }
        if((pc12.getPersianDay())<10 && (pc12.getPersianMonth() + 1)<10){
            TXT_EndDate.setText(pc12.getPersianYear() + "/0" + (pc12.getPersianMonth() + 1) + "/0" + pc12.getPersianDay());
        }
        if((pc12.getPersianDay())>=10 && (pc12.getPersianMonth() + 1)>=10){
            TXT_EndDate.setText(pc12.getPersianYear() + "/" + (pc12.getPersianMonth() + 1) + "/" + pc12.getPersianDay());
        }
        // This second picker writes only TXT_EndDate; otherwise it mirrors the start-date picker.
        DatePickerDialog datePickerDialogdate = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {

                        if((month + 1)<10){
                            TXT_EndDate.setText(year + "/0" + (month + 1) + "/" + dayOfMonth);
                        }
                        if((dayOfMonth)<10){
                            TXT_EndDate.setText(year + "/" + (month + 1) + "/0" + dayOfMonth);
                        }
                        if((dayOfMonth)<10 && (month + 1)<10){
                            TXT_EndDate.setText(year + "/0" + (month + 1) + "/0" + dayOfMonth);
                        }
                        if((dayOfMonth)>=10 && (month + 1)>=10){
                            TXT_EndDate.setText(year + "/" + (month + 1) + "/" + dayOfMonth);
                        }
                    }
                },
                pc12.getPersianYear(),
                pc12.getPersianMonth(),
                pc12.getPersianDay()
        );
        imgtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialogdate.show(getFragmentManager(),"tpd1");
            }
        });

        // Keeps ItemIndex in step with the spinner. onNothingSelected leaves the last value in
        // place.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ItemIndex = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Validates the form, resets the result views and starts the request. Any failure surfaces
        // later, through nDialog and the callback dialogs in getturnoverlist.
        BTN_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // matches("") is true only for empty text, so any non-empty string passes here
                    // without a format check.
                    if (TXT_StartDate.getText().toString().matches("")){
                        showErrorAlert("تاریخ شروع را وارد نمایید");
                        Toast.makeText(GetTurnOverListActivity.this, "تاریخ شروع را وارد نمایید",1);
                        TXT_StartDate.requestFocus();
                    }
                    else if (TXT_EndDate.getText().toString().matches("")){
                        Toast.makeText(GetTurnOverListActivity.this, "تاریخ پایان را وارد نمایید",1);
                        showErrorAlert("تاریخ پایان را وارد نمایید");
                        TXT_EndDate.requestFocus();
                    }
                    else if (myList.isEmpty()){
                        showErrorAlert("اطلاعاتی یافت نشد.");
                    }
                    else{

                        // The progress dialog is only configured here, not shown; GetPdfFileAsync
                        // shows it later.
                        myProgressDialog = new ProgressDialog(GetTurnOverListActivity.this);
                        myProgressDialog.setCancelable(false);
                        myProgressDialog.setCanceledOnTouchOutside(false);
                        myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");
                        // Fresh lists, and an adapter bound to the empty voucher list, clear
                        // whatever the previous request displayed before the new request starts.
                        turnoverlistList=new ArrayList<>();
                        turnoverresultlistList=new ArrayList<>();
                        turnoverresultlistList.clear();
                        recyclerViewGetTurnOverListAdapter=new RecyclerViewGetTurnOverListAdapter(GetTurnOverListActivity.this,turnoverresultlistList);
                        recyclerViewturnover.setLayoutManager(new GridLayoutManager(GetTurnOverListActivity.this,1));
                        recyclerViewturnover.setAdapter(recyclerViewGetTurnOverListAdapter);
                        // NetCheck must run first. Its onPreExecute runs synchronously inside
                        // execute and creates nDialog, which the callbacks of getturnoverlist
                        // later dismiss.
                        new GetTurnOverListActivity.NetCheck().execute();
                        getturnoverlist();
                    }

            }
        });

        //Alert
        alertDialogturnoverlist = new AlertDialog.Builder(GetTurnOverListActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        // The result dialog is built once here with a light, no-action-bar theme and no title bar;
        // getturnoverlist shows it when vouchers arrive.
        LayoutInflater inflaterturnoverlist = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewturnoverlist = inflaterturnoverlist.inflate(R.layout.alertgetturnoverlist, null);
        alertDialogturnoverlist.setView(viewturnoverlist);
        alertturnoverlist = alertDialogturnoverlist.create();
        alertturnoverlist.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned after the Show handler is registered, but that handler reads it only on a
        // click, by which time this line has run.
        recyclerViewturnover = (RecyclerView)viewturnoverlist.findViewById(R.id.recyclerview_getturnoverlist);

        // From here on, imgback refers to the dialog's back button. The activity's own back button
        // keeps the finish listener attached to it earlier.
        imgback = (ImageView)viewturnoverlist.findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel hides only the result dialog; the activity stays open.
                alertturnoverlist.cancel();
            }
        });
        //Alert

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (1):
                if (resultCode == RESULT_OK) {
                    Integer SumResult = -1;
                    Integer MultiplyResult = -1;
                    Integer res = -1;
                    Integer Year = data.getIntExtra("jYear", 100);
                    Integer Month = data.getIntExtra("jMonth", 100);
                    Integer Day = data.getIntExtra("jDay", 100);
                    if (txtdate) {
                        // %2s right-aligns the value to width two and the space is then turned
                        // into 0, so month 3 becomes "03" while 12 stays "12". The year is not
                        // padded.
                        TXT_StartDate.setText(Year.toString() + "/" + String.format("%2s", Month.toString()).replace(' ', '0') + "/" + String.format("%2s", Day.toString()).replace(' ', '0'));
                        // Resetting the flag sends the next returned date to the end field unless
                        // txtdate is set again.
                        txtdate = false;
                    }

                    else {
                        TXT_EndDate.setText(Year.toString() + "/" + String.format("%2s", Month.toString()).replace(' ', '0') + "/" + String.format("%2s", Day.toString()).replace(' ', '0'));
                    }

                }
        }
    }
    private void populateSpinner() {
        // ArrayAdapter needs a non-null array here, so populateSpinnerList must already have run.
        // An empty array leaves the spinner with no items.
        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, AccountNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mySpinner.setAdapter(adapter);
    }
    /**
     * Copies each dbAccounts row i into myList, and a label into AccountNumbers at the same index,
     * so spinner position, ItemIndex and myList stay aligned. A label reads type*number: type 2
     * with number 1234 gives "2*1234".
     */
    private void populateSpinnerList(){
        dbAccounts myAccounts = new dbAccounts(GetTurnOverListActivity.this);
        Integer RowCountDought = myAccounts.Count();
        AccountNumbers=new String[RowCountDought];
        for (int i = 0; i < RowCountDought; i++){
            myList.add(new AccountsBuilder(myAccounts.tblAccount_ID(i),myAccounts.tbl_Account_AccountNumber(i),myAccounts.tbl_Account_AccountType(i)));
            AccountNumbers[i] ="" +  myAccounts.tbl_Account_AccountType(i) + "*" + myAccounts.tbl_Account_AccountNumber(i);
        }
    }
    /**
     * Inflates the message layout, then sets its text and font on the calling thread. It shows the
     * result as a short toast placed 200 pixels below the screen centre.
     */
    public void showErrorAlert(String ErrorMessage ){
        final Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.activity_error_message, null);
        TextView textView = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        textView.setTypeface(textfont);
        textView.setText(ErrorMessage);
        // The download thread shows its errors through here too, so the toast goes to the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast ToastMessage = new Toast(context);
                ToastMessage.setView(layout);
                ToastMessage.setGravity(Gravity.CENTER, 0, 200);
                ToastMessage.setDuration(Toast.LENGTH_SHORT);
                ToastMessage.show();
            }
        });
    }

    //DeleteFile
    void DeleteFile(String Filename){
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, "DeletePdfFile");
        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("LoanKind");
        propertyInfo1.setValue(AppInformation.LoanKind);
        propertyInfo1.setType(Integer.class);
        request.addProperty(propertyInfo1);

        PropertyInfo propertyInfoFileName = new PropertyInfo();
        propertyInfoFileName.setName("FileName");
        propertyInfoFileName.setValue(Filename);
        propertyInfoFileName.setType(String.class);
        request.addProperty(propertyInfoFileName);

        PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("UserName");
        propertyInfo2.setValue(AppInformation.tblPerson_Username);
        propertyInfo2.setType(String.class);
        request.addProperty(propertyInfo2);

        PropertyInfo propertyInfo3 = new PropertyInfo();
        propertyInfo3.setName("Password");
        propertyInfo3.setValue(AppInformation.tblPerson_Password);
        propertyInfo3.setType(String.class);
        request.addProperty(propertyInfo3);

        PropertyInfo propertyInfoSync = new PropertyInfo();
        propertyInfoSync.setName("Sync");
        propertyInfoSync.setValue(AppInformation.LoanSync);
        propertyInfoSync.setType(String.class);
        request.addProperty(propertyInfoSync);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 serialise the parameters in the form that .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        Object response;
        // The reply text or exception text lands only in a local variable, so the outcome of the
        // delete does not leave this method. DeletePdfFile closes the progress dialog either way.
        try {
            // The SOAPAction header is AppInformation.SOAP_ACTION followed by the operation name,
            // and the endpoint is AppInformation.URL11.
            androidHttpTransport.call(AppInformation.SOAP_ACTION + "DeletePdfFile",
                    envelope);
            response = (SoapPrimitive) envelope.getResponse();
            String Return = response.toString();
        } catch (Exception e) {
            String Return = e.toString();
        }
    }
    //DeleteFile

    //downloadAndOpenPDF
    void downloadAndOpenPDF(String S) {
        // Starts a worker thread and returns at once. The thread downloads download_file_url into
        // dest_file_path, queues the server-side delete, then hands the local file to a PDF
        // viewer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Get Path
                File pdfFile = downloadFile(download_file_url);
                // The server's copy is deleted only once the download has finished reading it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        new DeletePdfFile().execute();
                    }
                });
                // downloadFile has already shown the error when the download failed.
                if (pdfFile == null) return;
                // Send Uri and start Intent
                Uri path = FileProvider.getUriForFile(GetTurnOverListActivity.this, "com.syromex.hamrahbank", pdfFile);
                try {
                    // ACTION_VIEW with the PDF MIME type lets Android pick any installed app that
                    // handles that type.
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The URI grants in these flags apply to the content URI carried by the
                    // intent, so the chosen viewer may open it.
                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    myProgressDialog.cancel();
                    showErrorAlert("دستگاه شما قابلیت نمایش فایهای PDF را ندارد.");
                }
            }
        }).start();
    }

    /**
     * Streams the URL into a file at dest_file_path under the external storage root and returns
     * that File. On any exception it closes the progress dialog, shows the connection error and
     * returns whatever file is set so far; that value is null only if the failure comes before the
     * destination File is built.
     */
    File downloadFile(String dwnload_file_path){
        File file=null;
        try {
            URL url = new URL(dwnload_file_path);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            // Paths here and in pdf1 are resolved against the shared storage root that
            // getExternalStorageDirectory returns.
            File SDCardRoot = Environment.getExternalStorageDirectory();
            file = new File(SDCardRoot,dest_file_path);

            FileOutputStream fileOutput = new FileOutputStream(file);
            // The bytes are read through url.openStream, a separate request to the same URL;
            // urlConnection is used here only for Content-Length.
            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            totalsize = urlConnection.getContentLength();
            // Reads in chunks of up to 1 MiB. read returns -1 at end of stream, which ends the
            // loop.
            byte[] buffer = new byte[1024 * 1024];
            int bufferlength = 0;
            while ((bufferlength = inputStream.read(buffer)) > 0 ) {
                fileOutput.write(buffer, 0, bufferlength);
                downloadedSize += bufferlength;
                // Percentage done: 262144 of 1048576 bytes gives 25.0. The float cast avoids
                // integer division, which would stay at 0 until the whole file was in.
                per = ((float)downloadedSize/totalsize) * 100;

            }

            fileOutput.close();
        }
        catch (MalformedURLException e) {
            myProgressDialog.cancel();
            showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
        }
        catch (IOException e) {
            myProgressDialog.cancel();
            showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
        }
        catch (final Exception e) {
            myProgressDialog.cancel();
            showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
        }
        return file;
    }
    //downloadAndOpenPDF

    //GetPdfFile
    public String GetPdfFileName(String strAccountCode,String strDateFrom,String strDateTo,String strUsername,String strPassword){
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, "GetVoucherListFile");

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.setName("LoanKind");
        propertyInfo1.setValue(AppInformation.LoanKind);
        propertyInfo1.setType(Integer.class);
        request.addProperty(propertyInfo1);

        PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.setName("AccountCode");
        propertyInfo2.setValue(strAccountCode);
        propertyInfo2.setType(String.class);
        request.addProperty(propertyInfo2);

        PropertyInfo propertyInfo3 = new PropertyInfo();
        propertyInfo3.setName("DateFrom");
        propertyInfo3.setValue(strDateFrom);
        propertyInfo3.setType(String.class);
        request.addProperty(propertyInfo3);

        PropertyInfo propertyInfo4 = new PropertyInfo();
        propertyInfo4.setName("DateTo");
        propertyInfo4.setValue(strDateTo);
        propertyInfo4.setType(String.class);
        request.addProperty(propertyInfo4);

        PropertyInfo propertyInfo5 = new PropertyInfo();
        propertyInfo5.setName("UserName");
        propertyInfo5.setValue(AppInformation.tblPerson_Username);
        propertyInfo5.setType(String.class);
        request.addProperty(propertyInfo5);

        PropertyInfo propertyInfo6 = new PropertyInfo();
        propertyInfo6.setName("Password");
        propertyInfo6.setValue(AppInformation.tblPerson_Password);
        propertyInfo6.setType(String.class);
        request.addProperty(propertyInfo6);

        PropertyInfo propertyInfoSync = new PropertyInfo();
        propertyInfoSync.setName("Sync");
        propertyInfoSync.setValue(AppInformation.LoanSync);
        propertyInfoSync.setType(String.class);
        request.addProperty(propertyInfoSync);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);
        String Return;
        Object response;
        try {
            androidHttpTransport.call(AppInformation.SOAP_ACTION + "GetVoucherListFile",
                    envelope);
            response = (SoapPrimitive) envelope.getResponse();
            Return = response.toString();
        } catch (Exception e) {
            // Exceptions become a string with the same prefix that GetPdfFileAsync.onPostExecute
            // tests with startsWith, so the caller never sees a thrown exception.
            Return = "خطا! " +e.toString();
        }
        return Return;
    }
    //GetPdfFile

    //Storage Permission
    private void requestStoragePermission() {

        // On Android 11 and above, storage access means all-files access, which is granted only on
        // a settings screen, so this branch opens that screen for this package. Below 11 it
        // requests the two runtime storage permissions unless both are already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s",getApplicationContext().getPackageName())));
                startActivityForResult(intent, STORAGE_PERMISSION_CODE);
            } catch (Exception e) {
                // If the per-app settings screen cannot be opened, the general all-files-access
                // screen opens instead.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, STORAGE_PERMISSION_CODE);
            }
        }
        else{
            //Android is below 11(R)
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return;
            }

            // The order, read then write, fixes the indexes that onRequestPermissionsResult reads
            // from grantResults.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, STORAGE_PERMISSION_CODE);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the runtime branch of requestStoragePermission reports here. A denial of either
        // permission shows a toast asking for storage access; a grant needs no further action.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty results array, which Android delivers when the request is interrupted, is
            // ignored.
            if (grantResults.length > 0) {
                boolean READ_EXTERNAL_STORAGE = grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED;
                boolean WRITE_EXTERNAL_STORAGE = grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED;
                if (READ_EXTERNAL_STORAGE && WRITE_EXTERNAL_STORAGE) {

                } else {
                    Toast.makeText(this, "Allow permission for storage access!",
                            Toast.LENGTH_SHORT).show();

                }
            }
        }
    }
    // shows a loading dialog while the turnover list is fetched
    public class NetCheck extends AsyncTask<String,String,Boolean>
    {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            nDialog = new ProgressDialog(GetTurnOverListActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();

        }
        @Override
        protected Boolean doInBackground(String... args){
            // Does no work. With no onPostExecute override, the task ends without touching
            // nDialog, which stays up until the Retrofit callbacks dismiss it.
            return null;
        }

    }
    //Storage Permission

    //Get TurnOver List from Server
    public void getturnoverlist(){

        // Connect and read timeouts of 1000 seconds let a silent server take close to 17 minutes
        // per phase before onFailure runs.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();
        // Gson maps the JSON reply onto Turnoverlist and its Turnoverresultlist entries;
        // ApiTurnoverlist supplies the base URL and the shape of the request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiTurnoverlist.Base_Url)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiTurnoverlist turnoverlist =retrofit.create(ApiTurnoverlist.class);
        // Sends, as strings, the ID of the account under the spinner's current position and the
        // text of the two date fields. myList must be non-empty here, which the Show handler
        // ensures.
        retrofit2.Call<Turnoverlist> call = turnoverlist.getTurnoverlist("YOUR_API_PASSWORD",""+AppInformation.LoanKind,""+myList.get(ItemIndex).GetAccount_ID(),""+TXT_StartDate.getText().toString(),""+TXT_EndDate.getText().toString());
        // enqueue runs the request on OkHttp's threads, and Retrofit delivers the callbacks on
        // Android's main thread, so they can update views and dialogs directly.
        call.enqueue(new Callback<Turnoverlist>() {
            @Override
            public void onResponse(retrofit2.Call<Turnoverlist> call, Response<Turnoverlist> response) {
                // isSuccessful means an HTTP status from 200 to 299. Other statuses reach the
                // retry dialog in the else branch, while network errors and timeouts reach
                // onFailure.
                if (response.isSuccessful()){

                    Turnoverlist listResult=response.body();
                    turnoverlistList.clear();

                    // Null header fields become empty strings before the record is copied into
                    // turnoverlistList. A null result list stays null and is handled by the check
                    // further down.
                    if (null==listResult.getId())
                    {
                        listResult.setId("");
                    }
                    if (null==listResult.getDateTime())
                    {
                        listResult.setDateTime("");
                    }
                    if (null==listResult.getStatus())
                    {
                        listResult.setStatus("");
                    }
                    if (null==listResult.getKind())
                    {
                        listResult.setKind("");
                    }
                    if (null==listResult.getError())
                    {
                        listResult.setError("");
                    }
                    if (null==listResult.getResult()){
                        listResult.setResult(null);
                    }
                    turnoverlistList.add(new Turnoverlist(listResult.getId(),listResult.getDateTime(),listResult.getStatus(),listResult.getKind(),listResult.getError(),listResult.getResult()));
                    // A null or empty result list skips the table and shows the no-data toast
                    // instead.
                    if (listResult.getResult() != null && !listResult.getResult().isEmpty())
                    {
                        int rowcount = listResult.getResult().size();
                        List<Turnoverresultlist> valuearray = listResult.getResult();
                        // Clearing first means the size check inside the loop matches valuearray's
                        // size only on the final entry.
                        turnoverresultlistList.clear();
                        for (Turnoverresultlist turnoverresultlist : valuearray){
                            // Each null voucher field becomes an empty string, so the adapter and
                            // pdf1 can call string methods on it. An empty amount still cannot be
                            // parsed by Double.parseDouble in pdf1, whose outer catch then logs
                            // the error and adds no table.
                            if (null == turnoverresultlist.getTblVoucher_ID())
                            {
                                turnoverresultlist.setTblVoucher_ID("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Type())
                            {
                                turnoverresultlist.setTblVoucher_Type("");
                            }
                            if (null == turnoverresultlist.getTblVoucher__tblAccount_ID())
                            {
                                turnoverresultlist.setTblVoucher__tblAccount_ID("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Code())
                            {
                                turnoverresultlist.setTblVoucher_Code("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Date())
                            {
                                turnoverresultlist.setTblVoucher_Date("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Time())
                            {
                                turnoverresultlist.setTblVoucher_Time("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Amount())
                            {
                                turnoverresultlist.setTblVoucher_Amount("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Nature())
                            {
                                turnoverresultlist.setTblVoucher_Nature("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Row())
                            {
                                turnoverresultlist.setTblVoucher_Row("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_InstallmentNumber())
                            {
                                turnoverresultlist.setTblVoucher_InstallmentNumber("");
                            }
                            if (null == turnoverresultlist.getTblVoucher__tblFishPage_ID())
                            {
                                turnoverresultlist.setTblVoucher__tblFishPage_ID("");
                            }
                            if (null == turnoverresultlist.getTblFishPage_Number())
                            {
                                turnoverresultlist.setTblFishPage_Number("");
                            }
                            if (null == turnoverresultlist.getTblCheque_Number())
                            {
                                turnoverresultlist.setTblCheque_Number("");
                            }
                            if (null == turnoverresultlist.getTblVoucher__tblCheque_ID())
                            {
                                turnoverresultlist.setTblVoucher__tblCheque_ID("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_Description())
                            {
                                turnoverresultlist.setTblVoucher_Description("");
                            }
                            if (null == turnoverresultlist.getTblAccountCode())
                            {
                                turnoverresultlist.setTblAccountCode("");
                            }
                            if (null == turnoverresultlist.getTblVoucher_SumRemainedAmount())
                            {
                                turnoverresultlist.setTblVoucher_SumRemainedAmount("");
                            }
                            if (null == turnoverresultlist.getFishPageID())
                            {
                                turnoverresultlist.setFishPageID("");
                            }

                            // Copies the cleaned entry into the list that both the adapter and
                            // pdf1 read.
                            turnoverresultlistList.add(new Turnoverresultlist(turnoverresultlist.getTblVoucher_ID(),
                                                                              turnoverresultlist.getTblVoucher_Type(),
                                                                              turnoverresultlist.getTblVoucher__tblAccount_ID(),
                                                                              turnoverresultlist.getTblVoucher_Code(),
                                                                              turnoverresultlist.getTblVoucher_Date(),
                                                                              turnoverresultlist.getTblVoucher_Time(),
                                                                              turnoverresultlist.getTblVoucher_Amount(),
                                                                              turnoverresultlist.getTblVoucher_Nature(),
                                                                              turnoverresultlist.getTblVoucher_Row(),
                                                                              turnoverresultlist.getTblVoucher_InstallmentNumber(),
                                                                              turnoverresultlist.getTblVoucher__tblFishPage_ID(),
                                                                              turnoverresultlist.getTblFishPage_Number(),
                                                                              turnoverresultlist.getTblCheque_Number(),
                                                                              turnoverresultlist.getTblVoucher__tblCheque_ID(),
                                                                              turnoverresultlist.getTblVoucher_Description(),
                                                                              turnoverresultlist.getTblAccountCode(),
                                                                              turnoverresultlist.getTblVoucher_SumRemainedAmount(),
                                                                              turnoverresultlist.getFishPageID()));

                            // The sizes match only after the last entry is added, so the dialog is
                            // shown and pdf1 runs once per response, with the full list. With
                            // three vouchers this happens on the third pass.
                            if (valuearray.size() == turnoverresultlistList.size()){
                                alertturnoverlist.show();
                                pdf1();
                            }


                        }
                        // The adapter is rebuilt after the loop so that the dialog's list shows
                        // the filled vouchers; pdf1 has already run by this point.
                        recyclerViewGetTurnOverListAdapter=new RecyclerViewGetTurnOverListAdapter(GetTurnOverListActivity.this,turnoverresultlistList);
                        recyclerViewturnover.setLayoutManager(new GridLayoutManager(GetTurnOverListActivity.this,1));
                        recyclerViewturnover.setAdapter(recyclerViewGetTurnOverListAdapter);
                        // Closes the loading dialog that NetCheck opened for this request.
                        nDialog.dismiss();

                    }

                    else
                    {
                        showErrorAlert("اطلاعاتی یافت نشد");
                        nDialog.dismiss();

                    }
                }else {
                    // A non-2xx reply closes the loading dialog and offers a retry. The retry
                    // repeats the Show sequence, running NetCheck first so that nDialog exists
                    // again.
                    nDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetTurnOverListActivity.this);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            new GetTurnOverListActivity.NetCheck().execute();
                            getturnoverlist();

                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });
                    //AlertDiaog is defined globally
                    dialogerrorserver = builder.create();
                    // Once shown, the dialog cannot be dismissed with back or an outside touch, so
                    // the user must choose either to retry or to decline.
                    dialogerrorserver.show();
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);

                }
            }

            @Override
            public void onFailure(Call<Turnoverlist> call, Throwable t) {
                // Runs when the request could not complete at all, for example with no connection
                // or on a timeout, and offers the same retry choice as a non-2xx reply.
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(GetTurnOverListActivity.this);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        new GetTurnOverListActivity.NetCheck().execute();
                        getturnoverlist();

                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });
                //AlertDiaog is defined globally
                dialogerrorserver = builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }
    //Get TurnOver List from Server

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // Compares canonical paths, which resolve . and .. segments and symbolic links; a
            // canonicalisation IOException counts as outside. The trailing separator stops a
            // sibling such as PdfFilesX from matching a folder named PdfFiles. Folder
            // /s/HamrahBank/PdfFiles with name ../x.pdf resolves to /s/HamrahBank/x.pdf, which
            // lacks the prefix /s/HamrahBank/PdfFiles/, so the method returns false.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Mirrors requestStoragePermission: on Android 11 and above it reports all-files access, and
     * below that it needs both the read and the write runtime permission.
     */
    private boolean checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int result = ContextCompat.checkSelfPermission(GetTurnOverListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

            int result1 = ContextCompat.checkSelfPermission(GetTurnOverListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Writes turnoverresultlistList and the chosen account into a nine-column table in a new A4
     * PDF under Download/HamrahBank, records it in dbArchive and shows a bottom sheet. It runs on
     * the main thread from the Retrofit callback, and every failure is only logged.
     */
    public void pdf1()
    {
        //initiate pdf
        Document pdfDocument = new Document(PageSize.A4,5f,5f,50f,50f);

        try{
            //create folder for pdf file
            File SdCardPath=Environment.getExternalStorageDirectory();
            // mkdir creates only the last folder, so it succeeds only when Download already exists
            // under the storage root. If the folder is still missing, the FileOutputStream below
            // throws and the outer catch logs the error.
            File folder = new File(SdCardPath.getAbsolutePath()+"/Download/HamrahBank/");
            boolean success = false;
            if (!folder.exists())
            {
                success = folder.mkdir();
            }
            Log.e("pdf1: ",folder.getPath());
            System.out.println("" + success);
            Date date = new Date();
            Date date1 = new Date();
            // kk is the 1-24 hour field of Android's DateFormat; the resulting string is turned
            // into the file name below.
            String currentdate = DateFormat.format("yyyy-MM-dd kk:mm:ss", date1 ).toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                Date d = sdf.parse(currentdate);
            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("pdf0: ",e.getMessage().toString());
            }
            // Persian digits, the Arabic thousands separator and the minus sign that a Persian
            // locale may produce are mapped to ASCII. Colons, dashes and the space are then
            // removed, so yyyy-MM-dd kk:mm:ss becomes a fourteen-digit name plus .pdf. A second
            // PDF made within the same second gets the same name and overwrites the first.
            String currentdate1 = currentdate.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-").toString().replace(":","").toString().replace("-","").toString().replace(" ","");
            currentdate1 = currentdate1+".pdf";

            // file name is the current date and time
            String pathforpdf = folder.getPath() + "/"+ currentdate1;
            Log.e("pdf2: ",pathforpdf);
            //create object of filOutputStream to output pdf in specifies path when it needed
            FileOutputStream fileOutputStream = new FileOutputStream(pathforpdf);
            //create object of pdfwriter to reqruite access of pdf file
            PdfWriter pdfWriter = PdfWriter.getInstance(pdfDocument,fileOutputStream);
            //open document of pdf to set elements within it
            pdfDocument.open();


            //create script for set header footer (header and footer use)
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();

            // Only the on-screen fields get the RTL direction; the PDF title simply reads their
            // text below.
            TXT_StartDate.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            TXT_EndDate.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            String StartDate =TXT_StartDate.getText().toString();
            String EndDate = TXT_EndDate.getText().toString();
            myPerson = new dbPerson(GetTurnOverListActivity.this);
            String _name1;

            // The first dbPerson row's loan name heads the title; with no rows, the title starts
            // directly with the date-range text.
            Integer RowCountPerson = myPerson.Count();
            if (RowCountPerson > 0)
            {
                _name1 = myPerson.tblPerson_LoanName(0);
            }
            else
            {
                _name1 = "";
            }
            // The event is called here directly with the title text, then registered with the
            // writer so that iText calls it on its own page events.
            event.onStartPage(pdfWriter, pdfDocument, _name1+" صورت حساب از تاریخ  "+ StartDate + " تا تاریخ  " + EndDate);

            pdfWriter.setPageEvent(event);

            //set title text near the top of the page
            ColumnText.showTextAligned(pdfWriter.getDirectContent(), Element.ALIGN_CENTER,
                    new Phrase(""), 30, 800, 0);
            // Coordinates are in points from the bottom-left corner. On A4's 595 by 842 page, y
            // 800 sits about 42 points below the top edge.
            ColumnText.showTextAligned(pdfWriter.getDirectContent(), Element.ALIGN_CENTER,
                    new Phrase(" صورت حساب از تاریخ تا تاریخ "), 400, 800, 0);

            int rowcount = turnoverresultlistList.size();
            //create table for pdf file
            PdfPTable mytable = new PdfPTable(9);

            // Relative widths summing to 530, so the 150-wide description column gets about 28
            // percent of the table. The order matches the header cells below, from balance on the
            // left to date on the right.
            mytable.setWidths(new int[]{60,50,50,40,40,150,50,40,50});
            Paragraph paragraph = new Paragraph();
            // IDENTITY_H with embedding lets iText draw the Persian glyphs from this font file.
            // The font is loaded from the given path, so it must be reachable there at run time.
            BaseFont bf = BaseFont.createFont("res/font/iransans.ttf", BaseFont.IDENTITY_H, true);
            com.itextpdf.text.Font font = new com.itextpdf.text.Font(bf, 9);
            // Default-cell settings apply only to cells added as plain content. Every cell here is
            // a PdfPCell that carries its own top and bottom border.
            mytable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            mytable.setWidthPercentage(100);
            mytable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
            PdfPCell cell;
            //header
            paragraph = new Paragraph();
            // Header row, added in column order. Cell text runs right to left so the Persian
            // labels read correctly. The cheque-number and sheet-number labels use size 8; the
            // other labels use size 9.
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("مانده");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("بستانکار");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("بدهکار");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
            paragraph.add("شماره چک");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
            paragraph.add("شماره برگه");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("شرح");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("شماره حساب");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("ردیف");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);
            paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("تاریخ");
            cell = new PdfPCell(new Phrase(paragraph));
            cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
            cell.setPadding(3);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            mytable.addCell(cell);

            // Each voucher must add exactly nine cells, because PdfPTable fills columns in order
            // and wraps after the ninth. Only natures "0" and "1" supply the two amount cells, so
            // any other nature shifts the later cells across columns.
            for (int i = 0; i < rowcount; i++) {

                //create cells for enter data on file.

                NumberFormat formatter = new DecimalFormat("#,###,###,###");
                // Formats the balance with comma grouping and no decimals: "1234567.8" becomes
                // 1,234,568 under DecimalFormat's default HALF_EVEN rounding. An empty or
                // non-numeric value throws here and ends the whole table.
                String RemainedAmount = formatter.format(Double.parseDouble(turnoverresultlistList.get(i).tblVoucher_SumRemainedAmount)).toString();
                // Maps the Persian digits and Arabic thousands separator that a Persian default
                // locale produces back to ASCII.
                RemainedAmount = RemainedAmount.replace("۰","0").replace("۱","1").replace("۲","2").replace("۳","3").replace("۴","4").replace("۵","5").replace("۶","6").replace("۷","7").replace("۸","8").replace("۹","9" ).replace("٬",",");
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                paragraph.add(RemainedAmount);
                cell = new PdfPCell(new Phrase(paragraph));
                cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                cell.setPadding(3);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mytable.addCell(cell);

                // Nature "0" leaves the credit column empty and puts the amount under debit;
                // nature "1" does the reverse.
                if (turnoverresultlistList.get(i).getTblVoucher_Nature().trim().toString().equals("0"))
                {

                    cell = new PdfPCell(new Phrase(""));
                    cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                    cell.setPadding(3);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    mytable.addCell(cell);

                    String Amount = formatter.format(Double.parseDouble(turnoverresultlistList.get(i).tblVoucher_Amount)).toString();
                    Amount = Amount.replace("۰","0").replace("۱","1").replace("۲","2").replace("۳","3").replace("۴","4").replace("۵","5").replace("۶","6").replace("۷","7").replace("۸","8").replace("۹","9" ).replace("٬",",");
                    paragraph = new Paragraph();
                    paragraph.setAlignment(Element.ALIGN_CENTER);
                    paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                    paragraph.add(Amount);
                    cell = new PdfPCell(new Phrase(paragraph));
                    cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                    cell.setPadding(3);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    mytable.addCell(cell);
                }
                if (turnoverresultlistList.get(i).getTblVoucher_Nature().trim().toString().equals("1"))
                {

                    String Amount = formatter.format(Double.parseDouble(turnoverresultlistList.get(i).tblVoucher_Amount)).toString();
                    Amount = Amount.replace("۰","0").replace("۱","1").replace("۲","2").replace("۳","3").replace("۴","4").replace("۵","5").replace("۶","6").replace("۷","7").replace("۸","8").replace("۹","9" ).replace("٬",",");
                    paragraph = new Paragraph();
                    paragraph.setAlignment(Element.ALIGN_CENTER);
                    paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                    paragraph.add(Amount);
                    cell = new PdfPCell(new Phrase(paragraph));
                    cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                    cell.setPadding(3);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    mytable.addCell(cell);

                    cell = new PdfPCell(new Phrase(""));
                    cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                    cell.setPadding(3);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    mytable.addCell(cell);
                }
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                // The remaining cells follow the header order: cheque number, sheet number,
                // description, account number, row, then date.
                paragraph.add(turnoverresultlistList.get(i).tblCheque_Number);
                cell = new PdfPCell(new Phrase(paragraph));
                cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                cell.setPadding(3);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mytable.addCell(cell);
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                paragraph.add(turnoverresultlistList.get(i).tblFishPage_Number);
                cell = new PdfPCell(new Phrase(paragraph));
                cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                cell.setPadding(3);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mytable.addCell(cell);
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                paragraph.add(turnoverresultlistList.get(i).tblVoucher_Description);
                cell = new PdfPCell(new Phrase(paragraph));
                cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                cell.setPadding(3);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mytable.addCell(cell);
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                // The account number comes from the spinner's selection rather than from the
                // voucher, so every row shows the same value.
                paragraph.add(myList.get(ItemIndex).GetAccount_Number());
                cell = new PdfPCell(new Phrase(paragraph));
                cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                cell.setPadding(3);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mytable.addCell(cell);
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                paragraph.add(turnoverresultlistList.get(i).tblVoucher_Row);
                cell = new PdfPCell(new Phrase(paragraph));
                cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                cell.setPadding(3);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mytable.addCell(cell);
                paragraph = new Paragraph();
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(new com.itextpdf.text.Font(bf, 8));
                paragraph.add(turnoverresultlistList.get(i).tblVoucher_Date);
                cell = new PdfPCell(new Phrase(paragraph));
                cell.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM);
                cell.setPadding(3);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                mytable.addCell(cell);

            }

            // The table is added in one piece. If adding it or the archive step throws, the error
            // is logged and no bottom sheet appears.
            try {
            //add table to document
            pdfDocument.add(mytable);

                // dest_file_path now names this PDF relative to the storage root, matching
                // pathforpdf, so the archive row points at the file just written.
                dest_file_path = "Download/HamrahBank/" + currentdate1;
                _name = "صورتحساب " + myList.get(ItemIndex).GetAccount_Number();
                _date = "از تاریخ " + TXT_StartDate.getText() + " تا تاریخ " + TXT_EndDate.getText();
                dbArchive myArchive = new dbArchive(GetTurnOverListActivity.this);
                myArchive.tblArchive_Insert(
                        R.drawable.pdficon, _name, _date, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dest_file_path
                );

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(GetTurnOverListActivity.this);
                bottomSheetDialog.setContentView(R.layout.alertpdffile);
                bottomSheetDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("pdf1: ",e.getMessage().toString());
            }
        }
        catch (Exception e1) {
            e1.printStackTrace();
            Log.e("pdf1: ",e1.getMessage().toString());
        }
        //for end task save data in pdf and close it.
        pdfDocument.close();
    }

    //getpdf from server in asynctask
    public class GetPdfFileAsync extends AsyncTask<String, Void, Void> {
        /**
         * Request inputs passed to the constructor, plus the reply text that doInBackground stores
         * for onPostExecute.
         */
        String AccountCode;
        String DateFrom;
        String DateTo;
        String Username;
        String Password;
        String Return;

        public GetPdfFileAsync (String iAccountCode,String iDateFrom,String iDateTo,String iUsername,String iPassword ){

            this.AccountCode = iAccountCode;
            this.DateFrom = iDateFrom;
            this.DateTo = iDateTo;
            this.Username = iUsername;
            this.Password = iPassword;

        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs on a background thread, as the blocking SOAP call requires. Return is read
            // afterwards in onPostExecute on the UI thread.
            Return = GetPdfFileName(AccountCode,DateFrom,DateTo,Username,Password );
            return null;
        }

        @Override
        protected void onPreExecute() {

            // myProgressDialog comes from the Show handler, so this task expects a Show press to
            // have created it.
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // The error prefix from GetPdfFileName and code -1 both give the connection message.
            // Code -2 tells the user the password changed and to log out and back in. Code -3
            // reports no data, and any other text is taken as the file name.
            if (Return.startsWith("خطا")) {
                myProgressDialog.cancel();
                showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید" );
            }
            else if (Return.equals("-1"))
            {
                myProgressDialog.cancel();
                showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
            }
            else if (Return.equals("-2"))
            {
                myProgressDialog.cancel();
                showErrorAlert("کلمه عبور شما تغییر یافته است لطفا از منوی تنظیمات خروج از حساب را انتخاب کنید و مجددا وارد شوید.");
            }
            else if (Return.equals("-3"))
            {
                myProgressDialog.cancel();
                showErrorAlert("اطلاعاتی یافت نشد.");
            }
            else {
                path001 = Return;
                File SdCardPath=Environment.getExternalStorageDirectory();
                // Creates HamrahBank and HamrahBank/PdfFiles under the storage root if they are
                // absent; mkdirs makes both levels in one call.
                File dir = new File(SdCardPath.getAbsolutePath()+"/HamrahBank/");
                File dir1 = new File(SdCardPath.getAbsolutePath()+"/HamrahBank/PdfFiles/");
                try {
                    if(!dir.exists()){
                        dir.mkdirs();
                    }
                    if(!dir1.exists()){
                        dir1.mkdirs();
                    }
                } catch (Exception e) {
                    showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                    myProgressDialog.cancel();
                }

                // A returned name whose canonical path leaves PdfFiles, such as one with ../
                // segments, stops here with the generic error and is not used as a download path.
                if (!isInsideFolder(dir1, new File(dir1, Return))) {
                    myProgressDialog.cancel();
                    showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
                } else {
                    // These fields hand the URL, the local destination and the server-side name to
                    // the download thread and to DeletePdfFile.
                    download_file_url = AppInformation.URLFILES + Return;
                    dest_file_path = "/HamrahBank/PdfFiles/" + Return;
                    _fileName = Return;

                    // DownloadPdfFile starts the download from its onPostExecute, which runs after
                    // an empty doInBackground.
                    new DownloadPdfFile("").execute(AppInformation.tblPerson_Password);
                }
            }

            super.onPostExecute(result);
        }
    }
    //GetPdfFile in asynctask

    //DownloadPdfFile asynctask
    public class DownloadPdfFile extends AsyncTask<String, Void, Void>{

        String S = "";
        public DownloadPdfFile(String t){

        }
        @Override
        protected Void doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            downloadAndOpenPDF(S);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            // The archive entry uses the absolute form of dest_file_path, which GetPdfFileAsync
            // set.
            _name = "صورتحساب " + myList.get(ItemIndex).GetAccount_Number();
            _date = "از تاریخ " + TXT_StartDate.getText() + " تا تاریخ " + TXT_EndDate.getText();
            dbArchive myArchive = new dbArchive(GetTurnOverListActivity.this);
            myArchive.tblArchive_Insert(
                    R.drawable.pdficon, _name, _date, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dest_file_path
            );
            // The progress dialog closes here; the worker thread and DeletePdfFile may cancel it
            // again later.
            myProgressDialog.cancel();
            super.onPostExecute(result);
        }
    }
    //DownloadPdfFile asynctask

    //DeletePdfFile Asynctask
    public class DeletePdfFile extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // _fileName is the server-side name set by GetPdfFileAsync. The SOAP call blocks,
            // which is why it runs in doInBackground.
            DeleteFile(_fileName);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Closes the progress dialog once the delete request has returned or failed.
            myProgressDialog.cancel();
            super.onPostExecute(result);
        }
    }
    //DeletePdfFile Asynctask
}
