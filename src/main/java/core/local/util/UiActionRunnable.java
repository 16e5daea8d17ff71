/*
 * Carries a numeric command and up to three string arguments from AppBridge.dispatchAction and
 * runs it on the UI thread. A single switch maps each code to a browser, dialer, SMS, email or
 * share intent, a Facebook or Google+ action, a payment call, or one of AppBridge's dialogs. The
 * meaning of text1 to text3 depends on the code. Codes not listed do nothing, and every exception
 * is caught and printed, so a failing action never reaches the caller.
 */
package core.local.util;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.widget.Toast;

import com.cuamobi.pokerdoithuong.R;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.io.OutputStream;

final class UiActionRunnable implements Runnable {
  final int code;
  final String text1;
  final String text2;
  final String text3;

  UiActionRunnable(int code, String text1, String text2, String text3) {
    this.code = code;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  public final void run() {

    try {
      switch (code) {
        case 5:
          GameActivity.instance.initBilling();
          break;
        case 6:
          // text1 is opened by whatever app handles an ACTION_VIEW of that URI.
          Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(text1));
          GameActivity.instance.startActivity(browserIntent);
          break;
        case 7:
          // ACTION_DIAL fills the dialer with text1 but does not place the call.
          Intent callIntent = new Intent(Intent.ACTION_DIAL);
          callIntent.setData(Uri.parse("tel:" + text1));
          GameActivity.instance.startActivity(callIntent);
          break;
        case 8:
          GameActivity.instance.dismissEditDialogs();
          break;
        case 9:
          String smsNumber = text1;
          String smsMessage = text2;
          // send sms
          if (smsNumber != null && smsMessage != null) {
            try {
              Context context = GameActivity.instance;

              // From KitKat on, the intent targets the default SMS app when one is reported;
              // otherwise any app that handles smsto may answer.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

                //Build SMS intent
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(smsNumber)));

                sendIntent.putExtra("sms_body", smsMessage);

                if (defaultSmsPackageName != null)
                {
                  // Can set package
                  sendIntent.setPackage(defaultSmsPackageName);
                }
                context.startActivity(sendIntent);
              } else {
                // Before KitKat, the older MMS/SMS content type with address and sms_body extras
                // is used.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.putExtra("address", smsNumber);
                smsIntent.putExtra("sms_body", smsMessage);

                context.startActivity(smsIntent);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          break;
        case 10:
          GameActivity.instance.pickImage();
          break;
        case 11:
          AppBridge.showWebDialog(text1);
          break;

        case 12:
          FacebookHelper.instance.requestLogin();
          break;

        case 13:
          FacebookHelper.instance.logout();
          break;

        case 14:
          GameActivity.instance.googlePlusLogin.login();
          break;

        case 15:
          GameActivity.instance.googlePlusLogin.logout();
          break;

        case 16:
          // Passes all three strings to requestPublish in the order received.
          FacebookHelper.instance.requestPublish(text1, text2, text3);
          break;

        case 17:
          String phone = text1;
          String title = text2;
          String content = text3;
          // Despite the name, text1 holds the recipient addresses separated by semicolons; for
          // example, "a@x;b@y" gives two recipients.
          String[] recipients = phone.split(";");
          Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND, Uri.parse("mailto:"));
          emailIntent.setType("message/rfc822");
          // split never returns null, so this fallback is not reached.
          if (recipients == null) {
            recipients = new String[0];
          }
          emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
          emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
          emailIntent.putExtra(Intent.EXTRA_TEXT, content);
          // Without an email app, a short toast is shown instead of throwing.
          try {
            GameActivity.instance.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
          } catch (ActivityNotFoundException ex) {
            Toast.makeText(GameActivity.instance, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
          }
          break;
        case 18:
          GameActivity.instance.consumePurchase(text1);
          break;
        case 19:
          GameActivity.instance.launchPayment(text1, text2, text3);
          break;
        case 21:
          FacebookHelper.instance.requestInvite();
          break;
        case 22:
          FacebookHelper.instance.requestLike(text1);
          break;
        case 23:
          FacebookHelper.instance.requestCheckLike(text1);
          break;

        case 24:
          // Downscales the image at path text1, writes it as a JPEG to a new MediaStore entry and
          // shares that entry's URI.
          Bitmap icon = AppBridge.decodeSampledBitmap(text1);
          Intent share = new Intent(Intent.ACTION_SEND);

          share.setType("image/jpeg");
          ContentValues values = new ContentValues();
          values.put(MediaStore.Images.Media.TITLE, "title");
          values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

          Uri uri = GameActivity.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

          // Quality 100 keeps the most detail; if writing fails, the error is printed and the
          // share is skipped.
          try (OutputStream outstream = GameActivity.instance.getContentResolver().openOutputStream(uri)) {
            icon.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
          } catch (Exception e) {
            System.err.println(e.toString());
            break;
          }
          // The bitmap is recycled only after it has been written, because compress still reads
          // its pixels.
          icon.recycle();

          share.putExtra(Intent.EXTRA_STREAM, uri);
          GameActivity.instance.startActivity(Intent.createChooser(share, "Share Image"));
          break;
        case 25:
          GameActivity.instance.logScreen(text1);
          break;
        case 26:
          // Throws on purpose; the catch below only prints it, so nothing leaves run().
          throw new IllegalArgumentException();
        // Codes 27 and 28 are accepted and ignored.
        case 27:
          break;
        case 28:
          break;

        case 29:
          LoadingIndicator.hide();
          break;
        case 30:
          GameActivity.instance.startLocationUpdates();
          break;
        case 31:
          GameActivity.instance.startBackgroundTask();
          break;
        case 32:
          // Same action as code 11.
          AppBridge.showWebDialog(text1);
          break;

        case 33:
          AppBridge.copyToClipboard(text1);
          break;
        case 34:
          AlertHelper.show(text1, text2);
          break;
        case 37:
          GameActivity.instance.openStoreListing();
          break;
        case 38:
          FacebookHelper.instance.requestFriendList();
          break;
        case 39:
          Bundle params = new Bundle();
          params.putString("message", GameActivity.instance.getString(R.string.invite_msg));
          // text1 becomes the "to" parameter, naming who gets the invite from the requests dialog.
          params.putString("to", text1);

          WebDialog.RequestsDialogBuilder requestsDialogBuilder =
            new WebDialog.RequestsDialogBuilder(GameActivity.instance,
              Session.getActiveSession(),
              params);

          // ShareCompleteListener reports the recipients once the dialog completes.
          requestsDialogBuilder.setOnCompleteListener(new ShareCompleteListener(this));
          WebDialog requestsDialog = requestsDialogBuilder.build();

          requestsDialog.show();
          break;
        case 40:
          AppBridge.showDatePicker(text1);
          break;

        case 42:
          // open the number in Viber
          Uri numberUri = Uri.parse("tel:" + Uri.encode(text1));
          Intent sendIntent = new Intent(Intent.ACTION_VIEW);
          // Targets an explicit activity; if that app is missing, startActivity throws and the
          // catch below prints the error.
          sendIntent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
          sendIntent.setData(numberUri);
          GameActivity.instance.startActivity(sendIntent);
          break;
        case 43:
          // Code 43 shows text1 as inline HTML with title text2 and button text3; code 44 passes
          // the same arguments but loads text1 as a URL.
          AppBridge.showHtmlDialog(text1, text3, text2, true);
          break;
        case 44:
          AppBridge.showHtmlDialog(text1, text3, text2, false);
          break;


      }
    } catch (Exception e) {
      // Any failure in an action ends here, and the exception is only printed.
      e.printStackTrace();
    }
  }

}
