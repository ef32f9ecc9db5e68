// Stand-in for the analytics SDK's config listener, which can't be had here: onConfigUpdated when new parameters
// are stored, callback when a requested (non-silent) update has finished.
package com.dataeye;

public interface ConfigParamsUpdateListener {
	void onConfigUpdated();

	void callback();
}
