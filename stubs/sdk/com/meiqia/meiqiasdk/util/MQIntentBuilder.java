package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * Stand-in for the customer-service chat SDK's MQIntentBuilder (no registry serves the SDK): the
 * intent that opens the chat screen under the user's display name.
 */
public class MQIntentBuilder {

    private final Context context;
    private String displayName;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public Intent build() {
        return new Intent(context, MQConversationActivity.class)
                .putExtra(MQConversationActivity.EXTRA_DISPLAY_NAME, displayName);
    }
}
