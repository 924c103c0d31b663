/*
 * Lists the logged-in guard's messages from the server and reloads them on every resume. Each
 * message stays as the raw JsonObject from the reply. The adapter, the mark-read call and the
 * unread count all work from that same list, so marking a message read changes its object in place
 * and then rebinds. After a full load or a successful mark-read, the unread total is recomputed
 * from the list, stored in the application and broadcast to this package only.
 */
package com.renvatro.android.vigicontrol.features.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.ActivityInboxBinding;
import com.renvatro.android.vigicontrol.databinding.ItemInboxBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.networking.retrofit.MessageService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The guard's messages from the server. A row opens the message and marks it read; each load and
 * each message marked read updates the app's unread count and tells the home screen ("Update
 * Counter").
 */
public class InboxActivity extends RenvaTroActivity {

    /**
     * Action of the broadcast sent by updateCounter; receivers get the unread count as a string
     * extra named value.
     */
    public static final String ACTION_UPDATE_COUNTER = "Update Counter";

    private ActivityInboxBinding binding;
    /**
     * Replaced wholesale on each successful load, so a read flag set here lasts only until the
     * next reload brings back the server's state.
     */
    private final List<JsonObject> messages = new ArrayList<>();
    private final RecyclerView.Adapter<MessageHolder> adapter = new RecyclerView.Adapter<MessageHolder>() {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(ItemInboxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            JsonObject message = messages.get(position);
            holder.row.labelName.setText(text(message, "men_cremitente"));
            holder.row.labelAlarm.setText(text(message, "men_casunto"));
            // The server date has a T between date and time, and swapping it for a space gives a
            // readable stamp; an absent date gives an empty label.
            holder.row.labelDate.setText(text(message, "men_tfecha").replace('T', ' '));
            holder.row.checkboxInbox.setChecked(isRead(message));
            // The listener holds this row's object itself, which openMessage may later flag as
            // read in place.
            holder.row.itemInboxLayout.setOnClickListener(v -> openMessage(message));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    static class MessageHolder extends RecyclerView.ViewHolder {
        final ItemInboxBinding row;

        MessageHolder(ItemInboxBinding row) {
            super(row.getRoot());
            this.row = row;
            // The checkbox only mirrors the read flag, and disabling it stops a tap from toggling
            // it without a server call.
            row.checkboxInbox.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findAndInitViews();
    }

    @Override
    protected void findAndInitViews() {
        binding.textTitle.setText(R.string.my_messages);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        binding.container.addView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBackgroundImage();
        // Reloading on each resume picks up messages that arrived while the screen was away, along
        // with read flags the server stored.
        getMessages();
    }

    private MessageService service() {
        return RetrofitClient.getClient().create(MessageService.class);
    }

    private void getMessages() {
        // With no logged-in user there is no id to filter by, so nothing is requested and the list
        // stays as it was.
        if (RenvaTroApplication.getAppContext().getUser_2() == null) {
            return;
        }
        JsonObject byUser = new JsonObject();
        byUser.addProperty("property", "usu_iid");
        byUser.addProperty("value", RenvaTroApplication.getAppContext().getUser_2().getId());
        JsonArray filter = new JsonArray();
        filter.add(byUser);
        // The filter serialises to a one-element array of property/value pairs on usu_iid; the
        // second argument is the current time in milliseconds, so it differs on every call.
        service().getMessages(filter.toString(), String.valueOf(System.currentTimeMillis())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An unusable reply leaves the old list on screen and only shows the server error;
                // the list is cleared only once a reply with rows has arrived.
                if (!response.isSuccessful() || response.body() == null || !response.body().has("rows")) {
                    LogRepository.addLog("GET MESSAGES ERROR " + response.code());
                    Toast.makeText(InboxActivity.this, R.string.error_server, Toast.LENGTH_LONG).show();
                    return;
                }
                messages.clear();
                for (JsonElement row : response.body().getAsJsonArray("rows")) {
                    messages.add(row.getAsJsonObject());
                }
                adapter.notifyDataSetChanged();
                // The count comes from the freshly loaded list. For example, five rows whose
                // men_bleido is 1, 0, 0, 1 and absent give 3 unread.
                updateCounter();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogRepository.addLog("GET MESSAGES FAILED " + t.getMessage());
                Toast.makeText(InboxActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void openMessage(final JsonObject message) {
        Intent intent = new Intent(this, InboxMessageActivity.class);
        intent.putExtra(InboxMessageActivity.EXTRA_NAME, text(message, "men_cremitente") + " - " + text(message, "men_casunto"));
        intent.putExtra(InboxMessageActivity.EXTRA_DATE, text(message, "men_tfecha").replace('T', ' '));
        intent.putExtra(InboxMessageActivity.EXTRA_TEXT, text(message, "men_mtexto"));
        startActivity(intent);
        // The message opens whether or not it was read, but only an unread one triggers the server
        // call.
        if (isRead(message)) {
            return;
        }
        service().markRead(text(message, "men_iid")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The local object is flagged only after the server accepts, so a failed call
                    // leaves the row unread and the count unchanged.
                    message.addProperty("men_bleido", 1);
                    adapter.notifyDataSetChanged();
                    updateCounter();
                } else {
                    LogRepository.addLog("MARK MESSAGE READ ERROR " + response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogRepository.addLog("MARK MESSAGE READ FAILED " + t.getMessage());
            }
        });
    }

    private void updateCounter() {
        int unread = 0;
        for (JsonObject message : messages) {
            if (!isRead(message)) {
                unread++;
            }
        }
        // Stored in the application as a string before the broadcast goes out.
        RenvaTroApplication.getAppContext().setMessageCounter(String.valueOf(unread));
        Intent update = new Intent(ACTION_UPDATE_COUNTER);
        update.setPackage(getPackageName());
        update.putExtra("value", String.valueOf(unread));
        sendBroadcast(update);
    }

    private static boolean isRead(JsonObject message) {
        // An absent flag means unread, and any nonzero number means read.
        return message.has("men_bleido") && message.get("men_bleido").getAsInt() != 0;
    }

    private static String text(JsonObject message, String key) {
        // Missing keys and JSON nulls both read as an empty string, so labels and intent extras
        // never receive null.
        return message.has(key) && !message.get(key).isJsonNull() ? message.get(key).getAsString() : "";
    }
}
