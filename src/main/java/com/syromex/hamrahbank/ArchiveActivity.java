/*
 * Lists the archived PDF records held in dbArchive and lets the user open or delete each one.
 * onCreate sets up the title bar, then populateManuList copies each dbArchive record by index into
 * myList, and populateListView binds a new MyListAdapter to that list. In each row, the view
 * button passes the stored path to a PDF viewer through FileProvider. The delete button asks for
 * confirmation, removes the file and the database row, and then rebuilds both myList and the
 * adapter. List positions therefore serve as dbArchive indexes, so the two must stay in the same
 * order.
 */
package com.syromex.hamrahbank;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArchiveActivity extends AppCompatActivity {
    private ListView listArchive;
    Typeface textfont;
    TextView tvtitle;
    ImageView imgback;
    private List<ArchiveBuilder> myList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);

        // The iransans font is loaded once here and reused for the title, every list row and the
        // error toast.
        textfont = ResourcesCompat.getFont(ArchiveActivity.this,R.font.iransans);
        imgback = findViewById(R.id.imgback);
        tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("بایگانی");

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArchiveActivity.this.finish();
            }
        });

        LayoutInflater mylay = LayoutInflater.from(ArchiveActivity.this);
        View myView = mylay.inflate(R.layout.layer_main, null);
        TextView txtTitle = (TextView) myView.findViewById(R.id.title_text);
        txtTitle.setText("بایگانی");
        ImageView imgClose = (ImageView) myView.findViewById(R.id.imageButton);
        imgClose.setImageResource(R.drawable.ic_action_forward);
        ImageView imgICON = (ImageView) myView.findViewById(R.id.menu_layer_image);
        imgICON.setImageResource(R.drawable.archive001);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArchiveActivity.this.finish();
            }
        });




        listArchive = (ListView) findViewById(R.id.activity_archive_lst);
        myList = new ArrayList<ArchiveBuilder>();
        // Order matters: myList must be filled before MyListAdapter is constructed, because the
        // adapter is bound to the list object it receives.
        populateManuList();
        populateListView();

        listArchive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });

    }
    /**
     * A new adapter is needed whenever myList is replaced, because an ArrayAdapter keeps the list
     * reference passed to its constructor and would keep showing the old list.
     */
    private void populateListView() {
        ArrayAdapter<ArchiveBuilder> adapter = new MyListAdapter();
        listArchive.setAdapter(adapter);
    }

    /**
     * Appends one ArchiveBuilder per record, all with the pdficon image, reading name, date and
     * path by index i from 0 to Count() minus 1. It appends rather than clears, so callers must
     * pass an empty myList or rows would repeat. With Count() equal to 3, rows 0, 1 and 2 are
     * added in that order, and each list position equals its database index.
     */
    private void populateManuList() {
        dbArchive db = new dbArchive(ArchiveActivity.this);
        Integer j = 0;
        Integer mycount = db.Count();
        for (int i = 0; i < mycount; i++) {
            myList.add(new ArchiveBuilder(
                    R.drawable.pdficon,
                    db.tblArchive_Name(i),
                    db.tblArchive_Date(i),
                    db.tblArchive_Path(i)
            ));
        }
    }

    /**
     * Shows the message in a custom toast built from the activity_error_message layout in the app
     * font, centred and shifted 200 pixels on the y axis, for the short duration.
     */
    public void showErrorAlert(String error){
        String msgError = error;
        Context context = getApplicationContext();
        LayoutInflater inflaterAppIcon = getLayoutInflater();
        View layoutAppIcon = inflaterAppIcon.inflate(R.layout.activity_error_message, null);
        TextView error_text = (TextView) layoutAppIcon.findViewById(R.id.activity_error_message_txt);

        error_text.setTypeface(textfont);
        error_text.setText(msgError);

        Toast toast = new Toast(context);
        toast.setView(layoutAppIcon);
        toast.setGravity(Gravity.CENTER , 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * Adapter over myList that inflates layer_archive rows and wires each row's view and delete
     * buttons to the ArchiveBuilder at that position.
     */
    public class MyListAdapter extends ArrayAdapter<ArchiveBuilder>{
        public MyListAdapter() {
            super (ArchiveActivity.this, R.layout.layer_menu, myList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused when one is given; inflation happens only when
            // convertView is null.
            View itemView = convertView;

            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.layer_archive, parent, false);
            }

            final ArchiveBuilder currentMenu = myList.get(position);

            // A new Holder is made on every call, so view lookups and click listeners are redone
            // for each displayed row, replacing the listeners left from the item the row view last
            // showed.
            Holder holder = new Holder();

            holder.Set_ImageView((ImageView) itemView.findViewById(R.id.layer_archive_image));
            holder.Set_ImageViewResource(currentMenu.GetIcon());

            // The TextView overload must run before the String overload, because Set_Text(String)
            // writes into the view stored here.
            holder.Set_Text((TextView) itemView.findViewById(R.id.layer_archive_txt1));
            holder.Set_Text(currentMenu.GetName());
            holder.Set_Text_Typeface(textfont);

            holder.Set_Comming((TextView) itemView.findViewById(R.id.layer_archive_txt2));
            holder.Set_Comming_Typeface(textfont);
            holder.Set_Comming_Text(currentMenu.GetDate());

            holder.Set_View((Button) itemView.findViewById(R.id.layer_archive_view));
            holder.Set_txtView_Typeface(textfont);
            holder.Get_View().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        File newFile = new File(currentMenu.GetPath());
                        // getUriForFile needs an authority that matches the app's declared
                        // FileProvider and a path inside its configured roots; otherwise it throws
                        // IllegalArgumentException, which the outer catch reports with its own
                        // message.
                        Uri contentUri = FileProvider.getUriForFile(ArchiveActivity.this, "com.syromex.hamrahbank", newFile);
                        try {
                            Intent target = new Intent(Intent.ACTION_VIEW);
                            target.setDataAndType(contentUri,"application/pdf");
                            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The read grant lets the external viewer open the content Uri, which
                            // it could not reach as a plain file path.
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            target.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(target);
                        } catch (ActivityNotFoundException e) {
                            // No app on the device can open PDF files
                            showErrorAlert("دستگاه شما قابلیت نمایش فایهای PDF را ندارد.");
                        }

                    } catch (Exception ex) {
                        showErrorAlert("متاسفانه فایل انتخاب شده دچار مشکل شده است لطفا مجددا آن را دریافت نمایید.");
                    }
                }
            });


            holder.Set_Delete((Button) itemView.findViewById(R.id.layer_archive_delete));
            holder.Set_txtDelete_Typeface(textfont);
            holder.Get_Delete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ArchiveActivity.this);
                    builder.setTitle("حذف آرشیو");

                    builder.setMessage("حذف شود ؟!");

                    // The positive button only dismisses the dialog; the deletion is wired to the
                    // negative button below.
                    builder.setPositiveButton("خیر", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.setNegativeButton("حذف شود", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An exception in any step ends the handler without a message and
                            // without refreshing the list.
                            try {
                                // The canonical path is deleted first; if the original path still
                                // exists afterwards, deleteFile tries again by bare name in the
                                // app's private files directory.
                                File f = new File(currentMenu.GetPath());
                                File file = f.getCanonicalFile();
                                file.delete();
                                if (f.exists()) {
                                    getApplicationContext().deleteFile(f.getName());
                                }
                                dbArchive db = new dbArchive(getApplicationContext());
                                // The database row is found by list position, which matches the
                                // dbArchive index only because populateManuList added rows in
                                // index order.
                                db.tblArchive_Delete("tblArchive_ID =" +
                                        db.tblArchive_ID(position));
                                // myList is replaced rather than cleared before repopulating, and
                                // a new adapter is then bound to the new list so the deleted row
                                // disappears.
                                myList = new ArrayList<ArchiveBuilder>();
                                populateManuList();
                                populateListView();
                            } catch (Exception ex) {
                            }
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });

            return itemView;
        }
    }

    /**
     * Holds the five widgets of one row; each Set_ method that stores a view must be called before
     * the setters that change that view's text, image or font.
     */
    public class Holder {
        private ImageView image;
        private TextView text;
        private TextView commingsoon;
        private Button txtView;
        private Button txtDelete;

        public ImageView Get_ImageView() {
            return image;
        }

        public void Set_ImageView(ImageView image) {
            this.image = image;
        }

        public void Set_ImageViewResource(int i) {
            image.setImageResource(i);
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

        public void Set_Text_Typeface(Typeface font) {
            this.text.setTypeface(font);
        }

        public TextView Get_Comming() {
            return commingsoon;
        }

        public void Set_Comming(TextView comming) {
            this.commingsoon = comming;
        }

        public void Set_Comming_Text(String text) {
            this.commingsoon.setText(text);
        }

        public void Set_Comming_Typeface(Typeface font) {
            this.commingsoon.setTypeface(font);
        }

        public void Set_Comming_Visible(int i) {
            this.commingsoon.setVisibility(i);
        }

        public void Set_View(Button view) {
            this.txtView = view;
        }

        public void Set_txtView_Typeface(Typeface font) {
            this.txtView.setTypeface(font);
        }

        public Button Get_View() {
            return txtView;
        }

        public void Set_Delete(Button view) {
            this.txtDelete = view;
        }

        public void Set_txtDelete_Typeface(Typeface font) {
            this.txtDelete.setTypeface(font);
        }

        public Button Get_Delete() {
            return txtDelete;
        }

    }
}
