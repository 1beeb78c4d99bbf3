/*
 * Binds a list of Itemlist entries into card rows that show a name, an image, an optional wait
 * icon and a count badge written in Persian digits. Separately, getMessage asks a Retrofit service
 * for a person's messages, replaces null fields with empty strings and adds the number of unseen
 * messages to cntmessage. NetCheck's onPreExecute creates and shows the shared progress dialog
 * nDialog, which the successful-response path dismisses, so getMessage expects NetCheck to have
 * run first. On a non-2xx response or a failed call, an error dialog offers a retry that runs
 * NetCheck again and then repeats getMessage.
 */
package com.syromex.hamrahbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecyclerViewItemAdapter extends RecyclerView.Adapter<RecyclerViewItemAdapter.MyViewHolder> {
    private Context mContext;
    private List<Itemlist> mData;
    private Handler mHandler;
    private int[] colors = new int[]{0x30FF0000, 0x300000FF, 0x30FFC107, 0x3015951A};
    /**
     * Holds the most recent error dialog; each failed call builds a new one and overwrites this
     * reference.
     */
    AlertDialog dialogerrorserver;
    /**
     * Assigned only in NetCheck.onPreExecute and dismissed in getMessage's response handler, so it
     * must already exist when a response arrives.
     */
    public ProgressDialog nDialog;

    Map<String, String> params = new HashMap<String, String>();
    RequestQueue r;
    String responseXML;
    /**
     * Running total of unseen messages; nothing in this class resets it, so repeated calls and
     * retries add to the previous total.
     */
    int cntmessage = 0;

    public RecyclerViewItemAdapter(Context mContext, List<Itemlist> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.cardview_item_item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {

        final Itemlist lstList = mData.get(i);

        holder.tvnameitem.setText(mData.get(i).tvnameitem);
        holder.imgitem.setImageResource(mData.get(i).tvimageitem);
        holder.carditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Both branches set visibility because holders are reused, so a view hidden for one row
        // would otherwise stay hidden when the holder is bound to another.
        if (mData.get(i).imgwait == 0) {
            holder.imgwait.setVisibility(View.GONE);
        } else {
            holder.imgwait.setVisibility(View.VISIBLE);

        }
        // A count of zero hides the whole badge. Any other value shows it with the number
        // converted, so 5 is displayed as "۵".
        if (mData.get(i).tvcount == 0) {
            holder.layoutcount.setVisibility(View.GONE);
            holder.tvcount.setVisibility(View.GONE);
        } else {
            holder.layoutcount.setVisibility(View.VISIBLE);
            holder.tvcount.setVisibility(View.VISIBLE);
            // show the count with Persian digits
            String str = "" + mData.get(i).getTvcount();
            // Each digit is replaced separately, so multi-digit values convert fully, for example
            // 105 becomes "۱۰۵".
            str = str.toString().replace("0", "۰");
            str = str.toString().replace("1", "۱");
            str = str.toString().replace("2", "۲");
            str = str.toString().replace("3", "۳");
            str = str.toString().replace("4", "۴");
            str = str.toString().replace("5", "۵");
            str = str.toString().replace("6", "۶");
            str = str.toString().replace("7", "۷");
            str = str.toString().replace("8", "۸");
            str = str.toString().replace("9", "۹");
            // Maps the Unicode minus sign to an ASCII hyphen.
            str = str.toString().replace("−", "-");
            holder.tvcount.setText(str);
        }

    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
    }

    private void populateItemRows(MyViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
       String mTitle1  =  mData.get(position).tvnameitem .toString() ;

        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position. onCreateViewHolder ignores the type and inflates the
        // same layout for all of them.
        return position;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's child views once when it is inflated, so binding does not repeat
     * findViewById for each row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvnameitem,tvcount;
        ImageView imgitem,imgwait;

        LinearLayout layoutcount;

        CardView carditem;



        public MyViewHolder(View itemView) {
            super(itemView);

            tvnameitem = (TextView) itemView.findViewById(R.id.tvnameitem);
            tvcount = (TextView) itemView.findViewById(R.id.tvcount);
            imgitem = (ImageView) itemView.findViewById(R.id.imgitem);
            imgwait = (ImageView) itemView.findViewById(R.id.imgwait);
            carditem = (CardView) itemView.findViewById(R.id.cardview_item);
            layoutcount = (LinearLayout) itemView.findViewById(R.id.layoutcount);

        }
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Fetches messages for personID asynchronously and returns at once. Results reach the caller
     * only through cntmessage and the dialogs shown in the callbacks.
     */
    public void getMessage( final String personID) {

        // A new client and Retrofit instance are built on every call, including each retry from
        // the error dialog.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000  , TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiGetMessage.Base_Url)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiGetMessage service = retrofit.create(ApiGetMessage.class);

        // The kind and person ID are turned into strings by concatenating them with an empty
        // string. All five arguments are passed to the service as strings.
        Call<GetMessagelist> jsonCall = service.getMessage("YOUR_API_PASSWORD", ""+ AppInformation.LoanKind,""+personID,"1","100");
                Log.e("test9:::    ","001");
        // enqueue does not block. On Android, Retrofit delivers these callbacks on the main
        // thread, which is why they can create and show dialogs directly.
        jsonCall.enqueue(new Callback<GetMessagelist>() {

            @Override
            public void onResponse(Call<GetMessagelist> call, Response<GetMessagelist> response) {
                Log.e("01367: ", ""+response.toString());
                Log.e("test7:::    ","001");
                if (response.isSuccessful()) {

                    GetMessagelist mlist = response.body();
                    Log.e("test17:::    ","001");
                    // Null top-level fields are replaced with empty strings so later code can read
                    // them without null checks.
                    if(mlist.getId()==null){
                        mlist.setId("");
                    }
                    if(mlist.getDateTime()==null){
                        mlist.setDateTime("");
                    }
                    if(mlist.getStatus()==null){
                        mlist.setStatus("");
                    }
                    if(mlist.getKind()==null){
                        mlist.setKind("");
                    }
                    if(mlist.getError()==null){
                        mlist.setError("");
                    }

                    if(mlist.getResult()==null){
                        mlist.setResult(null);
                    }

                    if(mlist.getResult()!=null){
                        Log.e("test18:::    ","001");
                        if(mlist.getResult().size()!=0) {
                                // Each message's null fields become empty strings before they are
                                // logged, because the Log.e calls and the trim on seen below need
                                // non-null strings.
                                for (GetMessageresultlist g1 : mlist.getResult()) {
                                    Log.e("message1:::    ",""+g1.getId());
                                    if(g1.getId()==null){
                                        g1.setId("");
                                    }
                                    Log.e("message2:::    ",g1.getId());
                                    if(g1.getTblPerson_id()==null){
                                        g1.setTblPerson_id("");
                                    }
                                    Log.e("message3:::    ",g1.getTblPerson_id());
                                    if(g1.getMessage()==null){
                                        g1.setMessage("");
                                    }
                                    Log.e("message4:::    ",g1.getMessage());
                                    if(g1.getType()==null){
                                        g1.setType("");
                                    }
                                    Log.e("message5:::    ",g1.getType());
                                    if(g1.getSystemDate()==null){
                                        g1.setSystemDate("");
                                    }
                                    Log.e("message6:::    ",g1.getSystemDate());
                                    if(g1.getSeen()==null){
                                        g1.setSeen("");
                                    }
                                    Log.e("message7:::    ",g1.getSeen());
                                    if(g1.getFile()==null){
                                        g1.setFile("");
                                    }
                                    Log.e("message8:::    ",g1.getFile());
                                    if(g1.getDate()==null){
                                        g1.setDate("");
                                    }
                                    Log.e("message9:::    ",g1.getDate());
                                    Log.e("test19:::    ","001");

                                    // Only a seen value equal to "false" after trimming and
                                    // lowercasing counts. " FALSE " therefore adds one, while an
                                    // empty string (a null seen) or "true" does not.
                                    if(g1.getSeen().trim().toLowerCase().toString().equals("false")){
                                        cntmessage++;
                                        Log.e("count 001: ",""+cntmessage);
                                    }

                                }

                        }
                    }

                    // Dismisses the progress dialog opened by NetCheck. This path needs nDialog to
                    // be non-null.
                    nDialog.dismiss();
                    Log.e("getall2: ", "bggggg");

                }
                else {
                    Log.e("222222: ", "bggggg");
                    nDialog.dismiss();
                    // Reached when the HTTP status is outside 200–299. The same retry dialog as in
                    // onFailure is built here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // NetCheck runs first because execute calls onPreExecute on the
                            // current thread, so a fresh nDialog exists before the repeated
                            // request can dismiss it.
                            new RecyclerViewItemAdapter.NetCheck().execute();
                            getMessage(personID);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                    dialogerrorserver=builder.create();
                    dialogerrorserver.show();
                    // With cancel and outside-touch both disabled, the user must choose one of the
                    // two buttons to close the dialog.
                    dialogerrorserver.setCancelable(false);
                    dialogerrorserver.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onFailure(Call<GetMessagelist> call, Throwable t) {
                Log.e("11111: ", "" + t.toString());
                Log.e("test8:::    ",""+t.toString());

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("مشکل در اتصال به سرور").setTitle("اخطار");
                    builder.setPositiveButton("دوباره امتحان می کنم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new RecyclerViewItemAdapter.NetCheck().execute();
                            getMessage(personID);
                        }
                    });
                    builder.setNegativeButton("مایل نیستم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                            dialog.dismiss();
                        }
                    });
                // Overwrites any earlier error dialog reference with this new one.
                dialogerrorserver=builder.create();
                dialogerrorserver.show();
                dialogerrorserver.setCancelable(false);
                dialogerrorserver.setCanceledOnTouchOutside(false);
            }
        });


    }
    /**
     * Its real work is in onPreExecute, which shows the progress dialog that getMessage later
     * dismisses. doInBackground returns without doing anything.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {




        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Creates a new dialog on each run and replaces the shared nDialog reference.
            nDialog = new ProgressDialog(mContext);
            nDialog.setTitle("بررسی اتصال به اینترنت");
            nDialog.setMessage("در حال بارگذاری...");
            nDialog.setIndeterminate(false);
            // The back button can close the dialog, but a touch outside it cannot.
            nDialog.setCancelable(true);
            nDialog.setCanceledOnTouchOutside(false);
            nDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return null;
        }


    }


}
