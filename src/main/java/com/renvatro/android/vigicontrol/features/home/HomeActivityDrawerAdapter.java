/*
 * Binds a list of drawer items to nav_item rows and holds that list by reference, so changes to it
 * show only after the owner notifies the adapter. Each bind sets the label, icon and badge. It
 * also attaches a click listener that captures that row's item, so a recycled row reports the item
 * it now shows. The unread count is read from the application on every bind, not stored here.
 */
package com.renvatro.android.vigicontrol.features.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.NavItemBinding;

import java.util.List;

/**
 * Rows of the home drawer (layout nav_item): icon, label and, on the messages entry, the count of
 * unread messages. A tap hands the item to the NavigationMenuListener.
 */
public class HomeActivityDrawerAdapter extends RecyclerView.Adapter<HomeActivityDrawerAdapter.ViewHolder> {

    public interface NavigationMenuListener {
        void onMenuItemClick(HomeActivityDrawerItem item);
    }

    private final NavigationMenuListener mListener;
    private final Context mContext;
    private final List<HomeActivityDrawerItem> mItems;

    public HomeActivityDrawerAdapter(NavigationMenuListener listener, Context context, List<HomeActivityDrawerItem> items) {
        mListener = listener;
        mContext = context;
        mItems = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        return new ViewHolder(NavItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeActivityDrawerItem item = mItems.get(position);
        // A ready text wins over the string resource, and items built from a resource have a null
        // text.
        if (item.getText() != null) {
            holder.binding.navItemTxt.setText(item.getText());
        } else {
            holder.binding.navItemTxt.setText(item.getStringRes());
        }
        holder.binding.navItemImg.setImageResource(item.getDrawableRes());

        // Same rule as the badge on the drawer button: a numeric count above 0 is shown, null or
        // 0 hides it.
        String count = RenvaTroApplication.getAppContext().getMessageCounter();
        // The messages row is found by its string resource, so a config-named item, whose
        // stringRes is 0, never shows the badge. A count of "3" shows the badge and "0" hides it.
        // parseInt throws NumberFormatException on a non-numeric value.
        if (item.getStringRes() == R.string.my_messages && count != null && Integer.parseInt(count) > 0) {
            holder.binding.counter.setText(count);
            holder.binding.counter.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed on every other row because a recycled view may still show an
            // earlier badge.
            holder.binding.counter.setVisibility(View.GONE);
        }

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMenuItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NavItemBinding binding;

        ViewHolder(NavItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
