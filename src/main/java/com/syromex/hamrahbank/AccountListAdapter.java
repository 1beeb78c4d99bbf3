/*
 * Shows a list of accounts as swipeable pages and lets the user fetch one account's balance from a
 * web service. instantiateItem inflates a card for each Accountshortlist, shows its type and its
 * code in Persian digits, colours the card by type, and wires two click targets to the same
 * sequence. First NetCheck shows a progress dialog, then getremained enqueues the Retrofit
 * request, and then showAlertdialogremained opens the balance dialog. The response callback writes
 * the formatted balance into that dialog's text view and dismisses the progress dialog, or offers
 * a retry when the request fails. The view and dialog fields are shared by every page and hold
 * whatever the latest call stored.
 */
package com.syromex.hamrahbank;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import org.jetbrains.annotations.NotNull;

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

public class AccountListAdapter extends PagerAdapter {
    /**
     * Used to inflate layouts, build dialogs and show toasts, so it must be a context that can
     * host dialogs.
     */
    private Context Mcontext;
    private List<Accountshortlist> accountshortlists;
    /**
     * Static, so it is shared by every adapter instance as well as every page; each
     * instantiateItem call replaces it with the latest page's icon.
     */
    static ImageView imgupdateaccount1;
    AlertDialog.Builder alertDialogdecrease;
    AlertDialog alertdecrease;
    AlertDialog.Builder alertDialogincrease;
    AlertDialog alertincrease;

    /**
     * Overwritten by each instantiateItem call, so once several pages are built these refer to the
     * last page built; the click listeners do not read them.
     */
    CardView cardviewaccount1;
    TextView tvfullnameaccount1;
    TextView tvcardnumberaccount1;
    TextView tvremainedaccount1;
    LinearLayout layoutnameaccount1 ;
    LinearLayout layoutaccountnumberaccount1 ;
    LinearLayout layoutremainedaccount1 ;

    String creditcardID;

    /**
     * Replaced by an empty list in each instantiateItem call; each successful balance response
     * then appends one copy of itself.
     */
    List<Remainedlist> remainedlistList ;

    /**
     * Holds the retry dialog from the latest failed request.
     */
    androidx.appcompat.app.AlertDialog dialogerrorserver;
    static String remained;
    AlertDialog.Builder alertDialogShowremained;
    AlertDialog alertShowremained;
    /**
     * Assigned by showAlertdialogremained and written by the getremained callback, so the balance
     * dialog must be built before the response is handled.
     */
    TextView tvshowremainedalertremained;

    /**
     * Created in NetCheck.onPreExecute and dismissed by the success, empty-result and failure
     * paths of getremained.
     */
    public  ProgressDialog nDialog;
    /**
     * Keeps the list by reference; getCount and instantiateItem read it, so any change to the list
     * must be followed by notifyDataSetChanged.
     */
    public AccountListAdapter(Context mcontext, List<Accountshortlist> accountshortlists) {
        Mcontext = mcontext;
        this.accountshortlists = accountshortlists;
    }

    @NotNull
    @Override
    @SuppressLint("SetTextI18n")
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        final Accountshortlist accountshortlist = accountshortlists.get(position);
        LayoutInflater inflater = (LayoutInflater) Mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the container at the end; the returned view is
        // the page key that isViewFromObject and destroyItem compare against.
        View view = inflater.inflate(R.layout.cardview_accountlist, null);
        tvfullnameaccount1 = view.findViewById(R.id.tvfullnameaccount1);
        tvcardnumberaccount1 = view.findViewById(R.id.tvcardnumberaccount1);
        tvremainedaccount1 = view.findViewById(R.id.tvremainedaccount1);
        imgupdateaccount1 = view.findViewById(R.id.imgupdateaccount1);

        layoutremainedaccount1 =  view.findViewById(R.id.layoutremainedaccount1);
        layoutnameaccount1 =  view.findViewById(R.id.layoutnameaccount1);
        layoutaccountnumberaccount1 =  view.findViewById(R.id.layoutaccountnumberaccount1);

        cardviewaccount1 = view.findViewById(R.id.cardviewaccount1);

        // toString makes a null code throw here. Each ASCII digit is then swapped for its Persian
        // digit and the Unicode minus sign for a hyphen, so "1020-5" shows as "۱۰۲۰-۵".
        String accnum = accountshortlists.get(position).getTblAccount_Code().toString();
        String accnum_farsi = accnum
                .replace("0", "۰")
                .replace("1", "۱")
                .replace("2", "۲")
                .replace("3", "۳")
                .replace("4", "۴")
                .replace("5", "۵")
                .replace("6", "۶")
                .replace("7", "۷")
                .replace("8", "۸")
                .replace("9", "۹")
                .replace("−", "-");

