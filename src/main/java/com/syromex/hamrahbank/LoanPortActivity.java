/*
 * Shows a list of payment ports to choose from. The list comes from the shared static
 * PublicMethods.loanPortList. onCreate sets the title and back button, then takes that list and
 * calls populateListView. populateListView wraps the list in a LoanPortAdapter and attaches it to
 * the ListView.
 */
package com.syromex.hamrahbank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public class LoanPortActivity extends AppCompatActivity {

    // *** متغیر ها *** //

    private ListView listPort;

    private List<LoanPortBuilder> myList;

    TextView tvtitle;
    Typeface textfont;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_port);

        // The font is loaded once here for the title view.
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        imgback = (ImageView) findViewById(R.id.imgback);

        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("انتخاب درگاه پرداخت");

        // The back image finishes the activity, returning to the previous screen.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        View v = LayoutInflater.from(this).inflate(R.layout.layer_main, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.title_text);
        tvTitle.setText("انتخاب درگاه پرداخت");
        tvTitle.setTypeface(textfont,0);

        final ImageView imgnext = (ImageView) v.findViewById(R.id.imageButton);
        imgnext.setImageResource(R.drawable.ic_action_forward);

        final ImageView imgtitle = (ImageView) v.findViewById(R.id.menu_layer_image);
        imgtitle.setImageResource(R.drawable.loanwhite001);

        imgnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listPort = (ListView) findViewById(R.id.activity_loanport_lst);

        myList = new ArrayList<LoanPortBuilder>();

        // myList now refers to the same list object as the static field, not a copy. The adapter
        // therefore shows whatever that shared list holds when it is built.
        myList=PublicMethods.loanPortList;

        populateListView();

    }// end of onCreate method

    private void populateListView(){

        // If the static list was never set, an empty list is used, so the ListView shows no rows
        // instead of the adapter getting null.
        if (myList == null)
        {
            myList = new ArrayList<LoanPortBuilder>();
        }

        // The adapter receives this activity as its context for inflating rows and loading the
        // font.
        LoanPortAdapter adapter = new LoanPortAdapter(this,myList);

        listPort.setAdapter(adapter);

    }// end of populateListView method

}
