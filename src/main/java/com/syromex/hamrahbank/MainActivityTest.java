/*
 * Drives the home screen: a three-column grid of feature tiles, a pager of the locally stored
 * accounts, and a right-hand navigation drawer. onCreate reads person and account rows from local
 * database helpers. It starts an unread-message request whose reply rewrites the chat tile's
 * count, and it wires a touch listener that dispatches tile taps by comparing each tile's label
 * text. For the withdraw, credit-card and chat tiles, NetCheck first shows the shared progress
 * dialog nDialog. A getpermissionsetting method then asks the server whether the feature is
 * enabled, dismisses nDialog, and opens the screen, shows a toast, or offers a retry that repeats
 * both steps. Two OkHttp checks parse XML replies and use the shared fields strmessage and
 * flagremitance to choose a screen.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the navigation listener so the drawer's NavigationView reports item taps to
 * onNavigationItemSelected.
 */
public class MainActivityTest extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tiles shown in the grid, in display order; the tap handler and the unread-count update both
     * find tiles by index in this list.
     */
    List<Itemlist>itemlists;
    /**
     * Assigned the very same list object as itemlists in onCreate, not a copy, so reading through
     * it and writing through itemlists touch one list.
     */
    List<Itemlist>itemlistsCopy;
    RecyclerView recyclerViewItem;
    RecyclerViewItemAdapter recyclerViewItemAdapter;
    /**
     * Column count of the tile grid, set to the same 3 given to RtlGridLayoutManager.
     */
    int spanCount;
    TextView txtGhName;

    private ActionBarDrawerToggle mDrawerToggle;
    TextView mTitleTextView;
     DrawerLayout drawer;
    ImageButton imageButton;