        tvfullnameaccount1.setText(accountshortlists.get(position).getTblAccount_Type());
        tvcardnumberaccount1.setText(accnum_farsi);
        tvfullnameaccount1.setText(accountshortlists.get(position).getTblAccount_Type());

        // The trimmed type is compared with three fixed labels, each a different string, so at
        // most one branch runs; a type that matches none keeps the layout's own colours.
        if(accountshortlists.get(position).getTblAccount_Type().toString().trim().equals("پس انداز")){
            layoutremainedaccount1.setBackgroundColor(Color.parseColor("#0fb9b1"));
            layoutnameaccount1.setBackgroundColor(Color.parseColor("#d1d8e0"));
            layoutaccountnumberaccount1.setBackgroundColor(Color.parseColor("#2bcbba"));
        }
        if(accountshortlists.get(position).getTblAccount_Type().toString().trim().equals("جاری")){
            layoutremainedaccount1.setBackgroundColor(Color.parseColor("#a5b1c2"));
            layoutnameaccount1.setBackgroundColor(Color.parseColor("#d1d8e0"));
            layoutaccountnumberaccount1.setBackgroundColor(Color.parseColor("#778ca3"));
        }

        if(accountshortlists.get(position).getTblAccount_Type().toString().trim().equals("وام")){
            layoutremainedaccount1.setBackgroundColor(Color.parseColor("#fed330"));
            layoutnameaccount1.setBackgroundColor(Color.parseColor("#d1d8e0"));
            layoutaccountnumberaccount1.setBackgroundColor(Color.parseColor("#f7b731"));
        }


        // Each page starts a new list, so responses collected for earlier pages are dropped.
        remainedlistList = new ArrayList<>();

