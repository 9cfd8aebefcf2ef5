// Stand-in for Nielsen's measurement SDK (an outside measurement service): the metadata it is given
// is written to the Android log.
package com.nielsen.app.sdk

import android.util.Log
import org.json.JSONObject

class AppSdk {
    fun loadMetadata(metadata: JSONObject) {
        // Only logs; nothing is measured.
        Log.i(TAG, "loadMetadata $metadata")
    }

    companion object {
        const val TAG = "AppSdk"
    }
}
