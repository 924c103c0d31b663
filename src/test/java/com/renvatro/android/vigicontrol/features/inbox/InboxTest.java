/*
 * Opens the inbox from home's drawer, checks the read state of each message, opens the unread one,
 * and watches home's unread badge and counter follow it. The count reaches home through a receiver
 * for InboxActivity.ACTION_UPDATE_COUNTER. The second test drives home through its lifecycle and
 * counts how many receivers are registered for that action. That shows whether the receiver
 * registers once per screen and is removed when the screen is destroyed.
 */
package com.renvatro.android.vigicontrol.features.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The guard's messages, one opened and marked read, the unread count in the drawer. */
public class InboxTest extends AppHost {

    @Test
    public void theInboxListsOpensAndMarksReadAndTheDrawerCounts() {
        Activity home = northHome("guard1", "1111");
        next(home); // guard1's pending assignment opens first
        View badge = home.findViewById(R.id.unread_notification);
        // Before the inbox has loaded, no unread count shows.
        assertEquals(View.GONE, badge.getVisibility());

        assertTrue(clickDrawerItem(home, home.getString(R.string.my_messages)));
        Activity inbox = next(home);
        // The message list is the container's first child.
        RecyclerView list = (RecyclerView) ((ViewGroup) inbox.findViewById(R.id.container)).getChildAt(0);
        await(() -> list.getAdapter().getItemCount() == 2);
        View welcome = row(list, R.id.labelAlarm, "Welcome"), gate = row(list, R.id.labelAlarm, "Gate repair");
        // A checked box marks a read message.
        assertTrue(((CheckBox) welcome.findViewById(R.id.checkbox_inbox)).isChecked());
        assertFalse(((CheckBox) gate.findViewById(R.id.checkbox_inbox)).isChecked());
        // One unread: home's drawer shows it ("Update Counter").
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The counter on the messages entry shows the single unread message.
        assertEquals("1", messagesCounter(home));

        gate.performClick();
        Activity message = next(inbox);
        assertTrue(visibleTexts(message).containsAll(java.util.List.of("Supervisor - Gate repair", "2025-01-10 18:30:00")));
        WebView text = message.findViewById(R.id.act_inbox_msg_txt_message);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("use the side door"));
        // Opening the message marks it read, and the badge goes once the count updates.
        await(() -> badge.getVisibility() == View.GONE);
        // The read mark is a PUT on message 2.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("PUT /Rest/m_mensajes_movil/2/read")));
    }

    /** Home hears the unread count through one registration, however often it comes back, and lets it go when it closes. */
    @Test
    public void homeListensForTheCountOnceAndLetsGoWhenClosed() {
        ActivityController<? extends Activity> home = controller(new Intent(app, HomeActivity.class));
        // Two pause and resume cycles must not add a second registration.
        home.pause().resume().pause().resume();
        assertEquals(1, counterReceivers());
        // Destroying home removes its registration.
        home.pause().stop().destroy();
        assertEquals(0, counterReceivers());
    }

    private long counterReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(InboxActivity.ACTION_UPDATE_COUNTER)).count();
    }

    private static String messagesCounter(Activity home) {
        View messages = row(home.findViewById(R.id.list_nav), R.id.nav_item_txt, home.getString(R.string.my_messages));
        return ((TextView) messages.findViewById(R.id.counter)).getText().toString();
    }
}
