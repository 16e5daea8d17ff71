/*
 * Static bridge between the native game code and Android UI services. dispatchAction and
 * dispatchIntAction post coded commands to the UI thread, where UiActionRunnable and
 * ActionRunnable carry them out. The remaining helpers serve those runnables: they show fullscreen
 * web and HTML dialogs and a date picker, copy text to the clipboard, check connectivity and
 * decode downscaled bitmaps. A keyed message table can be filled and read from any thread. Almost
 * every method needs GameActivity.instance to be set.
 */
package core.local.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.cuamobi.pokerdoithuong.R;

import java.util.Calendar;
import java.util.Hashtable;

public final class AppBridge {
  /**
   * Negative result codes that tag data sent back with NativeHelper.putData; each field here has
   * its own value.
   */
  public static int RESULT_LAUNCH_PARAMS = -1024;
  public static int RESULT_LOCATION_UPDATE = -1025;
  public static int RESULT_DATE_PICKER = -1034;
  public static int RESULT_DIALOG_SHOWN = -1022;
  public static int RESULT_EMAIL_SENT = -1021;
  public static int RESULT_ERROR_UNKNOWN = -1200;
  public static int RESULT_FACEBOOK_LOGIN = -1016;
  public static int RESULT_PURCHASE_MADE = -1017;
  public static int RESULT_FRIEND_LIST = -1032;
  public static int RESULT_FACEBOOK_POSTED = -1015;
  public static int RESULT_GPLUS_LOGIN = -1014;
  public static int RESULT_INVITE_FAILED = -1027;
  public static int RESULT_INVITE_SENT = -1028;
  public static int RESULT_NETWORK_ERROR = -1018;
  public static int RESULT_PHOTO_SAVED = -1013;
  public static int RESULT_PURCHASE_DONE = -1023;
  public static int RESULT_PAGE_LIKED = -1033;
  public static int RESULT_PHOTO_CROPPED = -1011;
  public static int RESULT_SHARE_FAILED = -1012;
  public static int RESULT_CONTACT_LIST = -1020;
  public static int RESULT_TOAST_SHOWN = -1030;
  public static int RESULT_VIBER_OPENED = -1026;
  public static int RESULT_VIBRATE = -1019;
  public static int RESULT_WEB_OPENED = -1029;
  /**
   * Filled by putMessage and read by getMessage; Hashtable synchronizes each call, so callers on
   * different threads see one consistent table.
   */
  private static Hashtable<Integer, String> messageTable;

  static {
    messageTable = new Hashtable();
  }

  /**
   * Returns "" for an unknown key, so callers cannot tell a missing key from a stored empty
   * string; each hit is also printed to standard output.
   */
  public static String getMessage(int key) {
    if (messageTable.containsKey(key)) {
      String str = messageTable.get(key);
      System.out.println(key + ": " + str);
      return str;
    }
    return "";
  }

  /**
   * Returns at once; the action runs later on the UI thread, so the caller gets no result or
   * exception from it.
   */
  public static void dispatchIntAction(int code, int value, int flag) {
    GameActivity.instance.runOnUiThread(new ActionRunnable(code, value, flag));
  }

  public static void putMessage(int key, String message) {
    messageTable.put(Integer.valueOf(key), message);
  }

  /**
   * Logs all four arguments, then queues the action; UiActionRunnable catches and prints any
   * exception it throws.
   */
  public static void dispatchAction(int code, String param1, String param2, String param3) {
    System.out.println(code + " " + param1 + " " + param2 + " " + param3);
    GameActivity.instance.runOnUiThread(new UiActionRunnable(code, param1, param2, param3));
  }

