/* Stand-in for Google Play services' connection callbacks. */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface l {
	/** Connected. */
	void a(Bundle hint);

	/** The connection was suspended. */
	void a(int cause);
}
