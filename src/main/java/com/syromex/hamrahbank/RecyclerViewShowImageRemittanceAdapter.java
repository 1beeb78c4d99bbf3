/*
 * Lists remittance file IDs as cards, and when a card is tapped it downloads that file's image
 * from the server. It saves the image as a JPEG under the external Download folder and opens it in
 * a full-screen zoomable dialog with a share button. The click handler builds the request URL and
 * passes it to SaveImage, whose background task writes the file and records its path in the static
 * uri1. Its onPostExecute then calls showAlertdialogfullscreen, which fills the static
 * imgfullscreen that image() reads when sharing. The static methods all use the static mContext,
 * which each constructor call overwrites, so they use the context of the adapter created most
 * recently.
 */
package com.syromex.hamrahbank;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerViewShowImageRemittanceAdapter extends RecyclerView.Adapter<RecyclerViewShowImageRemittanceAdapter.MyViewHolder> {

    private List<String> mData;

    /**
     * Four translucent ARGB colours; the leading alpha 0x30 is 48 of 255, roughly 19% opacity.
     */
    private int[] colors = new int[]{0x30FF0000, 0x300000FF, 0x30FFC107,
            0x3015951A};
    private Handler mHandler;
    /**
     * Replaced by a new dialog each time NetCheck runs its onPreExecute.
     */
    public ProgressDialog nDialog;

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    RequestQueue r;

    String responseXML;

    /**
     * Assigning this.mContext writes the static field, so this call also changes the context used
     * by the static dialog, share and save methods for every instance.
     */
    public RecyclerViewShowImageRemittanceAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerViewShowImageRemittanceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Every row uses the same card layout; viewType is not consulted.
        view = LayoutInflater.from(mContext).inflate(R.layout.cardview_showimageremittance, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds no data to the row views and only attaches a click listener. The listener captures
     * this position, so a tap downloads the item that was at that position when the row was last
     * bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewShowImageRemittanceAdapter.MyViewHolder holder, final int position) {


        holder.cardshowimageremittance.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Builds the GetFile request. The base server comes from the hamrahbank.server
                // system property, with a built-in default when it is unset. Then come Sync, kind
                // from AppInformation.LoanKind, and File_Id set to this item's string, e.g.
                // File_Id=123 for item "123".
                String url1 = System.getProperty("hamrahbank.server", "http://sandboxwebapi.bank.example") + "/TransferRequest/GetFile?" + "Sync=" + "YOUR_SYNC_KEY" + "&" + "kind=" + AppInformation.LoanKind + "&" + "File_Id=" + mData.get(position).toString();
                Log.e("new url 001: ", position + "----" + mData.get(position).toString());
                String IDfile = mData.get(position).toString();
                // The ID also names the saved file, so tapping the same item again overwrites the
                // same JPEG.
                SaveImage(mContext, url1, IDfile);
            }
        });

    }


    @Override
    public int getItemCount() {
        // One card per file ID string in mData.
        return mData.size();
    }


    /**
     * Only imgdownloadfile and cardshowimageremittance are looked up; the other view fields stay
     * null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvnameitem, tvcount;
        ImageView imgshowfile, imgdownloadfile;
        LinearLayout layoutcount;
        CardView cardshowimageremittance;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgdownloadfile = itemView.findViewById(R.id.imgdownloadremittance);
            cardshowimageremittance = itemView.findViewById(R.id.cardshowimageremittance);
        }
    }

    /**
     * Shows a cancelable progress dialog before running; the background step returns null, so the
     * task's result is a null Boolean.
     */
    public class NetCheck extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nDialog = new ProgressDialog(mContext);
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




    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }


    private void populateItemRows(RecyclerViewShowImageRemittanceAdapter.MyViewHolder viewHolder, int position) {

    }

    /**
     * Shared state of the full-screen dialog. showAlertdialogfullscreen sets it and image() reads
     * it, so sharing depends on that dialog having been built first.
     */
    static ImageView imgshare;
    static TextView tvdatename;
    static AlertDialog.Builder alertDialogfullscreen;
    static android.app.AlertDialog alertfullscreen;
    static Uri uri1;
    static TouchImageView imgfullscreen;
    androidx.appcompat.app.AlertDialog dialogerrorserver;
    /**
     * Last bitmap downloaded by SaveImage; afterwards it is only logged.
     */
    static Bitmap imgbitmap;
    /**
     * Static, so it outlives instances and is overwritten by each constructor call.
     */
    private static Context mContext;
    Map<String, String> params = new HashMap<String, String>();
    int cntmessage = 0;

    /**
     * Builds and shows a full-screen dialog with the image file at path, decoded with
     * BitmapFactory. A missing file or undecodable content leaves the view empty without an error.
     * SaveImage passes the uri's string form as path, so both arguments name the same file.
     */
    public static void showAlertdialogfullscreen(final String path, Uri uri) {

        alertDialogfullscreen = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflatenetisthatng = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayoutnetisthatng = (View) inflatenetisthatng.inflate(R.layout.alertfullscreenimage, null);
        alertDialogfullscreen.setView(alertLayoutnetisthatng);


        ImageView imgsave = alertLayoutnetisthatng.findViewById(R.id.imgclosefullscreenimage);
        ImageView imgback = alertLayoutnetisthatng.findViewById(R.id.imgbackfullscreenimage);

        alertfullscreen = alertDialogfullscreen.create();
        alertfullscreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertfullscreen.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertfullscreen.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertfullscreen.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is shown before its inner views are wired, but they belong to the layout
        // already inflated, so the lookups below still find them.
        alertfullscreen.show();
        Log.e("send image 001: ", "0001");
        imgfullscreen = (TouchImageView) alertLayoutnetisthatng.findViewById(R.id.imgfullscreen);
        imgshare = alertLayoutnetisthatng.findViewById(R.id.imgshare);
        tvdatename = alertLayoutnetisthatng.findViewById(R.id.tvnamedatefullscreen);


        // Sharing sends the file at the uri captured here; image() also reads imgfullscreen, which
        // by then holds this dialog's bitmap.
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                image(uri);
            }
        });
        File imgFile = new File(path);
        Log.e("imgFile 001402: ", "" + imgFile);
        if (imgFile.exists()) {
            Log.e("imgFile 001403: ", "" + imgFile);
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            Log.e("imgFile 1408: ", bitmap + "");
            imgfullscreen.setImageBitmap(bitmap);
            Log.e("imgFile 1409: ", bitmap + "");
        }
        Log.e("imgFile 1407: ", "" + imgFile);
        Log.e("card03: ", "bbbbb");

        // The back and close icons both only dismiss the dialog; the saved file stays on disk.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertfullscreen.dismiss();
            }
        });
        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertfullscreen.dismiss();
            }
        });


    }

    /**
     * Opens the system share chooser for the image file at uri. It casts imgfullscreen's drawable
     * to BitmapDrawable, so it must run after showAlertdialogfullscreen has set a bitmap there.
     */
    static void image(Uri uri) {

        // Relax the VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections produces an empty policy that replaces the process-wide
        // one, so every other StrictMode VM check is off afterwards as well.
        StrictMode.setVmPolicy(builder.build());

        BitmapDrawable drawable = (BitmapDrawable) imgfullscreen.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        File externalCacheDir = new File(mContext.getExternalCacheDir() + "/" + mContext.getResources().getString(R.string.app_name) + ".png");
        Log.e("send image 004: ", "" + externalCacheDir);
        File out = new File(uri.getPath());
        Log.e("send image 005: ", "" + out);

        Intent intent;
        try {

            Uri uri11 = Uri.fromFile(out);
            Log.e("send image 008: ", "" + uri11);

            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri11);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } catch (Exception e) {
            Log.e("send image 006: ", "" + e);
            // Any failure while building the intent is rethrown unchecked, so the chooser is not
            // started.
            throw new RuntimeException(e);
        }
        mContext.startActivity(Intent.createChooser(intent, "share image"));
    }

    /**
     * Fetches one image over HTTP from strings[0] and returns the decoded bitmap. It returns null
     * when connecting, reading or decoding throws. onPostExecute does nothing with the result.
     */
    private static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            String urlOfImage = strings[0];
            Bitmap bitmapofImage = null;
            try {
                URL url = new URL(urlOfImage);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                InputStream input = urlConnection.getInputStream();
                bitmapofImage = BitmapFactory.decodeStream(input);
                input.close();
                urlConnection.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmapofImage;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
        }
    }

    /**
     * Downloads the image at url in the background, writes it as a JPEG and, on success, opens it
     * full-screen. A non-cancelable progress dialog covers the whole operation and is dismissed in
     * onPostExecute on both success and failure.
     */
    private static void SaveImage(Context context, String url, String IDfile)
    {
        ProgressDialog progress = new ProgressDialog(context);

        class SaveThisImage extends AsyncTask<Void,Void,Void>
        {
            /**
             * Set only after the bitmap is written and the media-scan broadcast is sent, and a
             * close failure resets it. onPostExecute uses it to choose between the success and
             * failure toasts.
             */
            boolean saved = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress.setTitle("بارگذاری");
                progress.setMessage("منتظر باشید...");
                progress.setCancelable(false);
                progress.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    File sdCard = Environment.getExternalStorageDirectory();
                    // The file name is the ID plus a fixed suffix, e.g. ID 123 gives 123pand.jpg.
                    String filename = String.format(IDfile + "pand.jpg");
                    File myDirActual = Environment.getExternalStorageDirectory();
                    File dir = new File(myDirActual.getAbsolutePath() + "/Download/HamrahBank/ImagesHavale");
                    // mkdirs creates any missing folders and its result is ignored; if the folder
                    // cannot be made, opening the stream below throws.
                    dir.mkdirs();
                    File file = new File(dir, filename);
                    // The path is recorded before downloading, so uri1 changes even when the
                    // download then fails; onPostExecute reads it only after a success.
                    uri1 = Uri.parse(file.toString());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        Bitmap bitmap;
                        // Picasso's get() loads synchronously and may not run on the main thread,
                        // so it is called here in the background step.
                        bitmap = Picasso.with(context).load(url).get();
                        // Quality 100 asks for maximum JPEG quality; the bitmap is re-encoded
                        // whatever format the server sent.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        imgbitmap = bitmap;
                        Log.e("download bitmap 002: ",""+bitmap);

                        // Let the gallery pick up the saved file
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        context.sendBroadcast(mediaScanIntent);
                        Log.e("download uri1 002: ",""+uri1);
                        saved = true;
                    } catch (IOException e) {
                        Log.e("error 001: ",""+e);

                        e.printStackTrace();
                    } finally {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.e("error 002: ",""+e);
                            saved = false;

                            e.printStackTrace();
                        }
                    }
                }catch (Exception e) {
                    // Exceptions other than IOException, such as runtime errors from the download,
                    // end up here and leave saved false.
                    Log.e("error 003: ",""+e);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(progress.isShowing()){
                    progress.dismiss();
                }

                if (!saved) {
                    Toast.makeText(context, "ذخیره تصویر انجام نشد",Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(context, "تصویر ذخیره شد",Toast.LENGTH_SHORT).show();
                Log.e("download bitmap 003: ",""+imgbitmap);
                // The uri's string form is the plain file path, so it also serves as the path
                // argument.
                showAlertdialogfullscreen("" + uri1, uri1);
            }
        }

        SaveThisImage st = new SaveThisImage();
        // AsyncTask.execute runs on the shared serial executor, so saves from repeated taps run
        // one after another.
        st.execute();
    }

}
