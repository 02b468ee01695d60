/*
 * Gives system-information readers a common values method and a reflection helper. The helper
 * reads platform getters guarded by API level and returns a fixed message wherever the running
 * platform can't supply a value.
 */
package com.ellevik.droid.framework.util.sysinfo;

import java.lang.reflect.InvocationTargetException;

import android.content.Context;
import android.os.Build;

/**
 * Base of the system information readers. Each one returns its values as an array whose order is
 * the only label each value carries.
 */
public abstract class Values {

	public abstract Object[] values(Context context);

	/**
	 * Calls the public no-argument method on the target by reflection when the platform is at
	 * least the given API level, so the method may be newer than the oldest supported platform.
	 * Below that level, or when the platform lacks the method, the not-available message is
	 * returned.
	 */
	protected static Object getMethodValue(Class<?> clazz, String methodName, Object target, int apiLevel) {
		// Example: apiLevel 17 on a level-16 device returns "Not available below API level 17"
		// without any reflection.
		if (Build.VERSION.SDK_INT < apiLevel) {
			return getMessageForNotAvaliable(apiLevel);
		}
		try {
			// getMethod finds public methods, inherited ones included; a null target serves a
			// static method.
			return clazz.getMethod(methodName).invoke(target);
		} catch (NoSuchMethodException e) {
			return getMessageForNotAvaliable(apiLevel);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			// An exception thrown by the getter itself is unwrapped and rethrown inside a
			// RuntimeException.
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * The value given for an entry the running platform cannot supply.
	 */
	protected static String getMessageForNotAvaliable(int apiLevel) {
		return "Not available below API level " + apiLevel;
	}
}
