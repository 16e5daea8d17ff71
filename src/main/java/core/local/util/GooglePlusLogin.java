/*
 * Google+ sign-in state built around one Play services client. connect must run first, because
 * every other method uses the client. loginRequested records that the user asked to log in;
 * resolving records that a resolution activity is open under request code 1101. The Bundle
 * override caches the profile as JSON in profileJson, and login answers from that cache when it is
 * filled; otherwise it starts the resolution stored from the last failure. The hosting activity
 * must pass its results to handleActivityResult, or resolving is never cleared.
 */
package core.local.util;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import core.global.util.NativeHelper;

import org.json.JSONObject;

public final class GooglePlusLogin
  implements com.google.android.gms.common.api.l, com.google.android.gms.common.api.m {
  private Activity activity;
  private com.google.android.gms.common.api.j client;
  private com.google.android.gms.common.a_2 connectionResult;
  private String profileJson;
  private boolean loginRequested;
  private boolean resolving;

  /**
   * Sets resolving before starting, so failure callbacks that arrive meanwhile do not replace
   * connectionResult; if sending the intent fails, the flag is cleared and client.a() is called.
   */
  private void startResolution() {
    if (connectionResult.a()) {
      try {
        resolving = true;
        // 1101 is the request code checked in handleActivityResult
        connectionResult.a(activity, 1101);
      } catch (IntentSender.SendIntentException e) {
        resolving = false;
        client.a();
      }
    }
  }

  final void reconnect() {
    client.a();
  }

  @Override
  public final void a(int cause) {
    client.a();
  }

  /**
   * Results with other request codes are ignored. A result other than RESULT_OK drops the pending
   * login, so a later failure callback does not prompt again.
   */
  public final void handleActivityResult(int requestCode, int resultCode) {
    if (requestCode == 1101) {
      if (resultCode != Activity.RESULT_OK)
        loginRequested = false;
      resolving = false;
      if (!client.d())
        client.a();
    }
  }

  final void connect(Activity activity) {
    this.activity = activity;
    client = new com.google.android.gms.common.api.k(activity).a((com.google.android.gms.common.api.l) this)
      .a((com.google.android.gms.common.api.m) this)
      .a(com.google.android.gms.plus.d.c)
      .a(com.google.android.gms.plus.d.d).a();
  }

  @Override
  public final void a(Bundle bundle) {
    try {
      // Builds the profile from the client; any exception skips the cache update and the report.
      com.google.android.gms.plus.a.b.a_2 person = com.google.android.gms.plus.d.g.a(client);
      // Concatenating with "" turns a null value into the text "null" instead of throwing.
      String fullName = "" + person.e();
      String gender;
      // A value of 0 is mapped to "male" and every other value to "female".
      if (person.f() == 0) {
        gender = "male";
      } else {
        gender = "female";
      }
      String avatar = "" + person.h().e();
      String id = "" + person.g();
      String email = "" + com.google.android.gms.plus.d.h.b(client);
      JSONObject profile = new JSONObject();
      profile.put("fullname", fullName);
      profile.put("avatar", avatar);
      profile.put("email", email);
      profile.put("gender", gender);
      profile.put("id", id);
      // The profile is cached even when no login was requested, so a later login() answers at
      // once.
      this.profileJson = profile.toString();
      if (loginRequested)
        NativeHelper.putData(AppBridge.RESULT_GPLUS_LOGIN, profileJson);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Cleared on both success and failure, so one request produces at most one report.
    loginRequested = false;
  }

  @Override
  public final void a(com.google.android.gms.common.a_2 result) {
    try {
      // When result.a() is false, an error dialog built from result.c() is shown. Otherwise the
      // result is kept for a later login, unless a resolution is already running.
      if (!result.a()) {
        com.google.android.gms.common.g.a(result.c(), activity).show();
      } else if (!resolving) {
        connectionResult = result;
        if (loginRequested) {
          startResolution();
        }
      }
    } catch (Throwable thr) {
      // ignored
    }
  }

  final void disconnect() {
    if (client.c()) {
      client.b();
    }
  }

  public final void login() {
    System.out.println("call login G+");
    // A cached profile is reported at once without touching the client; otherwise the login is
    // marked pending and a resolution is started only if client.d() is false.
    if (profileJson != null) {
      NativeHelper.putData(AppBridge.RESULT_GPLUS_LOGIN, profileJson);
    } else if (!client.d()) {
      loginRequested = true;
      startResolution();
    }
  }

  /**
   * Does nothing unless client.c() is true. Clearing profileJson forces the next login to go
   * through resolution again.
   */
  public final void logout() {
    if (client.c()) {
      com.google.android.gms.plus.d.h.a(client);
      client.b();
      client.a();
      this.profileJson = null;
    }
  }
}
