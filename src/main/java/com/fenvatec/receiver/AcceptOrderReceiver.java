/*
 * Turns a notification tap into an activity launch in two broadcast steps. The notification action
 * is re-sent as an ordered broadcast of the second action, and the second action opens
 * AcceptOrderActivity with the same order extras.
 */
package com.fenvatec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvatec.activity.AcceptOrderActivity;

public class AcceptOrderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Missing int extras become 0 and missing strings become null, and these values are passed
        // on unchanged to both the re-broadcast and the activity.
        int id = intent.getIntExtra("id", 0);
        int mendianid = intent.getIntExtra("mendianid", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // notification 点击事件
        if ("com.fenvatec.AcceptOrder.Notification.Action".equals(action)) {
            Intent intent1 = new Intent("com.fenvatec.AcceptOrder.Action");
            intent1.putExtra("is_notification_click", true);
            intent1.putExtra("id", id);
            intent1.putExtra("mendianid", mendianid);
            intent1.putExtra("title", title);
            intent1.putExtra("content", content);
            // An ordered broadcast is delivered to receivers one at a time by priority, so any of
            // them can handle or abort it before it reaches this receiver's second branch.
            context.sendOrderedBroadcast(intent1, null);
        }
        if ("com.fenvatec.AcceptOrder.Action".equals(action)) {
            Intent intent1 = new Intent(context, AcceptOrderActivity.class);
            intent1.putExtra("id", id);
            intent1.putExtra("mendianid", mendianid);
            intent1.putExtra("title", title);
            intent1.putExtra("content", content);
            // NEW_TASK is required to start an activity from a receiver's non-activity context;
            // CLEAR_TOP drops any activities stacked above an existing AcceptOrderActivity in that
            // task. The is_notification_click flag is not copied into this intent.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }

    }

}
