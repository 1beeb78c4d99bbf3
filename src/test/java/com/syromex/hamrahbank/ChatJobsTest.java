/*
 * Runs the chat screen under Robolectric as person 101 against a freshly reset BankServer.
 * chatFromHomeTile follows one conversation from the home grid's unread badge through reading,
 * sending, editing and deleting, and checks each step both in the ListView rows and in the
 * server's chatMessages records. emptyMessageIsNotSent checks the guard on blank input. The
 * private helpers read the screen and the server so that tests can poll them through
 * AppTest.waitUntil, because the app's replies arrive on the main looper.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bankserver.BankServer;

/**
 * The Robolectric runner supplies the Android framework, so activities, dialogs and toasts can be
 * built and looped without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * From the home screen: the chat tile shows the fund's one unseen message, opens the chat,
     * which lists the conversation in order with its senders and marks the fund's message seen;
     * a typed message is sent, then an own message edited and another deleted, on screen and on
     * the server.
     */
    @Test
    public void chatFromHomeTile() throws Exception {
        // loggedIn resets the server data and fills the local database for person 101, so the home
        // screen starts from the same three-message chat in every test.
        BankServer server = AppTest.loggedIn("101");
        MainActivityTest home = AppTest.home();
        RecyclerView tiles = home.findViewById(R.id.recyclerview_item);
        // Only the adapter position is kept, because the tile's view can be recycled; the wait
        // below looks the holder up again on each poll.
        int position = tiles.getChildAdapterPosition(AppTest.homeTile(home, "گفتگو"));
        View[] tile = new View[1];
        AppTest.waitUntil(() -> {
            RecyclerView.ViewHolder h = tiles.findViewHolderForAdapterPosition(position);
            // The unread count is filled in asynchronously, so this polls until the badge shows
            // the Persian digit one and keeps the tile view for the visibility check.
            return h != null && "۱".equals(((TextView) (tile[0] = h.itemView).findViewById(R.id.tvcount)).getText().toString());
        });
        assertEquals(View.VISIBLE, tile[0].findViewById(R.id.tvcount).getVisibility());

        ChatActivity chat = AppTest.openTile(home, "گفتگو", ChatActivity.class);
        ListView list = chat.findViewById(R.id.lstchat);
        // Both conditions are awaited, because opening the chat sets message 3's seen flag to
        // "true" on the server through a separate request that can finish after the rows appear.
        AppTest.waitUntil(() -> rows(list).size() == 3 && seen(server, "3").equals("true"));
        assertEquals(Arrays.asList("شما: سلام، برای دریافت وام چه مدارکی لازم است؟",
                "صندوق: سلام، کارت ملی و فیش حقوقی ضامن.", "صندوق: درخواست شما ثبت شد."), rows(list));
        // performLongClick returns false when no long-click handler takes the event, so false
        // shows that the fund's row opens no edit or delete menu.
        assertFalse(list.getChildAt(1).performLongClick()); // the fund's messages are not the person's to change

        ((EditText) chat.findViewById(R.id.edmessagechat)).setText("قسط این ماه را پرداختم.");
        chat.findViewById(R.id.btnsendchat).performClick();
        AppTest.waitUntil(() -> rows(list).size() == 4);
        assertEquals("شما: قسط این ماه را پرداختم.", rows(list).get(3));
        assertEquals("", ((EditText) chat.findViewById(R.id.edmessagechat)).getText().toString());
        JsonObject sent = server.find("chatMessages", "message", "قسط این ماه را پرداختم.");
        // The new record carries person 101 and type "0".
        assertEquals("101", BankServer.str(sent, "tblPerson_Id"));
        assertEquals("0", BankServer.str(sent, "type"));

        // Row 3 is the message just sent; option 0 is edit, and choose waits for the edit dialog
        // to show.
        choose(list, 3, 0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog's text field is the first child of the appcompat custom panel, and it
        // starts filled with the current message.
        EditText text = (EditText) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("قسط این ماه را پرداختم.", text.getText().toString());
        text.setText("قسط این ماه و ماه بعد را پرداختم.");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitUntil(() -> rows(list).get(3).equals("شما: قسط این ماه و ماه بعد را پرداختم."));
        // The server record is looked up by the sent message's id, so the test sees an update in
        // place and not a new record.
        assertEquals("قسط این ماه و ماه بعد را پرداختم.", BankServer.str(server.find("chatMessages", "id", BankServer.str(sent, "id")), "message"));

        // Option 1 deletes row 0, the person's first message; afterwards row 0 is the fund's reply
        // and record id 1 is gone.
        choose(list, 0, 1);
        AppTest.waitUntil(() -> rows(list).size() == 3);
        assertEquals("صندوق: سلام، کارت ملی و فیش حقوقی ضامن.", rows(list).get(0));
        assertNull(server.find("chatMessages", "id", "1"));
        // 3 starting messages, plus 1 sent, minus 1 deleted, gives 3 records for person 101.
        assertEquals(3, server.where("chatMessages", "tblPerson_Id", "101").size());
    }

    /** An empty message is not sent: the app's error toast, and the server gets nothing. */
    @Test
    public void emptyMessageIsNotSent() throws Exception {
        BankServer server = AppTest.loggedIn("101");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ListView list = chat.findViewById(R.id.lstchat);
        AppTest.waitUntil(() -> rows(list).size() == 3);

        ((EditText) chat.findViewById(R.id.edmessagechat)).setText("   ");
        chat.findViewById(R.id.btnsendchat).performClick();
        AppTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The message is read from the app's own error-toast layout, not from a plain toast's
        // text.
        assertEquals("متن پیام را وارد نمایید.", AppTest.toastText(R.id.activity_error_message_txt));
        assertEquals(3, rows(list).size());
        // The server still holds only its starting three messages.
        assertEquals(3, server.list("chatMessages").size());
    }

    /** Long-presses row i as the user does and picks option `which` (0 edit, 1 delete). */
    private static void choose(ListView list, int i, int which) throws Exception {
        // The dialog showing before the press is remembered, so the wait can tell the new option
        // menu apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(i).performLongClick();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The menu's rows are laid out after the dialog shows; clicking before both exist would
        // find no child at index which.
        AppTest.waitUntil(() -> options.getChildCount() == 2);
        Dialog menu = ShadowDialog.getLatestDialog();
        options.performItemClick(options.getChildAt(which), which, which);
        // Only edit opens a second dialog; delete acts directly, so callers wait on the row count
        // instead.
        if (which == 0) {
            AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** The chat's rows as shown: "sender: message". */
    private static List<String> rows(ListView list) {
        // getChildCount counts laid-out child views, not adapter items, so only rows currently on
        // screen are read.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            out.add(((TextView) v.findViewById(R.id.tvsenderchat)).getText() + ": " + ((TextView) v.findViewById(R.id.tvmessagechat)).getText());
        }
        return out;
    }

    /**
     * Reads the seen value of the record with that id as a string.
     */
    private static String seen(BankServer server, String id) {
        return BankServer.str(server.find("chatMessages", "id", id), "seen");
    }
}
