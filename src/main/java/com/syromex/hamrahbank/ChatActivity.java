/*
 * Runs the chat screen. onCreate takes the first stored person id, wires the list and the send
 * button, draws the local cache, and then asks the server for page 1. getMessage stores rows not
 * yet cached, asks the server to mark the fund's unread rows as seen, redraws, and keeps paging
 * while pages come back full. A send reloads from page 1, while an edit or a delete changes the
 * local row only after a "true" reply. showMessages refills chatlists, and ChatAdapter draws from
 * that same list.
 */
package com.syromex.hamrahbank;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The person's conversation with the fund. Type "0" is a message the person sent, "1" one the
 * fund sent. Messages are cached in MessageList.db and shown from there, oldest first.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * Sent as the first argument of every service call in this class.
     */
    static final String SYNC = "YOUR_API_PASSWORD";
    /**
     * Page size asked of the server. A reply of exactly COUNT rows makes getMessage ask for the
     * next page, so 230 messages take pages 1, 2 and 3 (100, 100, 30), and exactly 200 take a
     * third request that comes back short.
     */
    static final int COUNT = 100;
    dbPerson myPerson;
    String personID;
    /**
     * Stays 0, and personID stays null, when no person row exists; "" + personID then sends the
     * text "null" in every request.
     */
    int personid = 0;
    Typeface textfont;
    ImageView imgback;
    TextView tvtitle;
    ListView lstchat;
    EditText edmessagechat;
    Button btnsendchat;
    DBMessageRepo dbMessageRepo;
    /**
     * Backing list of chatAdapter; showMessages clears and refills this same object, so the
     * adapter never needs a new list.
     */
    List<Chatlist> chatlists = new ArrayList<>();
    ChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        myPerson = new dbPerson(this);
        if (myPerson.Count() != 0) {
            personid = myPerson.tblPerson_ID(0);
            personID = personid + "";
        }
        textfont = ResourcesCompat.getFont(this, R.font.iransans);
        imgback = (ImageView) findViewById(R.id.imgback);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setTypeface(textfont);
        tvtitle.setText("گفتگو");
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lstchat = (ListView) findViewById(R.id.lstchat);
        edmessagechat = (EditText) findViewById(R.id.edmessagechat);
        btnsendchat = (Button) findViewById(R.id.btnsendchat);
        dbMessageRepo = new DBMessageRepo(this);
        chatAdapter = new ChatAdapter();
        lstchat.setAdapter(chatAdapter);
        // Only the person's own messages can be edited or deleted.
        lstchat.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes chatlists directly, because the adapter draws from that list in
                // the same order.
                Chatlist c = chatlists.get(position);
                if (!c.getType().trim().equals("0")) {
                    // Returning false leaves the long press unconsumed, so fund messages get no
                    // menu.
                    return false;
                }
                showOptions(c);
                return true;
            }
        });
        btnsendchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so text made only of spaces counts as empty and is rejected.
                String text = edmessagechat.getText().toString().trim();
                if (text.equals("")) {
                    showErrorAlert("متن پیام را وارد نمایید.");
                    return;
                }
                sendMessage(text);
            }
        });

        // Cached rows show at once; getMessage redraws again as each page arrives.
        showMessages();
        getMessage(1);
    }

    /**
     * Rebuilds chatlists from the rows the repository returns for personID, then scrolls to the
     * last row so the newest message is visible.
     */
    public void showMessages() {
        chatlists.clear();
        for (dbMessage m : dbMessageRepo.getAll(personID)) {
            chatlists.add(new Chatlist(m.Id, m.tblPerson_Id, m.Message, m.Type, m.systemDate, m.Seen, m.fromsend));
        }
        chatAdapter.notifyDataSetChanged();
        lstchat.setSelection(chatlists.size() - 1);
    }

    /**
     * Stores the page's new messages, marks the fund's unseen ones seen, and asks for the next
     * page while pages come back full.
     */
    public void getMessage(final int page) {
        // A fresh Retrofit client is built for every request, and every query value is passed as
        // text.
        ApiGetMessage service = retrofit(ApiGetMessage.Base_Url).create(ApiGetMessage.class);
        Call<GetMessagelist> jsonCall = service.getMessage(SYNC, "" + AppInformation.LoanKind, "" + personID, "" + page, "" + COUNT);
        jsonCall.enqueue(new Callback<GetMessagelist>() {
            @Override
            public void onResponse(Call<GetMessagelist> call, Response<GetMessagelist> response) {
                // A failed or empty reply shows an error and stops paging, so later pages are not
                // requested.
                if (!response.isSuccessful() || response.body() == null) {
                    showErrorAlert("مشکل در اتصال به سرور");
                    return;
                }
                List<GetMessageresultlist> result = response.body().getResult();
                if (result == null) {
                    // A null result ends quietly and leaves the screen as showMessages last drew
                    // it.
                    return;
                }
                for (GetMessageresultlist g1 : result) {
                    // A row is inserted only when searchID returns 0 for its id. Each value read
                    // from the reply passes through nz, so a missing value is stored as "" rather
                    // than null.
                    if (dbMessageRepo.searchID(nz(g1.getId())) == 0) {
                        dbMessage m = new dbMessage();
                        m.setKEY_Id(nz(g1.getId()));
                        m.setKEY_tblPerson_Id(personID);
                        m.setKEY_Message(nz(g1.getMessage()));
                        // Type is trimmed, and seen is trimmed and lowercased, so a reply of "
                        // False" is stored as "false" and later tests against "0", "1" and "true"
                        // match.
                        m.setKEY_Type(nz(g1.getType()).trim());
                        m.setKEY_systemDate(nz(g1.getSystemDate()));
                        m.setKEY_Seen(nz(g1.getSeen()).trim().toLowerCase());
                        m.setKEY_fromsend("");
                        m.setKEY_date(nz(g1.getDate()));
                        m.setKEY_file(nz(g1.getFile()));
                        m.setKEY_url1("");
                        m.setKEY_url2("");
                        dbMessageRepo.insert(m);
                    }
                    // Checked for every row, whether it was stored before or not, so a fund
                    // message the server still reports as unseen is reported again each time its
                    // page is read.
                    if (nz(g1.getType()).trim().equals("1") && nz(g1.getSeen()).trim().toLowerCase().equals("false")) {
                        updateSeen(nz(g1.getId()), nz(g1.getSystemDate()), nz(g1.getFile()));
                    }
                }
                // The redraw happens once per page, before the next page is requested, so long
                // histories appear in steps.
                showMessages();
                if (result.size() == COUNT) {
                    getMessage(page + 1);
                }
            }

            @Override
            public void onFailure(Call<GetMessagelist> call, Throwable t) {
                showErrorAlert("مشکل در اتصال به سرور");
            }
        });
    }

    /**
     * Tells the server that one fund message was seen. Only a "true" reply (any case, spaces
     * ignored) updates the local row; failures are dropped without a message.
     */
    public void updateSeen(final String id, final String systemDate, final String file) {
        ApiUpdateSeenMessage service = retrofit(ApiUpdateSeenMessage.Base_Url).create(ApiUpdateSeenMessage.class);
        service.updateseentMessage(SYNC, "" + AppInformation.LoanKind, id).enqueue(new Callback<UpdateSeenlist>() {
            @Override
            public void onResponse(Call<UpdateSeenlist> call, Response<UpdateSeenlist> response) {
                // Prefixing "" turns a null result into the text "null", which fails the test
                // instead of throwing.
                if (response.isSuccessful() && response.body() != null && ("" + response.body().getResult()).trim().toLowerCase().equals("true")) {
                    dbMessageRepo.updateitem(id, "", "true", systemDate, file);
                }
            }

            @Override
            public void onFailure(Call<UpdateSeenlist> call, Throwable t) {
            }
        });
    }

    /**
     * chat/Add answers with the new message's id; the page is then read again so the message
     * shows with the server's id and time.
     */
    public void sendMessage(String text) {
        // Locale.US keeps the digits ASCII whatever the device language; the text is the device's
        // local time with a literal T between date and time and no zone.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        GetSendMessage getSendMessage = new GetSendMessage("0", personid, text, 0, now, false, "", "");
        ApiAddMessage service = retrofit(ApiAddMessage.Base_Url).create(ApiAddMessage.class);
        service.sendnewmessage(SYNC, "" + AppInformation.LoanKind, "" + personID, getSendMessage).enqueue(new Callback<AddMessagelist>() {
            @Override
            public void onResponse(Call<AddMessagelist> call, Response<AddMessagelist> response) {
                // Counts as sent only when result is a positive integer without a leading zero:
                // "57" passes, while "0", "007" or a null result (read as "null") fail.
                if (response.isSuccessful() && response.body() != null && ("" + response.body().getResult()).trim().matches("[1-9][0-9]*")) {
                    // The input is cleared only on success, so failed text stays for another try.
                    edmessagechat.setText("");
                    getMessage(1);
                } else {
                    showErrorAlert("متاسفانه پیام شما ارسال نشد");
                }
            }

            @Override
            public void onFailure(Call<AddMessagelist> call, Throwable t) {
                showErrorAlert("مشکل در اتصال به سرور");
            }
        });
    }

    /**
     * Item 0 edits and any other item deletes. A delete sends the message unchanged and passes
     * null text, so changeCallback removes the local row.
     */
    public void showOptions(final Chatlist c) {
        new AlertDialog.Builder(this).setItems(new String[]{"ویرایش", "حذف"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    showEdit(c);
                } else {
                    ApiDeleteMessage service = retrofit(ApiDeleteMessage.Base_Url).create(ApiDeleteMessage.class);
                    service.getRemittance(SYNC, "" + AppInformation.LoanKind, "" + personID, messageBody(c, c.getMessage())).enqueue(changeCallback(c.getId(), null));
                }
            }
        }).show();
    }

    /**
     * Opens a dialog prefilled with the current text. The dialog closes on either button, so an
     * empty edit shows the error and the person must long-press again.
     */
    public void showEdit(final Chatlist c) {
        final EditText edit = new EditText(this);
        edit.setText(c.getMessage());
        new AlertDialog.Builder(this).setTitle("ویرایش پیام").setView(edit)
                .setPositiveButton("ثبت", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String text = edit.getText().toString().trim();
                        if (text.equals("")) {
                            showErrorAlert("متن پیام را وارد نمایید.");
                            return;
                        }
                        ApiEditMessage service = retrofit(ApiEditMessage.Base_Url).create(ApiEditMessage.class);
                        service.getRemittance(SYNC, "" + AppInformation.LoanKind, "" + personID, messageBody(c, text)).enqueue(changeCallback(c.getId(), text));
                    }
                })
                .setNegativeButton("انصراف", null).show();
    }

    /**
     * Reuses the cached row's id and systemDate. Seen becomes true only for the exact lowercase
     * text "true", which is the form getMessage stores.
     */
    GetSendMessage messageBody(Chatlist c, String text) {
        return new GetSendMessage(c.getId(), personid, text, 0, c.getSystemDate(), c.getSeen().equals("true"), "", "");
    }

    /**
     * After chat/Edit (text set) or chat/Delete (text null) answers "true", the local row of that
     * id is changed the same way.
     */
    Callback<InsertTransferRequestlist> changeCallback(final String id, final String text) {
        // The same callback serves edit and delete; the captured text decides which local change
        // follows a "true" reply.
        return new Callback<InsertTransferRequestlist>() {
            @Override
            public void onResponse(Call<InsertTransferRequestlist> call, Response<InsertTransferRequestlist> response) {
                if (!response.isSuccessful() || response.body() == null || !("" + response.body().getResult()).trim().toLowerCase().equals("true")) {
                    showErrorAlert("متاسفانه تغییر پیام انجام نشد");
                    return;
                }
                // The local change goes straight to the MessageList table through a new helper,
                // and the database is closed before the screen is redrawn.
                SQLiteDatabase db = new DBHelperMessage(ChatActivity.this).getWritableDatabase();
                if (text == null) {
                    // Null text selects delete, so any row with this Id is removed.
                    db.delete("MessageList", "Id=?", new String[]{id});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("Message", text);
                    // Only the Message column is written; the other columns keep their cached
                    // values.
                    db.update("MessageList", values, "Id=?", new String[]{id});
                }
                db.close();
                showMessages();
            }

            @Override
            public void onFailure(Call<InsertTransferRequestlist> call, Throwable t) {
                showErrorAlert("مشکل در اتصال به سرور");
            }
        };
    }

    /**
     * Builds a client per call, with connect and read timeouts of 3000 seconds and a Gson
     * converter that maps each JSON reply onto the reply classes.
     */
    Retrofit retrofit(String baseUrl) {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Maps null to "" so later trim and equals calls never see null; nz(null).trim() gives "".
     */
    static String nz(String s) {
        return s == null ? "" : s;
    }

    /**
     * Shows msg in a custom toast layout, centred with a 200-pixel y offset, for the short
     * duration.
     */
    public void showErrorAlert(String msg) {
        Context context = getApplicationContext();
        View layout = getLayoutInflater().inflate(R.layout.activity_error_message, null);
        TextView customtext = (TextView) layout.findViewById(R.id.activity_error_message_txt);
        customtext.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Draws rows straight from chatlists and reuses convertView whenever the list hands one back.
     */
    class ChatAdapter extends ArrayAdapter<Chatlist> {

        ChatAdapter() {
            super(ChatActivity.this, R.layout.cardview_chat, chatlists);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.cardview_chat, parent, false);
            }
            Chatlist c = getItem(position);
            // Type "0" rows get the person's label and a light blue background, and all other
            // types get the fund label and white. Both branches set the colour, so a recycled view
            // never keeps the wrong one.
            boolean mine = c.getType().trim().equals("0");
            ((TextView) convertView.findViewById(R.id.tvsenderchat)).setText(mine ? "شما" : "صندوق");
            ((TextView) convertView.findViewById(R.id.tvmessagechat)).setText(c.getMessage());
            convertView.setBackgroundColor(mine ? Color.parseColor("#E3F2FD") : Color.WHITE);
            return convertView;
        }
    }
}
