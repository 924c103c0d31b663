package com.renvatro.android.vigicontrol.features.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Button that shows an icon above its text; the icon is downloaded from a URL.
 */
public class IconButton extends AppCompatButton {

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the icon at url and puts it above the text. A failed download leaves the button with
     * its text only.
     */
    public void setIconUrl(String url) {
        Glide.with(this).load(url).into(new CustomViewTarget<IconButton, Drawable>(this) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        });
    }
}
