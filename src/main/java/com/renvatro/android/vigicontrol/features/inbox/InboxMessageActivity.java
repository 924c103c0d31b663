/*
 * Shows one message from the extras that InboxActivity.openMessage fills: the combined sender and
 * subject, the date, and the HTML body rendered in a WebView.
 */
package com.renvatro.android.vigicontrol.features.inbox;

import android.os.Bundle;

import com.renvatro.android.vigicontrol.databinding.ActivityInboxMessageBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;

/**
 * One message of the inbox: sender and subject, date, and its HTML text.
 */
public class InboxMessageActivity extends RenvaTroActivity {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_TEXT = "text";

    private ActivityInboxMessageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInboxMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        binding.inboxMessageName.setText(getIntent().getStringExtra(EXTRA_NAME));
        binding.inboxMessageDate.setText(getIntent().getStringExtra(EXTRA_DATE));
        String html = getIntent().getStringExtra(EXTRA_TEXT);
        // A missing body loads as an empty page instead of null; with no base URL, relative links
        // in the HTML have nothing to resolve against.
        binding.actInboxMsgTxtMessage.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