        // The order matters. NetCheck.execute runs onPreExecute at once on the UI thread, so
        // nDialog exists before the callback dismisses it. The balance dialog is built in this
        // same click, before Retrofit delivers the response on the main thread, so the text view
        // the callback writes to is already set.
        tvremainedaccount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value passed to getremained is the page's account ID.
                String  token = accountshortlists.get(position).getTblAccount_ID();
                new NetCheck().execute();
                getremained(token);
                showAlertdialogremained();
            }
        });

        // Runs the same steps as the balance text; position is captured, so the click uses the
        // account at this page's index when it is clicked.
        imgupdateaccount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  token = accountshortlists.get(position).getTblAccount_ID();
                new NetCheck().execute();
                getremained(token);
                showAlertdialogremained();
            }
        });

        container.addView(view);
        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem created and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return accountshortlists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their own views, which matches what instantiateItem returns.
        return view==o;
    }

    /**
     * Puts the static remained text on the page object when it is a text view, then returns the base answer,
     * POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages in place.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public int getItemPosition(@NonNull Object object) {
        TextView customView = object instanceof TextView ? (TextView) object : null;
        if(customView != null) {
            customView.setText(remained);
        }
        return super.getItemPosition(object);

    }

    /**
     * Builds and shows a new balance dialog on each call. Its text view starts empty and is filled
     * later by the getremained callback, and closing the dialog clears that text.
     */
    public void showAlertdialogremained() {
        alertDialogShowremained = new AlertDialog.Builder(Mcontext,R.style.MaterialAlertDialog_rounded);
        LayoutInflater inflater = (LayoutInflater)Mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertshowcreditcard_remained = inflater.inflate(R.layout.alertshowremainedcreditcard, null);
        alertDialogShowremained.setView(alertshowcreditcard_remained);
        alertShowremained = alertDialogShowremained.create();
        // Must come before show, because window features cannot be requested once the content is
        // set.
        alertShowremained.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        alertShowremained.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertShowremained.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertShowremained.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertShowremained.show();

        Button btncloseremained = (Button)alertshowcreditcard_remained.findViewById(R.id.btnclosealertremained);
        tvshowremainedalertremained = (TextView)alertshowcreditcard_remained.findViewById(R.id.tvshowremainedalertremained);

        btncloseremained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertShowremained.dismiss();
                tvshowremainedalertremained.setText("");
            }
        });
    }

    /**
     * Sends one asynchronous balance request for the given account ID and handles the answer in
     * callbacks. A numeric result goes into the open balance dialog, an empty result shows a
     * toast, and an unsuccessful status or a failed call shows a retry dialog that cannot be
     * cancelled.
     */
    @SuppressLint("SetTextI18n")
    public void getremained(String token24clone) {
        // A new client and Retrofit instance are built on every call; both timeouts are given in
        // seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apiremained.Base_Url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Apiremained restapietrofit = retrofit.create(Apiremained.class);

        // The second argument is LoanKind and the third is the account ID, each turned into text
        // by concatenation, so a null becomes the text "null".
        Call<Remainedlist> callremained = restapietrofit.getRemained("YOUR_API_PASSWORD", "" + AppInformation.LoanKind, "" + token24clone);
        callremained.enqueue(new Callback<Remainedlist>() {

            @Override
            public void onResponse(Call<Remainedlist> callremained, Response<Remainedlist> response) {

                // isSuccessful is true only for HTTP status codes 200 to 299.
                if (response.isSuccessful()) {
                    Remainedlist remainedlist_until = response.body();


                    // Each null field becomes an empty string, so the copy below and the trim call
                    // further down never meet null.
                    if (remainedlist_until.getId() == null) {
                        remainedlist_until.setId("");
                    }
                    if (remainedlist_until.getDateTime()== null) {
                        remainedlist_until.setDateTime("");
                    }
                    if (remainedlist_until.getStatus()== null) {
                        remainedlist_until.setStatus("");
                    }
                    if (remainedlist_until.getKind()== null) {
                        remainedlist_until.setKind("");
                    }
                    if (remainedlist_until.getError()== null) {
                        remainedlist_until.setError("");
                    }
                    if (remainedlist_until.getResult()== null) {
                        remainedlist_until.setResult("");
                    }
                    remainedlistList.add(new Remainedlist(
                            remainedlist_until.getId(),
                            remainedlist_until.getDateTime(),
                            remainedlist_until.getStatus(),
                            remainedlist_until.getKind(),
                            remainedlist_until.getError(),
                            remainedlist_until.getResult()
                    ));


                    // a missing result was replaced by "" above
                    if(!remainedlist_until.getResult().trim().isEmpty()) {

                        // For a result of "1234567", the pattern groups digits in threes to give
                        // "1,234,567", and each digit is then replaced by its Persian form. A
                        // result that is not a whole number within long range makes parseLong
                        // throw NumberFormatException, so the text is not set and nDialog is not
                        // dismissed.
                        Long longValueretailing = Long.parseLong(remainedlist_until.getResult().trim().toString());
                        // Locale.US fixes the grouping separator as a comma and keeps the digits
                        // ASCII, which the digit replacements below depend on.
                        DecimalFormat formatterretailing = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                        formatterretailing.applyPattern("#,###,###,###");
                        String formattedNumberretailing = formatterretailing.format(longValueretailing).toString();

                        String dfarsiretailing = formattedNumberretailing
                                .replace("0", "۰")
                                .replace("1", "۱")
                                .replace("2", "۲")
                                .replace("3", "۳")
                                .replace("4", "۴")
                                .replace("5", "۵")
                                .replace("6", "۶")
                                .replace("7", "۷")
                                .replace("8", "۸")
                                .replace("9", "۹")
                                .replace("−", "-");

                        tvshowremainedalertremained.setText(dfarsiretailing);
                    }else {
                        // An empty result is reported to the user as a connection error.
                        Toast.makeText(Mcontext, "خطا در برقراری ارتباط . لطفا مجددا تلاش نمایید", Toast.LENGTH_LONG).show();
                    }
                    nDialog.dismiss();

                } else {
                    nDialog.dismiss();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");
                    // Retry shows a new progress dialog and repeats the request with the same ID
                    // but opens no new balance dialog; the result goes to whichever balance text
                    // view was set last.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new NetCheck().execute();
                            getremained(token24clone);
                        }
                    });

                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    dialogerrorserver = builder.create();
                    dialogerrorserver.show();
                    // Once both flags are off, the back key and outside touches no longer close
                    // the dialog, so only its two buttons do.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }


            }

            @Override
            public void onFailure(@NotNull Call<Remainedlist> call, @NotNull Throwable t) {
                // Reached when the call itself fails, such as a network error or a body that
                // cannot be converted, and handled the same way as an unsuccessful status.
                nDialog.dismiss();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Mcontext);
                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new NetCheck().execute();
                        getremained(token24clone);
                    }
                });

                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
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
     * Executed only for its onPreExecute, which shows the progress dialog on the UI thread;
     * doInBackground returns null, so no result is acted on.
     */
    public class NetCheck extends AsyncTask<String,String,Boolean>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();          //this method will be running on UI thread

            nDialog = new ProgressDialog(Mcontext);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key can cancel the progress dialog, but a touch outside it cannot.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return null;
        }

    }



}
