/*
 * Shows a searchable list of loan funds and, when the user picks one, opens LoginActivity with
 * that entry's code and name. onCreate shows the NetCheck progress dialog and queues an
 * asynchronous Retrofit fetch (getallloansandbox). That fetch's callback fills the shared lists
 * myList and readloanlists, rebinds both list views and dismisses the dialog; on failure it offers
 * a retry dialog. myListView displays mySearchList through MyListAdapter, and lstloan displays
 * readloanlists through ReadloanAdapter. A stored person record can send the user straight to
 * LoginActivity, and a separate full-screen dialog lists liked entries from LikeRepo through
 * static fields that deleteitem updates. The SOAP loaders and Login_AsyncTask fill the same lists
 * from a JSON array with Caption and Kind keys.
 */
package com.syromex.hamrahbank;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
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

public class LoanListActivity extends AppCompatActivity {
    /**
     * Static so the static deleteitem can reach them; they point at the views of the most recently
     * created instance of this activity.
     */
    public static ListView lstloan,lstlike;
    ArrayList<Readloanlist> readloanlists;
    ArrayList<Likeloanlist> likeloanList;
    /**
     * Static and shared with deleteitem; it is reloaded from db1 every time the liked-list dialog
     * is opened, so removals made through deleteitem last only until the next open.
     */
    public static ArrayList<Likech> likechList;
    EditText txtSearch;
    SearchView edsearchloanlist,edsearchlikelist;
    LinearLayout layoutloanlist;
    ImageView imgback,imglikelist,imgloanlist;
    /**
     * Built once in onCreate and reused for every open of the liked-list dialog; static like the
     * list it hosts.
     */
    public static AlertDialog.Builder alertDialogreadloanlist, alertDialogreadloanlikelist;
    public static AlertDialog alertreadloanlist, alertreadloanlikelist;
    ListView myListView;
    /**
     * myList gathers every entry the loaders add; mySearchList is the list MyListAdapter shows,
     * either the same object as myList (set by the loaders) or a filtered copy (set by the search
     * text watcher).
     */
    private List<MenuBuilders> myList, mySearchList;
    ArrayAdapter<MenuBuilders> Menu;
    private ReadloanAdapter readloanAdapter;
    LikeloanAdapter likeloanAdapter;
    public static LikechAdapter likechAdapter;
    LikeRepo db1;
    /**
     * Time in milliseconds of the last unconfirmed back press; it starts at 0, so the first press
     * always lands in the toast branch because 0 + 2000 is far below the current time.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    ProgressDialog myProgressDialog;
    Typeface textfont;
    TextView tvtitle;
    /**
     * Read by Login_AsyncTask.onPostExecute; GetLoanInformation declares a local with the same
     * name, so its result does not land in this field.
     */
    public JSONArray Return;
    Globals globals = new Globals();
    Boolean Logined;
    /**
     * Request code passed to askForPermission; Android hands it back to
     * onRequestPermissionsResult.
     */
    static final Integer READPHONESTATE = 0x1;
    int idimglike = 0;
    int flagloanlist = 0;
    dbPerson myPerson;
    Handler handler;
    Runnable runnable;
    int delay = 10 * 1000; //Delay for 10 seconds.  One second = 1000 milliseconds.
    /**
     * Assigned by every NetCheck run in onPreExecute; the Retrofit callbacks dismiss whichever
     * dialog this field points at when they run.
     */
    public ProgressDialog nDialog;
    /**
     * Raw copies of the items from the non-sandbox response, appended to and never cleared in this
     * class.
     */
    List<Loanitemlist> loanitemlistList;
    List<Loanitemlistsandbox> loanitemlistListsandbox;
    /**
     * Response envelopes and items from the sandbox endpoint, kept alongside the menu entries
     * built from them.
     */
    List<Loanlistsandbox> loanlistListsandbox;
    List<Loanlist> loanlistList;


