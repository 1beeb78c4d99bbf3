package com.syromex.hamrahbank;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class WithdrawfromaccountActivity  extends AppCompatActivity {

    ImageView imgback;
    ListView lstselectaccount;
    public static AlertDialog.Builder alertDialogwithdraw1;
    public static AlertDialog alertwithdraw1;
    public static AlertDialog.Builder alertDialogwithdraw2;
    public static AlertDialog alertwithdraw2;
    public static AlertDialog.Builder alertDialogwithdraw3;
    public static AlertDialog alertwithdraw3;
    public static AlertDialog.Builder alertDialogwithdraw4;
    public static AlertDialog alertwithdraw4;
    public static AlertDialog.Builder alertDialogwithdraw5;
    public static AlertDialog alertwithdraw5;
    public static AlertDialog.Builder alertDialogwithdraw6;
    public static AlertDialog alertwithdraw6;
    public static AlertDialog.Builder alertDialogsuccess;
    public static AlertDialog alertsuccess;
    private static ArrayAdapter selectaccountAdapter;
    public static AlertDialog.Builder alertDialogselectaccount;

    public static AlertDialog alertselectaccount;
    public static AlertDialog.Builder alertDialogdescriptiontransfer;
    public static AlertDialog alertdescriptiontransfer;

    LinearLayout layoutwithdraw,layoutselectnumberaccountwithdrawalert1,layoutselectdescwithdrawalert5;
    static Button btnclosealertdescriptiontransfer;
    static ListView lstdescriptiontransfer;
    static DescriptionAdapter1Adapter descriptiontransferAdapter;
    static ArrayList<Descriptiontransferlist> descriptiontransferlists;
    static TextView tvtransferwithdrawalert5;
    Button btnaccountwithdrawalert1;
    static TextView tvamountwithdrawalert6,tvremaindwithdrawalert1,tvinfoshebacardwithdrawalert6,tvinfoshebacardwithdrawalert4,tvmsgalertsuccess,tvnumreceivealertsuccess,tvnumsenderalertsuccess,tvnamereceivealertsuccess,tvnamesenderalertsuccess,tvamountalertsuccess,tvdescriptionalertsuccess,tvidalertsuccess,tvtracenumalertsuccess,tvaccountnumsenderalertsuccess,tvaccountnumreceivealertsuccess
            ,tvbanknamesenderalertsuccess,tvbanknamereceivealertsuccess,tvmaxamountwithdraw,tvnumberaccountwithdrawalert1,tvnameloanalertsuccess;
    LinearLayout layoutcard,layoutsheba;
    Button btnshebawithdrawalert2,btncardwithdrawalert2,btnvalidcardshebawithdrawalert3;
    EditText edcardwithdrawalert3,edshebawithdrawalert3,edamountwithdrawalert4,eddescriptionwithdrawalert5;
    static dbPerson myPerson;
    static String AccountIDFrom,AccountCodeFrom,dateShamsi;
    SmsVerifyCatcher smsVerifyCatcher;
    Button btnmaxamountwithdraw;
    Button btntransferwithdrawalert6;
    static Button btncodewithdrawalert6,btndescriptionwithdrawalert5;
    static Button btnamounttransferwithdrawalert4;
    public static EditText ed1smscodewithdrawalert6,ed2smscodewithdrawalert6,ed3smscodewithdrawalert6,ed4smscodewithdrawalert6;

    private static List<AccountsBuilder> myList,myListwithoutvaam;
    static String[] AccountNumbers=null;

    static String strIBAN="";
    static String maxamounttransfer;
    static int smscode;
    static List<Smsnumberlist> smsnumberlistList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdrawfromaccount);

        myPerson = new dbPerson(this);
        myPerson.tblPerson_ID(0);

        requestForStoragePermissions();

        layoutwithdraw=(LinearLayout)findViewById(R.id.layoutwithdraw);
        imgback=(ImageView) findViewById(R.id.imgback);

        tvmaxamountwithdraw=(TextView)findViewById(R.id.tvmaxamountwithdraw) ;
        btnmaxamountwithdraw=(Button)findViewById(R.id.btnmaxamountwithdraw) ;

        myList = new ArrayList<AccountsBuilder>();
        myListwithoutvaam = new ArrayList<AccountsBuilder>();

        AccountNumbers=null;
        listnumberaccount();

        smsnumberlistList = new ArrayList<>();

        new NetCheck().execute();

        getpermissionsPerson(""+myPerson.tblPerson_ID(0));
        Log.e("transfer10: ", ""+myPerson.tblPerson_ID(0));

        getsmsnumber();

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //select account
        alertDialogselectaccount = new AlertDialog.Builder(this, R.style.CustomDialog);

        LayoutInflater inflaterselectaccount = getLayoutInflater();
        View dialogLayoutselectaccount = inflaterselectaccount.inflate(R.layout.alertselecttransfer, null);
        alertDialogselectaccount.setView(dialogLayoutselectaccount);
        lstselectaccount=(ListView)dialogLayoutselectaccount.findViewById(R.id.lstselecttransfer);
        alertselectaccount=alertDialogselectaccount.create();
        alertselectaccount.setCanceledOnTouchOutside(false);
        Button btncloseselecttransfer =(Button) dialogLayoutselectaccount.findViewById(R.id.btncloseselecttransfer);
        btncloseselecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertselectaccount.cancel();
            }
        });

        selectaccountAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, AccountNumbers);
        lstselectaccount.setAdapter(selectaccountAdapter);

        lstselectaccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvnumberaccountwithdrawalert1.setText(AccountNumbers[i].toString());
                AccountIDFrom= myListwithoutvaam.get(i).GetAccount_ID().toString();
                AccountCodeFrom= myListwithoutvaam.get(i).GetAccount_Number().toString();
                new NetCheck().execute();
                getremained(""+myListwithoutvaam.get(i).GetAccount_ID());
                alertselectaccount.cancel();
            }
        });

        //select des transfer
        alertDialogdescriptiontransfer = new AlertDialog.Builder(this, R.style.CustomDialog);

        LayoutInflater inflaterdes = getLayoutInflater();
        View dialogLayout1des = inflaterdes.inflate(R.layout.alertdescriptiontransfer, null);
        alertDialogdescriptiontransfer.setView(dialogLayout1des);
        alertdescriptiontransfer = alertDialogdescriptiontransfer.create();
        alertdescriptiontransfer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        btnclosealertdescriptiontransfer=(Button)dialogLayout1des.findViewById(R.id.btnclosedescriptiontransfer);
        lstdescriptiontransfer = (ListView) dialogLayout1des.findViewById(R.id.lstdescriptiontransfer);

        btnclosealertdescriptiontransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdescriptiontransfer.cancel();
                tvtransferwithdrawalert5.setText("");
            }
        });

        descriptiontransferlists = new ArrayList<>();

        descriptiontransferAdapter = new DescriptionAdapter1Adapter(this, R.layout.cardview_descriptiontransfer, descriptiontransferlists);
        lstdescriptiontransfer.setAdapter(descriptiontransferAdapter);

        descriptiontransferlists.add(new Descriptiontransferlist("0", "واریز حقوق", "POSA"));
        descriptiontransferlists.add(new Descriptiontransferlist("1","امور بیمه خدمات ","IOSP"));
        descriptiontransferlists.add(new Descriptiontransferlist("2","امور درمانی","HIPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("3","امور سرمایه گذاری و بورس","ISAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("4","امور ارزی در چارچوب ضوابط و مقررات","FXAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("5"," پرداخت قرض و تأییدیه دیون ،قرض الحسنه ","DRPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("6","امور بازنشستگی","RTAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("7","معاملات اموال منقول","MPTP"));
        descriptiontransferlists.add(new Descriptiontransferlist("8","معاملات اموال غیر منقول","IMPT"));
        descriptiontransferlists.add(new Descriptiontransferlist("9","مدیریت نقدینگی","LMAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("10","عوارض گمرکی","CDAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("11","تسویه مالیاتی","TCAP"));
        descriptiontransferlists.add(new Descriptiontransferlist("12","سایر خدمات دولتی","GEAC"));
        descriptiontransferlists.add(new Descriptiontransferlist("13","تسهیلات و تعهدات","LRPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("14","تودیع وثیقه","CCPA"));
        descriptiontransferlists.add(new Descriptiontransferlist("15","هزینه عمومی و امور روزمره","GPAC"));
        descriptiontransferlists.add(new Descriptiontransferlist("16","کمکهای خیریه","CPAC"));
        descriptiontransferlists.add(new Descriptiontransferlist("17","خرید کالا","GPPC"));
        descriptiontransferlists.add(new Descriptiontransferlist("18","خرید خدمات","SPAC"));

        descriptiontransferAdapter.notifyDataSetChanged();
        descriptiontransferAdapter = new DescriptionAdapter1Adapter(this, R.layout.cardview_descriptiontransfer, descriptiontransferlists);
        lstdescriptiontransfer.setAdapter(descriptiontransferAdapter);

        lstdescriptiontransfer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                tvtransferwithdrawalert5.setText(descriptiontransferlists.get(i).getTvnameDescriptiontransfer().toString());
                alertdescriptiontransfer.cancel();
            }
        });

        alertDialogwithdraw1 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw1 = getLayoutInflater();
        View dialogLayoutwithdraw1 = inflaterwithdraw1.inflate(R.layout.alert1withdrawfromaccount, null);
        alertDialogwithdraw1.setView(dialogLayoutwithdraw1);
        alertwithdraw1 = alertDialogwithdraw1.create();
        alertwithdraw1.setCanceledOnTouchOutside(false);

        layoutselectnumberaccountwithdrawalert1=(LinearLayout)dialogLayoutwithdraw1.findViewById(R.id.layoutselectnumberaccountwithdrawalert1);
        tvnumberaccountwithdrawalert1 =(TextView) dialogLayoutwithdraw1.findViewById(R.id.tvnumberaccountwithdrawalert1) ;
        tvremaindwithdrawalert1 =(TextView) dialogLayoutwithdraw1.findViewById(R.id.tvremaindwithdrawalert1) ;
        btnaccountwithdrawalert1 = dialogLayoutwithdraw1.findViewById(R.id.btnaccountwithdrawalert1);
        ImageView imgexitwithdrawfromaccount1 =(ImageView) dialogLayoutwithdraw1.findViewById(R.id.imgexitwithdrawfromaccount1);
        imgexitwithdrawfromaccount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imgback1 =(ImageView) dialogLayoutwithdraw1.findViewById(R.id.imgback1);
        imgback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvremaindwithdrawalert1.setText("");
                tvnumberaccountwithdrawalert1.setText("");
                edshebawithdrawalert3.setText("");
                edcardwithdrawalert3.setText("");
                edamountwithdrawalert4.setText("");
                eddescriptionwithdrawalert5.setText("");
                tvtransferwithdrawalert5.setText("");
                ed1smscodewithdrawalert6.setText("");
                ed2smscodewithdrawalert6.setText("");
                ed3smscodewithdrawalert6.setText("");
                ed4smscodewithdrawalert6.setText("");
                tvamountwithdrawalert6.setText("");
                tvinfoshebacardwithdrawalert4.setText("");
                tvinfoshebacardwithdrawalert6.setText("");

                alertwithdraw1.cancel();
            }
        });

        btnaccountwithdrawalert1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvnumberaccountwithdrawalert1.getText().toString().equals("")){
                    Toast.makeText(WithdrawfromaccountActivity.this, "کاربر گرامی یک شماره حساب انتخاب کنید", Toast.LENGTH_SHORT).show();
                }
                else{
                    alertwithdraw2.show();}
            }
        });

        alertDialogwithdraw2 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw2 = getLayoutInflater();
        View dialogLayoutwithdraw2 = inflaterwithdraw2.inflate(R.layout.alert2withdrawfromaccount, null);
        alertDialogwithdraw2.setView(dialogLayoutwithdraw2);
        alertwithdraw2 = alertDialogwithdraw2.create();
        alertwithdraw2.setCanceledOnTouchOutside(false);

        btnshebawithdrawalert2 =(Button) dialogLayoutwithdraw2.findViewById(R.id.btnshebawithdrawalert2);
        btncardwithdrawalert2 =(Button) dialogLayoutwithdraw2.findViewById(R.id.btncardwithdrawalert2);

        btncardwithdrawalert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutsheba.setVisibility(View.GONE);
                layoutcard.setVisibility(View.VISIBLE);
                edcardwithdrawalert3.setText("");
                alertwithdraw3.show();
            }
        });

        btnshebawithdrawalert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutcard.setVisibility(View.GONE);
                layoutsheba.setVisibility(View.VISIBLE);
                edshebawithdrawalert3.setText("");
                alertwithdraw3.show();
            }
        });
        ImageView imgexitwithdrawfromaccount2 =(ImageView) dialogLayoutwithdraw2.findViewById(R.id.imgexitwithdrawfromaccount2);
        imgexitwithdrawfromaccount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imgback2 =(ImageView) dialogLayoutwithdraw2.findViewById(R.id.imgback2);
        imgback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw2.cancel();

            }
        });

        alertDialogwithdraw3 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw3 = getLayoutInflater();
        View dialogLayoutwithdraw3 = inflaterwithdraw3.inflate(R.layout.alert3withdrawfromaccount, null);
        alertDialogwithdraw3.setView(dialogLayoutwithdraw3);
        alertwithdraw3 = alertDialogwithdraw3.create();
        alertwithdraw3.setCanceledOnTouchOutside(false);

        edshebawithdrawalert3 = (EditText) dialogLayoutwithdraw3.findViewById(R.id.edshebawithdrawalert3);
        edcardwithdrawalert3 = (EditText) dialogLayoutwithdraw3.findViewById(R.id.edcardwithdrawalert3);
        btnvalidcardshebawithdrawalert3 =(Button) dialogLayoutwithdraw3.findViewById(R.id.btnvalidcardshebawithdrawalert3);
        layoutsheba =(LinearLayout)dialogLayoutwithdraw3.findViewById(R.id.layoutshebawithdrawalert3);
        layoutcard =(LinearLayout)dialogLayoutwithdraw3.findViewById(R.id.layoutcardwithdrawalert3);

        ImageView imgexitwithdrawfromaccount3 =(ImageView) dialogLayoutwithdraw3.findViewById(R.id.imgexitwithdrawfromaccount3);

        imgexitwithdrawfromaccount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        ImageView imgback3 =(ImageView) dialogLayoutwithdraw3.findViewById(R.id.imgback3);
        imgback3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw3.cancel();

            }
        });

        alertDialogwithdraw4 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw4 = getLayoutInflater();
        View dialogLayoutwithdraw4 = inflaterwithdraw4.inflate(R.layout.alert4withdrawfromaccount, null);
        alertDialogwithdraw4.setView(dialogLayoutwithdraw4);
        alertwithdraw4 = alertDialogwithdraw4.create();
        alertwithdraw4.setCanceledOnTouchOutside(false);

        btnamounttransferwithdrawalert4=dialogLayoutwithdraw4.findViewById(R.id.btnamounttransferwithdrawalert4);
        edamountwithdrawalert4 =(EditText) dialogLayoutwithdraw4.findViewById(R.id.edamountwithdrawalert4);
        tvinfoshebacardwithdrawalert4=(TextView)dialogLayoutwithdraw4.findViewById(R.id.tvinfoshebacardwithdrawalert4);

        ImageView imgexitwithdrawfromaccount4 =(ImageView) dialogLayoutwithdraw4.findViewById(R.id.imgexitwithdrawfromaccount4);

        imgexitwithdrawfromaccount4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageView imgback4 =(ImageView) dialogLayoutwithdraw4.findViewById(R.id.imgback4);
        imgback4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw4.cancel();

            }
        });

        alertDialogwithdraw5 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw5 = getLayoutInflater();
        View dialogLayoutwithdraw5 = inflaterwithdraw5.inflate(R.layout.alert5withdrawfromaccount, null);
        alertDialogwithdraw5.setView(dialogLayoutwithdraw5);
        alertwithdraw5 = alertDialogwithdraw5.create();
        alertwithdraw5.setCanceledOnTouchOutside(false);

        eddescriptionwithdrawalert5=(EditText)dialogLayoutwithdraw5.findViewById(R.id.eddescriptionwithdrawalert5);
        tvtransferwithdrawalert5=(TextView)dialogLayoutwithdraw5.findViewById(R.id.tvtransferwithdrawalert5);

        layoutselectdescwithdrawalert5=(LinearLayout) dialogLayoutwithdraw5.findViewById(R.id.layoutselectdescwithdrawalert5);
        btndescriptionwithdrawalert5=(Button) dialogLayoutwithdraw5.findViewById(R.id.btndescriptionwithdrawalert5);

        btndescriptionwithdrawalert5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(tvtransferwithdrawalert5.getText().toString()).equals("")){
                    alertwithdraw6.show();
                    alertwithdraw5.cancel();
                    tvinfoshebacardwithdrawalert6.setText(tvinfoshebacardwithdrawalert4.getText().toString());
                    tvamountwithdrawalert6.setText(edamountwithdrawalert4.getText().toString());
                }else {
                    showErrorAlert("کاربر گرامی بخش (انتقال بابت) را تکمیل کنید");
                }
            }
        });

        ImageView imgexitwithdrawfromaccount5 =(ImageView) dialogLayoutwithdraw5.findViewById(R.id.imgexitwithdrawfromaccount5);

        imgexitwithdrawfromaccount5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageView imgback5 =(ImageView) dialogLayoutwithdraw5.findViewById(R.id.imgback5);
        imgback5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw5.cancel();
            }
        });

        alertDialogwithdraw6 = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflaterwithdraw6 = getLayoutInflater();
        View dialogLayoutwithdraw6 = inflaterwithdraw6.inflate(R.layout.alert6withdrawfromaccount, null);
        alertDialogwithdraw6.setView(dialogLayoutwithdraw6);
        alertwithdraw6 = alertDialogwithdraw6.create();
        alertwithdraw6.setCanceledOnTouchOutside(false);

        ed1smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed1smscodewithdrawalert6);
        ed2smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed2smscodewithdrawalert6);
        ed3smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed3smscodewithdrawalert6);
        ed4smscodewithdrawalert6 =(EditText) dialogLayoutwithdraw6.findViewById(R.id.ed4smscodewithdrawalert6);

        final StringBuilder digitBuffer = new StringBuilder();

        ed1smscodewithdrawalert6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // clear the buffered digit before the text changes
                if (digitBuffer.length() == 1) {
                    digitBuffer.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((digitBuffer.length() == 0) & (ed1smscodewithdrawalert6.length() == 1)) {
                    // buffer the entered digit
                    digitBuffer.append(s);
                    // Remove focus from current editText then request the next one
                    ed1smscodewithdrawalert6.clearFocus();
                    ed2smscodewithdrawalert6.requestFocus();
                    ed2smscodewithdrawalert6.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // request same editText cursor if input is invalid
                if (digitBuffer.length() == 0) {
                    ed1smscodewithdrawalert6.requestFocus();
                }

            }
        });

        ed2smscodewithdrawalert6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // clear the buffered digit before the text changes
                if (digitBuffer.length() == 1) {
                    digitBuffer.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((digitBuffer.length() == 0) & (ed2smscodewithdrawalert6.length() == 1)) {
                    // buffer the entered digit
                    digitBuffer.append(s);
                    // Remove focus from current editText then request the next one
                    ed2smscodewithdrawalert6.clearFocus();

                    ed3smscodewithdrawalert6.requestFocus();
                    ed3smscodewithdrawalert6.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // request same editText cursor if input is invalid
                if (digitBuffer.length() == 0) {
                    ed2smscodewithdrawalert6.requestFocus();
                }

            }
        });
        ed3smscodewithdrawalert6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // clear the buffered digit before the text changes
                if (digitBuffer.length() == 1) {
                    digitBuffer.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((digitBuffer.length() == 0) & (ed3smscodewithdrawalert6.length() == 1)) {
                    // buffer the entered digit
                    digitBuffer.append(s);
                    // Remove focus from current editText then request the next one
                    ed3smscodewithdrawalert6.clearFocus();
                    ed4smscodewithdrawalert6.requestFocus();
                    ed4smscodewithdrawalert6.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // request same editText cursor if input is invalid
                if (digitBuffer.length() == 0) {
                    ed3smscodewithdrawalert6.requestFocus();
                }

            }
        });
        btntransferwithdrawalert6=(Button) dialogLayoutwithdraw6.findViewById(R.id.btncodewithdrawalert6);
        tvinfoshebacardwithdrawalert6=(TextView) dialogLayoutwithdraw6.findViewById(R.id.tvinfoshebacardwithdrawalert6);
        tvamountwithdrawalert6=(TextView) dialogLayoutwithdraw6.findViewById(R.id.tvamountwithdrawalert6);

        ImageView imgexitwithdrawfromaccount6 =(ImageView) dialogLayoutwithdraw6.findViewById(R.id.imgexitwithdrawfromaccount6);

        imgexitwithdrawfromaccount6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageView imgback6 =(ImageView) dialogLayoutwithdraw6.findViewById(R.id.imgback6);
        imgback6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertwithdraw6.cancel();
            }
        });

        btndescriptionwithdrawalert5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(tvtransferwithdrawalert5.getText().toString()).equals("")){
                    alertwithdraw6.show();
                    tvinfoshebacardwithdrawalert6.setText(tvinfoshebacardwithdrawalert4.getText().toString());
                    tvamountwithdrawalert6.setText(edamountwithdrawalert4.getText().toString());
                    Random randomCode = new SecureRandom();
                    int smscode = randomCode.nextInt(9000) + 1000;

                    Utilities utils = new Utilities();
                    Date date = Calendar.getInstance().getTime();
                    String ShamsiDate = date.toString();
                    String ShamsiDate1 = date.toString();
                    String dateEn=ShamsiDate.replace("T"," ");
                    String MiladiPattern = "yyyy-MM-dd HH:mm:ss";
                    Date shamsiDate = new Date();
                    Date miladiDate = new Date();

                    try {
                        shamsiDate = (Date) new SimpleDateFormat(MiladiPattern).parse(dateEn);
                        miladiDate = (Date) new SimpleDateFormat(MiladiPattern).parse(ShamsiDate1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    dateShamsi = utils.getCurrentShamsidate(shamsiDate);
                    ///for time
                    Date currentTime = Calendar.getInstance().getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String currentDateandTime=sdf.format(currentTime);
                    String currentDateandTime2=sdf2.format(currentTime);
                    String Entimeeven=currentDateandTime.toString();
                    String Entimeeven2=currentDateandTime2.toString();
                    String Entimeeven15=Entimeeven.replace("۰",  "0");
                    String Entimeeven16=Entimeeven2.replace("۰",  "0");
                    String Entimeeven11=Entimeeven15.replace("۱",  "1");
                    String Entimeeven12=Entimeeven16.replace("۱",  "1");
                    String Entimeeven13=Entimeeven11.replace("۲",  "2");
                    String Entimeeven14=Entimeeven12.replace("۲",  "2");
                    String Entimeeven5=Entimeeven13.replace("۳",  "3");
                    String Entimeeven6=Entimeeven14.replace("۳",  "3");
                    String Entimeeven7=Entimeeven5.replace("۴",  "4");
                    String Entimeeven8=Entimeeven6.replace("۴",  "4");
                    String Entimeeven1=Entimeeven7.replace("۵",  "5");
                    String Entimeeven4=Entimeeven8.replace("۵",  "5");
                    String Entimeeven17=Entimeeven1.replace("۶",  "6");
                    String Entimeeven18=Entimeeven4.replace("۶",  "6");
                    String Entimeeven22=Entimeeven17.replace("۷",  "7");
                    String Entimeeven21=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven22.replace("۸",  "8");
                    String Entimeeven31=Entimeeven21.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven20=Entimeeven31.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("−", "-");
                    String Entimeeven30=Entimeeven20.replace("−", "-");
                    ////for account num
                    if(layoutcard.getVisibility() == View.VISIBLE&&layoutsheba.getVisibility() == View.GONE){
                        strIBAN = edcardwithdrawalert3.getText().toString();
                    }
                    if(layoutsheba.getVisibility() == View.VISIBLE&&layoutcard.getVisibility() == View.GONE){
                        strIBAN = edshebawithdrawalert3.getText().toString();
                    }

                    String code="کد: ";
                    String SMSBody = myPerson.tblPerson_LoanName(0)+" "+code+""+smscode+"\n";
                    SMSBody+=" برداشت ";
                    SMSBody+=edamountwithdrawalert4.getText().toString();
                    SMSBody+=" ریال از حساب ";
                    SMSBody+=AccountCodeFrom;
                    SMSBody+=" به ";
                    SMSBody+=strIBAN;
                    SMSBody+=dateShamsi+"ت"+Entimeeven19;
                    WithdrawfromaccountActivity.smscode=smscode;
                    Log.e("-131111: ", Entimeeven30);

                    miladiDate.toString();
                    dateEn=dateEn.replace(" ","T");

                    GetSMSBodylist GetSMSBodylist = new GetSMSBodylist("0","" + myPerson.tblPerson_ID(0),AccountIDFrom,SMSBody,myPerson.tblPerson_Mobile(0),"false",dateShamsi,dateEn,"11");
                    GetSMS1 smspost=new GetSMS1(0,myPerson.tblPerson_ID(0),Integer.parseInt(AccountIDFrom),SMSBody,myPerson.tblPerson_Mobile(0),false,dateShamsi,Entimeeven30,22);
                    new NetCheck().execute();
                    getsmspermission(smspost);

                }else {
                    showErrorAlert("کاربر گرامی بخش (انتقال بابت) را تکمیل کنید");
                }
            }
        });

        btntransferwithdrawalert6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ed1smscodewithdrawalert6.getText().toString().equals("")&&!ed2smscodewithdrawalert6.getText().toString().equals("")&&!ed3smscodewithdrawalert6.getText().toString().equals("")&&!ed4smscodewithdrawalert6.getText().toString().equals("")){
                    String smscodeentered="";
                    smscodeentered += ed1smscodewithdrawalert6.getText().toString().trim();
                    smscodeentered += ed2smscodewithdrawalert6.getText().toString().trim();
                    smscodeentered += ed3smscodewithdrawalert6.getText().toString().trim();
                    smscodeentered += ed4smscodewithdrawalert6.getText().toString().trim();

                    String Entertocodesms=smscodeentered;
                    String Entimeeven15=Entertocodesms.replace("۰",  "0");

                    String Entimeeven13=Entimeeven15.replace("۱",  "1");
                    String Entimeeven5=Entimeeven13.replace("۲",  "2");
                    String Entimeeven7=Entimeeven5.replace("۳",  "3");
                    String Entimeeven1=Entimeeven7.replace("۴",  "4");
                    String Entimeeven17=Entimeeven1.replace("۵",  "5");
                    String Entimeeven18=Entimeeven17.replace("۶",  "6");
                    String Entimeeven2=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven2.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("٬",  ",");
                    String Entimeeven30=Entimeeven19.replace("−", "-");
                    String T=Entimeeven30.trim();

                    if (T.equals(""+smscode)){
                        new NetCheck().execute();
                        withdrawfromaccount();
                    }
                    else {
                        showErrorAlert("کد نامعتبر است!");
                    }

                }
                else {
                    showErrorAlert( "کد تایید را وارد کنید!");
                }
            }
        });

        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                parseCode(message);//Parse verification code
                String smscodesent="";
                smscodesent =""+smscode;
                ed1smscodewithdrawalert6.setText(smscodesent.substring(0,1));
                ed2smscodewithdrawalert6.setText(smscodesent.substring(1,2));
                ed3smscodewithdrawalert6.setText(smscodesent.substring(2,3));
                ed4smscodewithdrawalert6.setText(smscodesent.substring(3,4));
            }
        });

        alertDialogsuccess = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflatersuccess = getLayoutInflater();
        View dialogLayoutsuccess = inflatersuccess.inflate(R.layout.alertsuccesswithdraw, null);
        alertDialogsuccess.setView(dialogLayoutsuccess);
        alertsuccess = alertDialogsuccess.create();
        alertsuccess.setCanceledOnTouchOutside(false);

        tvmsgalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvmsgalertsuccess);
        tvnameloanalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnameloanalertsuccess);
        tvnumreceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnumreceivealertsuccess);
        tvnumsenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnumsenderalertsuccess);
        tvnamereceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnamereceivealertsuccess);
        tvnamesenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvnamesenderalertsuccess);
        tvamountalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvamountalertsuccess);
        tvdescriptionalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvdescriptionalertsuccess);
        tvidalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvidalertsuccess);
        tvtracenumalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvtracenumalertsuccess);
        tvaccountnumsenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvaccountnumsenderalertsuccess);
        tvaccountnumreceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvaccountnumreceivealertsuccess);
        tvbanknamesenderalertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvbanknamesenderalertsuccess);
        tvbanknamereceivealertsuccess =(TextView)dialogLayoutsuccess.findViewById(R.id.tvbanknamereceivealertsuccess);

        Button btnpdfsuccess =(Button) dialogLayoutsuccess.findViewById(R.id.btnpdfsuccess);
        btnpdfsuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imgexitalertsuccess =(ImageView) dialogLayoutsuccess.findViewById(R.id.imgexitalertsuccess);
        imgexitalertsuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layoutselectnumberaccountwithdrawalert1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertselectaccount.show();
            }
        });
        btnvalidcardshebawithdrawalert3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edamountwithdrawalert4.setText("");
                tvinfoshebacardwithdrawalert4.setText("");
                if (layoutsheba.getVisibility() == View.VISIBLE&&layoutcard.getVisibility() == View.GONE){
                    if (!edshebawithdrawalert3.getText().toString().trim().equals("")){
                        if (edshebawithdrawalert3.getText().toString().trim().length()==24){

                            new NetCheck().execute();
                            Log.e("sheba number:::::::: ", edshebawithdrawalert3.getText().toString().trim());
                            validationInquiryIBAN("IR"+edshebawithdrawalert3.getText().toString().trim());

                        }else {
                            showErrorAlert("شماره شبا بدون IR دارای 24 رقم می باشد");

                        }
                    }else {
                        showErrorAlert("لطفا شماره شبا 24 رقمی خود بدون IR را وارد نمایید");

                    }
                }
                if (layoutcard.getVisibility() == View.VISIBLE&&layoutsheba.getVisibility() == View.GONE){

                    if (!edcardwithdrawalert3.getText().toString().trim().equals("")){
                        if (edcardwithdrawalert3.getText().toString().trim().length()==16){
                            new NetCheck().execute();
                            Log.e("card number:::::::: ", edcardwithdrawalert3.getText().toString().trim());
                            validationIBANCard(edcardwithdrawalert3.getText().toString().trim());
                        }else {
                            showErrorAlert("شماره کارت 16 رقم می باشد");
                        }

                    }else {
                        showErrorAlert("لطفا شماره کارت 16 رقمی را وارد نمایید");
                    }
                }
            }
        });

        edamountwithdrawalert4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if (!edamountwithdrawalert4.getText().toString().trim().equals("")){
                        String Entimeeven15=s.toString().replace("۰",  "0");
                        String Entimeeven13=Entimeeven15.replace("۱",  "1");
                        String Entimeeven5=Entimeeven13.replace("۲",  "2");
                        String Entimeeven7=Entimeeven5.replace("۳",  "3");
                        String Entimeeven1=Entimeeven7.replace("۴",  "4");
                        String Entimeeven17=Entimeeven1.replace("۵",  "5");
                        String Entimeeven18=Entimeeven17.replace("۶",  "6");
                        String Entimeeven2=Entimeeven18.replace("۷",  "7");
                        String Entimeeven3=Entimeeven2.replace("۸",  "8");
                        String Entimeeven10=Entimeeven3.replace("۹",  "9");
                        String Entimeeven19=Entimeeven10.replace("٬",  ",");
                        String Entimeeven30=Entimeeven19.replace("−", "-");
                    }

                }catch (Exception ex){

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

                edamountwithdrawalert4.removeTextChangedListener(this);

                try {
                    String Entimeeven15=s.toString().replace("۰",  "0");
                    String Entimeeven13=Entimeeven15.replace("۱",  "1");
                    String Entimeeven5=Entimeeven13.replace("۲",  "2");
                    String Entimeeven7=Entimeeven5.replace("۳",  "3");
                    String Entimeeven1=Entimeeven7.replace("۴",  "4");
                    String Entimeeven17=Entimeeven1.replace("۵",  "5");
                    String Entimeeven18=Entimeeven17.replace("۶",  "6");
                    String Entimeeven2=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven2.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("٬",  ",");
                    String Entimeeven30=Entimeeven19.replace("−", "-");
                    String v=Entimeeven30;

                    String originalString = v;

                    long longval;

                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }

                    longval = Long.parseLong(originalString);


                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    edamountwithdrawalert4.setText(formattedString);
                    edamountwithdrawalert4.setSelection(edamountwithdrawalert4.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                edamountwithdrawalert4.addTextChangedListener(this);
            }

        });

        layoutselectdescwithdrawalert5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdescriptiontransfer.show();
            }
        });

        btnmaxamountwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvremaindwithdrawalert1.setText("");
                tvnumberaccountwithdrawalert1.setText("");
                alertwithdraw1.show();
            }
        });

        btnamounttransferwithdrawalert4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eddescriptionwithdrawalert5.setText("");
                tvtransferwithdrawalert5.setText("");
                if (!edamountwithdrawalert4.getText().toString().equals("")){
                    String flag1="";
                    flag1=edamountwithdrawalert4.getText().toString().replace("۰",  "0");
                    String Entimeeven13=flag1.replace("۱",  "1");
                    String Entimeeven5=Entimeeven13.replace("۲",  "2");
                    String Entimeeven7=Entimeeven5.replace("۳",  "3");
                    String Entimeeven1=Entimeeven7.replace("۴",  "4");
                    String Entimeeven17=Entimeeven1.replace("۵",  "5");
                    String Entimeeven18=Entimeeven17.replace("۶",  "6");
                    String Entimeeven2=Entimeeven18.replace("۷",  "7");
                    String Entimeeven3=Entimeeven2.replace("۸",  "8");
                    String Entimeeven10=Entimeeven3.replace("۹",  "9");
                    String Entimeeven19=Entimeeven10.replace("٬",  ",");
                    String Entimeeven30=Entimeeven19.replace("−", "-");
                    Entimeeven30=Entimeeven30.replace(",","");
                    flag1=Entimeeven30.trim();
                    flag1 = flag1.replaceAll("[^0-9-]","");
                    Log.e("flag1:::::::: ", flag1);

                    String flag2="";
                    flag2=tvremaindwithdrawalert1.getText().toString().replace("۰",  "0");
                    String Entimeeven15=flag2.replace("۱",  "1");
                    String Entimeeven51=Entimeeven15.replace("۲",  "2");
                    String Entimeeven71=Entimeeven51.replace("۳",  "3");
                    String Entimeeven11=Entimeeven71.replace("۴",  "4");
                    String Entimeeven175=Entimeeven11.replace("۵",  "5");
                    String Entimeeven185=Entimeeven175.replace("۶",  "6");
                    String Entimeeven21=Entimeeven185.replace("۷",  "7");
                    String Entimeeven33=Entimeeven21.replace("۸",  "8");
                    String Entimeeven100=Entimeeven33.replace("۹",  "9");
                    String Entimeeven190=Entimeeven100.replace("٬",  ",");
                    String Entimeeven300=Entimeeven190.replace("−", "-");
                    Entimeeven300=Entimeeven300.replace(",","");
                    flag2=Entimeeven300.trim();
                    flag2 = flag2.replaceAll("[^0-9-]","");
                    Log.e("flag2:::::::: ", flag2);

                    String flag3="";
                    flag3=maxamounttransfer.toString().replace("۰",  "0");
                    String Entimeeven15f=flag3.replace("۱",  "1");
                    String Entimeeven5f=Entimeeven15f.replace("۲",  "2");
                    String Entimeeven7f=Entimeeven5f.replace("۳",  "3");
                    String Entimeeven1f=Entimeeven7f.replace("۴",  "4");
                    String Entimeeven17f=Entimeeven1f.replace("۵",  "5");
                    String Entimeeven18f=Entimeeven17f.replace("۶",  "6");
                    String Entimeeven2f=Entimeeven18f.replace("۷",  "7");
                    String Entimeeven3f=Entimeeven2f.replace("۸",  "8");
                    String Entimeeven10f=Entimeeven3f.replace("۹",  "9");
                    String Entimeeven19f=Entimeeven10f.replace("٬",  ",");
                    String Entimeeven30f=Entimeeven19f.replace("−", "-");
                    Entimeeven30f=Entimeeven30f.replace(",","");
                    flag3=Entimeeven30f.trim();
                    flag3 = flag3.replaceAll("[^0-9-]","");
                    Log.e("flag3:::::::: ", flag3);

                    long edvalamountwithraw = 0;
                    int iferror=0;
                    try {
                        edvalamountwithraw=Long.parseLong(flag1);
                    }catch (Exception ex){

                        Toast.makeText(WithdrawfromaccountActivity.this, "برای وارد کردن مبلغ تنها از اعداد استفاده کنید", Toast.LENGTH_SHORT).show();
                        iferror++;

                    }
                    long valremainwithraw = 0;
                    try {
                        valremainwithraw=Long.parseLong(flag2);
                    }catch (Exception ex){

                        iferror++;
                        Toast.makeText(WithdrawfromaccountActivity.this, "مانده حساب شما نامعتبر است", Toast.LENGTH_SHORT).show();

                    }
                    long valmaxwithraw = 0;
                    try {
                        valmaxwithraw=Long.parseLong(flag3);
                    }catch (Exception ex){
                        iferror++;
                        Toast.makeText(WithdrawfromaccountActivity.this, " سقف مبلغ قابل انتقال نامعتبر است", Toast.LENGTH_SHORT).show();


                    }

                    if (iferror==0){
                        if(edvalamountwithraw<= valremainwithraw && edvalamountwithraw<=valmaxwithraw ) {
                            alertwithdraw5.show();
                        }
                        else if (edvalamountwithraw>valmaxwithraw&&edvalamountwithraw>valremainwithraw){
                            showErrorAlert("کاربر گرامی مبلغ برداشت شما بیش از سقف تعین شده از سمت قرض الحسنه  و بیش از موجودی شما می باشد");


                        }else if (edvalamountwithraw>valmaxwithraw&&edvalamountwithraw<=valremainwithraw){
                            showErrorAlert("کاربر گرامی مبلغ برداشت شما بیش از سقف تعین شده از سمت قرض الحسنه می باشد");


                        }
                        else if (edvalamountwithraw<=valmaxwithraw&&edvalamountwithraw>valremainwithraw){
                            showErrorAlert("کاربر گرامی مبلغ برداشت شما بیش از موجودی شما می باشد");


                        }
                    }





                }
                if (edamountwithdrawalert4.getText().toString().equals("")){
                    Toast.makeText(WithdrawfromaccountActivity.this, "لطفا مبلغ را وارد کنید", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
