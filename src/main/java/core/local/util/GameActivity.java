/*
 * Hosts the native game view and connects it to platform services: in-app billing, image picking
 * and cropping, location, immersive fullscreen, analytics and sign-in helpers. onCreate sets the
 * static instance, pushes device and app facts to AppBridge and starts billing setup. Results from
 * billing, image, crop and location flows go back to native code through NativeHelper.putData.
 * Billing runs as setup, then onBillingSetup marks it ready and queries inventory; each retrieved
 * purchase is cached by order id and reported, and consumePurchase later consumes it by that id.
 * Image selection runs pickImage, then onActivityResult with the picked image, then
 * startImageCrop, then onActivityResult again with the cropped result.
 */
package core.local.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cuamobi.pokerdoithuong.PowerConnectionReceiver;
import com.cuamobi.pokerdoithuong.R;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.bh;
import com.inapp.billing.helper.BillingHelper;
import com.inapp.billing.helper.BillingResult;
import com.inapp.billing.helper.ConsumeListener;
import com.inapp.billing.helper.Purchase;
import com.inapp.billing.helper.PurchaseList;
import com.inapp.billing.helper.PurchasesListener;
import com.inapp.billing.helper.ReadyListener;
import com.inapp.billing.helper.SetupListener;

import core.global.util.GcmBroadcastReceiver;
import core.global.util.NativeHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Cocos2dxActivity implements
		PurchasesListener,
		ConsumeListener,
		SetupListener,
		ReadyListener {
	/**
	 * Built once in onCreate, connected in onStart and disconnected in onStop.
	 */
	private com.google.android.gms.common.api.j apiClient;
	private FacebookHelper facebookHelper;
	/**
	 * While non-empty, dispatchKeyEvent routes every key event to the first entry instead of the
	 * game.
	 */
	ArrayList<PopupWindow> popupWindows = new ArrayList<PopupWindow>();
	public GooglePlusLogin googlePlusLogin;
	/**
	 * Filled by onPurchasesRetrieved and read by consumePurchase; entries are never removed here,
	 * so consumed purchases stay cached.
	 */
	private Hashtable<String, Purchase> purchaseCache = new Hashtable<String, Purchase>();
	/**
	 * Set on a non-failing setup and overwritten by onBillingReady; launchPayment and initBilling
	 * do nothing while it is false.
	 */
	boolean billingReady = false;
	/**
	 * Purchases whose consumeAsync threw; each successful consume retries the oldest one.
	 */
	ArrayList<Purchase> pendingPurchases = new ArrayList<Purchase>();
	ArrayList<Cocos2dxEditBoxDialog> editDialogs = new ArrayList<Cocos2dxEditBoxDialog>();
	/**
	 * Built in onCreate from the app_url resource and used by the onStart and onStop calls.
	 */
	static Uri appUri, webUri, emptyUri;
	public static float screenWidth, screenHeight;
	/**
	 * Set in onCreate after loadView; the static helpers dereference it, so they need onCreate to
	 * have run first.
	 */
	public static GameActivity instance;
	/**
	 * Holds at most one deferred task, so a second call to runWhenReady before onCreate replaces
	 * the first.
	 */
	private static Runnable pendingTask;
	BillingHelper billing;
	private Uri cropOutputUri;
	/**
	 * Target file picked in pickImage; the 999 result copies into it and startImageCrop reads from
	 * it.
	 */
	Uri imageUri;
	/**
	 * Hides both status and navigation bars with sticky immersive mode, and lays content out as if
	 * the bars were absent, so the view does not resize when they briefly appear.
	 */
	final int systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN;
	static {
		// Loaded when the class loads, before any native method can be called.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Runs the task at once if an activity exists; otherwise onCreate runs it once and then clears
	 * it.
	 */
	public static void runWhenReady(Runnable task) {
		if (instance != null)
			task.run();
		else
			pendingTask = task;
	}

	/**
	 * Prefers the MD5 of ANDROID_ID and returns it at once; otherwise it uses the MD5 of the Wi-Fi
	 * MAC, and falls back to the MD5 of the device name computed up front. A failure in either
	 * lookup is printed and falls through to the next source.
	 */
	public static String getHashedDeviceId() {
		String hashedId = Md5Helper.md5(getDeviceName());
		try {
			String androidId = Settings.Secure.getString(
					instance.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (androidId != null)
				return Md5Helper.md5(androidId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			WifiManager wManager = (WifiManager) instance
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wManager.getConnectionInfo().getMacAddress();
			if (mac != null)
				hashedId = Md5Helper.md5(mac);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashedId;
	}

	/**
	 * Upper-cases only the first character, e.g. "abc x1" becomes "Abc x1"; null or empty gives
	 * "".
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * True when either the Back or the Home key is missing from the hardware, which is the only
	 * case where immersive flags are applied.
	 */
	private static boolean lacksHardwareNavKeys() {
		return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
				|| !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
	}

	/**
	 * Installs FullscreenVisibilityListener as well, so every later visibility change re-hides the
	 * bars.
	 */
	private void applyImmersiveMode() {
		if (lacksHardwareNavKeys()) {
			final View v = getWindow().getDecorView();
			v.setSystemUiVisibility(systemUiFlags);
			v.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(
					this, v));
		}
	}

	/**
	 * Returns the path of a folder under the public Pictures directory, creating it if needed; it
	 * returns "" if creation fails or anything throws. mkdir creates only the last level.
	 */
	private static String getScreenshotDir() {
		try {
			File f = new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"iPokerScreenShot");
			if (!f.exists()) {
				if (!f.mkdir()) {
					return "";
				}
			}
			return f.getPath();
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * If MODEL starts with MANUFACTURER (case-sensitive), only the capitalized model is used;
	 * otherwise the result is the capitalized manufacturer, a space and the model, e.g. "abc" and
	 * "X1" give "Abc X1". It returns "Android" if anything throws.
	 */
	private static String getDeviceName() {
		String name = "Android";
		try {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			if (model.startsWith(manufacturer)) {
				name = capitalize(model);
			} else {
				name = capitalize(manufacturer) + " " + model;
			}
		} catch (Exception ignored) {
		}
		return name;
	}

	/**
	 * From Lollipop on it uses the crop library, writing to a "cropped" file in the cache dir. On
	 * older versions it queries apps that handle the CROP intent: none shows a toast, one is
	 * launched directly, and several are offered in a chooser. The extras ask for a 200x200 square
	 * with the bitmap returned in the result data, which the 998 branch reads back.
	 */
	private void startImageCrop() {
		Runtime.getRuntime().gc();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Uri croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
			com.soundcloud.android.crop.a_2.a(imageUri, croppedUri).a().b().a(this);
		} else {
			ArrayList<AppEntry> activities = new ArrayList<AppEntry>();
			Intent intent = new Intent("com.android.camera.action.CROP");
			System.out.println("crop from: " + imageUri);
			intent.setDataAndType(imageUri, "image/*");
			List<ResolveInfo> infos = getPackageManager()
					.queryIntentActivities(intent, 0);
			final int size = infos.size();
			if (size == 0) {
				Toast.makeText(this, "Can not find image crop app",
						Toast.LENGTH_SHORT).show();
			} else {
				intent.putExtra("outputX", 200);
				intent.putExtra("outputY", 200);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", true);
				intent.putExtra("return-data", true);
				if (size == 1) {
					// Kept in pendingCropTask as well as run immediately.
					pendingCropTask = new ActivityLauncher(this, intent, infos);
					pendingCropTask.run();
				} else {
					for (ResolveInfo info : infos) {
						AppEntry appEntry = new AppEntry();
						appEntry.label = getPackageManager()
								.getApplicationLabel(
										info.activityInfo.applicationInfo);
						appEntry.icon = getPackageManager()
								.getApplicationIcon(
										info.activityInfo.applicationInfo);
						// Each entry gets its own copy of the intent with an explicit component,
						// so choosing an entry targets exactly that activity.
						appEntry.intent = new Intent(intent);
						appEntry.intent.setComponent(new ComponentName(
								info.activityInfo.packageName,
								info.activityInfo.name));
						activities.add(appEntry);
					}
					AppListAdapter appAdapter=new AppListAdapter(this.getApplicationContext(), activities);
			        AlertDialog.Builder builder = new AlertDialog.Builder(this);
			        builder.setTitle("Choose Crop App");
			        builder.setAdapter(appAdapter, new ChooserClickListener(this, activities));
			        builder.setOnCancelListener(new CancelDeleteListener(this));
			        Dialog dialog = builder.create();
			        dialog.show();
				}
			}
		}
	}

	/**
	 * Walks from the end so that remove(i) never shifts an index not yet visited; every dialog is
	 * removed, showing or not, and the keyboard is closed before dismissing.
	 */
	final void dismissEditDialogs() {
		int i = editDialogs.size();
		while (--i >= 0) {
			Cocos2dxEditBoxDialog editBoxDialog = editDialogs.get(i);
			if (editBoxDialog.isShowing()) {
				editBoxDialog.closeKeyboard();
				editBoxDialog.dismiss();
			}
			editDialogs.remove(i);
		}
	}

	@SuppressWarnings("deprecation")
	public final void applyImmersiveModeToDialog(Dialog dialog) {
		if (lacksHardwareNavKeys()) {
			final View v = dialog.getWindow().getDecorView();
			v.setSystemUiVisibility(systemUiFlags);
			v.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(
					this, v));
		}
	}

	@Override
	public void onPurchaseConsumed(BillingResult billingResult) {
		if (billingResult.isSuccess()) {
			Toast.makeText(getApplicationContext(), "Consume success",
					Toast.LENGTH_SHORT).show();
			if (pendingPurchases.size() > 0) {
				Purchase p = pendingPurchases.remove(0);
				if (p != null) {
					try {
						billing.consumeAsync(p, this);
					} catch (Exception ee) {
						pendingPurchases.add(p);
					}
				}
			}
		} else
			Toast.makeText(getApplicationContext(), "Consume failure",
					Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPurchasesRetrieved(BillingResult billingResult,
			PurchaseList purchaseList) {
		if (billingResult.isSuccess() && billing != null) {
			Iterator<Purchase> iterator = purchaseList.getAllPurchases().iterator();
			while (iterator.hasNext()) {
				Purchase p = iterator.next();
				if (p != null) {
					// The first Purchase object seen for an order id is kept; later duplicates are
					// not stored.
					if (!purchaseCache.containsKey(p.getOrderId()))
						purchaseCache.put(p.getOrderId(), p);
					try {
						JSONObject result = new JSONObject();
						result.put("signature", p.getSignature());
						result.put("data", p.getOriginalJson());
						String[] components = p.getDeveloperPayload().split("_");
						result.put("uid", components[0]);
						result.put("moneytype", Integer.parseInt(components[1]));
						result.put("orderid", p.getOrderId());
						NativeHelper.putData(
								AppBridge.RESULT_PURCHASE_MADE,
								result.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Any exception from the tracker is printed and swallowed, so analytics problems never reach
	 * the caller.
	 */
	public final void logScreen(String screen) {
		try {
			bh tracker = com.google.analytics.tracking.android.p.a(this);
			tracker.a("&cd", screen);
			tracker.a(com.google.analytics.tracking.android.au.b().a());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Packs uid and money type into the developer payload as "uid_moneyType", which
	 * onPurchasesRetrieved later splits back. The call is silently ignored before billing is
	 * ready.
	 */
	public final void launchPayment(String uid, String productId,
			String moneyType) {
		if (billingReady) {
			try {
				billing.launchPurchaseFlow(this, productId, this, uid + "_" + moneyType);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public final void addEditDialog(Cocos2dxEditBoxDialog dialog) {
		applyImmersiveModeToDialog(dialog);
		editDialogs.add(dialog);
	}

	/**
	 * Landscape follows the sensor; portrait is fixed. Nothing happens when the orientation is
	 * already requested, and immersive flags are reapplied before the switch.
	 */
	public final void setOrientation(boolean land) {
		System.out.println("request orientation");
		final int orientation = land ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (orientation != getRequestedOrientation()) {
			applyImmersiveMode();
			setRequestedOrientation(orientation);
		}
	}

	/**
	 * The inventory result arrives in onPurchasesRetrieved.
	 */
	public final void initBilling() {
		if (billingReady) {
			billing.queryInventoryAsync(this);
		}
	}

	@Override
	public void onBillingSetup(BillingResult billingResult) {
		if (!billingResult.isFailure()) {
			billingReady = true;
			initBilling();
		}
	}

	/**
	 * Unknown order ids are ignored; a consume that throws is queued for retry after the next
	 * successful consume.
	 */
	final void consumePurchase(String orderId) {
		Purchase p = purchaseCache.get(orderId);
		if (p != null) {
			try {
				billing.consumeAsync(p, this);
			} catch (Exception ee) {
				pendingPurchases.add(p);
			}
		}
	}

	@Override
	public void onBillingReady(BillingResult billingResult) {
		// Overwrites the flag, so a later unsuccessful result turns payments off again.
		billingReady = billingResult.isSuccess();
	}

	/**
	 * Picks a new timestamped file under the external storage root before the user chooses a
	 * source, so the result has a destination; ImageSourceListener handles the chosen item.
	 */
	public final void pickImage() {
		imageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory()
				+ "/img"
				+ System.currentTimeMillis() + ".jpg"));
		final String[] items = new String[] { getString(R.string.take_camera),
				getString(R.string.take_gallery) };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.select_image));
		builder.setAdapter(adapter, new ImageSourceListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (popupWindows.size() > 0) {
			PopupWindow window = popupWindows.get(0);
			if (!window.getContentView().dispatchKeyEvent(event)
					&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP)
				window.dismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Uses a coarse, no-cost provider. If the network provider is on, it asks for updates every 10
	 * s or 5 m. Otherwise it reports the last known fix once if there is one. Failing both, it
	 * opens location settings and asks the best provider for updates every 5 s or 10 m.
	 */
	public final void startLocationUpdates() {
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		Criteria cr = new Criteria();
		cr.setAccuracy(Criteria.ACCURACY_COARSE);
		cr.setCostAllowed(false);
		String bestProvider = lm.getBestProvider(cr, false);
		Location lastKnownLocation = lm.getLastKnownLocation(bestProvider);
		LocationListener locationUpdateListener = new LocationUpdateListener(
				this);
		if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000L,
					5.0f, locationUpdateListener);
		} else if (lastKnownLocation != null) {
			locationUpdateListener.onLocationChanged(lastKnownLocation);
		} else {
			startActivity(new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			lm.requestLocationUpdates(bestProvider, 5000L, 10.0f,
					locationUpdateListener);
		}
	}

	public final void startBackgroundTask() {
		// Each call starts a new thread.
		new Thread(new ContactLoader(this)).start();
	}

	@Override
	public void finish() {
		System.out.println("activity finish");
		super.finish();
	}

	public final void openStoreListing() {
		final String appPackageName = getPackageName();
		Uri uri = Uri.parse("market://details?id=" + appPackageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (android.content.ActivityNotFoundException anfe) {
		}
	}

	Runnable pendingCropTask;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode != 1100 || !billing.handleActivityResult(requestCode, resultCode, intent)) {
			googlePlusLogin.handleActivityResult(requestCode, resultCode);
			facebookHelper.handleActivityResult(requestCode, resultCode,
					intent);
			if (resultCode == android.app.Activity.RESULT_OK) {
				switch (requestCode) {
				case 997:
					startImageCrop();
					break;
				case 998: {
					Runtime.getRuntime().gc();
					// A new timestamped file is used for each crop, so earlier outputs are not
					// overwritten; its path is what native code receives.
					cropOutputUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ System.currentTimeMillis() + ".jpg"));
					final Bundle extras = intent.getExtras();
					final Bitmap bitmap = extras != null ? extras.getParcelable("data") : null;
					if (bitmap != null) {
						FileOutputStream out = null;
						try {
							out = new FileOutputStream(cropOutputUri.getPath());
							bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								out.close();
							} catch (Throwable ignore) {
							}
						}
						// Recycling frees the pixel memory right after the JPEG (quality 90) is
						// written; the bitmap is unusable afterwards.
						bitmap.recycle();
						System.out.println("finish crop: "
								+ cropOutputUri.getPath());
						NativeHelper.putData(
								AppBridge.RESULT_PHOTO_CROPPED,
								cropOutputUri.getPath());
					}
				}
					break;
				case 999: {
					FileOutputStream out = null;
					boolean copied = false;
					InputStream inputStream = null;
					try {
						inputStream = getContentResolver().openInputStream(
								intent.getData());
						// Copies in 100 KB chunks until read returns 0 or -1.
						byte[] buffer = new byte[100 * 1024];
						int count = inputStream.read(buffer);
						// If the first read yields no bytes, no file is written, a toast is shown
						// and cropping is skipped.
						if (count > 0) {
							out = new FileOutputStream(imageUri.getPath());
							do {
								out.write(buffer, 0, count);
							} while ((count = inputStream.read(buffer)) > 0);
							System.out.println("copy file from: "
									+ intent.getData().getPath() + "\nto: "
									+ imageUri.getPath());
							copied = true;
						} else {
							Toast.makeText(instance, "Cannot download image",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					} finally {
						try {
							inputStream.close();
						} catch (Exception e) {

						}
						try {
							out.close();
						} catch (Exception e) {

						}
					}
					// Cropping starts only after the whole copy succeeded.
					if (copied) {
						startImageCrop();
					}
				}
					break;
				case 6709: {
					Runtime.getRuntime().gc();
					cropOutputUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ System.currentTimeMillis() + ".jpg"));
					// The crop library reports its output location in this extra.
					Uri outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
					Bitmap bitmap = null;
					try {
						bitmap = MediaStore.Images.Media.getBitmap(
								getContentResolver(), outputUri);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					if (bitmap != null) {
						FileOutputStream out = null;
						try {
							out = new FileOutputStream(cropOutputUri.getPath());
							bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								out.close();
							} catch (Throwable ignore) {
							}
						}
						bitmap.recycle();
						System.out.println("finish crop: "
								+ cropOutputUri.getPath());
						NativeHelper.putData(
								AppBridge.RESULT_PHOTO_CROPPED,
								cropOutputUri.getPath());
					}

					break;
				}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: instance is set before getHashedDeviceId and the version lookup, which
		// both use it.
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		applyImmersiveMode();
		loadView();
		instance = this;
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// A missing "adata2" marks a first run. Then dtid and spid are read from
		// /META-INF/app.properties, defaulting to "1" and "0", and stored together, so this runs
		// only once.
		String value = Cocos2dxHelper.getStringForKey("adata2", null);
		if (value == null) {
			try {
				String dtId = "1";
				String spId = "0";
				InputStream propInputStream = GameActivity.class
						.getResourceAsStream("/META-INF/app.properties");
				if (propInputStream != null) {
					Properties prop = new Properties();
					prop.load(propInputStream);
					propInputStream.close();
					dtId = prop.getProperty("dtid", "1");
					spId = prop.getProperty("spid", "0");
				}
				Cocos2dxHelper.setStringForKey("adata1", dtId);
				Cocos2dxHelper.setStringForKey("adata2", spId);
			} catch (Exception e) {

			}
		}
		String version = "1.0";
		try {
			version = instance.getPackageManager().getPackageInfo(
					instance.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AppBridge.putMessage(3, version);
		AppBridge.putMessage(0, getHashedDeviceId());
		// Sends "0" when the default language contains "vi", otherwise "1"; this check runs before
		// the locale is forced to Vietnamese below.
		AppBridge.putMessage(
				4,
				java.util.Locale.getDefault().getLanguage().toLowerCase()
						.indexOf("vi") >= 0 ? "0" : "1");
		AppBridge.putMessage(2, getPackageName());
		AppBridge.putMessage(41, getScreenshotDir());
		GcmBroadcastReceiver.loadToken();
		// Concatenating with "" turns a null token into the string "null".
		AppBridge.putMessage(1, GcmBroadcastReceiver.TokenId + "");
		AppBridge.putMessage(20, getDeviceName());
		facebookHelper = new FacebookHelper(this);
		try {
			billing = new BillingHelper(
					this,
					"");
			billing.startSetup(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs the task deferred by runWhenReady. Since instance is already set, later
		// runWhenReady calls run immediately.
		if (pendingTask != null) {
			pendingTask.run();
			pendingTask = null;
		}
		ReferrerTracker.trackReferrer();
		googlePlusLogin = new GooglePlusLogin();
		googlePlusLogin.connect(this);
		String url = getResources().getString(R.string.app_url);
		appUri = Uri.parse("android-app://" + getPackageName() + "/http/" + url);
		webUri = Uri.parse("http://" + url);
		emptyUri = Uri.parse("");
		apiClient = new com.google.android.gms.common.api.k(this).a(com.google.android.gms.b.a_2.a)
				.a();
		logScreen("StartScreen");
		String params = getIntent().getStringExtra("params");
		if (params != null) {
			// The "params" extra is handed to StringDataRunnable on the main-thread handler one
			// second later.
			handler.postDelayed(new StringDataRunnable(this, params), 1000L);
		}
		java.util.Locale myVNLocale = new java.util.Locale("vi");
		// Forces the Vietnamese locale for the default and the app resources; this runs after the
		// language has been reported above.
		java.util.Locale.setDefault(myVNLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myVNLocale;
		getApplicationContext().getResources().updateConfiguration(config,
				null);
		StartupHelper.init();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Supplies the game's own GL surface view in place of the base class view.
		return new GameGlSurfaceView(this, this);
	}

	@Override
	protected void onDestroy() {
		System.out.println("activity destroy");
		super.onDestroy();
		if (billing != null) {
			try {
				billing.dispose();
			} catch (Exception e) {

			}
			billing = null;
		}

		PowerConnectionReceiver.release(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Runs once on the next onResume and is then cleared.
	 */
	public static Runnable resumeTask;

	@Override
	protected void onResume() {
		super.onResume();
		if (resumeTask != null) {
			resumeTask.run();
			resumeTask = null;
		}
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onStart() {
		System.out.println("Start");
		super.onStart();
		com.google.analytics.tracking.android.p.a(this).a(this);
		googlePlusLogin.reconnect();
		apiClient.a();
		com.google.android.gms.b.a_2.b.a(apiClient, appUri, getResources()
				.getString(R.string.app_name), webUri);
	}

	@Override
	protected void onStop() {
		System.out.println("Stop");
		super.onStop();
		com.google.analytics.tracking.android.p.a(this).a();
		googlePlusLogin.disconnect();
		com.google.android.gms.b.a_2.b.a(apiClient, appUri);
		apiClient.b();
	}

	/**
	 * Created with the activity on the main thread; onCreate posts the delayed params task to it.
	 */
	Handler handler = new Handler();

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			applyImmersiveMode();
	}

}
