/*
 * Shows the loan request screen: a back button closes the activity, a link opens a full-screen
 * conditions dialog, and a watcher reformats the amount field with thousands separators as the
 * user types. The dialog is built once in onCreate and kept in a field, and both of its close
 * controls cancel that same instance. The amount watcher maps Persian digits to ASCII, strips
 * commas and writes the grouped number back while briefly detaching itself.
 */
package com.syromex.hamrahbank;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class LoanrequestActivity extends AppCompatActivity {

    CheckBox chbloanrequest;
    TextView tvconditionloanrequest,tvpriceloanrequest,tvprice1loanrequest;
    EditText edpriceloanrequest,ednumberloanrequest,eduseloanrequest,eddescriptionloanrequest;
    /**
     * Builder and dialog are created once in onCreate; the same dialog object is shown again on
     * every click rather than rebuilt.
     */
    public AlertDialog.Builder alertDialogcondition;
    public AlertDialog alertcondition;
    ImageView imgbackloanrequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanrequest);

        chbloanrequest=(CheckBox)findViewById(R.id.chbconditionloanrequest);
        tvconditionloanrequest=(TextView)findViewById(R.id.tvconditionloanrequest);
        tvpriceloanrequest=(TextView)findViewById(R.id.tvpricerequestloan);
        tvprice1loanrequest=(TextView)findViewById(R.id.tvprice1requestloan);
        edpriceloanrequest=(EditText)findViewById(R.id.edpriceloanrequest);
        ednumberloanrequest=(EditText)findViewById(R.id.ednumberloanrequest);
        eduseloanrequest=(EditText)findViewById(R.id.eduseloanrequest);
        eddescriptionloanrequest=(EditText)findViewById(R.id.eddescriptionloanrequest);
        imgbackloanrequest=(ImageView)findViewById(R.id.imgbackrequestloan);

        imgbackloanrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The listener reads alertcondition only when clicked, which happens after onCreate has
        // finished and assigned it below, so the later assignment is already in place.
        tvconditionloanrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              alertcondition.show();
            }
        });

        // The full-screen light theme without an action bar makes the dialog fill the window like
        // a separate page.
        alertDialogcondition=new AlertDialog.Builder(LoanrequestActivity.this,android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewcondition=inflater.inflate(R.layout.alertconditionloanrequest,null);
        alertDialogcondition.setView(viewcondition);
        alertcondition=alertDialogcondition.create();
        // requestWindowFeature has to run before the dialog is first shown, which is why it
        // follows create() directly.
        alertcondition.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final TextView tvalertcondition=(TextView)viewcondition.findViewById(R.id.tvconditionalertloanrequest);
        final Button btnalertcondition=(Button)viewcondition.findViewById(R.id.btnalertcondition);
        final ImageView imgbackalertcondition=(ImageView)viewcondition.findViewById(R.id.imgbackcondition);

        imgbackalertcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertcondition.cancel();
            }
        });

        btnalertcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertcondition.cancel();
            }
        });

        edpriceloanrequest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!edpriceloanrequest.getText().toString().trim().equals("")) {
                        String value = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3")
                                .replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8")
                                .replace("۹", "9").replace("٬", ",").replace("−", "-");

                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detaching first stops the setText call below from firing afterTextChanged again
                // and recursing without end.
                edpriceloanrequest.removeTextChangedListener(this); // Remove listener
                try {
                    // Persian digits, the Arabic thousands separator and the Unicode minus are
                    // mapped to ASCII so parseLong can read them; typing ۱۲۳۴ becomes "1234".
                    String v = s.toString().replace("۰", "0").replace("۱", "1").replace("۲", "2")
                            .replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6")
                            .replace("۷", "7").replace("۸", "8").replace("۹", "9").replace("٬", ",").replace("−", "-");

                    // Commas from the previous formatting pass are removed, so "1,2345" after one
                    // more digit becomes "12345".
                    if (v.contains(",")) {
                        v = v.replaceAll(",", "");
                    }
                    long longval;
                    // Empty text, a lone minus or a value beyond the long range throws
                    // NumberFormatException, which is caught below and leaves the field as typed.
                    longval = Long.parseLong(v);

                    // Locale.US fixes the grouping separator to a comma and the digits to ASCII
                    // whatever the device locale, matching the comma stripping above; 12345
                    // formats as "12,345".
                    DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    format.applyPattern("#,###,###,###");
                    String formattedString = format.format(longval);

                    //setting text after format to EditText
                    edpriceloanrequest.setText(formattedString);
                    // setText resets the cursor, so it is put back at the end to let typing
                    // continue.
                    edpriceloanrequest.setSelection(edpriceloanrequest.getText().length());
                    // ... Set cursor to end
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                // Reattached on both the success path and the NumberFormatException path, so later
                // edits are still formatted.
                edpriceloanrequest.addTextChangedListener(this);
            }
        });











    }
}