    /**
     * Holds the most recently shown server-error dialog from any loader; each failure replaces it.
     */
    AlertDialog dialogerrorserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanlist);
        // The server root comes from a JVM system property, with a default when the property is
        // absent; the trailing slash lets relative endpoint paths be resolved against it.
        AppInformation.BaseUrl=System.getProperty("hamrahbank.server", "https://sandbox-api.lender.example") + "/";
        // The request is asynchronous; the answer arrives later in onRequestPermissionsResult,
        // which closes this screen if the permission is refused.
        askForPermission(Manifest.permission.READ_PHONE_STATE, READPHONESTATE);
        loanitemlistList=new ArrayList<>();
        loanlistList=new ArrayList<>();
        loanitemlistListsandbox=new ArrayList<>();
        loanlistListsandbox=new ArrayList<>();
        // execute() runs onPreExecute on the calling thread, so nDialog is already assigned and
        // showing before the fetch below is queued and long before its callback can dismiss it.
        NetCheck netCheck = new NetCheck();
        netCheck.execute();
        // Queues the sandbox fetch; its callback fills the lists and rebinds the views, which are
        // set up later in this method and are in place by the time the callback runs on the main
        // thread.
        getallloansandbox();
        // A caller that starts this activity with EXIT set to true closes it and ends the whole
        // process; this runs after the fetch has already been queued.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            System.exit(0);
        }


        handler = new Handler();
        layoutloanlist=(LinearLayout)findViewById(R.id.layoutloanlist);

        layoutloanlist.setVisibility(View.GONE);


        // One font instance, reused by the title, the search field, the error toast and every
        // MyListAdapter row.
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);

        tvtitle.setText("انتخاب قرض الحسنه");

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.layer_main, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
        mTitleTextView.setText("انتخاب قرض الحسنه");
        mTitleTextView.setTypeface(textfont, Typeface.NORMAL);

        ImageView mBack=(ImageView) mCustomView.findViewById(R.id.imageButton);
        mBack.setImageResource(R.drawable.ic_action_forward);
        mBack.setVisibility(View.INVISIBLE);
        ImageView mBarImage=(ImageView) mCustomView.findViewById(R.id.menu_layer_image);
        mBarImage.setImageResource(R.drawable.iconhamrabank001);

        myProgressDialog = new ProgressDialog(this);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setCanceledOnTouchOutside(false);
        myProgressDialog.setTitle("درحال ارتباط با سرور");
        myProgressDialog.setMessage("لطفا چند لحظه صبر کنید ...");

        // myListView stays without an adapter until populateListView is first called by a loader
        // or by the search watcher.
        myListView = (ListView) findViewById(R.id.activity_loanlist_list1);
        txtSearch = (EditText) findViewById(R.id.activity_loanlist_txtSearch);
        txtSearch.setTypeface(textfont);

        // Both lists start empty; the loaders append to myList and then point mySearchList at it.
        myList = new ArrayList<MenuBuilders>();
        mySearchList = new ArrayList<MenuBuilders>();

        // Login_AsyncTask does no background work; its onPostExecute only fills the lists if the
        // Return field already holds an array.
        Login_AsyncTask Login_AsyncTask = new Login_AsyncTask("");
        Login_AsyncTask.execute("");
        populateManuList();

        // The position indexes mySearchList, the same list MyListAdapter renders, so after text
        // filtering the tapped row still maps to the right entry; the extras carry its GetIcon
        // value as LoanCode and its name as LoanName.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(LoanListActivity.this, LoginActivity.class);
                i.putExtra("LoanCode", mySearchList.get(position).GetIcon());
                i.putExtra("LoanName", mySearchList.get(position).GetName());
                startActivity(i);



            }
        });

        // Database creation is tried a second time on any exception; if the second try also
        // throws, the exception leaves onCreate.
        try {
            Database myDbHelper = new Database(this);
            myDbHelper.CreateDatabase();
        } catch (Exception ex) {
            Database myDbHelper = new Database(this);
            myDbHelper.CreateDatabase();
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        IntentFilter intentFilter_time = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter_time.addAction(Intent.ACTION_DATE_CHANGED);


        Boolean aBoolean = false;
        int GetCount = 0;
        Integer LoanCode = 0;


        // Count gives the number of stored person rows; LoanCode is 0 and is passed as the lookup
        // argument for the code and name queries below.
        myPerson = new dbPerson(this);
        GetCount = myPerson.Count();

        globals.setsimserial(" ");


          // Logined is true only when at least one person row exists and the code lookup returns a
          // positive value; for example, Count 1 and a lookup result of 5 give true and LoanCode 5
          // in the intent below, while a lookup result of 0 gives false.
          if (GetCount > 0) {
          if(myPerson.tblPerson_LoanCode(LoanCode) > 0) {
              Logined = true;
          } else {
              Logined = aBoolean;
          }
        } else {
            Logined = aBoolean;
        }


        // The activity is not finished here, so pressing back in LoginActivity returns to this
        // list.
        if (Logined) {
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("Login", Logined);
            i.putExtra("LoanCode", myPerson.tblPerson_LoanCode(LoanCode));
            i.putExtra("LoanName", myPerson.tblPerson_LoanName(LoanCode));
           startActivity(i);
        }





        // Each keystroke builds a new mySearchList from the entries in myList whose name contains
        // the typed text (String.contains, so case-sensitive: "ab" keeps "abc" but not "ABC";
        // empty text keeps every entry), then populateListView binds a new adapter to it.
        txtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A new list object is created, so from here mySearchList no longer aliases
                // myList, and entries a loader appends to myList afterwards appear only after the
                // next text change or the next loader pass.
                mySearchList = new ArrayList<MenuBuilders>();

                for (int i = 0; i < myList.size(); i++) {

                    if (myList.get(i).GetName().contains(s)) {

                        mySearchList.add(myList.get(i));

                    }

                }

                populateListView();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // lstloan is bound to an empty readloanlists at first; the loaders append to that same
        // list and then rebind a fresh adapter over it.
        lstloan = (ListView) findViewById(R.id.lstloan);
        readloanlists = new ArrayList<>();

        readloanAdapter = new ReadloanAdapter(this, R.layout.customloanlist, readloanlists);
        lstloan.setAdapter(readloanAdapter);
        readloanAdapter.notifyDataSetChanged();
        edsearchloanlist = (SearchView) findViewById(R.id.edsearchloanlist);

        // Rows are looked up by position in readloanlists, and the code passed on is the entry's
        // tvkindloanlist field.
        lstloan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(LoanListActivity.this, LoginActivity.class);
                i.putExtra("LoanCode", readloanlists.get(position).tvkindloanlist);
                i.putExtra("LoanName", readloanlists.get(position).getTvnameloanlist());
                startActivity(i);

            }
        });

        // The click reloads the liked entries from db1 and builds a new adapter, so the dialog
        // reflects the database at open time; db1 is assigned further down in onCreate but before
        // any click can reach this listener.
        imglikelist = (ImageView) findViewById(R.id.imglikelist);
        imglikelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likechList = (ArrayList) db1.getAll();
                likechAdapter = new LikechAdapter(LoanListActivity.this, R.layout.customlikelist, likechList);
                lstlike.setAdapter(likechAdapter);
                alertreadloanlikelist.show();

            }
        });
        // The dialog is created once with a full-screen light theme without an action bar;
        // FEATURE_NO_TITLE has to be requested before the dialog is first shown.
        alertDialogreadloanlikelist = new AlertDialog.Builder(LoanListActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alertlikelist, null);
        alertDialogreadloanlikelist.setView(dialogView);
        alertreadloanlikelist = alertDialogreadloanlikelist.create();
        alertreadloanlikelist.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // lstlike lives inside the dialog's inflated view, not in the activity layout, so it is
        // looked up from dialogView.
        lstlike = (ListView) dialogView.findViewById(R.id.lstlike);

        // LikeRepo gets the Application object, which outlives this activity.
        db1 = new LikeRepo(getApplication());

        likechList = (ArrayList) db1.getAll();

        likechAdapter = new LikechAdapter(this, R.layout.customlikelist, likechList);

        lstlike.setAdapter(likechAdapter);

        // The back image inside the dialog cancels it and does not finish the activity.
        imgback = (ImageView) dialogView.findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertreadloanlikelist.cancel();
            }
        });

        edsearchlikelist = (SearchView) dialogView.findViewById(R.id.edsearchlikelist);


        // Every change of the query text, including clearing it, is passed to
        // likechAdapter.filter; returning false leaves the SearchView's default handling in place.
        edsearchlikelist.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (newText != null) {
                    likechAdapter.filter(newText);
                }
                return false;
            }
        });


    }



    /**
     * Removes pending posts of runnable from handler so nothing queued by this screen runs while
     * it is hidden.
     */
    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable); //stop handler when activity not visible
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Exit needs two presses within TIME_INTERVAL; for example, a press at 10000 ms stores 10000,
     * and a second press at 11500 ms passes 10000 + 2000 > 11500 and leaves, while one at 12500 ms
     * shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {

        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), "برای خروج مجددا دکمه بازگشت را فشار دهید!", Toast.LENGTH_SHORT).show();
        }

        mBackPressed = System.currentTimeMillis();


    }


    /**
     * A new MyListAdapter is created on each call because the adapter captures the mySearchList
     * object at construction; replacing the field without calling this leaves the view on the old
     * list.
     */
    private void populateListView() {
        Menu = new MyListAdapter();
        myListView.setAdapter(Menu);
    }

    private void populateManuList() {

    }

    /**
     * The error text goes into a custom layout shown as a long toast, centered and pushed 200
     * pixels down from the center.
     */
    public void showErrorAlert(String error) {

        Context context = getApplicationContext();

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_error_message, null);

        TextView tv = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        tv.setTypeface(textfont);
        tv.setText(error);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }


    /**
     * Groups the views of one MyListAdapter row; the view setters must be called before the text,
     * typeface, image or visibility setters, which dereference the stored views.
     */
    public class Holder {

        private ImageView image;
        private TextView text;
        private TextView commingsoon;

        public ImageView Get_ImageView() {
            return image;
        }

        public void Set_ImageView(ImageView image) {
            this.image = image;
        }

        public void Set_ImageViewResource(int resource) {
            this.image.setImageResource(resource);
        }

        public TextView Get_Text() {
            return text;
        }

        public void Set_Text(TextView text) {
            this.text = text;
        }

        public void Set_Text(String text) {
            this.text.setText(text);
        }

        public void Set_Text_Typeface(Typeface mTypeface) {
            this.text.setTypeface(mTypeface);
        }

        public TextView Get_Comming() {
            return commingsoon;
        }

        public void Set_Comming(TextView commingsoon) {
            this.commingsoon = commingsoon;
        }

        public void Set_Comming_Typeface(Typeface mTypeface) {
            this.commingsoon.setTypeface(mTypeface);
        }

        public void Set_Comming_Visible(int result) {
            this.commingsoon.setVisibility(result);
        }

    }


    /**
     * Only shows nDialog; the background step returns null at once and nothing here dismisses the
     * dialog, which stays until a loader callback dismisses it or the user backs out, since
     * touches outside do not close it.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(LoanListActivity.this);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return null;
        }

        }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);

        // Only the first entry is checked, which matches askForPermission requesting one
        // permission per call. Any non-empty result that leaves it ungranted closes this screen.
        if (permission.length == 0) {
            return;
        }
        // The current grant state is read again with checkSelfPermission instead of from
        // grantResults.
        if (ActivityCompat.checkSelfPermission(this, permission[0]) != PackageManager.PERMISSION_GRANTED) {
          finish();
            return;
        }

        }

    /**
     * Nothing is requested when the permission is already granted; both branches send the same
     * one-permission request with the given code.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {

                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        }
    }

    /**
     * Removes the liked entry at the index given by getlike and refreshes the shared dialog list;
     * key is not read here. For example, "2" removes the third entry, a non-numeric string throws
     * NumberFormatException, and an index past the end throws from remove.
     */
    public static void deleteitem(String key, String getlike) {
        int z = Integer.parseInt(getlike);
        com.syromex.hamrahbank.LoanListActivity.likechList.remove(z);
        // After notifying the adapter, it is bound to lstlike again so the dialog list redraws
        // from the shortened likechList.
        com.syromex.hamrahbank.LoanListActivity.likechAdapter.notifyDataSetChanged();
        com.syromex.hamrahbank.LoanListActivity.lstlike.setAdapter(com.syromex.hamrahbank.LoanListActivity.likechAdapter);
    }

    /**
     * Sends a SOAP 1.1 GetLoanList call with a single string parameter named sync and parses the
     * returned string as a JSON array. Any exception from the network, the response cast or the
     * JSON parse yields null. The call blocks the calling thread on network I/O.
     */
    public JSONArray GetLoanInformation()
    {

        SoapObject request = null;
        String METHOD_NAME = "GetLoanList";

        request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);

        PropertyInfo pi = new PropertyInfo();
        PropertyInfo syncone = new PropertyInfo();

        syncone.setName("sync");
        syncone.setValue(AppInformation.LoanSync);
        syncone.setType(String.class);
        request.addProperty(syncone);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The dotNet flag makes ksoap2 encode the request the way .NET web services expect.
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);

        JSONArray Return;

        try {

            androidHttpTransport.call(AppInformation.SOAP_ACTION + METHOD_NAME, envelope);

            // The response is cast to SoapPrimitive, so a plain string body is required; a
            // structured response throws ClassCastException, which the catch below turns into
            // null.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            String responseInner = response.toString();
            Return = new JSONArray(responseInner);

        } catch (Exception e) {
            e.printStackTrace();
            Return = null;
        }

        return Return;

    }

    /**
     * Sends the same request as GetLoanInformation; on failure it shows a non-cancelable retry
     * dialog and returns, and on success it fills myList and readloanlists from the Caption and
     * Kind keys and rebinds both list views.
     */
    public void GetLoanInformation1()
    {

        SoapObject request = null;
        String METHOD_NAME = "GetLoanList";
        request = new SoapObject(AppInformation.NAMESPACE, METHOD_NAME);

        PropertyInfo pi = new PropertyInfo();
        PropertyInfo syncone = new PropertyInfo();

        syncone.setName("sync");
        syncone.setValue(AppInformation.LoanSync);
        syncone.setType(String.class);
        request.addProperty(syncone);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(AppInformation.URL11);

        JSONArray Return;

        try {

            androidHttpTransport.call(AppInformation.SOAP_ACTION + METHOD_NAME, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            String responseInner = response.toString();
            Return = new JSONArray(responseInner);

        } catch (Exception e) {

            // The positive button starts a new NetCheck and then calls this method again; the
            // negative button only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(LoanListActivity.this);
            builder.setMessage("مشکل در اتصال به سرور")
                    .setTitle("اخطار");
            builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NetCheck netCheck = new NetCheck();
                    netCheck.execute();
                    GetLoanInformation1();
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

            // Cancel flags are set right after show, so neither the back key nor an outside touch
            // dismisses the dialog; one of its two buttons has to be chosen.
            dialogerrorserver.setCancelable(false);
            dialogerrorserver.setCanceledOnTouchOutside(false);
            e.printStackTrace();
return;

        }
try {
    int i;

    // Each record must carry Caption and a Kind that parses as an int; for example
    // {"Caption":"Fund A","Kind":"07"} adds MenuBuilders("Fund A", 7) and a Readloanlist with code
    // "7".
    for (i = 0; i <= Return.length(); i++) {
        try {


            // A JSONException on one record is logged and that record is skipped, but a
            // non-numeric Kind throws NumberFormatException, which escapes to the outer catch and
            // ends the whole pass.
            myList.add(new MenuBuilders(Return.getJSONObject(i).getString("Caption"), Integer.parseInt(Return.getJSONObject(i).getString("Kind"))));
            readloanlists.add(new Readloanlist(Return.getJSONObject(i).getString("Caption"),""+Integer.parseInt(Return.getJSONObject(i).getString("Kind")), R.drawable.bank001, R.drawable.like003));

            readloanAdapter.notifyDataSetChanged();

        } catch (JSONException e) {

            e.printStackTrace();

        }
        // mySearchList is made the same object as myList, so the menu shows every entry gathered
        // so far and later appends to myList show up there too.
        mySearchList = myList;

        populateListView();

    }
    // A fresh ReadloanAdapter is built over the filled readloanlists and bound, so lstloan and its
    // filter start from the complete list.
    lstloan.setAdapter(readloanAdapter);
    readloanAdapter = new ReadloanAdapter(this, R.layout.customloanlist,readloanlists);
    lstloan.setAdapter(readloanAdapter);


    // The listener reads the readloanAdapter field each time the query changes, so it always
    // filters the adapter most recently bound to lstloan.
    edsearchloanlist.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            readloanAdapter.filter(newText);
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    });


}
catch (Exception e){
}

    }

    /**
     * Fetches the fund list through Retrofit and OkHttp with connect and read timeouts of 1000
     * seconds each (about 16.7 minutes). enqueue returns at once; on Android the callbacks run on
     * the main thread, where they can touch the views and dialogs.
     */
    public void getallloan() {
        final OkHttpClient client =new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(Apiloanlistsandbox.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Apiloanlist service= retrofit.create(Apiloanlist.class);
        // The call goes to getAllloan on the Apiloanlist interface, with the base URL taken from
        // Apiloanlistsandbox.Base_Url.
        Call<Loanlist> call=service.getAllloan("YOUR_API_KEY");
        call.enqueue(new Callback<Loanlist>() {

            @Override
            public void onResponse(Call<Loanlist> call, Response<Loanlist> response) {

                // isSuccessful covers HTTP 2xx codes; any other status goes to the else branch
                // with its retry dialog.
                if(response.isSuccessful())
                {
                    Loanlist m=response.body();

                    // Null top-level fields are replaced with empty strings so the copy stored
                    // below holds no null strings.
                    if (m.getId() == null) {
                        m.setId("");
                    }
                    if (m.getDateTime() == null) {
                        m.setDateTime("");
                    }
                    if (m.getStatus() == null) {
                        m.setStatus("");
                    }
                    if (m.getKind() == null) {
                        m.setKind("");
                    }
                    if (m.getError() == null) {
                        m.setError("");
                    }
                    if (m.getResult() == null) {
                        m.setResult(null);
                    }

                    // Without a result list the user only gets a "not found" toast, and the
                    // progress dialog is still dismissed below.
                    if (m.getResult() != null) {

                        loanlistList.add(new Loanlist(m.getId(),m.getDateTime(),m.getStatus(),m.getKind(),m.getError(),m.getResult()));

                        // The item count of this response is captured so the loop can tell when
                        // every item has been copied.
                        int loanitemlistListsize = m.getResult().size();

                        // Each item's null string fields are replaced with "" before the item is
                        // copied into loanitemlistList.
                        for (Loanitemlist x : m.getResult()) {
                            if (x.getTblFund_Id() == null) {
                                x.setTblFund_Id("");
                            }

                            if (x.getTblFund_name() == null) {
                                x.setTblFund_name("");
                            }

                            if (x.getTblFund_Url() == null) {
                                x.setTblFund_Url("");
                            }
                            if (x.getTblFund_IsDelete() == null) {
                                x.setTblFund_IsDelete("");
                            }
                            if (x.getTblFund_CreateDate() == null) {
                                x.setTblFund_CreateDate("");
                            }
                            if (x.getTblFund_EditDate() == null) {
                                x.setTblFund_EditDate("");
                            }
                            if (x.getTblFund_WageAmount() == null) {
                                x.setTblFund_WageAmount("");
                            }
                            if (x.getTblFund_Mobile() == null) {
                                x.setTblFund_Mobile("");
                            }
                            if (x.getTblFund_OtherAccountActive() == null) {
                                x.setTblFund_OtherAccountActive("");
                            }
                            if (x.getTblFund_TransferRequestActive() == null) {
                                x.setTblFund_TransferRequestActive("");
                            }
                            if (x.getTblFund_OnlineTransferActive() == null) {
                                x.setTblFund_OnlineTransferActive("");
                            }
                            if (x.getTblFund_PortalDocument() == null) {
                                x.setTblFund_PortalDocument("");
                            }
                            if (x.getTblFund_PortalActive() == null) {
                                x.setTblFund_PortalActive("");
                            }
                            if (x.getTblFund_webConfigActive() == null) {
                                x.setTblFund_webConfigActive("");
                            }
                            if (x.getTblFund_LoanRequestSp() == null) {
                                x.setTblFund_LoanRequestSp("");
                            }
                            if (x.getTblFund_ClientIDFinotek() == null) {
                                x.setTblFund_ClientIDFinotek("");
                            }
                            if (x.getTblFund_GetShebaActive() == null) {
                                x.setTblFund_GetShebaActive("");
                            }
                            if (x.getTblFund_TransferToActive() == null) {
                                x.setTblFund_TransferToActive("");
                            }
                            if (x.getTblFund_EnName() == null) {
                                x.setTblFund_EnName("");
                            }

                            loanitemlistList.add(new Loanitemlist(x.getTblFund_Id(), x.getTblFund_name(), x.getTblFund_Url(), x.getTblFund_IsDelete(), x.getTblFund_CreateDate(), x.getTblFund_EditDate(), x.getTblFund_WageAmount(), x.getTblFund_Mobile(), x.getTblFund_OtherAccountActive(), x.getTblFund_TransferRequestActive(), x.getTblFund_OnlineTransferActive(), x.getTblFund_PortalDocument(), x.getTblFund_PortalActive(), x.getTblFund_webConfigActive(), x.getTblFund_LoanRequestSp(), x.getTblFund_ClientIDFinotek(), x.getTblFund_GetShebaActive(), x.getTblFund_TransferToActive(), x.getTblFund_EnName()));

                            // all items collected: fill the lists
                            if (loanitemlistListsize == loanitemlistList.size()) {
                                int i;

                                for (i = 0; i < loanitemlistListsize; i++) {
                                    // TblFund_Id must be a decimal integer string; "12" becomes 12
                                    // for the menu entry and "12" again as the code for lstloan,
                                    // while an empty or non-numeric id throws
                                    // NumberFormatException here.
                                    myList.add(new MenuBuilders(loanitemlistList.get(i).getTblFund_name(), Integer.parseInt(loanitemlistList.get(i).getTblFund_Id())));
                                    readloanlists.add(new Readloanlist(loanitemlistList.get(i).getTblFund_name(), "" + Integer.parseInt(loanitemlistList.get(i).getTblFund_Id()), R.drawable.bank001, R.drawable.like003));

                                    readloanAdapter.notifyDataSetChanged();

                                    // The alias assignment and the rebind repeat on every pass, so
                                    // the menu list shows the entries added so far after each
                                    // step.
                                    mySearchList = myList;

                                    populateListView();

                                }

                                // A new adapter over the complete readloanlists is bound, so
                                // search filtering starts from the full list.
                                lstloan.setAdapter(readloanAdapter);
                                readloanAdapter = new ReadloanAdapter(LoanListActivity.this, R.layout.customloanlist, readloanlists);
                                lstloan.setAdapter(readloanAdapter);


                                // The listener is replaced on every load; it looks up
                                // readloanAdapter at call time, so it filters the adapter just
                                // bound.
                                edsearchloanlist.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                    @Override
                                    public boolean onQueryTextChange(String newText) {
                                        readloanAdapter.filter(newText);
                                        return false;
                                    }

                                    @Override
                                    public boolean onQueryTextSubmit(String query) {
                                        return false;
                                    }
                                });

                            }
                        }
                    } else {
                        Toast.makeText(LoanListActivity.this, "متاسفانه قرض الحسنه مورد نظر پیدا نشد.", Toast.LENGTH_SHORT).show();
                    }

                    // The progress dialog is closed only after the lists are filled or the toast
                    // is shown.
                    nDialog.dismiss();
                }
                else
                {
                    // For a non-2xx reply the progress dialog is closed first, then a retry dialog
                    // is shown.
                    nDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoanListActivity.this);

                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    // Retry starts a new NetCheck, which shows and stores a new nDialog, and then
                    // queues the same request again.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetCheck netCheck = new NetCheck();
                            netCheck.execute();
                            getallloan();
                        }

                    });

                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    LoanListActivity.this.dialogerrorserver = builder.create();
                    LoanListActivity.this.dialogerrorserver.show();

                    // Once shown, the error dialog cannot be closed by the back key or an outside
                    // touch; one of its two buttons has to be chosen.
                    LoanListActivity.this.dialogerrorserver.setCancelable(false);
                    LoanListActivity.this.dialogerrorserver.setCanceledOnTouchOutside(false);

                }

            }

            // Runs when no usable response arrived, such as a network error, a timeout or a body
            // that could not be converted, and offers the same retry dialog as a non-2xx reply.
            @Override
            public void onFailure(Call<Loanlist> call, Throwable t) {
                nDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(LoanListActivity.this);

                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NetCheck netCheck = new NetCheck();
                        netCheck.execute();
                        getallloan();
                    }

                });

                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                LoanListActivity.this.dialogerrorserver = builder.create();
                LoanListActivity.this.dialogerrorserver.show();

                LoanListActivity.this.dialogerrorserver.setCancelable(false);
                LoanListActivity.this.dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Same flow as getallloan but against the sandbox interface, whose items carry only an int id
     * and a name. This is the loader onCreate starts, and its retry buttons call it again. Each
     * item becomes one menu entry and one lstloan row, with the id as the code.
     */
    public void getallloansandbox() {
        final OkHttpClient client =new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS).build();

        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(Apiloanlistsandbox.Base_Url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
                .build();

        Apiloanlistsandbox service= retrofit.create(Apiloanlistsandbox.class);
        Call<Loanlistsandbox> call=service.getAllloan("YOUR_API_KEY");
        call.enqueue(new Callback<Loanlistsandbox>() {

            @Override
            public void onResponse(Call<Loanlistsandbox> call, Response<Loanlistsandbox> response) {

                if(response.isSuccessful())
                {
                    // The body is used without a null check.
                    Loanlistsandbox m=response.body();

                    if (m.getId() == null) {
                        m.setId("");
                    }
                    if (m.getDateTime() == null) {
                        m.setDateTime("");
                    }
                    if (m.getStatus() == null) {
                        m.setStatus("");
                    }
                    if (m.getKind() == null) {
                        m.setKind("");
                    }
                    if (m.getError() == null) {
                        m.setError("");
                    }
                    if (m.getResult() == null) {
                        m.setResult(null);
                    }

                    // With no result list only the "not found" toast is shown, and the progress
                    // dialog is still dismissed below.
                    if (m.getResult() != null) {

                        loanlistListsandbox.add(new Loanlistsandbox(m.getId(),m.getDateTime(),m.getStatus(),m.getKind(),m.getError(),m.getResult()));

                        // The item count of this response is captured so the loop can tell when
                        // every item has been copied.
                        int loanitemlistListsizesandbox = m.getResult().size();

                        for (Loanitemlistsandbox x : m.getResult()) {
                            if (x.getId() == 0) {
                                x.setId(0);
                            }

                            // A null name is replaced with "" before the item is copied.
                            if (x.getName() == null) {
                                x.setName("");
                            }



                            loanitemlistListsandbox.add(new Loanitemlistsandbox(x.getId(),x.getName()));

                            // all items collected: fill the lists
                            if (loanitemlistListsizesandbox == loanitemlistListsandbox.size()) {
                                int i;

                                for (i = 0; i < loanitemlistListsizesandbox; i++) {
                                    // The id is already an int, so there is no parsing step; an id
                                    // of 12 gives the menu code 12 and the string code "12" for
                                    // lstloan.
                                    myList.add(new MenuBuilders(loanitemlistListsandbox.get(i).getName(), (loanitemlistListsandbox.get(i).getId())));
                                    readloanlists.add(new Readloanlist(loanitemlistListsandbox.get(i).getName(), "" + (loanitemlistListsandbox.get(i).getId()), R.drawable.bank001, R.drawable.like003));

                                    readloanAdapter.notifyDataSetChanged();

                                    mySearchList = myList;

                                    populateListView();

                                }

                                // A new adapter over the complete readloanlists is bound, so
                                // filtering starts from the full list.
                                lstloan.setAdapter(readloanAdapter);
                                readloanAdapter = new ReadloanAdapter(LoanListActivity.this, R.layout.customloanlist, readloanlists);
                                lstloan.setAdapter(readloanAdapter);


                                // The listener is replaced on every load and filters whatever
                                // adapter readloanAdapter holds at that moment.
                                edsearchloanlist.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                    @Override
                                    public boolean onQueryTextChange(String newText) {
                                        readloanAdapter.filter(newText);
                                        return false;
                                    }

                                    @Override
                                    public boolean onQueryTextSubmit(String query) {
                                        return false;
                                    }
                                });

                            }
                        }
                    } else {
                        Toast.makeText(LoanListActivity.this, "متاسفانه قرض الحسنه مورد نظر پیدا نشد.", Toast.LENGTH_SHORT).show();
                    }

                    nDialog.dismiss();
                }
                else
                {
                    nDialog.dismiss();
                    // The HTTP response, including its status code, is logged before the retry
                    // dialog is shown.
                    Log.e("nn: ",response.toString());
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoanListActivity.this);

                    builder.setMessage("مشکل در اتصال به سرور")
                            .setTitle("اخطار");

                    // Retry shows a new NetCheck dialog and queues the sandbox request again.
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetCheck netCheck = new NetCheck();
                            netCheck.execute();
                            getallloansandbox();
                        }

                    });

                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    LoanListActivity.this.dialogerrorserver = builder.create();
                    LoanListActivity.this.dialogerrorserver.show();

                    // The dialog can only be closed through one of its two buttons.
                    LoanListActivity.this.dialogerrorserver.setCancelable(false);
                    LoanListActivity.this.dialogerrorserver.setCanceledOnTouchOutside(false);

                }

            }

            @Override
            public void onFailure(Call<Loanlistsandbox> call, Throwable t) {
                nDialog.dismiss();
                // The failure cause is logged before the same retry dialog as a non-2xx reply is
                // shown.
                Log.e("nn: ",t.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(LoanListActivity.this);

                builder.setMessage("مشکل در اتصال به سرور")
                        .setTitle("اخطار");

                // Retry shows a new NetCheck dialog and queues the sandbox request again.
                builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NetCheck netCheck = new NetCheck();
                        netCheck.execute();
                        getallloansandbox();
                    }

                });

                builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                LoanListActivity.this.dialogerrorserver = builder.create();
                LoanListActivity.this.dialogerrorserver.show();

                LoanListActivity.this.dialogerrorserver.setCancelable(false);
                LoanListActivity.this.dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Runs no background work; onPostExecute, on the main thread, fills the lists from the Return
     * field when it is non-null. The constructor argument is not stored.
     */
    public class Login_AsyncTask extends AsyncTask<String, Void, Void> {

        public Login_AsyncTask(String Code) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // When Return is null, as long as nothing has assigned the field, this task changes
            // nothing.
            if (Return != null) {
              try {
                    int i;

                    // Each record needs Caption and an integer Kind; a bad record raises
                    // JSONException and is skipped, while a non-numeric Kind raises
                    // NumberFormatException and ends the pass through the outer catch.
                    for (i = 0; i <= Return.length(); i++) {
                        try {
                            myList.add(new MenuBuilders(Return.getJSONObject(i).getString("Caption"), Integer.parseInt(Return.getJSONObject(i).getString("Kind"))));
                            readloanlists.add(new Readloanlist(Return.getJSONObject(i).getString("Caption"),""+Integer.parseInt(Return.getJSONObject(i).getString("Kind")), R.drawable.bank001, R.drawable.like003));

                            readloanAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }
                        // mySearchList is made the same object as myList, and the menu is rebound
                        // after each record.
                        mySearchList = myList;

                        populateListView();



                    }

                    // A new adapter over the filled readloanlists is bound, so filtering starts
                    // from the full list.
                    lstloan.setAdapter(readloanAdapter);
                    readloanAdapter = new ReadloanAdapter(LoanListActivity.this, R.layout.customloanlist, readloanlists);
                    lstloan.setAdapter(readloanAdapter);


                    // Replaces the query listener; it filters whichever adapter readloanAdapter
                    // holds at call time.
                    edsearchloanlist.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextChange(String newText) {
                            readloanAdapter.filter(newText);
                            return false;
                        }

                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }
                    });

                }
                catch (Exception e){
                }
            }


            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(String... uu) {


            return null;
        }


    }

    /**
     * Backed by the mySearchList object that exists when it is constructed; getView reads the
     * mySearchList field, so populateListView builds a new adapter whenever that field is
     * replaced, which keeps the row count and the rows drawn on the same list.
     */
    public class MyListAdapter extends ArrayAdapter<MenuBuilders> {
        public MyListAdapter() {
            super(LoanListActivity.this, R.layout.customloanlist, mySearchList);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // An existing row view is reused when the list passes one in; a new one is inflated
            // only when none is available.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.customloanlist, parent, false);
            }

            final MenuBuilders currentArtigoSocial = mySearchList.get(position);

            // A new Holder is made on every call and is not stored on the row view, so it only
            // bundles the setter calls for this row.
            Holder holder = new Holder();
            holder.Set_Text((TextView) view.findViewById(R.id.tvnameloanlist));
                    holder.Set_Text(currentArtigoSocial.GetName());
                    holder.Set_ImageView((ImageView) view.findViewById(R.id.imglikeloanlist));
                    // Every row gets the same like003 icon, whatever the entry.
                    holder.Set_ImageViewResource(R.drawable.like003);
                    holder.Set_Text_Typeface(textfont);

            return view;

        }

    }
}
