/*
 * Waits on a background worker until this app's input method appears in the system's enabled list,
 * then opens MainActivity in a new task. IntentService runs onHandleIntent off the main thread,
 * one intent at a time.
 */
package com.quavitro.textbyvoice.fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.quavitro.textbyvoice.activities.MainActivity;

import java.util.Iterator;
import java.util.List;

public class MyService extends IntentService {


public MyService() {
        super("MyService");
        }
        @Override
        protected void onHandleIntent(Intent intent) {

              String packageName = getPackageName();
            boolean imeEnabled = false;
        // Poll until this app's keyboard shows up among the enabled input methods
        while (!imeEnabled)
            {
            // The list is fetched anew on each pass, so a keyboard the user enables in the
            // meantime is seen.
            List <InputMethodInfo> listInputMethodInfos = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
            Iterator <InputMethodInfo> iterator = listInputMethodInfos.iterator();
                while (iterator.hasNext())
            {
                InputMethodInfo info = iterator.next();
                // Matching is by package name alone, so any input method from this package ends
                // the wait.
                if(info.getPackageName().equals(packageName))
                imeEnabled = true;

            }
        }

        Intent mainIntent = new Intent(this,MainActivity.class);
        // Needed because a Service is not an Activity context; without the new-task flag,
        // startActivity from here throws.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        }




    }
