/*
 * Shows one loan's details read-only. Nine string values arrive as intent extras. onCreate reads
 * them, finds each label and value TextView in activity_loanaccountdetails, and gives every one
 * the same font. It then writes the values into the value views. Money fields get a fixed suffix
 * string, while the dates and the count are shown as received. The back image closes the screen.
 */
package com.syromex.hamrahbank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

public class LoanAccountDetailsActivity extends AppCompatActivity {

    /**
     * Each lbl view is a label and each txt view is its value. The two in a pair are found by
     * matching layout ids in onCreate.
     */
    TextView lblDate,txtDate,lblStartDate,txtStartDate,lblAmount,txtAmount,lblFees,txtFees,
            lblCount,txtCount,lblQ1,txtQ1,lblQo,txtQo,lblQf1,txtQf1,lblQfo,txtQfo;

    /**
     * Each of these nine strings comes from the intent extra whose key equals the field name, for
     * example _amount from "_amount".
     */
    String _date;

    String _startdate;

    String _amount;

    String _fees;

    String _count;

    String _q1;

    String _qo;

    String _qf1;

    String _qfo;

    TextView tvtitle;
    Typeface textfont;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanaccountdetails);


        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this first getString call would throw. A missing key only leaves the field null.
        _date= getIntent().getExtras().getString("_date");

        _startdate= getIntent().getExtras().getString("_startdate");

        _amount= getIntent().getExtras().getString("_amount");

        _fees= getIntent().getExtras().getString("_fees");

        _count= getIntent().getExtras().getString("_count");

        _q1= getIntent().getExtras().getString("_q1");

        _qo= getIntent().getExtras().getString("_qo");

        _qf1= getIntent().getExtras().getString("_qf1");

        _qfo= getIntent().getExtras().getString("_qfo");

        // The font is loaded once and shared by the title and all eighteen detail views.
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        imgback = (ImageView) findViewById(R.id.imgback);

        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("مشخصات وام ");

        // finish() closes this activity, so the screen below it in the back stack shows again.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        View v = LayoutInflater.from(this).inflate(R.layout.layer_main, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.title_text);
        tvTitle.setText("مشخصات وام");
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

        lblDate= (TextView) findViewById(R.id.activity_lad_lblDate);
        txtDate= (TextView) findViewById(R.id.activity_lad_txtDate);

        lblStartDate= (TextView) findViewById(R.id.activity_lad_lblDateStart);
        txtStartDate= (TextView) findViewById(R.id.activity_lad_txtDateStart);

        lblAmount= (TextView) findViewById(R.id.activity_lad_lblAmount);
        txtAmount= (TextView) findViewById(R.id.activity_lad_txtAmount);

        lblFees= (TextView) findViewById(R.id.activity_lad_lblFees);
        txtFees= (TextView) findViewById(R.id.activity_lad_txtFees);

        lblCount= (TextView) findViewById(R.id.activity_lad_lblCount);
        txtCount= (TextView) findViewById(R.id.activity_lad_txtCount);

        lblQ1= (TextView) findViewById(R.id.activity_lad_lblQ1);
        txtQ1= (TextView) findViewById(R.id.activity_lad_txtQ1);

        lblQo= (TextView) findViewById(R.id.activity_lad_lblQo);
        txtQo= (TextView) findViewById(R.id.activity_lad_txtQo);

        lblQf1= (TextView) findViewById(R.id.activity_lad_lblQF1);
        txtQf1= (TextView) findViewById(R.id.activity_lad_txtQF1);

        lblQfo= (TextView) findViewById(R.id.activity_lad_lblQFo);
        txtQfo= (TextView) findViewById(R.id.activity_lad_txtQFo);

        // Labels and values are styled in pairs, in the same order as they were found above.
        lblDate.setTypeface(textfont);
        txtDate.setTypeface(textfont);

        lblStartDate.setTypeface(textfont);
        txtStartDate.setTypeface(textfont);

        lblAmount.setTypeface(textfont);
        txtAmount.setTypeface(textfont);

        lblFees.setTypeface(textfont);
        txtFees.setTypeface(textfont);

        lblCount.setTypeface(textfont);
        txtCount.setTypeface(textfont);

        lblQ1.setTypeface(textfont);
        txtQ1.setTypeface(textfont);

        lblQo.setTypeface(textfont);
        txtQo.setTypeface(textfont);

        lblQf1.setTypeface(textfont);
        txtQf1.setTypeface(textfont);

        lblQfo.setTypeface(textfont);
        txtQfo.setTypeface(textfont);


        txtDate.setText(_date);
        txtStartDate.setText(_startdate);

        // These fields get the same fixed suffix string. If an extra was missing, Java string
        // concatenation turns the null into the text "null" before the suffix.
        txtAmount.setText(_amount+" \u0631\u064a\u0627\u0644");
        txtFees.setText(_fees+" \u0631\u064a\u0627\u0644");

        // The count is written without a suffix, like the two dates.
        txtCount.setText(_count);

        txtQ1.setText(_q1+" \u0631\u064a\u0627\u0644");
        txtQo.setText(_qo+" \u0631\u064a\u0627\u0644");
        txtQf1.setText(_qf1+" \u0631\u064a\u0627\u0644");
        txtQfo.setText(_qfo+" \u0631\u064a\u0627\u0644");

    }
}
