/*
 * Runs an integer-coded action on the UI thread: code 35 changes the screen orientation and code
 * 36 vibrates, while any other code does nothing.
 */
package core.local.util;

import android.content.Context;
import android.os.Vibrator;

final class ActionRunnable implements Runnable {
  final int code;
  final int value;
  final int flag;

  ActionRunnable(int code, int value, int flag) {
    this.code = code;
    this.value = value;
    this.flag = flag;
  }

  @Override
  public final void run() {
    try {
      switch (code) {
        case 35:
          // Any non-zero flag counts as true.
          GameActivity.instance.setOrientation(flag != 0);
          break;
        case 36:
          Vibrator vibrator = (Vibrator) GameActivity.instance.getSystemService(Context.VIBRATOR_SERVICE);
          // The value is the vibration length in milliseconds.
          vibrator.vibrate(value);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