TextView txtPName;
    TextView textCartItemCount;
    Typeface textfont;
    /**
     * Number shown by setupBadge, capped at 99 on display; zero hides the badge view.
     */
    int mCartItemCount = 2;
    private dbPerson myPerson;
    dbAccounts myAccounts;
    private ViewPager viewPager;
    AccountListAdapter accountListAdapter;
    private List<Accountshortlist> accountshortlists;
    String []AccountNumbers;
    private List<MenuBuilders> myList;
    private DrawerLayout mDrawerLayout;
    private ListView listMenu;
    /**
     * Created by NetCheck.onPreExecute and dismissed by the permission and allow-check callbacks,
     * so a NetCheck must run before any of those requests or this field is still null when they
     * dismiss it.
     */
    public ProgressDialog nDialog;
    String strurl = "";
    int backButtonCount = 0;
    /**
     * Selector read by the checkAllowTransferRequest reply: 2 opens ListRemittanceActivity, 1
     * opens HavaleVarizActivity, and the flag is reset to 0 after use. The havaleh, credit-card
     * and chat permission replies set it to 1.
     */
    int flagremitance = 0;
    LinearLayout layouttransfermony,layoutarchive ,layoutloanrequest ,layoutloanlist ,layoutgetturnover
            ,layoutgetbalance ,layoutgetturnoverlist ,layoutlistremittance ;
    LinearLayout  layoutremittance ,layoutchequelist ,layoutchequestatus ,layoutpayment;
    RequestQueue requestQueue;
    Map<String, String> params = new HashMap<String, String>();
    /**
     * Holds the most recent server-error dialog; each failure path replaces it with a new
     * non-cancelable dialog.
     */
    AlertDialog dialogerrorserver;
    /**
     * Main-looper handler that moves work from OkHttp callbacks, which run on a worker thread,
     * onto the UI thread.
     */
    private Handler mHandler;
    /**
     * Last raw reply body from the two OkHttp checks, or the exception text when the call failed.
     */
    String responseXML;
    /**
     * Text of the content element from the last parsed allow-check reply, compared with "true";
     * when parsing fails it keeps its earlier value.
     */
    String strmessage = "";
    /**
     * Unread count shown on the chat tile; it is 0 until the unread reply arrives and is set back
     * to 0 if that reply is not a number.
     */
    int cntmessage = 0;
    ArrayList<Selecttransferlist> selecttransferlists;
    private SelecttransferAdapter selecttransferAdapter;
    ListView lstselecttransfer;
    public AlertDialog alertselecttransfer;
    Handler handler = new Handler();
    int delay = 10000;
    Runnable runnable;
    /**
     * ID of the first stored person as text; it stays "0" when the person table is empty, and in
     * that case no unread-count request is made.
     */
    String personID = "0";

    public AlertDialog.Builder alertDialogselecttransfer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         mHandler = new Handler(Looper.getMainLooper());
        // Font applied to the drawer header title, the person name label and the menu row texts.
        textfont= ResourcesCompat.getFont(this, R.font.iransans);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        drawer = (DrawerLayout)  findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView)  findViewById(R.id.nav_view1);
        navigationView.setNavigationItemSelectedListener(this);
        // Navy background with white item text for every state of the drawer menu items.
        navigationView.setBackgroundColor(getResources().getColor(R.color.colornavyblue));
        navigationView.setItemTextColor(ColorStateList.valueOf(Color.WHITE));
        viewPager = (ViewPager)  findViewById(R.id.pagermaintest);

        Configuration config = getResources().getConfiguration();
        int screenSize = config.orientation;
        switch(screenSize) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
        }

        itemlists = new ArrayList<>();
        recyclerViewItem = findViewById(R.id.recyclerview_item);
        itemlists.clear();
        myPerson = new dbPerson(MainActivityTest.this);
        // Only when a person row exists is the ID taken from row 0 and the unread count requested.
        if(myPerson.Count()!=0)
        {
            personID = myPerson.tblPerson_ID(0)+"";
            getAllNoReadMessage(personID);
        }

        // Tile order here is the grid order. Taps are dispatched by label text, so a label changed
        // here must also be changed in the matching branch of onItemClick.
        itemlists.add(new Itemlist("0","مشاهده گردش حساب", R.drawable.getturnover001, 0,0));
        itemlists.add(new Itemlist("0","دریافت شناسه واریز", R.drawable.shenase001, 0,0));
        itemlists.add(new Itemlist("0","واریز به حساب از کارت شتابی", R.drawable.btransfer001, 0,0));
        itemlists.add(new Itemlist("0","انتقال درون صندوقی", R.drawable.ntransfer001, 0,0));


        itemlists.add(new Itemlist("0","واریز به حساب دیگران از کارت شتابی", R.drawable.transferwithport001, 0,0));
        itemlists.add(new Itemlist("0","برداشت از حساب", R.drawable.bardasht001, 0,0));
        itemlists.add(new Itemlist("0","اقساط وام", R.drawable.loanrequest001, 0,0));
        itemlists.add(new Itemlist("0","دریافت لیست صورتحساب", R.drawable.getturnoverlist001, 0,0));
        itemlists.add(new Itemlist("0","استعلام وضعیت چک", R.drawable.chequestatuse001, 0,0));


        itemlists.add(new Itemlist("0","دریافت لیست چک ها", R.drawable.chequelist001, 0,0));
        itemlists.add(new Itemlist("0","درخواست وام", R.drawable.loanrequest001, 1,0));
        itemlists.add(new Itemlist("0","حواله", R.drawable.havaleh001, 0,0));
        itemlists.add(new Itemlist("0","بایگانی", R.drawable.archive001, 0,0));
        itemlists.add(new Itemlist("0","لیست تراکنش ها", R.drawable.payment001, 0,0));
        itemlists.add(new Itemlist("0","ارسال لینک پرداخت", R.drawable.sendsms001, 0,0));

        itemlists.add(new Itemlist("0","کارت اعتباری", R.drawable.creditcardbalance001, 0,0));
        // Built with cntmessage, which is still 0 here; getAllNoReadMessage later replaces this
        // tile, by index, with one carrying the fetched count.
        itemlists.add(new Itemlist("0","گفتگو", R.drawable.chat001, 0,cntmessage));
        recyclerViewItemAdapter=new RecyclerViewItemAdapter(MainActivityTest.this,itemlists);
        recyclerViewItem.setAdapter(recyclerViewItemAdapter);
        recyclerViewItemAdapter.notifyDataSetChanged();
        // A reference copy only: both fields now name the same ArrayList.
        this.itemlistsCopy=this.itemlists;
        // Right-to-left grid with three columns, matching the spanCount stored next.
        this.recyclerViewItem.setLayoutManager(new RtlGridLayoutManager(MainActivityTest.this, 3));
        spanCount = 3;
        this.recyclerViewItem.addItemDecoration(new GridSpacingItemDecoration(3, 25, 10));
        // RecyclerItemClickListener turns touches into taps and reports the adapter position of
        // the child under the finger.
        this.recyclerViewItem.addOnItemTouchListener(new RecyclerItemClickListener(MainActivityTest.this,  this.recyclerViewItem, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Each branch compares the tapped tile's label with one fixed text. The checks are
                // separate ifs, but because every label in the list is different, at most one
                // branch matches a given tap.
                if (itemlists.get(position).getTvnameitem().toString().equals("مشاهده گردش حساب")){
                    Intent intent = new Intent(MainActivityTest.this, GetTurnOverActivity.class);
                    startActivity(intent);
                }
                if (itemlists.get(position).getTvnameitem().toString().equals("استعلام وضعیت چک")){
                    Intent intent = new Intent(MainActivityTest.this, ChequeStatusActivity.class);
                    startActivity(intent);
                }
                if (itemlists.get(position).getTvnameitem().toString().equals("دریافت لیست چک ها")){
                    Intent intent = new Intent(MainActivityTest.this, ChequeListActivity.class);
                    startActivity(intent);
                }
                // Withdraw tile: NetCheck runs first so nDialog exists before the permission reply
                // dismisses it; that reply decides whether WithdrawfromaccountActivity opens.
                if (itemlists.get(position).getTvnameitem().toString().equals("برداشت از حساب")){
                    new NetCheck().execute();
                    getpermissionsettingtransfer();
                }
                if (itemlists.get(position).getTvnameitem().toString().equals("ارسال لینک پرداخت")){
                    Intent intent = new Intent(MainActivityTest.this, SendLinkActivity.class);
                    startActivity(intent);
                }
                if (itemlists.get(position).getTvnameitem().toString().equals("اقساط وام")){
                    Intent intent = new Intent(MainActivityTest.this, LoanAccountListActivity.class);
                    startActivity(intent);
                }
                if (itemlists.get(position).getTvnameitem().toString().equals("بایگانی")){
                    Intent intent = new Intent(MainActivityTest.this, ArchiveActivity.class);
                    startActivity(intent);
                }
                if (itemlists.get(position).getTvnameitem().toString().equals("لیست تراکنش ها")){
                    Intent intent = new Intent(MainActivityTest.this, PaymentLogActivity.class);
                    startActivity(intent);
                }
                // Loan-request tile: shows a fixed disabled-feature toast without asking the
                // server.
                if (itemlists.get(position).getTvnameitem().toString().equals("درخواست وام")){
                    Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                }

                if (itemlists.get(position).getTvnameitem().toString().equals("واریز به حساب از کارت شتابی")){
                    Intent intent = new Intent(MainActivityTest.this, TransferToAccountActivity.class);
                    startActivity(intent);
                }
                // Internal-transfer tile: opens TransferToOtherAccountActivity directly, without
                // the server check in checkAllowTransferWithInternalAccount.
                if (itemlists.get(position).getTvnameitem().toString().equals("انتقال درون صندوقی")){

                    Intent intent = new Intent(MainActivityTest.this, TransferToOtherAccountActivity.class);
                    startActivity(intent);
                }
                if (itemlists.get(position).getTvnameitem().toString().equals("واریز به حساب دیگران از کارت شتابی")){
                    Intent intent = new Intent(MainActivityTest.this, TransferWithPortalActivity.class);
                    startActivity(intent);
                }

                if (itemlists.get(position).getTvnameitem().toString().equals("دریافت لیست صورتحساب")){
                    Intent intent = new Intent(MainActivityTest.this, GetTurnOverListActivity.class);
                    startActivity(intent);
                }

                // Remittance tile: opens HavaleVarizActivity directly; getpermissionsettinghavaleh
                // is not used on this path.
                if (itemlists.get(position).getTvnameitem().toString().equals("حواله")){
                    Intent intent = new Intent(MainActivityTest.this, HavaleVarizActivity.class);
                    startActivity(intent);
                }

                if (itemlists.get(position).getTvnameitem().toString().equals("دریافت شناسه واریز")){
                    Intent intent = new Intent(MainActivityTest.this, GetDepositIDActivity.class);
                    startActivity(intent);
                }


                // Credit-card tile: progress dialog first, then the CreditCard permission request
                // decides whether CreditCardBalanceActivity opens.
                if (itemlists.get(position).getTvnameitem().toString().equals("کارت اعتباری")){
                    new NetCheck().execute();
                    getpermissionsettingCreditCard();
                }
                // Chat tile: progress dialog first, then the Chat permission request decides
                // whether ChatActivity opens.
                if (itemlists.get(position).getTvnameitem().toString().equals("گفتگو")){
                    new NetCheck().execute();
                    getpermissionsettingChat();
                }
            }


            // Long presses on tiles are detected but intentionally do nothing.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        itemlistsCopy=itemlists;

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The header is inflated with no parent view; its title and image button are configured
        // below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layer_main, null);
        TextView titleTextView = (TextView) headerView.findViewById(R.id.title_text);
        titleTextView.setText("همراه بانک");
        titleTextView.setTypeface(textfont, Typeface.NORMAL);
        // Drawer toggle built without a toolbar; the overridden open and close callbacks only call
        // through to the superclass.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, null,R.string.drawer_open,R.string.drawer_close){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }};
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        imageButton=(ImageButton)headerView.findViewById(R.id.imageButton);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the right-hand drawer: closes it when it is open, otherwise opens it.
                if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                else
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        myList = new ArrayList<>();

        populateManuList();

        txtPName= (TextView)this.findViewById(R.id.activity_main_txtPName);
        TextView tvtitle= (TextView)this.findViewById(R.id.tvtitle);
        txtPName.setTypeface(textfont);

        myPerson = new dbPerson(MainActivityTest.this);
        // When a person row exists, the header title becomes the app name and row 0's loan name
        // and name fill the two labels; otherwise the labels keep their layout text.
        if (myPerson.Count() > 0) {
            titleTextView.setText(R.string.app_name);
            tvtitle.setText(myPerson.tblPerson_LoanName(0));
            txtPName.setText( myPerson.tblPerson_Name(0));
        }

        if (viewPager == null) {
            viewPager = (ViewPager)  findViewById(R.id.pagermaintest);
            viewPager.setClipToPadding(false);
            viewPager.setPadding(40, 0, 40, 0);
            viewPager.setPageMargin(20);
        }
        // One pager page per account row: page i uses row i's ID, number and type, so pages follow
        // the row order that dbAccounts returns.
        myAccounts = new dbAccounts(MainActivityTest.this);
        int numberRecordAccounts=myAccounts.Count();
        AccountNumbers= new String[numberRecordAccounts];

        accountshortlists = new ArrayList<Accountshortlist>();
        for (int i = 0; i < numberRecordAccounts; i++) {

            accountshortlists.add(new Accountshortlist("" +myAccounts.tblAccount_ID(i), myAccounts.tbl_Account_AccountNumber(i), myAccounts.tbl_Account_AccountType(i)));

        }

        accountListAdapter = new AccountListAdapter(MainActivityTest.this, accountshortlists);
        viewPager.setAdapter(accountListAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                else
                    mDrawerLayout.openDrawer(Gravity.RIGHT);

        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public void onBackPressed() {
        backButtonHandler();
    }

    /**
     * Confirmation dialog. Yes starts SplashActivity and then LoanListActivity, each with
     * CLEAR_TOP and an EXIT=true extra; no only cancels the dialog.
     */
    public void backButtonHandler() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("خروج از برنامه");
        builder.setMessage("آیا مایل به خروج از برنامه هستید؟");
        builder.setPositiveButton("بلی", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // CLEAR_TOP removes any activities above an existing SplashActivity in the task
                // before delivering this intent.
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);


                // Finishes itself here only if this activity was launched with EXIT=true;
                // otherwise it stays, and AppExit issues a second launch.
                if (getIntent().getBooleanExtra("EXIT", false)) {
                    finish();
                }
                AppExit();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }
    /**
     * Same clear-top launch with EXIT=true, aimed at LoanListActivity. It is called after the
     * SplashActivity launch in backButtonHandler, so this is the later of the two requests.
     */
    public void AppExit() {
        Intent intent = new Intent(this, LoanListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }


    private void populateManuList() {
        populateListView();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            drawer.openDrawer(GravityCompat.END);
            return true;
        } else if (id == R.id.action_settings) {
            drawer.openDrawer(GravityCompat.END);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.nav_setting) {
            Intent intent = new Intent(MainActivityTest.this, SettingActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.nav_about) {
            Intent intent = new Intent(MainActivityTest.this, AboutUsActivity.class);
            startActivity(intent);
        }

        drawer.closeDrawer(GravityCompat.END);

        return true;
    }

    /**
     * Shows mCartItemCount on textCartItemCount, capped at 99: 5 shows "5", 150 shows "99", and 0
     * hides the view. Nothing happens while textCartItemCount is null, and visibility is changed
     * only when it differs from the target.
     */
    private void setupBadge() {

        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Asks the server over OkHttp whether the transfer feature is allowed for the given kind. If
     * the reply's content text is "true", the screen chosen by flagremitance opens; anything else
     * shows the disabled toast. The caller must run NetCheck first so nDialog exists.
     */
    public void checkAllowTransferRequest(final int kind) {
        String SyncString = AppInformation.LoanSync;
        // Percent-encodes & so the sync value stays one query parameter: "a&b" becomes "a%26b".
        SyncString = SyncString.replaceAll("&", "%26");
        final HttpUrl url = HttpUrl.parse(AppInformation.URL11 + "/AllowTransferRequest?kind=" + kind + "&Sync=" + SyncString).newBuilder().build();
        final String getUrl = url.toString();

        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("message", "message")
                .build();
        final Request request = new Request.Builder().url(getUrl).get().build();

        // Callbacks run on an OkHttp worker thread, so dialogs, toasts and activity launches are
        // posted to mHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                responseXML = e.toString();
                mHandler.post(new Runnable() {
                    public void run() {

                        nDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityTest.this);
                        builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            // Retry runs NetCheck again for a fresh progress dialog, then repeats
                            // the request with the same kind.
                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                checkAllowTransferRequest(kind);
                            }
                        });
                        builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                            }});

                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        // Made non-cancelable after it is shown, so back presses and outside taps
                        // do not close it; the user must pick one of the two buttons.
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });


            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body can be read only once, so it is kept in responseXML before conversion.
                responseXML = response.body().string();
                final JSONObject responseJSON = convertXmlToJson(responseXML);
                try {
                    // Expects the root element under "string" with its text under "content"; a
                    // reply whose content is true sets strmessage to "true". A missing key prints
                    // a stack trace and leaves strmessage unchanged.
                    final JSONObject InfoJSON = responseJSON.getJSONObject("string");
                    try {

                        strmessage = InfoJSON.getString("content");
                        nDialog.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nDialog.dismiss();
                mHandler.post(new Runnable() {
                    public void run() {
                        // Checks 2 before 1, and each branch resets the flag to 0, so one reply
                        // opens at most one screen. With a flag of 0, a "true" reply opens nothing
                        // and shows no toast.
                        if (strmessage.equals("true")) {
                            if (flagremitance==2) {
                                Intent intent = new Intent(MainActivityTest.this, ListRemittanceActivity.class);
                                startActivity(intent);
                                flagremitance=0;
                            }
                            if (flagremitance==1) {
                                Intent intent = new Intent(MainActivityTest.this, HavaleVarizActivity.class);
                                startActivity(intent);
                                flagremitance=0;
                            }


                        } else {
                            Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();

                        }

                    }
                });



            }
        });
    }
    /**
     * Same request and retry flow as checkAllowTransferRequest, sent to
     * AllowTransferWithInternalAccount. A "true" reply always opens
     * TransferToOtherAccountActivity; flagremitance is not read here.
     */
    public void checkAllowTransferWithInternalAccount(final int kind) {
        String SyncString = AppInformation.LoanSync;
        SyncString = SyncString.replaceAll("&", "%26");
        final HttpUrl url = HttpUrl.parse(AppInformation.URL11 + "/AllowTransferWithInternalAccount?kind=" + kind + "&Sync=" + SyncString).newBuilder().build();
        final String getUrl = url.toString();

        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("message", "message")
                .build();
        final Request request = new Request.Builder().url(getUrl).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                responseXML = e.toString();
                mHandler.post(new Runnable() {
                    public void run() {

                        nDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityTest.this);
                        builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                checkAllowTransferWithInternalAccount(kind);
                            }
                        });
                        builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                            }});

                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });


            }

            @Override
            public void onResponse(final Response response) throws IOException {
                responseXML = response.body().string();
                final JSONObject responseJSON = convertXmlToJson(responseXML);
                try {
                    final JSONObject InfoJSON = responseJSON.getJSONObject("string");
                    try {

                        strmessage = InfoJSON.getString("content");
                        nDialog.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                nDialog.dismiss();
                mHandler.post(new Runnable() {
                    public void run() {
                        // strmessage is shared with checkAllowTransferRequest, so if this reply
                        // fails to parse, the decision uses whatever text the last successful
                        // parse left.
                        if (strmessage.equals("true")) {
                            Intent intent = new Intent(MainActivityTest.this, TransferToOtherAccountActivity.class);
                            startActivity(intent);


                        } else {
                            Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();

                        }

                    }
                });



            }
        });
    }
    /**
     * Converts XML with XmlToJson, forcing /library/book to become an array. When the converter
     * yields null, an empty JSONObject is returned, so callers get a JSONException on key lookup
     * instead of a NullPointerException.
     */
    public JSONObject convertXmlToJson(String xml) {
        JSONObject xmlJSONObjNotForce = null;
        XmlToJson xmlToJson = new XmlToJson.Builder(xml)
                .forceList("/library/book")
                .build();
        xmlJSONObjNotForce=xmlToJson.toJson();
        return xmlJSONObjNotForce != null ? xmlJSONObjNotForce : new JSONObject();
    }
    /**
     * Shows the message in a custom toast view from activity_error_message, centred with a
     * 200-pixel downward offset, for the short duration.
     */
    public void showErrorAlert(String message) {
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_error_message, null);

        TextView tv = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        tv.setText(message);

        Toast toast = new Toast(MainActivityTest.this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * Array adapter over myList for the menu rows. Each row shows the entry's icon and name in
     * textfont, with a tag view hidden by default.
     */
    public class MyListAdapter extends ArrayAdapter<MenuBuilders> {
        public MyListAdapter() {
            super(MainActivityTest.this, R.layout.layer_menu, myList);
        }
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View itemView = view;
            // Reuses the recycled row view when one is given and inflates layer_menu only
            // otherwise; a new Holder is built on every call rather than stored on the view.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.layer_menu, parent, false);
            }
            MenuBuilders currentMenu = myList.get(position);
            Holder holder = new Holder();
            holder.Set_ImageView((ImageView) itemView.findViewById(R.id.menu_layer_image1));
            holder.Set_ImageViewResource(currentMenu.GetIcon() );
            holder.Set_Text((TextView) itemView.findViewById(R.id.menu_layer_text));
            holder.Set_Text(currentMenu.GetName());
            holder.Set_Text_Typeface(textfont);
            holder.Set_Comming((TextView) itemView.findViewById(R.id.layer_menu_txtComingSoon));
            holder.Set_Comming_Visible(View.INVISIBLE);
            holder.Set_Comming_Typeface(textfont);
            // Row 7 shows the tag with the text the layout gives it; rows 5, 6 and 9 show it with
            // the text set here.
            if(position==7)
            {
                holder.Set_Comming_Visible(View.VISIBLE);
            }
            if((position==6)||(position==5)||(position==9))
            {
                holder.Set_Comming_Visible(View.VISIBLE);
                holder.Set_Comming_Text("جدید");
            }
            return itemView;
        }
    }
    /**
     * Thin wrapper around one menu row's icon, title and tag views. Every setter that takes a
     * value writes straight into a wrapped view, so the matching view setter must be called first
     * or the call fails on a null view.
     */
    public class Holder {
        private ImageView holderImage ;
        private  TextView holderText ;
        private  TextView holderComming ;
        public  ImageView Get_ImageView()
        {
            return holderImage;
        }
        public void  Set_ImageView(ImageView image)
        {
            holderImage = image;
        }
        public void  Set_ImageViewResource(int rd)
        {
            holderImage.setImageResource(rd);
        }

        public TextView Get_Text()
        {
            return holderText;
        }
        public void Set_Text(TextView tv)
        {
            holderText =tv ;
        }
        /**
         * Overload picked by argument type: a TextView argument stores the view, while a String
         * argument writes text into the stored view.
         */
        public void Set_Text(String st)
        {
            holderText.setText(st);
        }
        public void Set_Text_Typeface(Typeface fnt){
            holderText.setTypeface(fnt);
        }
        public TextView Get_Comming()
        {
            return holderComming;
        }
        public void Set_Comming(TextView tv)
        {
            holderComming =tv ;
        }
        public void Set_Comming_Typeface(Typeface fnt){
            holderComming.setTypeface(fnt);
        }
        public void Set_Comming_Visible(int vs){
            holderComming.setVisibility(vs);
        }

        public void Set_Comming_Text(String st)
        {
            holderComming.setText(st);
        }
    }
    private void populateListView() {
    }
    /**
     * Only the UI side of this task is used. onPreExecute creates and shows nDialog, and the
     * request callbacks dismiss it. Because onPreExecute runs inside execute() on the calling
     * thread, nDialog is set before the statement after execute() sends the request.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(MainActivityTest.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // Back can close the dialog but outside taps cannot; closing it only hides the dialog
            // and does not stop the request.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {

            return null;

        }
    }
    /**
     * Turns raw touches on a RecyclerView into item taps and long presses using a GestureDetector.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {


        public interface OnItemClickListener {
            void onItemClick(View view, int position);
            void onLongItemClick(View view, int position);
        }

        private OnItemClickListener mListener;

        GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            mListener = listener;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                        mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        /**
         * The detector only sees events that land over a child while a listener is set. Only a
         * completed tap is delivered and consumed; other touches return false and reach the
         * RecyclerView for scrolling.
         */
        @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());

            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
                return true;
            }
            return false;
        }

        /**
         * Nothing is needed here, because taps are already consumed in onInterceptTouchEvent.
         */
        @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }

        @Override
        public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept){}
    }
 /**
  * Asks the setting service whether the TransferTo feature is on for AppInformation.LoanKind. A
  * successful reply whose result is "true" opens WithdrawfromaccountActivity; any other result
  * shows the disabled toast. A non-2xx reply or a failure shows a retry dialog. A prior NetCheck
  * is required so nDialog is set.
  */
 public void getpermissionsettingtransfer() {
     // A new client and Retrofit instance are built on every call, with connect and read timeouts
     // of 1000 seconds.
     okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
             .connectTimeout(1000, TimeUnit.SECONDS)
             .readTimeout(1000, TimeUnit.SECONDS)
             .build();
     Retrofit retrofit = new Retrofit.Builder()
             .baseUrl(ApiSettingTransfer.Base_Url)
             .client(okHttpClient)
             .addConverterFactory(GsonConverterFactory.create())
             .build();
     ApiSettingTransfer apiSettingTransfer = retrofit.create(ApiSettingTransfer.class);
     // Arguments are a fixed string, the loan kind as text, and the feature key that distinguishes
     // this request from the havaleh, credit-card and chat variants.
     Call<SettingTransferlist> call = apiSettingTransfer.getsettingtransfer("API_PASSWORD_PLACEHOLDER",  "" +AppInformation.LoanKind,"TransferTo");
     Log.e("-1: " , "tblFund_OnlineTransfer");
     Log.e("-13: " , "" +AppInformation.LoanKind);
     // Retrofit delivers these callbacks on the Android main thread, so dialogs and activity
     // starts are done directly without mHandler.
     call.enqueue(new retrofit2.Callback<SettingTransferlist>() {
         @Override
         public void onResponse(Call<SettingTransferlist> call, retrofit2.Response<SettingTransferlist> response) {
             Log.e("0: ", response.toString());

             // isSuccessful means an HTTP code from 200 to 299; any other code goes to the same
             // retry dialog as a network failure.
             if ((response.isSuccessful() ))
             {


                 SettingTransferlist settingTransferlist=response.body();
                 // Null fields are replaced with empty strings so the later toString and
                 // comparisons do not throw on a field missing from the JSON.
                 if(settingTransferlist.getId()==null)
                 {
                     settingTransferlist.setId("");
                 }
                 if(settingTransferlist.getDateTime()==null)
                 {
                     settingTransferlist.setDateTime("");
                 }
                 if(settingTransferlist.getStatus()==null)
                 {
                     settingTransferlist.setStatus("");
                 }
                 if(settingTransferlist.getKind()==null)
                 {
                     settingTransferlist.setKind("");
                 }
                 if(settingTransferlist.getError()==null)
                 {
                     settingTransferlist.setError("");
                 }
                 if(settingTransferlist.getResult()==null)
                 {
                     settingTransferlist.setResult("");
                 }
                 if(settingTransferlist.getResult()!=null)
                 {
                     // Trimmed and lower-cased before comparing: " TRUE " matches, while "yes" or
                     // an empty result does not and shows the toast.
                     if(settingTransferlist.getResult().toString().trim().toLowerCase().equals("true"))
                     {
                         Intent intent = new Intent(MainActivityTest.this, WithdrawfromaccountActivity.class);
                         startActivity(intent);
                     }
                     else
                     {
                         Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                     }
                 }
                 else
                 {
                     Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                 }



                 // The progress dialog is dismissed after the decision, whichever branch was
                 // taken.
                 nDialog.dismiss();

             }
             else
             {
                 nDialog.dismiss();
                 AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
                 builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                 // Retry shows a fresh progress dialog through NetCheck and then repeats this same
                 // TransferTo request.
                 builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         new NetCheck().execute();
                         getpermissionsettingtransfer();
                     }
                 });
                 builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         dialog.dismiss();
                     }});

                 dialogerrorserver = builder.create();
                 dialogerrorserver.show();
                 dialogerrorserver.setCancelable(false);
                 dialogerrorserver.setCanceledOnTouchOutside(false);

             }

         }

         @Override
         public void onFailure(Call<SettingTransferlist> call, Throwable t) {

             nDialog.dismiss();
             Log.e("1: " , t.toString());
             AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
             builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
             builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     new NetCheck().execute();
                     getpermissionsettingtransfer();
                 }
             });
             builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {

                     dialog.dismiss();
                 }});

             dialogerrorserver = builder.create();
             dialogerrorserver.show();
             dialogerrorserver.setCancelable(false);
             dialogerrorserver.setCanceledOnTouchOutside(false);

         }
     });


 }

 /**
  * Same check for "DraftReceive". On "true" it sets flagremitance to 1 and opens
  * HavaleVarizActivity.
  */
 public void getpermissionsettinghavaleh() {
     okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
             .connectTimeout(1000, TimeUnit.SECONDS)
             .readTimeout(1000, TimeUnit.SECONDS)
             .build();
     Retrofit retrofit = new Retrofit.Builder()
             .baseUrl(ApiSettingTransfer.Base_Url)
             .client(okHttpClient)
             .addConverterFactory(GsonConverterFactory.create())
             .build();
     ApiSettingTransfer apiSettingTransfer = retrofit.create(ApiSettingTransfer.class);
     // Uses the same ApiSettingTransfer service and base URL as getpermissionsettingtransfer; only
     // the feature key and the target screen differ.
     Call<SettingTransferlist> call = apiSettingTransfer.getsettingtransfer("API_PASSWORD_PLACEHOLDER",  "" +AppInformation.LoanKind,"DraftReceive");
     Log.e("-1: " , "tblFund_OnlineTransfer");
     Log.e("-13: " , "" +AppInformation.LoanKind);
     call.enqueue(new retrofit2.Callback<SettingTransferlist>() {
         @Override
         public void onResponse(Call<SettingTransferlist> call, retrofit2.Response<SettingTransferlist> response) {
             Log.e("0havaleh: ", response.toString());

             if ((response.isSuccessful() ))
             {


                 SettingTransferlist settingTransferlist=response.body();
                 if(settingTransferlist.getId()==null)
                 {
                     settingTransferlist.setId("");
                 }
                 if(settingTransferlist.getDateTime()==null)
                 {
                     settingTransferlist.setDateTime("");
                 }
                 if(settingTransferlist.getStatus()==null)
                 {
                     settingTransferlist.setStatus("");
                 }
                 if(settingTransferlist.getKind()==null)
                 {
                     settingTransferlist.setKind("");
                 }
                 if(settingTransferlist.getError()==null)
                 {
                     settingTransferlist.setError("");
                 }
                 if(settingTransferlist.getResult()==null)
                 {
                     settingTransferlist.setResult("");
                 }
                 if(settingTransferlist.getResult()!=null)
                 {
                     if(settingTransferlist.getResult().toString().trim().toLowerCase().equals("true"))
                     {
                         // The flag remains 1 after the launch and is read later by a
                         // checkAllowTransferRequest reply, where 1 also selects
                         // HavaleVarizActivity.
                         flagremitance = 1;
                         Intent intent = new Intent(MainActivityTest.this, HavaleVarizActivity.class);
                         startActivity(intent);
                     }
                     else
                     {
                         Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                     }
                 }
                 else
                 {
                     Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                 }



                 nDialog.dismiss();

             }
             else
             {
                 nDialog.dismiss();
                 AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
                 builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                 builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         // Retry repeats the DraftReceive request, not the TransferTo one.
                         new NetCheck().execute();
                         getpermissionsettinghavaleh();
                     }
                 });
                 builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         dialog.dismiss();
                     }});

                 dialogerrorserver = builder.create();
                 dialogerrorserver.show();
                 dialogerrorserver.setCancelable(false);
                 dialogerrorserver.setCanceledOnTouchOutside(false);

             }

         }

         @Override
         public void onFailure(Call<SettingTransferlist> call, Throwable t) {

             nDialog.dismiss();
             Log.e("1: " , t.toString());
             AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
             builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
             builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     new NetCheck().execute();
                     getpermissionsettinghavaleh();
                 }
             });
             builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {

                     dialog.dismiss();
                 }});

             dialogerrorserver = builder.create();
             dialogerrorserver.show();
             dialogerrorserver.setCancelable(false);
             dialogerrorserver.setCanceledOnTouchOutside(false);

         }
     });


 }

 /**
  * Same flow as the transfer check, but against ApiPermissionCard with the CreditCard key; a
  * "true" result opens CreditCardBalanceActivity.
  */
 public void getpermissionsettingCreditCard() {
     okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
             .connectTimeout(1000, TimeUnit.SECONDS)
             .readTimeout(1000, TimeUnit.SECONDS)
             .build();
     Retrofit retrofit = new Retrofit.Builder()
             .baseUrl(ApiPermissionCard.Base_Url)
             .client(okHttpClient)
             .addConverterFactory(GsonConverterFactory.create())
             .build();
     ApiPermissionCard apiPermissionCard = retrofit.create(ApiPermissionCard.class);
     Call<SettingTransferlist> call = apiPermissionCard.getsettingtransfer("API_PASSWORD_PLACEHOLDER",  "" +AppInformation.LoanKind,"CreditCard");
     Log.e("-1: " , "tblFund_OnlineTransfer");
     Log.e("-13: " , "" +AppInformation.LoanKind);
     call.enqueue(new retrofit2.Callback<SettingTransferlist>() {
         @Override
         public void onResponse(Call<SettingTransferlist> call, retrofit2.Response<SettingTransferlist> response) {
             Log.e("0card: ", response.toString());

             if ((response.isSuccessful() ))
             {


                 SettingTransferlist settingTransferlist=response.body();
                 if(settingTransferlist.getId()==null)
                 {
                     settingTransferlist.setId("");
                 }
                 if(settingTransferlist.getDateTime()==null)
                 {
                     settingTransferlist.setDateTime("");
                 }
                 if(settingTransferlist.getStatus()==null)
                 {
                     settingTransferlist.setStatus("");
                 }
                 if(settingTransferlist.getKind()==null)
                 {
                     settingTransferlist.setKind("");
                 }
                 if(settingTransferlist.getError()==null)
                 {
                     settingTransferlist.setError("");
                 }
                 if(settingTransferlist.getResult()==null)
                 {
                     settingTransferlist.setResult("");
                 }
                 if(settingTransferlist.getResult()!=null)
                 {
                     if(settingTransferlist.getResult().toString().trim().toLowerCase().equals("true"))
                     {
                         // Also sets flagremitance to 1, which a later checkAllowTransferRequest
                         // reply will read as the HavaleVarizActivity choice.
                         flagremitance = 1;
                         Intent intent = new Intent(MainActivityTest.this, CreditCardBalanceActivity.class);
                         startActivity(intent);
                     }
                     else
                     {
                         Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                     }
                 }
                 else
                 {
                     Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                 }



                 nDialog.dismiss();

             }
             else
             {
                 nDialog.dismiss();
                 AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
                 builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                 builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         // Retry repeats the CreditCard request after a fresh progress dialog.
                         new NetCheck().execute();
                         getpermissionsettingCreditCard();
                     }
                 });
                 builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         dialog.dismiss();
                     }});

                 dialogerrorserver = builder.create();
                 dialogerrorserver.show();
                 dialogerrorserver.setCancelable(false);
                 dialogerrorserver.setCanceledOnTouchOutside(false);

             }

         }

         @Override
         public void onFailure(Call<SettingTransferlist> call, Throwable t) {

             nDialog.dismiss();
             Log.e("1: " , t.toString());
             AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
             builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
             builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     new NetCheck().execute();
                     getpermissionsettingCreditCard();
                 }
             });
             builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {

                     dialog.dismiss();
                 }});

             dialogerrorserver = builder.create();
             dialogerrorserver.show();
             dialogerrorserver.setCancelable(false);
             dialogerrorserver.setCanceledOnTouchOutside(false);

         }
     });


 }

 /**
  * Same ApiPermissionCard flow with the Chat key; a "true" result opens ChatActivity.
  */
 public void getpermissionsettingChat() {
     okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
             .connectTimeout(1000, TimeUnit.SECONDS)
             .readTimeout(1000, TimeUnit.SECONDS)
             .build();
     Retrofit retrofit = new Retrofit.Builder()
             .baseUrl(ApiPermissionCard.Base_Url)
             .client(okHttpClient)
             .addConverterFactory(GsonConverterFactory.create())
             .build();
     ApiPermissionCard apiPermissionCard = retrofit.create(ApiPermissionCard.class);
     Call<SettingTransferlist> call = apiPermissionCard.getsettingtransfer("API_PASSWORD_PLACEHOLDER",  "" +AppInformation.LoanKind,"Chat");
     Log.e("-1: " , "tblFund_OnlineTransfer");
     Log.e("-13: " , "" +AppInformation.LoanKind);
     call.enqueue(new retrofit2.Callback<SettingTransferlist>() {
         @Override
         public void onResponse(Call<SettingTransferlist> call, retrofit2.Response<SettingTransferlist> response) {
             Log.e("0card: ", response.toString());

             if ((response.isSuccessful() ))
             {


                 SettingTransferlist settingTransferlist=response.body();
                 if(settingTransferlist.getId()==null)
                 {
                     settingTransferlist.setId("");
                 }
                 if(settingTransferlist.getDateTime()==null)
                 {
                     settingTransferlist.setDateTime("");
                 }
                 if(settingTransferlist.getStatus()==null)
                 {
                     settingTransferlist.setStatus("");
                 }
                 if(settingTransferlist.getKind()==null)
                 {
                     settingTransferlist.setKind("");
                 }
                 if(settingTransferlist.getError()==null)
                 {
                     settingTransferlist.setError("");
                 }
                 if(settingTransferlist.getResult()==null)
                 {
                     settingTransferlist.setResult("");
                 }
                 if(settingTransferlist.getResult()!=null)
                 {
                     if(settingTransferlist.getResult().toString().trim().toLowerCase().equals("true"))
                     {
                         // Sets flagremitance to 1 here too, with the same later effect on
                         // checkAllowTransferRequest.
                         flagremitance = 1;
                         Intent intent = new Intent(MainActivityTest.this, ChatActivity.class);
                         startActivity(intent);
                     }
                     else
                     {
                         Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                     }
                 }
                 else
                 {
                     Toast.makeText(MainActivityTest.this, "در حال حاضر این بخش توسط قرض الحسنه غیرفعال است.", Toast.LENGTH_LONG).show();
                 }



                 nDialog.dismiss();

             }
             else
             {
                 nDialog.dismiss();
                 AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
                 builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                 builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         new NetCheck().execute();
                         // Retry repeats the Chat request after a fresh progress dialog.
                         getpermissionsettingChat();
                     }
                 });
                 builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         dialog.dismiss();
                     }});

                 dialogerrorserver = builder.create();
                 dialogerrorserver.show();
                 dialogerrorserver.setCancelable(false);
                 dialogerrorserver.setCanceledOnTouchOutside(false);

             }

         }

         @Override
         public void onFailure(Call<SettingTransferlist> call, Throwable t) {

             nDialog.dismiss();
             Log.e("1: " , t.toString());
             AlertDialog.Builder  builder = new AlertDialog.Builder( MainActivityTest.this );
             builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
             builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     new NetCheck().execute();
                     getpermissionsettingChat();
                 }
             });
             builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {

                     dialog.dismiss();
                 }});

             dialogerrorserver = builder.create();
             dialogerrorserver.show();
             dialogerrorserver.setCancelable(false);
             dialogerrorserver.setCanceledOnTouchOutside(false);

         }
     });


 }

  /**
   * Fetches the unread-message count for the given ID, which onCreate passes as the stored person
   * ID, and rewrites the chat tile with it. Failures and non-2xx replies are only logged, so the
   * tile keeps its previous count. No progress dialog is shown or dismissed here, so no NetCheck
   * is needed.
   */
  public void getAllNoReadMessage(final String kind) {
     // Connect and read timeouts of 3000 seconds, longer than the permission requests.
     okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
             .connectTimeout(3000, TimeUnit.SECONDS)
             .readTimeout(3000, TimeUnit.SECONDS)
             .build();
     Retrofit retrofit = new Retrofit.Builder()
             .baseUrl(ApiGetAllNoReadMessage.Base_Url)
             .client(okHttpClient)
             .addConverterFactory(GsonConverterFactory.create())
             .build();
     ApiGetAllNoReadMessage apiGetAllNoReadMessage = retrofit.create(ApiGetAllNoReadMessage.class);
     // Third argument is the ID received as kind, converted to text.
     Call<GetAllNoReadMessagelist> call = apiGetAllNoReadMessage.getCountNoReadMessage("API_PASSWORD_PLACEHOLDER",  "" +AppInformation.LoanKind,""+kind);
     Log.e("test9:::    ", "001");
     call.enqueue(new retrofit2.Callback<GetAllNoReadMessagelist>() {
         @Override
         public void onResponse(Call<GetAllNoReadMessagelist> call, retrofit2.Response<GetAllNoReadMessagelist> response) {
             Log.e("01367: ", response.toString());
             Log.e("test7:::    ", "001");
                 if ((response.isSuccessful()) )
                 {
                     GetAllNoReadMessagelist getallNoReadMessagelist=response.body();
                     Log.e("test17:::    ", "001");
                     // Null fields become empty strings so the trim and lower-case calls below
                     // cannot throw.
                     if(getallNoReadMessagelist.getId()==null)
                     {
                         getallNoReadMessagelist.setId("");
                     }
                     if(getallNoReadMessagelist.getDateTime()==null)
                     {
                         getallNoReadMessagelist.setDateTime("");
                     }
                     if(getallNoReadMessagelist.getStatus()==null)
                     {
                         getallNoReadMessagelist.setStatus("");
                     }
                     if(getallNoReadMessagelist.getKind()==null)
                     {
                         getallNoReadMessagelist.setKind("");
                     }
                     if(getallNoReadMessagelist.getError()==null)
                     {
                         getallNoReadMessagelist.setError("");
                     }
                     if(getallNoReadMessagelist.getResult()==null)
                     {
                         getallNoReadMessagelist.setResult("");
                     }
                     // An empty result, or "null" in any case after trimming, leaves the tile
                     // unchanged; " NULL " is skipped this way.
                     if ((getallNoReadMessagelist.getResult().toString().trim().equals(""))||(getallNoReadMessagelist.getResult().toString().trim().toLowerCase().equals("null")) ) {
                     }
                     else
                     {
                         // Parsed as a decimal int: "7" gives 7 and " 12 " gives 12 after
                         // trimming, while "7.5" or "abc" throw and fall back to 0.
                         cntmessage=0;
                         try {
                             String sst=getallNoReadMessagelist.getResult().toString().trim();
                             cntmessage= Integer.parseInt(sst);
                         } catch (Exception e) {
                             cntmessage=0;
                         }
                         Log.e("test18:::    ", "001");
                         // Scans by label instead of using a fixed index, and updates every tile
                         // with the chat label; each match is replaced by a new Itemlist and only
                         // that position is redrawn.
                         for (int i = 0; i < itemlistsCopy.size(); i++) {
                             if (itemlistsCopy.get(i).tvnameitem.toString().equals("گفتگو")) {
                                 Log.e("count 002: ", "" + i);
                                 Itemlist ch = new Itemlist("0", "گفتگو", R.drawable.chat001, 0, cntmessage);
                                 Log.e("count 004: ", "" + ch.getTvnameitem());
                                 // itemlistsCopy and itemlists are one list, so replacing an entry
                                 // through itemlists also changes what this loop reads.
                                 itemlists.set(i, ch);
                                 Log.e("count 003: ", "" + cntmessage);
                                 // Redraws only the changed position, so the rest of the grid
                                 // keeps its views.
                                 recyclerViewItemAdapter.notifyItemChanged(i);
                             }

                         }

                     }

                     Log.e("getall2: ", "bggggg");

                 } else
                 {
                     Log.e("222222: ", "bggggg");
                 }



         }

         @Override
         public void onFailure(Call<GetAllNoReadMessagelist> call, Throwable t) {
             // A failed call is only logged; no dialog appears, and cntmessage and the chat tile
             // keep their current values.
             Log.e("11111: " ,  t.toString());
             Log.e("test8:::    ", t.toString());
         }
     });

 }

}
