/*
 * Builds one swipeable card page for each entry of a credit-card list and wires each page's
 * controls to Retrofit requests: the card's balance, its transactions between two dates, and
 * raising or lowering its charge. instantiateItem inflates a page, fills in the name and card
 * number, sets both date fields to today and attaches click listeners that open dialogs and start
 * requests. Before each request, NetCheck is executed so that its onPreExecute creates and shows
 * the shared progress dialog nDialog, which the request's callback later dismisses. Responses are
 * written into views that the dialog methods stored in static fields. HTTP errors and failures
 * open a non-cancelable dialog whose positive button can repeat the request.
 */
package com.syromex.hamrahbank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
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
 * Pages are plain inflated views that serve as their own keys, so isViewFromObject compares by
 * identity. Much of the state lives in fields that every page overwrites.
 */
public class The_Slide_items_Pager_Adapter extends PagerAdapter {
    /**
     * Must be an Activity, in fact an AppCompatActivity: the date-picker listeners cast it to both
     * to reach a fragment manager, and it is also used to inflate layouts, build dialogs and show
     * toasts.
     */
    private Context Mcontext;
    /**
     * Each element backs one page, and its index is the page position. The list is kept by
     * reference, so any change to it must be followed by notifyDataSetChanged before the pager
     * sees it.
     */
    private List<Creditcardbalanceresultlist> theSlideItemsModelClassList;
    /**
     * These view fields are reassigned on every instantiateItem call, so they hold the views of
     * the page built most recently. The click listeners below read them through the fields, not
     * through local copies, except the date pickers and the Show button, which keep their own
     * page's date fields.
     */
    TextView tvformdate, tvtodate, tvfullnamecreditcard, tvcardnumbercreditcard, tvremainedcreditcard;
    LinearLayout layoutincrease, layoutdecrease, layoutremainedcreditcard;
    CardView cardcreditcard;
    ImageView imgfromdate, imgtodate;
    Button btnshowtransactioncreditcard;
    /**
     * Created anew by each NetCheck run and dismissed by every response and failure callback. A
     * callback therefore relies on NetCheck having run before its request was enqueued.
     */
    public ProgressDialog nDialog;
    /**
     * Full-screen dialog that hosts the transaction RecyclerView. It is rebuilt on every Show
     * click.
     */
    public androidx.appcompat.app.AlertDialog alerttransaction;
    public androidx.appcompat.app.AlertDialog.Builder alertDialogtransaction;
    /**
     * Builders and dialogs for the increase, decrease and balance popups. Each popup method
     * replaces them with new instances, so they refer only to the most recently opened popup of
     * each kind.
     */
    AlertDialog.Builder alertDialogincrease, alertDialogdecrease, alertDialogShowremained;
    AlertDialog alertincrease, alertdecrease, alertShowremained;
    /**
     * Static, so they are shared by every adapter instance. The insert buttons and text watchers
     * read the amount fields through these fields, not through locals.
     */
    static Button btninsertincreasecreditcard, btninsertdecreasecreditcard;
    static EditText edamountincrease, edamountdecrease;
    /**
     * Holds the most recent server-error dialog. Each error callback replaces it.
     */
    androidx.appcompat.app.AlertDialog dialogerrorserver;
    /**
     * Emptied by showAlertdialogtransaction and filled by the transaction callback. Because it is
     * static, the newest dialog's list is the one that receives rows.
     */
    static ArrayList<Transactionresultlist> transactionList;
    /**
     * Both are assigned per transaction dialog. The response callback attaches the adapter to
     * whichever RecyclerView the last opened dialog stored.
     */
    static RecyclerViewTransactionListAdapter recyclerViewTransactionListAdapter;
    static RecyclerView recyclerViewTransaction;
    /**
     * Last formatted balance, with Persian digits and commas. getremainedCreditCard writes it and
     * getItemPosition reads it.
     */
    static String remained;
    /**
     * Id of the card whose increase or decrease area was clicked last. It is set before the popup
     * opens, and the insert buttons read it when pressed.
     */
    String creditcardID;
    /**
     * Balance text view of the currently open balance popup. It must be assigned before the
     * balance response arrives, or the callback writes into an older view.
     */
    static TextView tvshowremainedalertremained;

    /**
     * Stores the context and the list as given, with no copy and no validation.
     */
    public The_Slide_items_Pager_Adapter(Context Mcontext, List<Creditcardbalanceresultlist> theSlideItemsModelClassList) {
        this.Mcontext = Mcontext;
        this.theSlideItemsModelClassList = theSlideItemsModelClassList;
    }

