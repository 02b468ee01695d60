/*
 * Reads phone, network, SIM and call-state details from the TelephonyManager service and returns
 * them as one positional array. Integer codes, such as phone type, network type, SIM state, call
 * state and data activity, are returned raw and are not translated to names.
 */
package com.ellevik.droid.framework.util.sysinfo.values;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ellevik.droid.framework.util.sysinfo.Values;

public class Values4Telephony extends Values {

	@Override
	public Object[] values(Context context) {
		// Several of these getters, including getDeviceId, getSimSerialNumber, getSubscriberId and
		// getLine1Number, need the READ_PHONE_STATE permission and throw SecurityException without
		// it. Some values can be null when no SIM or network is available.
		TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return new Object[] {
				tManager.getDeviceSoftwareVersion(),
				tManager.getDeviceId(),
				tManager.getPhoneType(),
				tManager.getNetworkOperatorName(),
				tManager.getNetworkOperator(),
				tManager.isNetworkRoaming(),
				tManager.getNetworkCountryIso(),
				tManager.getNetworkType(),
				tManager.getSimState(),
				tManager.getSimOperator(),
				tManager.getSimOperatorName(),
				tManager.getSimCountryIso(),
				tManager.getSimSerialNumber(),
				tManager.getSubscriberId(),
				tManager.getLine1Number(),
				tManager.getVoiceMailNumber(),
				tManager.getVoiceMailAlphaTag(),
				tManager.getCallState(),
				tManager.getDataActivity(),
				tManager.getDataState()
		};
	}

}
