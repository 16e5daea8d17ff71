/*
 * Opens the device's messaging app with a prepared SMS for the user to send, rather than sending
 * it directly. The json argument must hold a "recipient" array whose entries are joined with
 * semicolons. From KitKat on, a SENDTO intent is aimed at the default SMS app when there is one;
 * older versions use the legacy view intent. Null arguments return at once, and JSON or launch
 * errors are only logged.
 */
package core.local.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SmsSender
{
    public static void sendSms(String json, String content)
    {
        if (json == null || content == null) return;
        try
        {
            JSONObject request = new JSONObject(json);
            JSONArray recipients = request.getJSONArray("recipient");
            String addr = "";
            for (int i = 0; i < recipients.length(); i++)
            {
                // For ["123","456"] this gives "123;456"; an empty array gives an empty address.
                addr += recipients.getString(i);
                if (i < recipients.length() - 1) addr += ";";
            }
            final Context context = GameActivity.instance;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            { // At least KitKat
                String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
                // Uri.encode also escapes the semicolons, as %3B.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(addr)));
                sendIntent.putExtra("sms_body", content);
                if (defaultSmsPackage != null)
                    sendIntent.setPackage(defaultSmsPackage); // Can be null in case that there is no default, then the user would be able to choose any app that supports this intent.                
                context.startActivity(sendIntent);
            }
            else
            {                                               // Older versions use the legacy SMS intent.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.putExtra("address", addr);
                sendIntent.putExtra("sms_body", content);
                context.startActivity(sendIntent);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
