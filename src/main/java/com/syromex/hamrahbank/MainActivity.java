/*
 * Runs the home screen of a banking app. Tiles open other screens, a drawer slides in from the
 * right, and the back key asks before exiting. The transfer and remittance tiles first call
 * NetCheck to show the shared progress dialog nDialog. They then ask the server through
 * checkAllowTransferRequest or checkAllowTransferWithInternalAccount whether the feature is
 * allowed. The OkHttp callbacks parse the XML reply with convertXmlToJson into the shared
 * strmessage field, dismiss nDialog, and post back through mHandler to open a screen or show a
 * toast. NetCheck must run before each request, because those callbacks dismiss the nDialog it
 * creates.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the NavigationView listener, so drawer item taps arrive at
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    private ListView listMenu;
    /**
     * Backing list that MyListAdapter reads by position; it is created empty in onCreate just
     * before populateManuList runs.
     */
    private List<MenuBuilders> myList;
    DrawerLayout drawer;
    /**
     * Bound to the main looper, so OkHttp callbacks running on a worker thread can post dialog,
     * toast and startActivity work to the UI thread.
     */
    private Handler mHandler;
    /**
     * Count read by setupBadge: 0 hides the badge, and any other value is shown capped at 99.
     */
    int mCartItemCount = 2;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    TextView mTitleTextView;
    int backButtonCount = 0;
    ImageButton imageButton;
    TextView txtGhName;
    TextView txtPName;
    TextView textCartItemCount;
    /**
     * Local person store; onCreate reads its row 0 to fill the two header names when it holds at
     * least one row.
     */
    private dbPerson myPerson;
    Typeface textfont;
    LinearLayout layoutgetbalance;
    LinearLayout layoutgetturnover;
    LinearLayout layoutgetturnoverlist;
    LinearLayout layoutchequestatus;
    LinearLayout layoutchequelist;
    LinearLayout layouttransfermony;
    LinearLayout layoutarchive;
    LinearLayout layoutloanrequest;
    LinearLayout layoutloanlist;
    ListView lstselecttransfer;
    /**
     * Built once in onCreate and reused; the transfer tile shows it, and the close button or any
     * list choice cancels it.
     */
    public AlertDialog alertselecttransfer;
    public AlertDialog.Builder alertDialogselecttransfer;
    ArrayList<Selecttransferlist> selecttransferlists;
    private SelecttransferAdapter selecttransferAdapter;
    LinearLayout layoutremittance;
    LinearLayout layoutlistremittance;
    LinearLayout layoutpayment;
    RequestQueue r;
    String strurl="";
    /**
     * Holds the raw reply body after a response, or the exception text after a failed request,
     * whichever callback ran last.
     */
    String responseXML;
    /**
     * Created by NetCheck.onPreExecute and dismissed by the request callbacks, so NetCheck has to
     * run before each request that expects it to exist.
     */
    public ProgressDialog nDialog;
    /**
     * Holds the last connection-error dialog built by either check method; it is replaced on each
     * failure.
     */
    AlertDialog dialogerrorserver;
    /**
     * Set by the two remittance tiles before checkAllowTransferRequest runs, so the asynchronous
     * reply can still tell which screen was asked for.
     */
    int flagremitance=0;
    Map<String,String> params = new HashMap<String,String>();
    /**
     * Content text of the last parsed reply, shared by both check methods. It is only assigned
     * when the reply has the expected keys, so a reply without them leaves the earlier value in
     * place.
     */
    String strmessage="";
    /**
     * Wires the whole screen once, in order: layout, font, toolbar, navigation view, tile layouts,
     * transfer picker dialog, tile listeners, custom title view, drawer toggle, header names and
     * rate button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // activity_main is shared with MainActivityTest, which has no use for these tiles
        findViewById(R.id.layoutmainold).setVisibility(View.VISIBLE);
        mHandler = new Handler(Looper.getMainLooper());
        Typeface font = ResourcesCompat.getFont(this, R.font.iransans);
        textfont=  font;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view1);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setBackgroundColor(getResources().getColor(R.color.colornavyblue));
        // -1 as an ARGB int is 0xFFFFFFFF, so the drawer item text is opaque white.
        navigationView.setItemTextColor(ColorStateList.valueOf(-1));
        layoutgetbalance=findViewById(R.id.layoutgetbalance);
        layoutgetturnover=findViewById(R.id.layoutgetturnover);
        layoutgetturnoverlist=findViewById(R.id.layoutgetturnoverlist);
        layoutchequestatus=findViewById(R.id.layoutchequestatus);
        layoutchequelist=findViewById(R.id.layoutchequelist);
        layoutloanlist=findViewById(R.id.layoutloanlist);
        layouttransfermony=findViewById(R.id.layouttransfermony);
        layoutarchive=findViewById(R.id.layoutarchive);
        layoutpayment=findViewById(R.id.layoutpayment);
        layoutremittance=findViewById(R.id.layoutremittance);
        layoutlistremittance=findViewById(R.id.layoutlistremittance);
        layoutloanrequest=findViewById(R.id.layoutloanrequest);
        Button btncloseselecttransfer;
        // The picker's list and close button are looked up in the inflated dialog layout, not in
        // the activity, because they are not part of activity_main.
        alertDialogselecttransfer = new AlertDialog.Builder(this,R.style.CustomDialog);
        View layout= getLayoutInflater().inflate(R.layout.alertselecttransfer,null);
        alertDialogselecttransfer.setView(layout);
        lstselecttransfer=(ListView)layout.findViewById(R.id.lstselecttransfer);
        alertselecttransfer=alertDialogselecttransfer.create();
        // Outside taps are ignored, so the picker closes only through its close button or a
        // choice.
        alertselecttransfer.setCanceledOnTouchOutside(false);
        btncloseselecttransfer=(Button)layout.findViewById(R.id.btncloseselecttransfer);
        btncloseselecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertselecttransfer.cancel();
            }
        });
        selecttransferlists = new ArrayList<Selecttransferlist>();
        // The third argument is the label text that the click handler below compares against, so
        // it must stay identical to the strings tested there.
        selecttransferlists.add(new Selecttransferlist("", "2131230995", "واریز به حساب"));
        selecttransferlists.add(new Selecttransferlist("", "2131230987", "انتقال وجه"));
        selecttransferlists.add(new Selecttransferlist("", "2131231019", "واریز به حساب دیگران از درگاه"));

        selecttransferAdapter = new SelecttransferAdapter(MainActivity.this,R.layout.customselecttransfer,selecttransferlists);
        selecttransferAdapter.notifyDataSetChanged();
        lstselecttransfer.setAdapter(selecttransferAdapter);

        lstselecttransfer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The choice is identified by its trimmed label text, not by position. A label
                // matching none of the three tests still falls through to the cancel at the end.
                if(selecttransferlists.get(position).tvnameselecttransfer.toString().trim().equals("واریز به حساب"))
                {
                    Intent intent=new Intent(MainActivity.this, TransferToAccountActivity.class);
                    startActivity(intent);
                }

                if(selecttransferlists.get(position).tvnameselecttransfer.toString().trim().equals("انتقال وجه"))
                {
                    // Shows the progress dialog first. The permission request then runs
                    // asynchronously and opens TransferToOtherAccountActivity only if the server
                    // answers "true".
                    new NetCheck().execute();
                    checkAllowTransferWithInternalAccount(AppInformation.LoanKind);
                }
                if(selecttransferlists.get(position).tvnameselecttransfer.toString().trim().equals("واریز به حساب دیگران از درگاه"))
                {
                    Intent intent=new Intent(MainActivity.this, TransferWithPortalActivity.class);
                    startActivity(intent);
                }
                // The picker closes after every choice, including the one that is still waiting on
                // the server.
                alertselecttransfer.cancel();
            }
        });
        layoutgetbalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, GetBalanceActivity.class);
                startActivity(intent);
            }
        });
        layoutgetturnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, GetTurnOverActivity.class);
                startActivity(intent);
            }
        });
        layoutgetturnoverlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, GetTurnOverListActivity.class);
                startActivity(intent);
            }
        });

        layoutchequestatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, ChequeStatusActivity.class);
                startActivity(intent);
            }
        });

        layoutchequelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, ChequeListActivity.class);
                startActivity(intent);
            }
        });
        layoutloanrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loan-request tile opens nothing; it only shows a toast saying this section
                // is currently disabled.
                Toast.makeText(MainActivity.this, "در حال حاضر این بخش غیرفعال است.", Toast.LENGTH_LONG).show();
            }
        });
        layoutloanlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, LoanAccountListActivity.class);
                startActivity(intent);
            }
        });
        layouttransfermony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertselecttransfer.show();
            }
        });
        layoutarchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, ArchiveActivity.class);
                startActivity(intent);
            }
        });
        layoutpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, PaymentLogActivity.class);
                startActivity(intent);
            }
        });
        layoutremittance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the request, because the reply reads it later on the
                // main thread to choose between the two remittance screens.
                flagremitance=1;
                new NetCheck().execute();
                checkAllowTransferRequest(AppInformation.LoanKind);
            }
        });
        layoutlistremittance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as the remittance tile; only the flag value differs, so the reply
                // opens the list screen instead.
                flagremitance=2;
                new NetCheck().execute();
                checkAllowTransferRequest(AppInformation.LoanKind);
            }
        });

        // This field and drawer both hold the same DrawerLayout. The button and menu key use
        // Gravity.RIGHT, while the options menu and navigation handler use Gravity.END.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.layer_main, null);


        // This local variable shadows the mTitleTextView field, so the field stays null, and the
        // header branch below sets the text on this local view.
        TextView mTitleTextView = (TextView) customView.findViewById(R.id.title_text);
        mTitleTextView.setText("همراه بانک");
        mTitleTextView.setTypeface(font,Typeface.NORMAL);
        // Created with no toolbar and only registered as a drawer listener. Its two overrides just
        // call super, so opening and closing go through the explicit calls elsewhere.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                null,
                R.string.drawer_open,
                R.string.drawer_close
        ) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        imageButton=customView.findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the right-hand drawer: it closes the drawer if open and opens it
                // otherwise.
                if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
                {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }else
                {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        myList=new ArrayList<MenuBuilders>();
        populateManuList();
        txtGhName = (TextView) findViewById(R.id.activity_main_txtGhName);
        txtPName = (TextView) findViewById(R.id.activity_main_txtPName);
        txtGhName.setTypeface(textfont);
        txtPName.setTypeface(textfont);
        myPerson = new dbPerson(this);
        // Header names are filled only when the store has at least one row, and always from index
        // 0. With an empty store the header keeps its layout defaults.
        if(myPerson.Count() > 0)
        {
            mTitleTextView.setText(R.string.app_name);
            txtGhName.setText(myPerson.tblPerson_LoanName(0));
            txtPName.setText(myPerson.tblPerson_Name(0));
        }

        TextView txtnote=(TextView) findViewById(R.id.activity_main_note);
        txtnote.setTypeface(textfont);
        txtnote.setText("اطلاعات نرم افزار همراه بانک با فاصله زمانی 10 دقیقه بروزرسانی می شود.");

        Button btnrate=(Button)findViewById(R.id.activity_main_rate);
        btnrate.setTypeface(textfont);
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage limits the intent to one store app, so the details URI is handled by
                // that app and not offered to others.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=com.syromex.hamrahbank"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            }
        });
    }




    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the same right-hand drawer. The event still goes to super,
        // so default key handling continues.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
            {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }else
            {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Back never finishes the activity directly; it always goes through the exit confirmation
     * dialog.
     */
    public void onBackPressed() {
        backButtonHandler();
    }

    public void backButtonHandler()
    {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);

        alertDialog.setTitle("خروج از برنامه");

        alertDialog.setMessage("آیا مایل به خروج از برنامه هستید؟");

        // The positive button leaves through AppExit; the negative button only cancels the dialog.
        alertDialog.setPositiveButton("بلی", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                AppExit();
            }
        });

        alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        alertDialog.show();
    }

    /**
     * Starts LoanListActivity with FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the
     * task, the activities above it, this one included, are finished. The EXIT extra is left for
     * the receiving screen to read.
     */
    public void AppExit()
    {
        Intent exitintent = new Intent(MainActivity.this, LoanListActivity.class);
        exitintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exitintent.putExtra("EXIT", true);
        startActivity(exitintent);
    }
    /**
     * Called once from onCreate after myList is created; it delegates to populateListView.
     */
    private void populateManuList()
    {
        populateListView();
    }

    private void populateListView() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu show.
        return true;
    }


    /**
     * action_settings opens the drawer at END and consumes the event; every other item is passed
     * to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (item.getItemId())
        {
            case R.id.action_settings:
                drawer.openDrawer(Gravity.END);
                return true;
        }
        if (id == R.id.action_settings) {
            drawer.openDrawer(Gravity.END);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Settings and about each start their own screen. Every item, including any others, then
     * closes the drawer and returns true, so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_setting) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        }

        if (id == R.id.nav_about) {
            Intent intent = new Intent(this, AboutUsActivity.class);
            startActivity(intent);
        }

        drawer.closeDrawer(Gravity.END);

        return true;
    }
    /**
     * Adapter over myList using the layer_menu row layout. Each getView call reuses the row view
     * when given one and rebinds icon, name and badge from the item at that position.
     */
    public class MyListAdapter extends ArrayAdapter<MenuBuilders>
    {


        public MyListAdapter() {
            super(MainActivity.this,R.layout.layer_menu,myList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView=convertView;

            // A non-null convertView is a recycled row and is reused as is; only a null one
            // inflates a new layout.
            if(convertView== null)
            {
                itemView=getLayoutInflater().inflate(R.layout.layer_menu,parent,false);
            }

            MenuBuilders itemMenuBuilders= myList.get(position);

            // The Holder is created fresh on every call and not stored on the row, so it only
            // groups the setters for this one bind.
            Holder holder = new Holder();
            holder.Set_ImageView(itemView.findViewById(R.id.menu_layer_image1));
            holder.Set_ImageViewResource(itemMenuBuilders.GetIcon());
            holder.Set_Text((TextView)itemView.findViewById(R.id.menu_layer_text));
            holder.Set_Text(itemMenuBuilders.GetName());
            holder.Set_Text_Typeface(textfont);

            holder.Set_Comming((TextView) itemView.findViewById(R.id.layer_menu_txtComingSoon));
            // The badge is reset to invisible first, because a recycled row may still show it from
            // the position it held before.
            holder.Set_Comming_Visible(View.INVISIBLE);
            holder.Set_Comming_Typeface(textfont);

            // Position 7 shows the badge with whatever text it already has. Positions 5, 6 and 9
            // show it with the text "new".
            if(position == 7)
            {
                holder.Set_Comming_Visible(View.VISIBLE);
            }
            if(position == 6 || position == 5 || position == 9)
            {
                holder.Set_Comming_Visible(View.VISIBLE);
                holder.Set_Comming_Text("جدید");
            }
            return itemView;
        }
    }

    /**
     * Thin wrapper over three row views. Each value setter dereferences its view, so the matching
     * view setter must be called first or a NullPointerException follows.
     */
    public class Holder
    {
        private ImageView image;
        private TextView text;
        private TextView commingsoon;

        public ImageView Get_ImageView() { return image; }
        public void Set_ImageView(ImageView param) { this.image = param; }
        public void Set_ImageViewResource(int param) { this.image.setImageResource(param); }

        public TextView Get_Text() { return text; }
        public void Set_Text( TextView param) { this.text = param;}
        public void Set_Text(String param) { this.text.setText(param);}
        public void Set_Text_Typeface(Typeface param){this.text.setTypeface(param);}

        public TextView Get_Comming() { return commingsoon; }
        public void Set_Comming( TextView param) { this.commingsoon = param;}
        public void Set_Comming_Typeface(Typeface param){this.commingsoon.setTypeface(param);}
        public void Set_Comming_Visible(int param) { this.commingsoon.setVisibility(param);}
        public void Set_Comming_Text(String param) { this.commingsoon.setText(param);}
    }
    /**
     * Shows mCartItemCount on textCartItemCount when that view exists. 0 hides the badge; 2 shows
     * "2", and 150 shows "99" because of Math.min. Visibility is changed only when it differs.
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
     * Asks the server whether remittance is allowed for the given kind. The result arrives
     * asynchronously: a failure offers a retry dialog, and a reply of "true" opens the screen
     * chosen by flagremitance.
     */
    public void checkAllowTransferRequest(final int kind) {
        // Any & in LoanSync is encoded as %26 so it stays inside the Sync parameter and does not
        // start a new query parameter; "a&b" is sent as "a%26b".
        String strSync = AppInformation.LoanSync.replaceAll("&", "%26");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(AppInformation.URL11 + "/AllowTransferRequest"+"?kind="+kind+ "&Sync=" + strSync).newBuilder();
        String url = urlBuilder.build().toString();

        // A new client is built per call, and the call is sent as a plain GET with the parameters
        // in the URL.
        OkHttpClient client = new OkHttpClient();
        new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("message", "message")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why UI
        // work is posted to mHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                responseXML = e.toString();

                mHandler.post(new Runnable() {
                    public void run() {
                        // NetCheck must have run before this request, because nDialog is dismissed
                        // here without a null check.
                        nDialog.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");


                        // Retry shows the progress dialog again and repeats the same request with
                        // the same kind, using the kind captured as final.
                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                checkAllowTransferRequest(kind);
                            }
                        });
                        builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                        dialogerrorserver = builder.create();
                        dialogerrorserver.show();
                        // The error dialog cannot be cancelled by back or by an outside tap, so
                        // the user must choose retry or decline.
                        dialogerrorserver.setCancelable(false);
                        dialogerrorserver.setCanceledOnTouchOutside(false);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Read data in the worker thread
                responseXML = response.body().string();
                // The code expects the converted object to hold a "string" object whose "content"
                // value carries the answer. A missing key throws JSONException, which is only
                // printed, so strmessage keeps its earlier value.
                JSONObject jObject = convertXmlToJson(responseXML);
                JSONObject stringObject = null;
                try {
                    stringObject = jObject.getJSONObject("string");


                    try {
                        strmessage = stringObject.getString("content");
                        nDialog.dismiss();
                    }catch (JSONException ee) {
                        ee.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dismissed again here so the progress dialog closes whether or not parsing
                // succeeded.
                nDialog.dismiss();
                mHandler.post(new Runnable() {
                    public void run() {
                        // Only the exact text "true" counts as allowed; any other content,
                        // including "True" or text with spaces, shows the disabled-section toast.
                        if (strmessage.equals("true")) {
                            // flagremitance says which remittance screen the tap asked for: 1
                            // opens HavaleVarizActivity, 2 opens ListRemittanceActivity. It is
                            // reset to 0 after launching, so a reply with the flag still at 0
                            // opens nothing.
                            if (flagremitance == 2) {
                                Intent intent1 = new Intent(MainActivity.this, ListRemittanceActivity.class);
                                startActivity(intent1);
                                flagremitance=0;
                            }
                            if (flagremitance == 1) {
                                Intent intent = new Intent(MainActivity.this, HavaleVarizActivity.class);
                                startActivity(intent);
                                flagremitance=0;
                            }
                        }else{
                            Toast.makeText(MainActivity.this, "در حال حاضر این بخش غیرفعال است.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * Same request, parse and retry flow as checkAllowTransferRequest but against the
     * internal-account endpoint. A "true" reply always opens TransferToOtherAccountActivity, so no
     * flag is needed.
     */
    public void checkAllowTransferWithInternalAccount(final int kind) {
        // & is encoded as %26 here too, so LoanSync stays one query value.
        String strSync = AppInformation.LoanSync.replaceAll("&", "%26");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(AppInformation.URL11 + "/AllowTransferWithInternalAccount"+"?kind="+kind+ "&Sync=" + strSync).newBuilder();
        String url = urlBuilder.build().toString();

        OkHttpClient client = new OkHttpClient();
        new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("message", "message")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                responseXML = e.toString();

                mHandler.post(new Runnable() {
                    public void run() {
                        nDialog.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");


                        builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                new NetCheck().execute();
                                // Retry repeats this same check with the captured kind after
                                // reshowing the progress dialog.
                                checkAllowTransferWithInternalAccount(kind);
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

            @Override
            public void onResponse(Response response) throws IOException {
                // Read data in the worker thread
                responseXML = response.body().string();
                // The answer is read from the "string" object's "content" value; if either key is
                // missing, the JSONException is printed and strmessage is left unchanged.
                JSONObject jObject = convertXmlToJson(responseXML);
                JSONObject stringObject = null;
                try {
                    stringObject = jObject.getJSONObject("string");


                    try {
                        strmessage = stringObject.getString("content");
                        nDialog.dismiss();
                    }catch (JSONException ee) {
                        ee.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                nDialog.dismiss();
                mHandler.post(new Runnable() {
                    public void run() {
                        // As in the remittance check, only the exact reply "true" opens the
                        // transfer screen; anything else shows the disabled-section toast.
                        if (strmessage.equals("true")) {
                        Intent intent=new Intent(MainActivity.this, TransferToOtherAccountActivity.class);
                        startActivity(intent);
                        }else{
                            Toast.makeText(MainActivity.this, "در حال حاضر این بخش غیرفعال است.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * Its only effect is showing nDialog in onPreExecute. The background step returns null at
     * once, so the dialog stays up until a request callback dismisses it.
     */
    public class NetCheck extends AsyncTask<String,String,Boolean>
    {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();

            nDialog = new ProgressDialog(MainActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back key can cancel the progress dialog, but touching outside it cannot.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);

            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args){
            return null;
        }
    }
    /**
     * Called from both onResponse callbacks on the worker thread. It never returns null, so
     * callers can call getJSONObject directly and rely on JSONException for a missing key.
     */
    public JSONObject convertXmlToJson(String xml) {
        XmlToJson mXmlToJson = new XmlToJson.Builder(xml)
                .forceList("/library/book")            // force to make the path a JSONArray
                .build();
        // toJson() is null when the reply is not XML, such as an error page; an empty object then
        // takes the same path as a reply without the expected keys.
        return mXmlToJson.toJson() != null ? mXmlToJson.toJson() : new JSONObject();
    }

}
