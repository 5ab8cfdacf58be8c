/*
 * Supplies the current wall-clock time, converting System.currentTimeMillis() into the Millisecond
 * type through getMillis().
 */
package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.getMillis

class TimeProviderImpl : TimeProvider {
    override fun currentTime(): Millisecond = System.currentTimeMillis().getMillis()
}