  public static void copyToClipboard(String text) {
    // Below API 11 only the older text clipboard exists, so the text is set through it directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) GameActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboardManager.setText(text);
      // Returning here keeps the code from reaching the newer ClipboardManager cast, which is only
      // valid from API 11.
      return;
    }
    android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) GameActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
  }

  /**
   * The third argument is the title and the second is the button text; callers in UiActionRunnable
   * pass text1, text3, text2 in that order.
   */
  static void showHtmlDialog(String html, String buttonTitle, String title, boolean isHtml) {
    LayoutInflater inflater = GameActivity.instance.getLayoutInflater();
    View contentView = inflater.inflate(R.layout.html_layout, null);
    Dialog dialog = new FullscreenViewDialog(GameActivity.instance, contentView);
    GameActivity.instance.applyImmersiveModeToDialog(dialog);

    ((TextView) contentView.findViewById(R.id.content_title)).setText(title);
    // The title text is always set, but the view is made visible only when the title is non-empty.
    if (title.length() > 0) {
      contentView.findViewById(R.id.content_title).setVisibility(View.VISIBLE);

      // The font is loaded from the assets on every call.
      Typeface tf = Typeface.createFromAsset(GameActivity.getContext().getAssets(),
        "fonts/RobotoCondensed-Regular.ttf");
      ((TextView) contentView.findViewById(R.id.content_title)).setTypeface(tf);
    }


    // With an empty button title the button is left as the layout defines it and gets no listener.
    if (buttonTitle.length() > 0) {
      ((Button) contentView.findViewById(R.id.content_btn)).setText(buttonTitle);
      contentView.findViewById(R.id.content_btn).setVisibility(View.VISIBLE);
      contentView.findViewById(R.id.content_btn).setOnClickListener(new DialogHideClickListener(dialog));
    }

    WebView webView = contentView.findViewById(R.id.content);

    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.getSettings().setJavaScriptEnabled(true);
    // File access is enabled only when html is a URL to load, not when it is inline markup.
    webView.getSettings().setAllowFileAccess(!isHtml);
    webView.getSettings().setDefaultFontSize(18);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.clearCache(true);
    webView.clearHistory();

    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setDefaultTextEncodingName("utf-8");

    // Inline markup is loaded with a null base URL; a URL is loaded through LocalWebViewClient
    // instead.
    if (isHtml) {
      webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    } else {
      webView.setWebViewClient(new LocalWebViewClient());
      webView.loadUrl(html);
    }
    dialog.show();
    // The back button's listener is attached only after the dialog has been shown.
    contentView.findViewById(R.id.backBtn).setOnClickListener(new DialogCloseClickListener(dialog));
  }

  /**
   * Returns false when there is no active network; otherwise it returns true only if that network
   * is connected or connecting.
   */
  public static boolean isNetworkAvailable() {
    ConnectivityManager connectivity = (ConnectivityManager) GameActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivity
      .getActiveNetworkInfo();

    if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting()))
      return true;
    return false;
  }

  /**
   * Two passes over the file: the first reads only the image size, and the second decodes the
   * pixels with a subsampling factor chosen from that size.
   */
  public static Bitmap decodeSampledBitmap(String path) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);

    // Calculate inSampleSize
    int myWidth = 800;
    int myHeight = 480;

    int width = options.outWidth;
    int height = options.outHeight;
    int inSampleSize = 1;

    // Scaling is used only when the image exceeds 800x480 in at least one dimension.
    if (height > myHeight || width > myWidth) {
      int heightRatio = Math.round((float) height / (float) myHeight);
      int widthRatio = Math.round((float) width / (float) myWidth);
      // The smaller ratio wins, so the result stays at least near the target in both sides. For
      // example, 3000x1000 gives a height ratio of round(2.08)=2 and a width ratio of
      // round(3.75)=4, so the factor is 2.
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    // Decode bitmap with inSampleSize set
    options.inSampleSize = inSampleSize;
    options.inJustDecodeBounds = false;
    // Returns null if the file cannot be decoded.
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * Shows a URL in a fullscreen dialog with a transparent WebView; InternalWebViewClient keeps any
   * link the user follows inside this view.
   */
  static void showWebDialog(String url) {
    LayoutInflater inflater = GameActivity.instance.getLayoutInflater();
    View contentView = inflater.inflate(R.layout.web_layout, null);
    Dialog dialog = new FullscreenWebDialog(GameActivity.instance, contentView);
    GameActivity.instance.applyImmersiveModeToDialog(dialog);
    WebView webView = contentView.findViewById(R.id.content);

    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccess(true);
    webView.setHorizontalScrollBarEnabled(false);
    webView.getSettings().setUseWideViewPort(false);
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.setWebViewClient(new InternalWebViewClient());
    // The dialog is shown before loadUrl, so it appears while the page is still loading.
    dialog.show();
    webView.loadUrl(url);
    // The back button hides the dialog through DismissClickListener instead of dismissing it.
    contentView.findViewById(R.id.backBtn).setOnClickListener(new DismissClickListener(dialog));
  }

  /**
   * Expects day/month/year separated by slashes, day first; any other count of parts falls back to
   * the current date.
   */
  static void showDatePicker(String datestring) {
    Dialog dialog;
    String[] datestrings = datestring.split("/");
    int day;
    int month;
    int year;
    // split never returns null, so only the length check matters; a non-numeric part throws
    // NumberFormatException to the caller.
    if (datestrings != null && datestrings.length == 3) {
      day = Integer.parseInt(datestrings[0]);
      // DatePickerDialog counts months from zero, so an input month of 12 becomes 11.
      month = Integer.parseInt(datestrings[1]) - 1;
      year = Integer.parseInt(datestrings[2]);
    } else {
      day = Calendar.getInstance().get(Calendar.DATE);
      month = Calendar.getInstance().get(Calendar.MONTH);
      year = Calendar.getInstance().get(Calendar.YEAR);
    }
    dialog = new DatePickerDialog(GameActivity.instance, new DateSetListener(), year, month, day);
    dialog.show();
  }
}
