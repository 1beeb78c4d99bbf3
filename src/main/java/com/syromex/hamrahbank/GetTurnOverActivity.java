/*
 * Shows the recent turnover of an account the user picks, after its accounts have been loaded from
 * the local dbAccounts store into the spinner and into a parallel list. Tapping one of three count
 * rows sets how many entries to request (3, 5 or 10), and the spinner listener records the chosen
 * position. The show button starts NetCheck, which opens the shared progress dialog, and then
 * calls getturnover, which sends the request with Retrofit and OkHttp. The response is normalised
 * so that null fields become empty strings and is turned into display rows. CustomArrayAdapter and
 * Holder then render those rows in the list. Server or network failures end in a dialog that can
 * repeat the same two calls, and a SOAP request builder with its own AsyncTask sits beside this
 * path.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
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

//Get turnover

public class GetTurnOverActivity extends AppCompatActivity {

    /**
     * Created in NetCheck.onPreExecute and dismissed by every branch of the Retrofit callbacks, so
     * NetCheck must have run before a callback touches it.
     */
    public ProgressDialog nDialog;
    /**
     * The three tappable rows act as a single choice: each click marks its own image as checked,
     * unchecks the other two and writes CountTurnOver.
     */
    LinearLayout layout3turnover, layout5turnover, layout10turnover;
    /**
     * Rows shown in the list, rebuilt from scratch on each response; PopulateListView passes it to
     * a new adapter.
     */
    private List<TurnOverBuilder> myTurnOver;
    /**
     * Parallel to AccountNumbers: spinner position i maps to myList.get(i), which supplies the
     * account ID or number sent to the server.
     */
    private List<AccountsBuilder> myList;
    /**
     * Spinner labels, one per account, built as type + "*" + number in populateSpinnerList.
     */
    String[] AccountNumbers;
    ProgressDialog myProgressDialog;
    Spinner mySpinner;
    Typeface textfont;
    AlertDialog dialogerrorserver;
    RadioGroup myRadioGroup;
    ListView myListView;
    /**
     * ItemIndex holds the spinner position and stays null until onItemSelected fires;
     * CountTurnOver is the entry count sent with the request and is 3 until another count row is
     * tapped.
     */
    Integer ItemIndex, CountTurnOver = 3;
    /**
     * Holds at most one entry, the header of the latest response, because onResponse clears it
     * before adding.
     */
    List<Turnoverlist> turnoverlistList;
    /**
     * Copies of the current response's result items; it is cleared before each fill, so its size
     * counts only the items of that response.
     */
    List<Turnoverresultlist> turnoverresultlistList;
    TextView tvtitle;
    ImageView img10turnover, img5turnover, img3turnover, imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //region Init Layout
        setContentView(R.layout.activity_get_turnover);
        super.onCreate(savedInstanceState);
        //Choose Font
        textfont = ResourcesCompat.getFont(GetTurnOverActivity.this, R.font.iransans);
        //endregion

        //region Init Header

        imgback = (ImageView) findViewById(R.id.imgback);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("مشاهده گردش حساب");

        // Both lists must exist before any callback runs, because onResponse calls clear() on them
        // without a null check.
        turnoverlistList = new ArrayList<>();
        turnoverresultlistList = new ArrayList<>();

        img3turnover = (ImageView) findViewById(R.id.img3turnover);
        img5turnover = (ImageView) findViewById(R.id.img5turnover);
        img10turnover = (ImageView) findViewById(R.id.img10turnover);

        layout3turnover = (LinearLayout) findViewById(R.id.layout3turnover);
        layout5turnover = (LinearLayout) findViewById(R.id.layout5turnover);
        layout10turnover = (LinearLayout) findViewById(R.id.layout10turnover);

        // Both this header image and the image button of the inflated layer_main view close the
        // activity.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        //Inflate Layout
        View layerContainer= LayoutInflater.from(this).inflate(R.layout.layer_main,null);

        //TextView Title
        TextView titletxt=layerContainer.findViewById(R.id.title_text);
        // The inflated layer_main view gets the same title text and font as the header title.
        titletxt.setText("مشاهده گردش حساب");
        titletxt.setTypeface(textfont,Typeface.NORMAL);

        //region ImageButton BackPage

        ImageView imageButton =(ImageView)layerContainer.findViewById(R.id.imageButton);
        imageButton.setImageResource(R.drawable.ic_action_forward);

        //endregion

        //region Header Image
        ImageView headerImage=layerContainer.findViewById(R.id.menu_layer_image);
        headerImage.setImageResource(R.drawable.getturnover001);
        //endregion

        //endregion

        //region ImageButton Listner
        imageButton.setOnClickListener(new View.OnClickListener() {
            // Same action as the back image: closes this activity.
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        //endregion

        //region Init Body Layout

        TextView myChoiseAccount = (TextView) findViewById(R.id.get_balance_txtchoise);

        mySpinner = (Spinner) findViewById(R.id.activity_get_turnover_spinner);
        myRadioGroup = (RadioGroup) findViewById(R.id.activity_get_turnover_radiogroup);

        // Example: tapping this row and then Show requests 3 entries, even after 10 had been
        // chosen earlier.
        layout3turnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img3turnover.setImageResource(R.drawable.check001);
                img5turnover.setImageResource(R.drawable.uncheck001);
                img10turnover.setImageResource(R.drawable.uncheck001);
                CountTurnOver = 3;
            }
        });
        layout5turnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img5turnover.setImageResource(R.drawable.check001);
                img3turnover.setImageResource(R.drawable.uncheck001);
                img10turnover.setImageResource(R.drawable.uncheck001);
                CountTurnOver = 5;
            }
        });
        layout10turnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img10turnover.setImageResource(R.drawable.check001);
                img5turnover.setImageResource(R.drawable.uncheck001);
                img3turnover.setImageResource(R.drawable.uncheck001);
                CountTurnOver = 10;
            }
        });

        myChoiseAccount.setTypeface(textfont);
        // Shares the custom font with the title and the account label.
        Button myButton = (Button) findViewById(R.id.activity_get_turnover_btnShow);
        myButton.setTypeface(textfont);
        myListView = (ListView) findViewById(R.id.activity_get_turnover_lstTurnover);
        // Must be created before populateSpinnerList, which appends to it.
        myList = new ArrayList<AccountsBuilder>();
        AccountNumbers = null;

        //endregion

        populateSpinnerList();
        // Must follow populateSpinnerList, which sizes and fills AccountNumbers; the adapter wraps
        // that array.
        populateSpinner();
        //region Spinner Listener
        mySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Records only the position; the account is looked up in myList when the request
                // is built.
                ItemIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region Show Button Listener
        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No local accounts means no spinner entry to send, so the request is skipped and
                // a "no data" toast is shown.
                if (myList.isEmpty()) {
                    showErrorAlert("اطلاعاتی یافت نشد.");
                    return;
                }

                // Configured here but not shown; GetTurnOver_AsyncTask.onPreExecute is what shows
                // it.
                myProgressDialog = new ProgressDialog(GetTurnOverActivity.this);
                myProgressDialog.setCancelable(false);
                myProgressDialog.setCanceledOnTouchOutside(false);
                myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");
                // execute runs onPreExecute on this thread before returning, so nDialog is
                // assigned before getturnover's callbacks, which arrive later on the main thread,
                // can dismiss it.
                new NetCheck().execute();
                getturnover();

            }
        });
        //endregion


    }
    //region Method

    //region Populate Spinner

    private void populateSpinner() {

        // The adapter reads the AccountNumbers array filled earlier, so spinner order matches the
        // order in myList.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                AccountNumbers);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mySpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Reads every account row from dbAccounts by index from 0 to Count()-1 and fills myList and
     * AccountNumbers in the same order. Zero accounts give an empty array and an empty spinner.
     */
    private void populateSpinnerList() {

        dbAccounts dbAccounts = new dbAccounts(this);
        Integer Total = dbAccounts.Count();
        AccountNumbers = new String[Total];
        for (int i = 0; i < Total; i++) {
            myList.add(new AccountsBuilder(dbAccounts.tblAccount_ID(i), dbAccounts.tbl_Account_AccountNumber(i), dbAccounts.tbl_Account_AccountType(i)));
            // Example: account type T and number N appear in the spinner as "T*N".
            AccountNumbers[i] = dbAccounts.tbl_Account_AccountType(i) + "*" + dbAccounts.tbl_Account_AccountNumber(i);
        }

    }
    //endregion

    //region Error Alert Dialog
    public void showErrorAlert(String errorMessage) {

        // The toast uses a custom inflated view so that the message can be shown in the app font.
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        int IdLayout = R.layout.activity_error_message;
        View toastView = inflater.inflate(IdLayout, null);
        TextView lblErrorMessage = (TextView) toastView.findViewById(R.id.activity_error_message_txt);
        lblErrorMessage.setTypeface(textfont);
        lblErrorMessage.setText(errorMessage);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        // The toast is centred and then moved 200 pixels down from the centre.
        int x = 0;
        int y = 200;
        toast.setGravity(Gravity.CENTER, x, y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    //endregion

    //region Populate ListView
    private void PopulateListView() {

        //Create Custom Adapter
        CustomArrayAdapter customArrayAdapter = new CustomArrayAdapter(this, myTurnOver);
        //Populate the Table
        myListView.setAdapter(customArrayAdapter);

    }
    //endregion

    public class NetCheck extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(GetTurnOverActivity.this);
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

    //region Show Data
    public class CustomArrayAdapter extends ArrayAdapter<TurnOverBuilder> {

        private LayoutInflater layoutInflater;

        /**
         * Layout resource 0 is passed because getView inflates its own row layout and never uses
         * the base class's resource.
         */
        public CustomArrayAdapter(Context context, List<TurnOverBuilder> objects) {

            super(context, 0, objects);
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Only a new row is inflated and tagged with a Holder; a recycled row reuses its
            // Holder, so the findViewById lookups happen once per row view.
            if (convertView == null) {
                holder = new Holder();
                convertView = layoutInflater.inflate(R.layout.customturnover, null);
                holder.SetDate((TextView) convertView.findViewById(R.id.tvdateturnover));
                holder.SetOpration((TextView) convertView.findViewById(R.id.tvamountturnover));
                holder.SetOpration1((TextView) convertView.findViewById(R.id.tvstatusturnover));
                holder.SetBalance((TextView) convertView.findViewById(R.id.tvremainedturnover));
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The item comes from the list passed to the constructor, which is myTurnOver at the
            // time PopulateListView ran.
            TurnOverBuilder item = (TurnOverBuilder) getItem(position);
            holder.GetDate().setText(item.Get_DateAndTime());
            holder.GetOpration().setText(item.Get_Opration());
            holder.GetOpration1().setText(item.Get_Opration1());

            // Status text is coloured red for a withdrawal label and green for a deposit label;
            // these are the same two labels onResponse assigns from the voucher nature.
            if (item.Get_Opration1().trim().equals("برداشت")) {
                holder.GetOpration1().setTextColor(Color.parseColor("#F44336"));
            }
            if (item.Get_Opration1().trim().equals("واریز")) {
                holder.GetOpration1().setTextColor(Color.parseColor("#4CAF50"));
            }
            holder.GetBalance().setText(item.Get_Balance());

            // The font is applied to the date, amount and balance views; the status view keeps the
            // layout's font.
            holder.SetBalanceTypeFace(textfont);
            holder.SetDateTypeFace(textfont);
            holder.SetOprationTypeFace(textfont);
            return convertView;
        }


    }
    //endregion

    private class Holder {

        /**
         * Caches the four text views of one row so that getView fills them without searching the
         * view tree again.
         */
        TextView Date;

        TextView Opration; //Money Amount

        TextView Opration1; //Money Kind

        TextView Balance; //Money Balance

        public void SetDate(TextView date) {

            Date = date;
        }

        public TextView GetDate() {

            return Date;
        }

        public void SetDateTypeFace(Typeface type) {

            Date.setTypeface(type);
        }

        public void SetOpration(TextView Debtor) {

            Opration = Debtor;
        }

        public void SetOpration1(TextView Debtor1) {

            Opration1 = Debtor1;

        }

        public TextView GetOpration() {

            return Opration;
        }

        public TextView GetOpration1() {

            return Opration1;
        }

        public void SetOprationTypeFace(Typeface type) {

            Opration.setTypeface(type);
        }

        public void SetBalance(TextView balance) {

            Balance = balance;
        }

        public TextView GetBalance() {

            return Balance;
        }

        public void SetBalanceTypeFace(Typeface type) {

            Balance.setTypeface(type);

        }

    }

    //region GetTurnOver Async Task
    public class GetTurnOver_AsyncTask extends AsyncTask<String, Void, Void> {

        /**
         * Checked in onPostExecute for the error prefix that GetTurnOverInformation puts on
         * failures.
         */
        String Return;

        @Override
        protected void onPreExecute() {
            // Shows the progress dialog created by the show button's handler, so that handler must
            // have run first.
            myProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Closes the dialog before the result is reported, so the error toast is not shown
            // behind it.
            myProgressDialog.cancel();
            //Error Alert
            if (!Return.startsWith ("خطا")) {
                // On a non-error result an empty row list is bound, so the list view shows no
                // rows.
                myTurnOver = new ArrayList<TurnOverBuilder>();
                PopulateListView();
            }else{
                showErrorAlert("خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید");
            }
            super.onPostExecute(result);
        }
    }
    //endregion

    //region Get TurnOver
    public String GetTurnOverInformation() {
        // Builds a SOAP 1.1 GetTurnOver request, calls it synchronously and returns the response
        // text, or an error string on failure. The call blocks, so it belongs off the main thread.
        String result;
        // Create request
        SoapObject request = new SoapObject(AppInformation.NAMESPACE, "GetTurnOver");
        //Property Which Is Sent  ( معرفی مشخصات )
        PropertyInfo inf = new PropertyInfo();
        // Parameters are added in the order LoanKind, AccountCode, Count, UserName, Password,
        // Sync, each with an explicit type for the serializer.
        inf.setName("LoanKind");
        inf.setValue(AppInformation.LoanKind);
        inf.setType(Integer.class);
        request.addProperty(inf);
        inf = new PropertyInfo();
        inf.setName("AccountCode");
        // Unlike the Retrofit path, which sends the account ID, this request sends the selected
        // account's number.
        inf.setValue(myList.get(ItemIndex).GetAccount_Number());
        inf.setType(String.class);
        request.addProperty(inf);
        inf = new PropertyInfo();
        inf.setName("Count");
        // Sends the 3, 5 or 10 chosen with the count rows.
        inf.setValue(CountTurnOver);
        inf.setType(Integer.class);
        request.addProperty(inf);
        inf = new PropertyInfo();
        inf.setName("UserName");
        inf.setValue(AppInformation.tblPerson_Username);
        inf.setType(String.class);
        request.addProperty(inf);
        inf = new PropertyInfo();
        inf.setName("Password");
        inf.setValue(AppInformation.tblPerson_Password);
        inf.setType(String.class);
        request.addProperty(inf);
        inf = new PropertyInfo();
        inf.setName("Sync");
        inf.setValue(AppInformation.LoanSync);
        inf.setType(String.class);
        request.addProperty(inf);
        //Create Envelope
        SoapSerializationEnvelope envelope = new
                SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet mode makes ksoap2 write the request in the form expected by .NET services.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //URL
        HttpTransportSE httpTransport = new HttpTransportSE(AppInformation.URL11);
        //Web service
        try {
            // The SOAP action header is the common prefix followed by the method name.
            httpTransport.call(AppInformation.SOAP_ACTION + "GetTurnOver", envelope);
            // A response that is not a SoapPrimitive throws ClassCastException here, which the
            // catch turns into an error string.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result = response.toString();
        } catch (Exception exception) {
            // Error results always begin with the "خطا" prefix that
            // GetTurnOver_AsyncTask.onPostExecute tests for.
            result = "خطا! " + exception.toString();
        }
        return result;

    }
    //endregion

    //endregion

    public void getturnover() {
        // Connect and read timeouts are both 1000 seconds, so a stalled server keeps the progress
        // dialog open for a long time before onFailure runs.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        // The Gson converter parses the JSON body into a Turnoverlist.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiTurnover.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiTurnover api = retrofit.create(ApiTurnover.class);
        // All values are sent as strings built by concatenation: a fixed key string, the loan
        // kind, the selected account's ID from myList, and the count. Example: count 5 is sent as
        // "5".
        Call<Turnoverlist> call = api.getTurnover("API_KEY_PLACEHOLDER", "" + AppInformation.LoanKind, "" + myList.get(ItemIndex).GetAccount_ID(), "" + CountTurnOver);
        // enqueue runs the call off the main thread; on Android, Retrofit delivers the callbacks
        // on the main thread, so they can update views directly.
        call.enqueue(new Callback<Turnoverlist>() {
            @Override
            public void onResponse(Call<Turnoverlist> call, Response<Turnoverlist> response) {
                // Skips all UI work when the activity is closing, so no dialog or adapter is
                // attached to a finishing window.
                if (isFinishing()) return;
                if (response.isSuccessful()) {
                    Turnoverlist turnover = response.body();
                    // Only the latest response's header is kept.
                    turnoverlistList.clear();
                    // Header fields that are missing from the JSON are set to empty strings, so
                    // later string use does not meet null.
                    if (turnover.getId() == null) {
                        turnover.setId("");
                    }
                    if (turnover.getDateTime() == null) {
                        turnover.setDateTime("");
                    }
                    if (turnover.getStatus() == null) {
                        turnover.setStatus("");
                    }
                    if (turnover.getKind() == null) {
                        turnover.setKind("");
                    }
                    if (turnover.getError() == null) {
                        turnover.setError("");
                    }
                    if (turnover.getResult() == null) {
                        turnover.setResult(null);
                    }

                    // A copy of the normalised header is stored in turnoverlistList.
                    turnoverlistList.add(new Turnoverlist(turnover.getId(), turnover.getDateTime(), turnover.getStatus(), turnover.getKind(), turnover.getError(), turnover.getResult()));

                    // Rows are built only when the result list has at least one item; a null or
                    // empty list goes to the "no data" branch.
                    if (turnover.getResult() != null && !turnover.getResult().isEmpty()) {
                        int size = turnover.getResult().size();
                        List<Turnoverresultlist> turnoverresultlists = turnover.getResult();
                        // A fresh list is used so that the earlier adapter does not keep showing
                        // the rows of the previous query.
                        myTurnOver = new ArrayList<TurnOverBuilder>();
                        myTurnOver.clear();
                        // Cleared before the loop so that the size test below counts only items
                        // from this response.
                        turnoverresultlistList.clear();
                        for (Turnoverresultlist result : turnoverresultlists) {
                            // Every nullable voucher field is set to an empty string, so trim(),
                            // equals and SeperateString below never receive null.
                            if (result.getTblVoucher_ID() == null) {
                                result.setTblVoucher_ID("");
                            }
                            if (result.getTblVoucher_Type() == null) {
                                result.setTblVoucher_Type("");
                            }
                            if (result.getTblVoucher__tblAccount_ID() == null) {
                                result.setTblVoucher__tblAccount_ID("");
                            }
                            if (result.getTblVoucher_Code() == null) {
                                result.setTblVoucher_Code("");
                            }
                            if (result.getTblVoucher_Date() == null) {
                                result.setTblVoucher_Date("");
                            }
                            if (result.getTblVoucher_Time() == null) {
                                result.setTblVoucher_Time("");
                            }
                            if (result.getTblVoucher_Amount() == null) {
                                result.setTblVoucher_Amount("");
                            }
                            if (result.getTblVoucher_Nature() == null) {
                                result.setTblVoucher_Nature("");
                            }
                            if (result.getTblVoucher_Row() == null) {
                                result.setTblVoucher_Row("");
                            }
                            if (result.getTblVoucher_InstallmentNumber() == null) {
                                result.setTblVoucher_InstallmentNumber("");
                            }
                            if (result.getTblVoucher__tblFishPage_ID() == null) {
                                result.setTblVoucher__tblFishPage_ID("");
                            }
                            if (result.getTblFishPage_Number() == null) {
                                result.setTblFishPage_Number("");
                            }
                            if (result.getTblCheque_Number() == null) {
                                result.setTblCheque_Number("");
                            }
                            if (result.getTblVoucher__tblCheque_ID() == null) {
                                result.setTblVoucher__tblCheque_ID("");
                            }
                            if (result.getTblVoucher_Description() == null) {
                                result.setTblVoucher_Description("");
                            }
                            if (result.getTblAccountCode() == null) {
                                result.setTblAccountCode("");
                            }
                            if (result.getTblVoucher_SumRemainedAmount() == null) {
                                result.setTblVoucher_SumRemainedAmount("");
                            }
                            if (result.getFishPageID() == null) {
                                result.setFishPageID("");
                            }
                            // Stores a normalised copy of the item; the rows are built from these
                            // copies.
                            turnoverresultlistList.add(new Turnoverresultlist(result.getTblVoucher_ID(), result.getTblVoucher_Type(),
                                    result.getTblVoucher__tblAccount_ID(), result.getTblVoucher_Code(), result.getTblVoucher_Date(),
                                    result.getTblVoucher_Time(), result.getTblVoucher_Amount(), result.getTblVoucher_Nature(),
                                    result.getTblVoucher_Row(), result.getTblVoucher_InstallmentNumber(), result.getTblVoucher__tblFishPage_ID(),
                                    result.getTblFishPage_Number(), result.getTblCheque_Number(), result.getTblVoucher__tblCheque_ID(),
                                    result.getTblVoucher_Description(), result.getTblAccountCode(), result.getTblVoucher_SumRemainedAmount(), result.getFishPageID()));
                            // Once every result is collected, build the rows and show the list
                            if (size == turnoverresultlistList.size()) {
                                // Runs once, in the iteration where the copies reach the reported
                                // size. Example: with 3 items, nothing is built after items 1 and
                                // 2; after item 3 the loop builds all 3 rows.
                                for (int i = 0; i < size; i++) {
                                    // Nature "0" maps to the withdrawal label and "1" to the
                                    // deposit label; any other value gives an empty status, which
                                    // the adapter leaves uncoloured.
                                    String Status = (turnoverresultlistList.get(i).getTblVoucher_Nature().trim().equals("0")) ? "برداشت" : "";
                                    if (turnoverresultlistList.get(i).getTblVoucher_Nature().trim().equals("1")) {
                                        Status = "واریز";
                                    }
                                    // Each row gets: date + " ساعت " + time; "مبلغ " + the amount
                                    // with separators + " ريال "; the status; and the running
                                    // remaining amount with separators + " ريال".
                                    myTurnOver.add(new TurnOverBuilder(turnoverresultlistList.get(i).getTblVoucher_Date() + " ساعت " + turnoverresultlistList.get(i).getTblVoucher_Time(), "مبلغ " + PublicMethods.SeperateString(turnoverresultlistList.get(i).getTblVoucher_Amount()) + " ريال ", Status,PublicMethods.SeperateString(turnoverresultlistList.get(i).getTblVoucher_SumRemainedAmount()) + " ريال"));
                                    // The adapter is bound only once, after the last row has been
                                    // added.
                                    if (i == size - 1) {
                                        PopulateListView();
                                    }
                                }
                            }

                        }
                        // Dismissed only after the rows are bound, so the dialog stays up while
                        // the list is built.
                        nDialog.dismiss();
                    } else {
                        // A null or empty result list is treated as no data. The toast is shown, and
                        // an empty adapter replaces the rows of any earlier query.
                        showErrorAlert("اطلاعاتی یافت نشد");
                        turnoverlistList.clear();
                        myTurnOver = new ArrayList<TurnOverBuilder>();
                        turnoverresultlistList.clear();
                        myTurnOver.clear();
                        PopulateListView();
                        nDialog.dismiss();
                    }
                } else {
                    // A non-2xx response dismisses the progress dialog and offers a retry instead
                    // of showing rows.
                    nDialog.dismiss();
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(GetTurnOverActivity.this);
                    builder1.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder1.setPositiveButton(
                            "دوباره امتحان می کنم",
                            new DialogInterface.OnClickListener() {
                                // Retry repeats the show button's order: NetCheck first, so
                                // nDialog exists again before the new callback dismisses it.
                                public void onClick(DialogInterface dialog, int id) {
                                    new NetCheck().execute();
                                    getturnover();
                                }
                            });
                    builder1.setNegativeButton(
                            "مایل نیستم",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    dialogerrorserver = builder1.create();
                    dialogerrorserver.show();
                    // Back press and outside taps are blocked, so the user must choose retry or
                    // decline.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }

            }

            @Override
            public void onFailure
                    (Call<Turnoverlist> call, Throwable t) {
                // Reached on network or parsing failures; the same guard keeps a closing activity
                // from opening a dialog.
                if (isFinishing()) return;
                // The failure dialog is the same as the non-2xx case, with the same retry order.
                nDialog.dismiss();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(GetTurnOverActivity.this);
                builder1.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder1.setPositiveButton(
                        "دوباره امتحان می کنم",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                getturnover();
                            }
                        });
                builder1.setNegativeButton(
                        "مایل نیستم",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                dialogerrorserver = builder1.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });

    }

}
