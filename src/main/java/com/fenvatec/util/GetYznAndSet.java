package com.fenvatec.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills an SMS code in: listens for incoming SMS while its screen is open (the screen
 * unregisters smsReceiver) and writes the first 4-6 digit number of one into the field.
 */
public class GetYznAndSet {
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	public BroadcastReceiver smsReceiver;

	public GetYznAndSet(Context context, final EditText codeField) {
		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
					Matcher code = CODE.matcher(sms.getMessageBody());
					if (code.find()) {
						codeField.setText(code.group());
						return;
					}
				}
			}
		};
		context.registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
	}
}
