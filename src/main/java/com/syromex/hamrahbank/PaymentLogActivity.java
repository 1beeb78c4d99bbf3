/*
 * Shows a read-only screen of saved payment records. onCreate sets the title and back button,
 * loads rows through dbPaymentLog.selectAll once, and hands them to MyListAdapter. The adapter
 * reads the same myList field, so the rows must be loaded before the adapter is built. setField
 * fills nine text columns per row in the shared font.
 */
package com.syromex.hamrahbank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;

/**
 * Lists the local tblPaymentLog rows, newest first, as the payment screens wrote them.
 */
public class PaymentLogActivity extends AppCompatActivity {
    private ListView listPaymentLog;
    Typeface textfont;
    TextView tvtitle;
    ImageView imgback;
    private List<PaymentLogBuilder> myList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_log);

        // Loads the font once here; setField reuses it for every row, so getView does no resource
        // lookups.
        textfont = ResourcesCompat.getFont(PaymentLogActivity.this,R.font.iransans);
        imgback = findViewById(R.id.imgback);
        tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("لیست تراکنش ها");

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentLogActivity.this.finish();
            }
        });

        listPaymentLog = (ListView) findViewById(R.id.activity_payment_log_lst);
        // Loaded once before the adapter is built, because the adapter's constructor needs this
        // list. Rows saved later appear only when the activity is created again.
        myList = new dbPaymentLog(PaymentLogActivity.this).selectAll();
        listPaymentLog.setAdapter(new MyListAdapter());
    }

    public class MyListAdapter extends ArrayAdapter<PaymentLogBuilder> {
        public MyListAdapter() {
            super(PaymentLogActivity.this, R.layout.layer_paymentlog, myList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // A recycled row is reused as is. Every field is rewritten below, so no text from its
            // previous position remains.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.layer_paymentlog, parent, false);
            }
            PaymentLogBuilder current = myList.get(position);
            setField(itemView, R.id.layer_paymentlog_ghname, current.getTblPaymentLog_GhName());
            setField(itemView, R.id.layer_paymentlog_type, current.getTblPaymentLog_Type());
            setField(itemView, R.id.layer_paymentlog_account, current.getTblPaymentLog_Account());
            setField(itemView, R.id.layer_paymentlog_amount, current.getTblPaymentLog_Amount());
            setField(itemView, R.id.layer_paymentlog_port, current.getTblPaymentLog_Port());
            setField(itemView, R.id.layer_paymentlog_date, current.getTblPaymentLog_Date());
            setField(itemView, R.id.layer_paymentlog_time, current.getTblPaymentLog_Time());
            setField(itemView, R.id.layer_paymentlog_status, current.getTblPaymentLog_Status());
            setField(itemView, R.id.layer_paymentlog_reference, current.getTblPaymentLog_Reference());
            return itemView;
        }

        /**
         * Sets the typeface on every bind because recycled rows are treated the same as new ones.
         * A null text shows as empty.
         */
        private void setField(View itemView, int id, String text) {
            TextView textView = itemView.findViewById(id);
            textView.setTypeface(textfont);
            textView.setText(text);
        }
    }
}
