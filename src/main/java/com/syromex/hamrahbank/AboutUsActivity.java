/*
 * Builds the about screen by filling two list views from in-memory lists of AboutBuilder rows.
 * onCreate sets the content view, loads the font and wires the back image to finish the activity.
 * Then, for each list, it creates the backing ArrayList, adds fixed rows and attaches an adapter
 * bound to that same list. Both adapters inflate one row layout and apply the shared textfont to
 * each row's text. The company list's second row comes from the first dbPerson record when one
 * exists.
 */
package com.syromex.hamrahbank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends AppCompatActivity {

    // ########## Variables ##########
    ImageView imgback;
    TextView tvtitle;
    Typeface textfont;

    /**
     * Backing list for List1. List1Adapter reads it by position, so it must be created and filled
     * before that adapter is built.
     */
    private List<AboutBuilder> myAbout;
    private List<AboutBuilder> myCompany;

    private ListView List1;
    private ListView List2;

    /**
     * Created in PopulateList2ViewItems and used there only to read the loan name for the company
     * list.
     */
    private dbPerson myPerson;

    // ##########    Class     ##########
    public class Holder {
        // ----- Variables -----
        private ImageView image;
        /**
         * Holder only wraps the two views found in one getView call. A new one is built for each
         * row and is not kept on the view.
         */
        private TextView text;

        // ----- Methods -----
        public ImageView Get_ImageView() {
            return image;
        }
        public void Set_ImageView(ImageView PImage) {
            image = PImage;
        }
        public void Set_ImageViewResource(int Icon) {
            image.setImageResource(Icon);
        }

        public TextView Get_Text() {
            return text;
        }
        public void Set_Text(TextView PText) {
            text = PText;
        }
        public void Set_Text(String Title) {
            text.setText(Title);
        }
        public void Set_Text_Typeface(Typeface font) {
            text.setTypeface(font);
        }
    }

    /**
     * Row count and item order come from myAbout, which is passed to ArrayAdapter. getView reads
     * myAbout directly with the same position.
     */
    public class List1Adapter extends ArrayAdapter<AboutBuilder> {
        // ########## Constructor ##########
        public List1Adapter() {
            super(AboutUsActivity.this, R.layout.layer_about_us, myAbout);
        }

        // ########## Methods ##########
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // When convertView is non-null it is a recycled row of the same layout, so inflation
            // happens only when there is nothing to reuse. The image and text are reset below
            // because a reused row still shows its old values.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.layer_about_us, parent, false);
            }

            AboutBuilder currentItem = myAbout.get(position);
            Holder holder = new Holder();

            holder.Set_ImageView((ImageView) itemView.findViewById(R.id.layer_about_us_image));
            // GetIcon returns an Integer that is unboxed here, so a row built with a null icon
            // would throw.
            holder.Set_ImageViewResource(currentItem.GetIcon());

            holder.Set_Text((TextView) itemView.findViewById(R.id.layer_about_us_text));
            holder.Set_Text(currentItem.GetTitle());
            // textfont is set in onCreate before any adapter exists, so it is already loaded when
            // rows are drawn.
            holder.Set_Text_Typeface(textfont);

            return itemView;
        }
    }

    /**
     * Mirrors List1Adapter but takes its row count and items from myCompany.
     */
    public class List2Adapter extends ArrayAdapter<AboutBuilder> {
        // ########## Constructor ##########
        public List2Adapter() {
            super(AboutUsActivity.this, R.layout.layer_about_us, myCompany);
        }

        // ########## Methods ##########
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.layer_about_us, parent, false);
            }

            AboutBuilder currentItem = myCompany.get(position);
            Holder holder = new Holder();

            holder.Set_ImageView((ImageView) itemView.findViewById(R.id.layer_about_us_image));
            holder.Set_ImageViewResource(currentItem.GetIcon());

            holder.Set_Text((TextView) itemView.findViewById(R.id.layer_about_us_text));
            holder.Set_Text(currentItem.GetTitle());
            holder.Set_Text_Typeface(textfont);


            return itemView;
        }
    }

    // ########## Methods ##########
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.setContentView(R.layout.activity_about_us);

        super.onCreate(savedInstanceState);
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        imgback = findViewById(R.id.imgback);
        tvtitle = findViewById(R.id.tvtitle);
        View cust_view = LayoutInflater.from(this).inflate(R.layout.layer_main, null);
        TextView mtitle = cust_view.findViewById(R.id.title_text);

        tvtitle.setTypeface(textfont);
        tvtitle.setText("درباره ما");
        // The header back image and the image in cust_view both end the activity.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        ImageView img_change_file = cust_view.findViewById(R.id.imageButton);
        img_change_file.setImageResource(R.drawable.ic_action_forward);

        img_change_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imgmenu = (ImageView) cust_view.findViewById(R.id.menu_layer_image);
        imgmenu.setImageResource(R.drawable.aboutuswhite001);
        final TextView AboutAppTextView = (TextView) findViewById(R.id.activity_about_us_AboutApp);
        final TextView AboutCompanyTextView = (TextView) findViewById(R.id.activity_about_us_AboutCompany);
       AboutCompanyTextView.setTypeface(textfont);
        List1 = (ListView) findViewById(R.id.activity_about_us_list1);
        // Each list is created and filled before it is handed to its adapter. The adapter keeps
        // this list object, so rows added later would not appear until the adapter is notified.
        myAbout = new ArrayList<>();
        PopulateList1ViewItems();
        PopulateList1View();

        List2 = (ListView) findViewById(R.id.activity_about_us_list2);
        myCompany = new ArrayList<>();
        PopulateList2ViewItems();
        PopulateList2View();
    }
    private void PopulateList1ViewItems() {
        myAbout.add(new AboutBuilder(getString(R.string.version), R.drawable.ic_launcher));
    }
    private void PopulateList1View() {
        List1Adapter myAdapter = new List1Adapter();
        List1.setAdapter(myAdapter);
    }
    private void PopulateList2ViewItems() {

        // myCompany ends up with four rows in this order: company name, loan name, company phone,
        // mobile number.
        myCompany.add(new AboutBuilder("شرکت نمونه", R.drawable.pand_logo_circular));
        
        myPerson = new dbPerson(this);
        // With at least one person record, the loan name of record 0 is shown. With none, a fixed
        // placeholder title is used instead.
        if (myPerson.Count() > 0){
            myCompany.add(new AboutBuilder(myPerson.tblPerson_LoanName(0), R.drawable.ic_launcher));
        } else {
            myCompany.add(new AboutBuilder("قرض الحسنه ...", R.drawable.ic_launcher));
        }
        myCompany.add(new AboutBuilder("شماره تماس شرکت نمونه:00000000 000", R.drawable.pand_logo_circular));
        
        myCompany.add(new AboutBuilder("09000000000", R.drawable.pand_logo_circular));
    }
    private void PopulateList2View() {
        List2Adapter myAdapter = new List2Adapter();
        List2.setAdapter(myAdapter);
    }
}