    @Override
    public int getCount() {
        // One page per list entry; an empty list gives a pager with no pages.
        return theSlideItemsModelClassList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Builds the page for this position: it inflates the layout, stores its views in the
        // shared fields, fills in name and card number, sets both dates to today, builds this
        // page's two date pickers and attaches the click listeners. It then adds the view to the
        // container and returns it as the page key.
        LayoutInflater inflater = (LayoutInflater) Mcontext.getSystemService(Mcontext.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the view is attached to the container by the addView call
        // before returning.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.cardview_creditcardlist, null);


        tvremainedcreditcard = view.findViewById(R.id.tvremainedcreditcard);
        tvfullnamecreditcard = view.findViewById(R.id.tvfullnamecreditcard);
        layoutdecrease = view.findViewById(R.id.layoutdecreasecreditcard);
        layoutincrease = view.findViewById(R.id.layoutincreasecreditcard);
        tvcardnumbercreditcard = view.findViewById(R.id.tvcardnumbercreditcard);
        tvformdate = view.findViewById(R.id.tvfromdatecreditcard);
        // Captures this page's own date views, because the shared fields are overwritten as soon
        // as the next page is instantiated. The pickers and the Show button use these locals.
        TextView tvformdatepage = tvformdate;
        tvtodate = view.findViewById(R.id.tvtodatecreditcard);
        TextView tvtodatepage = tvtodate;
        imgfromdate = view.findViewById(R.id.imgfromdatecreditcard);
        imgtodate = view.findViewById(R.id.imgtodatecreditcard);
        btnshowtransactioncreditcard = view.findViewById(R.id.btnshowtransactioncreditcard);
        cardcreditcard = view.findViewById(R.id.cardviewcreditcard);
        layoutremainedcreditcard = view.findViewById(R.id.layoutremainedcreditcard);

        // First and last name are joined with one space. A null part would appear as the text
        // "null".
        String fullname = theSlideItemsModelClassList.get(position).getFirstName() + " " + theSlideItemsModelClassList.get(position).getLastName();
        tvfullnamecreditcard.setText(fullname);

        // The number must have at least 16 characters, or substring throws. For example,
        // 1111222233334444 is shown as 1111-2222-3333-4444 in Persian digits. cardnumberconvert
        // keeps the raw digits that the transaction request needs.
        String cardnumber = theSlideItemsModelClassList.get(position).getNumber();
        String cardnumberconvert = theSlideItemsModelClassList.get(position).getNumber();
        // Show the card number in groups of four with Persian digits
        cardnumber = ((cardnumber.substring(0, 4) + "-" + cardnumber.substring(4, 8) + "-" + cardnumber.substring(8, 12) + "-" + cardnumber.substring(12, 16))).toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹").replace("−", "-");
        // Any U+2212 minus sign from the card number has already been turned into an ASCII hyphen
        // here.
        tvcardnumbercreditcard.setText(cardnumber);

        // Order matters: the popup is opened first, so tvshowremainedalertremained points at its
        // text view. NetCheck then creates nDialog, and only after that is the request enqueued,
        // because its callback uses both.
        layoutremainedcreditcard.setOnClickListener(view1 -> {
            showAlertdialogremained();
            new NetCheck().execute();
            // The number is read from the list when the click happens, using the position captured
            // for this page.
            String number = theSlideItemsModelClassList.get(position).getNumber();
            getremainedCreditCard(number);
        });


        // Today's date is formatted as year/month/day. The month is stored zero-based, so 1 is
        // added. Of the four checks, exactly one matches for each combination of one- or two-digit
        // month and day, and the last to match decides the text.
        PersianCalendar persianCalendar = new PersianCalendar();
        if ((persianCalendar.getPersianMonth() + 1) < 10) {
            tvformdate.setText((persianCalendar.getPersianYear()) + "/" + ("" + 0) + (persianCalendar.getPersianMonth() + 1) + "/" + (persianCalendar.getPersianDay()));
        }
        if (persianCalendar.getPersianDay() < 10) {
            tvformdate.setText((persianCalendar.getPersianYear()) + "/" + ((persianCalendar.getPersianMonth() + 1)) + "/" + ("" + 0) + (persianCalendar.getPersianDay()));
        }

        if ((persianCalendar.getPersianDay() < 10) && ((persianCalendar.getPersianMonth() + 1) < 10)) {
            tvformdate.setText((persianCalendar.getPersianYear()) + "/" + ("" + 0) + (persianCalendar.getPersianMonth() + 1) + "/" + ("" + 0) + (persianCalendar.getPersianDay()));
        }

        if ((persianCalendar.getPersianDay() >= 10) && ((persianCalendar.getPersianMonth() + 1) >= 10)) {
            tvformdate.setText((persianCalendar.getPersianYear()) + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + (persianCalendar.getPersianDay()));
        }
        // Picker for the from date; it opens on today and writes its result into this page's own
        // from-date view.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Same padding rules as the initial date. For example, monthOfYear 2 and
                // dayOfMonth 5 fail the last check and end in the third branch, giving year/03/05;
                // monthOfYear 10 and day 20 reach only the last branch, giving year/11/20.
                if ((monthOfYear + 1) < 10) {
                    tvformdatepage.setText(year + "/" + ("" + 0) + (monthOfYear + 1) + "/" + dayOfMonth);
                }
                if (dayOfMonth < 10) {
                    tvformdatepage.setText(year + "/" + (monthOfYear + 1) + "/" + ("" + 0) + dayOfMonth);
                }
                if ((dayOfMonth < 10) && ((monthOfYear + 1) < 10)) {
                    tvformdatepage.setText(year + "/" + ("" + 0) + (monthOfYear + 1) + "/" + ("" + 0) + dayOfMonth);
                }

                if ((dayOfMonth >= 10) && ((monthOfYear + 1) >= 10)) {
                    tvformdatepage.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                }

            }
        }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());

        boolean wrapInScrollView = true;
        // The date icon opens this page's picker through the activity's framework fragment
        // manager. The support fragment manager call above it only succeeds if Mcontext is an
        // AppCompatActivity.
        imgfromdate.setOnClickListener(view16 -> {
            ((AppCompatActivity) Mcontext).getSupportFragmentManager();
            FragmentManager manager = ((Activity) Mcontext).getFragmentManager();
            datePickerDialog.show(manager, "tpd1");

        });
        // A separate calendar and the same padding rules initialise the to date to today.
        PersianCalendar persianCalendar1 = new PersianCalendar();
        if ((persianCalendar1.getPersianMonth() + 1) < 10) {
            tvtodate.setText((persianCalendar1.getPersianYear()) + "/" + ("" + 0) + (persianCalendar1.getPersianMonth() + 1) + "/" + (persianCalendar1.getPersianDay()));
        }
        if (persianCalendar1.getPersianDay() < 10) {
            tvtodate.setText((persianCalendar1.getPersianYear()) + "/" + ((persianCalendar1.getPersianMonth() + 1)) + "/" + ("" + 0) + (persianCalendar1.getPersianDay()));
        }

        if ((persianCalendar1.getPersianDay() < 10) && ((persianCalendar1.getPersianMonth() + 1) < 10)) {
            tvtodate.setText((persianCalendar1.getPersianYear()) + "/" + ("" + 0) + (persianCalendar1.getPersianMonth() + 1) + "/" + ("" + 0) + (persianCalendar1.getPersianDay()));
        }

        if ((persianCalendar1.getPersianDay() >= 10) && ((persianCalendar1.getPersianMonth() + 1) >= 10)) {
            tvtodate.setText((persianCalendar1.getPersianYear()) + "/" + (persianCalendar1.getPersianMonth() + 1) + "/" + (persianCalendar1.getPersianDay()));
        }
        // Picker for the to date; it writes into this page's own to-date view with the same
        // padding as the from picker.
        DatePickerDialog datePickerDialogdate = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if ((monthOfYear + 1) < 10) {
                    tvtodatepage.setText(year + "/" + ("" + 0) + (monthOfYear + 1) + "/" + dayOfMonth);
                }
                if (dayOfMonth < 10) {
                    tvtodatepage.setText(year + "/" + (monthOfYear + 1) + "/" + ("" + 0) + dayOfMonth);
                }
                if ((dayOfMonth < 10) && ((monthOfYear + 1) < 10)) {
                    tvtodatepage.setText(year + "/" + ("" + 0) + (monthOfYear + 1) + "/" + ("" + 0) + dayOfMonth);
                }

                if ((dayOfMonth >= 10) && ((monthOfYear + 1) >= 10)) {
                    tvtodatepage.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                }

            }
        }, persianCalendar1.getPersianYear(), persianCalendar1.getPersianMonth(), persianCalendar1.getPersianDay());

        // Uses the same fragment tag as the from picker.
        imgtodate.setOnClickListener(view17 -> {
            FragmentManager manager = ((Activity) Mcontext).getFragmentManager();
            datePickerDialogdate.show(manager, "tpd1");
        });

        // Requires both date texts to be non-empty. They are set to today when the page is built,
        // so normally only clearing them elsewhere would stop the request.
        btnshowtransactioncreditcard.setOnClickListener(view14 -> {
            if (!tvformdatepage.getText().toString().equals("")) {
                if (!tvtodatepage.getText().toString().equals("")) {
                    Log.e("tra001: ", "bbbbb");
                    new NetCheck().execute();
                    // Slashes are removed, so a yyyy/mm/dd date is sent as yyyymmdd.
                    String fromdate = tvformdatepage.getText().toString().replace("/", "");
                    String todate = tvtodatepage.getText().toString().replace("/", "");
                    Log.e("tra002: ", "bbbbb");
                    // The request is only enqueued here, and its callback runs later.
                    // showAlertdialogtransaction, called next, therefore resets transactionList
                    // and stores the RecyclerView before any response can use them.
                    getlisttransactionCreditCard(cardnumberconvert, fromdate, todate);
                    showAlertdialogtransaction();
                    Log.e("tra003: ", "bbbbb");
                }
            }
        });

        Log.e("card01: ", "bbbbb");
        // Stores the page's card id in the shared field before the popup opens, because the
        // popup's insert button reads creditcardID and not this position.
        layoutincrease.setOnClickListener(view12 -> {
            Log.e("card02: ", "bbbbb");
            // getId is converted with toString here but used directly in the decrease listener;
            // both end up as the same string value in creditcardID.
            creditcardID = theSlideItemsModelClassList.get(position).getId().toString();
            showAlertdialogincrease();
        });

        layoutdecrease.setOnClickListener(view13 -> {
            creditcardID = theSlideItemsModelClassList.get(position).getId();
            showAlertdialogdecrease();
        });


        // The page must be in the container before instantiateItem returns it, as PagerAdapter
        // requires.
        container.addView(view);
        return view;
    }

    /**
     * Opens the balance popup and keeps its text view in a static field. The balance callback
     * writes the formatted value into that view.
     */
    public void showAlertdialogremained() {
        alertDialogShowremained = new AlertDialog.Builder(Mcontext, R.style.MaterialAlertDialog_rounded);
        final View view = ((LayoutInflater) Mcontext.getSystemService(Mcontext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alertshowremainedcreditcard, null);
        alertDialogShowremained.setView(view);
        alertShowremained = alertDialogShowremained.create();
        // The title feature must be requested before the dialog is shown. The window is given a
        // transparent background, so only the rounded layout of the custom view is visible.
        alertShowremained.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertShowremained.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertShowremained.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertShowremained.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertShowremained.show();

        Button closealert = view.findViewById(R.id.btnclosealertremained);

        // This assignment has to happen before getremainedCreditCard is called; the layout click
        // listener keeps that order.
        tvshowremainedalertremained = view.findViewById(R.id.tvshowremainedalertremained);

        // Closing clears the text, so a later popup that reuses this view would not show a stale
        // balance.
        closealert.setOnClickListener(view3 -> {
            alertShowremained.dismiss();
            tvshowremainedalertremained.setText("");
        });
    }

    /**
     * Opens the full-screen transaction dialog and prepares an empty shared list and the
     * RecyclerView that the transaction callback will fill.
     */
    public void showAlertdialogtransaction() {
        Log.e("tra004: ", "bbbbb");
        // The device-default light theme without an action bar makes the dialog cover the screen.
        alertDialogtransaction = new androidx.appcompat.app.AlertDialog.Builder(Mcontext, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        final View view = ((LayoutInflater) Mcontext.getSystemService(Mcontext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alerttransaction, null);
        Log.e("tra005: ", "bbbbb");
        alertDialogtransaction.setView(view);
        alerttransaction = alertDialogtransaction.create();
        alerttransaction.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alerttransaction.show();
        // A fresh list for each dialog. Rows from an earlier query are dropped, and the callback
        // appends to this one.
        transactionList = new ArrayList<Transactionresultlist>();

        ImageView imgBack = view.findViewById(R.id.imgback);
        recyclerViewTransaction = view.findViewById(R.id.recyclerview_transactionlist);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alerttransaction.dismiss();
            }
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // Casts the page object to TextView and writes the last fetched balance into it. A page
        // view that is not a TextView makes the cast throw before the null check is reached.
        TextView textView = (TextView) object;
        if (textView != null) {
            textView.setText(remained);
        }
        // The default PagerAdapter result is POSITION_UNCHANGED, so pages are kept in place.
        return super.getItemPosition(object);
    }

    /**
     * Opens the decrease popup. Its amount field is reformatted as the user types, and its insert
     * button sends the normalized amount with the stored card id.
     */
    public void showAlertdialogdecrease() {
        alertDialogdecrease = new AlertDialog.Builder(Mcontext, R.style.MaterialAlertDialog_rounded);
        final View view = ((LayoutInflater) Mcontext.getSystemService(Mcontext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alertdecreasecreditcard, null);
        alertDialogdecrease.setView(view);
        alertdecrease = alertDialogdecrease.create();
        alertdecrease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdecrease.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertdecrease.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertdecrease.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertdecrease.show();

        Button closealert = view.findViewById(R.id.btnclosealertdecrease);

        // The field is static, so this popup's EditText replaces the one from any earlier decrease
        // popup.
        edamountdecrease = view.findViewById(R.id.edamountdecreaseceditcard);
        edamountdecrease.setText("");

        btninsertdecreasecreditcard = view.findViewById(R.id.btninsertdecreasecreditcard);
        btninsertdecreasecreditcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is converted back to plain ASCII digits. Persian digits become 0-9,
                // the Arabic thousands separator becomes a comma, and all commas are removed, so
                // ۱۲,۳۴۵ is sent as 12345. Empty input is sent as an empty string.
                String amountdecrease = edamountdecrease.getText().toString().toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-").replace(",", "");
                // NetCheck must run before DChargeCreditCard, so that nDialog exists when the
                // callback dismisses it. The popup closes at once, and the outcome is shown later
                // as a toast.
                new NetCheck().execute();
                DChargeCreditCard(creditcardID, amountdecrease);
                alertdecrease.dismiss();
            }
        });

        // Keeps the field showing a grouped amount with Persian digits while the user types.
        edamountdecrease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    String cs = edamountdecrease.getText().toString().trim();
                    if (!cs.equals("")) {
                        cs = charSequence.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformat the amount with thousands separators and Persian digits
                edamountdecrease.removeTextChangedListener(this);
                // The text is turned into ASCII digits, commas are stripped, and it is parsed as a
                // long. For example, typing 12345 shows ۱۲,۳۴۵. Empty text or a value outside the
                // long range throws NumberFormatException, and the text is then left as typed.
                try {
                    String cs = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");
                    if (cs.contains(",")) {
                        cs = cs.replaceAll(",", "");
                    }
                    long longval = Long.parseLong(cs);
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    // Groups digits in threes, with commas from the US locale, regardless of the
                    // device locale.
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);
                    formattedString = formattedString.toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹").replace("−", "-");
                    edamountdecrease.setText(formattedString);
                    // Replacing the text would otherwise leave the cursor elsewhere; it is moved
                    // back to the end so typing continues to the right.
                    edamountdecrease.setSelection(edamountdecrease.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                // The watcher was removed before setText, because setText would otherwise call
                // afterTextChanged again from inside itself. It is attached again whether or not
                // parsing succeeded.
                edamountdecrease.addTextChangedListener(this);
            }
        });
        // Closing also empties the field. The watcher then sees empty text, parsing fails, and
        // nothing is reformatted.
        closealert.setOnClickListener(view3 -> {
            alertdecrease.dismiss();
            edamountdecrease.setText("");
        });
    }

    /**
     * Same flow as the decrease popup, but it calls ChargeCreditCard. Its normalization does not
     * map the U+2212 minus sign.
     */
    public void showAlertdialogincrease() {
        alertDialogincrease = new AlertDialog.Builder(Mcontext, R.style.MaterialAlertDialog_rounded);
        final View view = ((LayoutInflater) Mcontext.getSystemService(Mcontext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alertincreasecreditcard, null);
        alertDialogincrease.setView(view);
        alertincrease = alertDialogincrease.create();
        alertincrease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertincrease.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertincrease.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertincrease.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertincrease.show();

        Button closealert = view.findViewById(R.id.btnclosealertincrease);

        edamountincrease = view.findViewById(R.id.edamountincreaseceditcard);
        edamountincrease.setText("");

        Log.e("card03: ", "bbbbb");
        btninsertincreasecreditcard = view.findViewById(R.id.btninsertincreasecreditcard);
        btninsertincreasecreditcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persian digits and separators are turned into a plain ASCII number string before
                // sending. For example, ۱,۰۰۰ becomes 1000.
                String amountincrease = edamountincrease.getText().toString().toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace(",", "");
                // NetCheck runs first so that nDialog is set before the charge callback dismisses
                // it.
                new NetCheck().execute();
                ChargeCreditCard(creditcardID, amountincrease);
                alertincrease.dismiss();
            }
        });
        edamountincrease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    String cs = edamountincrease.getText().toString().trim();
                    if (!cs.equals("")) {
                        cs = charSequence.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformat the amount with thousands separators and Persian digits
                edamountincrease.removeTextChangedListener(this);
                try {
                    // Same reformatting as the decrease watcher: parse as a long, group in threes,
                    // convert to Persian digits and put the cursor at the end.
                    String cs = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",");
                    if (cs.contains(",")) {
                        cs = cs.replaceAll(",", "");
                    }
                    long longval = Long.parseLong(cs);
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);
                    formattedString = formattedString.toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹");
                    edamountincrease.setText(formattedString);
                    edamountincrease.setSelection(edamountincrease.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                edamountincrease.addTextChangedListener(this);
            }
        });

        closealert.setOnClickListener(view3 -> {
            alertincrease.dismiss();
            edamountincrease.setText("");
        });
    }

    /**
     * Fetches the card's balance and writes the formatted available balance into the open balance
     * popup and the remained field. It needs nDialog and tvshowremainedalertremained to be set
     * before the response arrives.
     */
    public void getremainedCreditCard(final String cardnumber) {
        Log.e("card0: ", "bbbbb");
        // Each call builds its own client with connect and read timeouts of 1000 seconds each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        // Gson parses the response body into Remainedcreditcardlist, using the base URL defined on
        // the API interface.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiRemainedCreditCard.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiRemainedCreditCard apiremainedcreditcard = retrofit.create(ApiRemainedCreditCard.class);
        // The loan kind and card number are turned into strings by concatenation, so a null card
        // number is sent as the text "null".
        Call<Remainedcreditcardlist> call = apiremainedcreditcard.getremainedcreditcard("YOUR_API_PASSWORD", "" + AppInformation.LoanKind, "" + cardnumber);
        Log.e("card1: ", "bbbbb");
        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callbacks can touch views and dialogs directly.
        call.enqueue(new Callback<Remainedcreditcardlist>() {
            @Override
            public void onResponse(Call<Remainedcreditcardlist> call, Response<Remainedcreditcardlist> response) {
                Log.e("card2: ", "" + response.toString());
                // Only 2xx responses are parsed; any other status goes to the retry dialog.
                if (response.isSuccessful()) {
                    Remainedcreditcardlist apiResponselist = response.body();
                    // Null top-level fields are replaced with empty strings, so later string use
                    // does not meet null.
                    if (apiResponselist.getId() == null) {
                        apiResponselist.setId("");
                    }
                    if (apiResponselist.getDateTime() == null) {
                        apiResponselist.setDateTime("");
                    }
                    if (apiResponselist.getStatus() == null) {
                        apiResponselist.setStatus("");
                    }
                    if (apiResponselist.getKind() == null) {
                        apiResponselist.setKind("");
                    }
                    if (apiResponselist.getError() == null) {
                        apiResponselist.setError("");
                    }

                    // When the result is null, no balance is shown and the else branch gives a
                    // toast.
                    if (apiResponselist.getResult() == null) {
                        apiResponselist.setResult(null);
                    }
                    if (apiResponselist.getResult() != null) {
                        Remainedcreditcardresultlist apiResultlist = apiResponselist.getResult();

                        // Null balance fields become empty strings. An empty AvailableBalance then
                        // fails to parse and leads to the toast.
                        if (apiResultlist.getAvailableBalance() == null) {
                            apiResultlist.setAvailableBalance("");
                        }
                        if (apiResultlist.getAvailableBalanceSign() == null) {
                            apiResultlist.setAvailableBalanceSign("");
                        }
                        if (apiResultlist.getActualBalance() == null) {
                            apiResultlist.setActualBalance("");
                        }
                        if (apiResultlist.getActualBalanceSign() == null) {
                            apiResultlist.setActualBalanceSign("");
                        }
                        if (apiResultlist.getErrorOccur() == null) {
                            apiResultlist.setErrorOccur("");
                        }

                        // AvailableBalance should be a whole number that fits in a long;
                        // otherwise a toast is shown instead. It is grouped with commas
                        // and shown in Persian digits; for example, 2500000 becomes 2,500,000.
                        try {
                        Long longval = Long.parseLong(apiResultlist.getAvailableBalance());
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                        formatter.applyPattern("#,###,###,###");
                        String formattedString = formatter.format(longval).toString().replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹");
                        tvshowremainedalertremained.setText(formattedString);
                        remained = formattedString;
                        } catch (NumberFormatException nfe) {
                            Toast.makeText(Mcontext, "متاسفانه موجودی بروز رسانی نشد", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(Mcontext, "متاسفانه موجودی بروز رسانی نشد", Toast.LENGTH_SHORT).show();
                    }
                    // The progress dialog is closed after the success and no-data branches.
                    nDialog.dismiss();
                } else {
                    // A non-2xx status closes the progress dialog and asks whether to retry. The
                    // retry runs NetCheck again and repeats the call with the same card number.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            getremainedCreditCard(cardnumber);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("card3: ", "" + response.toString());
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Back presses and outside touches do not close the dialog; only one of its
                    // two buttons does.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<Remainedcreditcardlist> call, Throwable t) {
                // Network or parsing failures lead to the same retry dialog. Here any failure may
                // be retried.
                nDialog.dismiss();
                Log.e("card4: ", "" + t.toString());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        getremainedCreditCard(cardnumber);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
     * Sends a charge for the given card id and amount, then reports the result string from the
     * server as a toast.
     */
    public void ChargeCreditCard(final String creditcardID, final String amountincrease) {
        Log.e("card0: ", "bbbbb");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiChargeCreditCard.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiChargeCreditCard apichargecreditcard = retrofit.create(ApiChargeCreditCard.class);
        // The amount is sent exactly as normalized by the insert button, with no check that it is
        // non-empty or numeric.
        Call<Chargecreditcardlist> call = apichargecreditcard.setCharge("YOUR_API_PASSWORD", "" + AppInformation.LoanKind, "" + creditcardID, amountincrease);
        Log.e("card1: ", "bbbbb");
        call.enqueue(new Callback<Chargecreditcardlist>() {
            @Override
            public void onResponse(Call<Chargecreditcardlist> call, Response<Chargecreditcardlist> response) {
                Log.e("card2: ", "" + response.toString());
                if (response.isSuccessful()) {
                    Chargecreditcardlist apiResponselist = response.body();
                    if (apiResponselist.getId() == null) {
                        apiResponselist.setId("");
                    }
                    if (apiResponselist.getDateTime() == null) {
                        apiResponselist.setDateTime("");
                    }
                    if (apiResponselist.getStatus() == null) {
                        apiResponselist.setStatus("");
                    }
                    if (apiResponselist.getKind() == null) {
                        apiResponselist.setKind("");
                    }
                    if (apiResponselist.getError() == null) {
                        apiResponselist.setError("");
                    }

                    // A null result is treated like an empty one.
                    if (apiResponselist.getResult() == null) {
                        apiResponselist.setResult("");
                    }
                    // The result is trimmed and compared ignoring case. For example, " True "
                    // gives the success toast, "false" the failure toast, and an empty result the
                    // other failure toast.
                    if (!apiResponselist.getResult().trim().equals("")) {
                        if (apiResponselist.getResult().trim().toLowerCase().equals("true")) {
                            Toast.makeText(Mcontext, "شارژ انجام شد.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Mcontext, "متاسفانه  شارژ انجام نشد", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Mcontext, "متاسفانه شارژ  انجام نشد.", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the progress dialog only after the toast has been chosen.
                    nDialog.dismiss();
                } else {
                    // A non-2xx status offers a retry that sends the same charge again with the
                    // same id and amount.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            ChargeCreditCard(creditcardID, amountincrease);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("card3: ", "" + response.toString());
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
            public void onFailure(Call<Chargecreditcardlist> call, Throwable t) {
                nDialog.dismiss();
                Log.e("card44: ", "" + t.toString());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retries only when the failure is a refused connection or an unresolved
                        // host. In both cases no connection was made, so the charge cannot have
                        // been sent. Any other failure, such as a timeout after sending, shows a
                        // long toast instead of resubmitting.
                        if (t instanceof ConnectException || t instanceof UnknownHostException) {
                            new NetCheck().execute();
                            ChargeCreditCard(creditcardID, amountincrease);
                        } else {
                            Toast.makeText(Mcontext, "وضعیت تراکنش نامشخص است، لطفا گردش حساب را بررسی کنید", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
     * Mirrors ChargeCreditCard for lowering the charge: the same retrofit setup, result check and
     * retry rules, with the decrease toasts.
     */
    public void DChargeCreditCard(final String creditcardID, final String amountdecrease) {
        Log.e("card0: ", "bbbbb");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiDChargeCreditCard.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiDChargeCreditCard apiDchargecreditcard = retrofit.create(ApiDChargeCreditCard.class);
        // The card id and amount are fixed in this call's closure, so every retry resends the same
        // values.
        Call<DChargecreditcardlist> call = apiDchargecreditcard.setDCharge("YOUR_API_PASSWORD", "" + AppInformation.LoanKind, "" + creditcardID, amountdecrease);
        Log.e("card11: ", "" + amountdecrease);
        call.enqueue(new Callback<DChargecreditcardlist>() {
            @Override
            public void onResponse(Call<DChargecreditcardlist> call, Response<DChargecreditcardlist> response) {
                Log.e("card22: ", "" + response.toString());
                if (response.isSuccessful()) {
                    DChargecreditcardlist apiResponselist = response.body();
                    if (apiResponselist.getId() == null) {
                        apiResponselist.setId("");
                    }
                    if (apiResponselist.getDateTime() == null) {
                        apiResponselist.setDateTime("");
                    }
                    if (apiResponselist.getStatus() == null) {
                        apiResponselist.setStatus("");
                    }
                    if (apiResponselist.getKind() == null) {
                        apiResponselist.setKind("");
                    }
                    if (apiResponselist.getError() == null) {
                        apiResponselist.setError("");
                    }

                    if (apiResponselist.getResult() == null) {
                        apiResponselist.setResult("");
                    }
                    // Trimmed and compared ignoring case, as in the charge callback: only "true"
                    // counts as success, and empty or other values give failure toasts.
                    if (!apiResponselist.getResult().trim().equals("")) {
                        Log.e("card331: ", apiResponselist.getResult().toString());
                        if (apiResponselist.getResult().trim().toLowerCase().equals("true")) {
                            Toast.makeText(Mcontext, "کاهش شارژ انجام شد.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Mcontext, "متاسفانه کاهش شارژ انجام نشد", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.e("card44: ", "" + response.toString());
                        Toast.makeText(Mcontext, "متاسفانه کاهش شارژ انجام نشد", Toast.LENGTH_SHORT).show();
                    }
                    nDialog.dismiss();
                } else {
                    // A non-2xx status offers a retry that resends the same decrease request.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            DChargeCreditCard(creditcardID, amountdecrease);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("card3: ", "" + response.toString());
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
            public void onFailure(Call<DChargecreditcardlist> call, Throwable t) {
                nDialog.dismiss();
                Log.e("card4: ", "" + t.toString());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As for charging, a retry happens only for a refused connection or an
                        // unknown host; other failures give a long toast and send nothing.
                        if (t instanceof ConnectException || t instanceof UnknownHostException) {
                            new NetCheck().execute();
                            DChargeCreditCard(creditcardID, amountdecrease);
                        } else {
                            Toast.makeText(Mcontext, "وضعیت تراکنش نامشخص است، لطفا گردش حساب را بررسی کنید", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
     * Fetches transactions for the raw card number between two yyyymmdd dates. Each result is
     * appended to the shared transactionList, which is then shown in the dialog's RecyclerView.
     */
    public void getlisttransactionCreditCard(final String cardnumber, final String Fromdate, final String Todate) {
        Log.e("card0: ", "bbbbb");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApitransactionCreditCard.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApitransactionCreditCard apigettransactionCreditcard = retrofit.create(ApitransactionCreditCard.class);
        Log.e("card001: ", "" + AppInformation.LoanKind);
        // The dates are passed exactly as given, with slashes already removed by the Show button.
        Call<Transactionlist> call = apigettransactionCreditcard.getTransactionlist("YOUR_API_PASSWORD", "" + AppInformation.LoanKind, "" + cardnumber, Fromdate, Todate);
        Log.e("card002: ", "" + cardnumber);
        Log.e("card003: ", "" + Fromdate);
        Log.e("card004: ", "" + Todate);
        Log.e("card1: ", "bbbbb");
        call.enqueue(new Callback<Transactionlist>() {
            @Override
            public void onResponse(Call<Transactionlist> call, Response<Transactionlist> response) {
                Log.e("card005: ", "" + response.toString());
                if (response.isSuccessful()) {
                    // After a 2xx response the top-level fields are null-filled the same way as in
                    // the other requests.
                    Transactionlist apiResponselist = response.body();
                    if (apiResponselist.getId() == null) {
                        apiResponselist.setId("");
                    }
                    if (apiResponselist.getDateTime() == null) {
                        apiResponselist.setDateTime("");
                    }
                    if (apiResponselist.getStatus() == null) {
                        apiResponselist.setStatus("");
                    }
                    if (apiResponselist.getKind() == null) {
                        apiResponselist.setKind("");
                    }
                    if (apiResponselist.getError() == null) {
                        apiResponselist.setError("");
                    }
                    if (apiResponselist.getResult() == null) {
                        apiResponselist.setResult(null);
                    }
                    // A null result gives a no-data toast. An empty result list still installs an
                    // empty adapter, so the dialog stays blank with no toast.
                    if (apiResponselist.getResult() != null) {
                        List<Transactionresultlist> apiResultlist = apiResponselist.getResult();

                        // Each row's null fields are set to empty strings before copying, so the
                        // list adapter receives no null strings.
                        for (Transactionresultlist apiResultlists : apiResultlist) {


                            if (apiResultlists.getOpCode() == null) {
                                apiResultlists.setOpCode("");
                            }
                            if (apiResultlists.getAmnt() == null) {
                                apiResultlists.setAmnt("");
                            }
                            if (apiResultlists.getCrdb() == null) {
                                apiResultlists.setCrdb("");
                            }
                            if (apiResultlists.getDt() == null) {
                                apiResultlists.setDt("");
                            }
                            if (apiResultlists.getTm() == null) {
                                apiResultlists.setTm("");
                            }
                            if (apiResultlists.getDocNo() == null) {
                                apiResultlists.setDocNo("");
                            }
                            if (apiResultlists.getAqid() == null) {
                                apiResultlists.setAqid("");
                            }
                            if (apiResultlists.getRow() == null) {
                                apiResultlists.setRow("");
                            }
                            if (apiResultlists.getCrdbString() == null) {
                                apiResultlists.setCrdbString("");
                            }
                            if (apiResultlists.getCardNo() == null) {
                                apiResultlists.setCardNo("");
                            }
                            if (apiResultlists.getLastBal() == null) {
                                apiResultlists.setLastBal("");
                            }
                            if (apiResultlists.getBrCode() == null) {
                                apiResultlists.setBrCode("");
                            }
                            if (apiResultlists.getFlag() == null) {
                                apiResultlists.setFlag("");
                            }
                            if (apiResultlists.getAmntLong() == null) {
                                apiResultlists.setAmntLong("");
                            }
                            if (apiResultlists.getLastBalLong() == null) {
                                apiResultlists.setLastBalLong("");
                            }

                            // A new row is built from the cleaned values, in the constructor's
                            // argument order, instead of reusing the parsed object.
                            Transactionresultlist transactiontransactionresultlist = new Transactionresultlist(apiResultlists.getOpCode(), apiResultlists.getAmnt(), apiResultlists.getCrdb(), apiResultlists.getDt(), apiResultlists.getTm(), apiResultlists.getDocNo(), apiResultlists.getAqid(), apiResultlists.getRow(), apiResultlists.getCrdbString(), apiResultlists.getCardNo(), apiResultlists.getLastBal(), apiResultlists.getBrCode(), apiResultlists.getFlag(), apiResultlists.getAmntLong(), apiResultlists.getLastBalLong());

                            // Appends to the list created when the dialog was opened. If the
                            // dialog was never opened, transactionList could still be null here.
                            transactionList.add(transactiontransactionresultlist);
                        }
                        // A new adapter over the whole list is created each time, and the
                        // single-span grid lays the rows out as one column.
                        recyclerViewTransactionListAdapter = new RecyclerViewTransactionListAdapter(Mcontext, transactionList);
                        recyclerViewTransaction.setLayoutManager(new GridLayoutManager(Mcontext, 1));
                        recyclerViewTransaction.setAdapter(recyclerViewTransactionListAdapter);
                    } else {
                        Toast.makeText(Mcontext, "اطلاعاتی یافت نشد ", Toast.LENGTH_SHORT).show();
                    }
                    nDialog.dismiss();
                } else {
                    // A non-2xx status offers a retry with the same card and dates. The retry
                    // appends to the same transactionList, which is not cleared again.
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new NetCheck().execute();
                            getlisttransactionCreditCard(cardnumber, Fromdate, Todate);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("card3: ", "" + response.toString());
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
            public void onFailure(Call<Transactionlist> call, Throwable t) {
                // Any failure may be retried with the same card and date range.
                nDialog.dismiss();
                Log.e("card4: ", "" + t.toString());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new NetCheck().execute();
                        getlisttransactionCreditCard(cardnumber, Fromdate, Todate);
                    }
                });
                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added; the object is that same page view.
        container.removeView((View) object);
    }

    // Only shows the progress dialog; the requests themselves run through Retrofit
    public class NetCheck extends AsyncTask<String, String, Boolean> {
        /**
         * AsyncTask runs onPreExecute synchronously on the calling main thread inside execute, so
         * nDialog is assigned before the caller enqueues its request on the next line.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(Mcontext);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            // The back button can cancel the progress dialog, but touches outside it cannot.
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // Does no background work and returns null. The progress dialog stays open until a
            // request callback dismisses it.
            return null;
        }
    }
}
