/*
 * Reads memory figures from the ActivityManager service and returns four values: the memory class
 * as text, the available bytes, the low-memory flag and the low-memory threshold in bytes.
 */
package com.ellevik.droid.framework.util.sysinfo.values;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.os.Build;

import com.ellevik.droid.framework.util.sysinfo.Values;

public class Values4Activity extends Values {

	@Override
	public Object[] values(Context context) {
		ActivityManager aManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo memoryInfo = new MemoryInfo();
		// getMemoryInfo fills the passed object in place, so it has to run before the array below
		// reads its fields.
		aManager.getMemoryInfo(memoryInfo);
		return new Object[] {
				String.valueOf(getMethodValue(ActivityManager.class, "getMemoryClass", aManager, Build.VERSION_CODES.ECLAIR)), // API Level 5
				memoryInfo.availMem,
				memoryInfo.lowMemory,
				memoryInfo.threshold
		};
	}
	
}
