/*
 * Returns four figures for the running VM in a fixed order: processor count, then free, total and
 * maximum heap memory in bytes.
 */
package com.ellevik.droid.framework.util.sysinfo.values;

import android.content.Context;

import com.ellevik.droid.framework.util.sysinfo.Values;

public class Values4Runtime extends Values {

	@Override
	public Object[] values(Context context) {
		Runtime runtime = Runtime.getRuntime();
		return new Object[] {
				runtime.availableProcessors(),
				runtime.freeMemory(),
				runtime.totalMemory(),
				runtime.maxMemory()
		};
	}

}
