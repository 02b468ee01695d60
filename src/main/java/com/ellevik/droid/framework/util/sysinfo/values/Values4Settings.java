/*
 * Collects a snapshot of system settings as strings, one array entry per key, all read through the
 * context's ContentResolver. Most entries call Settings.System.getString directly, either with a
 * platform constant or with a literal key name. Two keys that exist only from API level 8 go
 * through helper methods, which return a not-available message on older platforms instead of
 * reading the key. The array is positional, so adding or removing an entry shifts the index of
 * every later value.
 */
package com.ellevik.droid.framework.util.sysinfo.values;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ellevik.droid.framework.util.sysinfo.Values;

public class Values4Settings extends Values {
	
	@Override
	public Object[] values(Context context) {
		// One resolver is fetched here and reused for every lookup in the array.
		ContentResolver cr = context.getContentResolver();
		// Settings.System.getString returns null for a key that has no stored value, so any entry
		// here may be null rather than causing an exception. Keys given as literal strings are
		// passed exactly as written and are read from the same system settings table as the
		// constants.
		return new Object[] {
			Settings.System.getString(cr, Settings.System.STAY_ON_WHILE_PLUGGED_IN),
			Settings.System.getString(cr, "end_button_behavior"),
			Settings.System.getString(cr, Settings.System.AIRPLANE_MODE_ON),
			Settings.System.getString(cr, Settings.System.AIRPLANE_MODE_RADIOS),
			Settings.System.getString(cr, Settings.System.WIFI_USE_STATIC_IP),
			Settings.System.getString(cr, Settings.System.WIFI_STATIC_IP),
			Settings.System.getString(cr, Settings.System.WIFI_STATIC_GATEWAY),
			Settings.System.getString(cr, Settings.System.WIFI_STATIC_NETMASK),
			Settings.System.getString(cr, Settings.System.WIFI_STATIC_DNS1),
			Settings.System.getString(cr, Settings.System.WIFI_STATIC_DNS2),
			Settings.System.getString(cr, Settings.System.BLUETOOTH_DISCOVERABILITY),
			Settings.System.getString(cr, Settings.System.BLUETOOTH_DISCOVERABILITY_TIMEOUT),
			Settings.System.getString(cr, Settings.System.LOCK_PATTERN_ENABLED),
			Settings.System.getString(cr, Settings.System.LOCK_PATTERN_VISIBLE),
			Settings.System.getString(cr, Settings.System.NEXT_ALARM_FORMATTED),
			Settings.System.getString(cr, Settings.System.FONT_SCALE),
			Settings.System.getString(cr, Settings.System.DEBUG_APP),
			Settings.System.getString(cr, Settings.System.WAIT_FOR_DEBUGGER),
			Settings.System.getString(cr, Settings.System.DIM_SCREEN),
			Settings.System.getString(cr, Settings.System.SCREEN_OFF_TIMEOUT),
			Settings.System.getString(cr, Settings.System.SCREEN_BRIGHTNESS),
			getScreenBrightnessMode(cr),
			Settings.System.getString(cr, Settings.System.SHOW_PROCESSES),
			Settings.System.getString(cr, Settings.System.ALWAYS_FINISH_ACTIVITIES),
			Settings.System.getString(cr, Settings.System.MODE_RINGER),
			Settings.System.getString(cr, Settings.System.MODE_RINGER_STREAMS_AFFECTED),
			Settings.System.getString(cr, Settings.System.MUTE_STREAMS_AFFECTED),
			Settings.System.getString(cr, Settings.System.VIBRATE_ON),
			Settings.System.getString(cr, Settings.System.VOLUME_RING),
			Settings.System.getString(cr, Settings.System.VOLUME_SYSTEM),
			Settings.System.getString(cr, Settings.System.VOLUME_VOICE),
			Settings.System.getString(cr, Settings.System.VOLUME_MUSIC),
			Settings.System.getString(cr, Settings.System.VOLUME_ALARM),
			getBluetoothScoVolume(cr),
			Settings.System.getString(cr, "_last_audible"),
			Settings.System.getString(cr, Settings.System.RINGTONE),
			Settings.System.getString(cr, Settings.System.NOTIFICATION_SOUND),
			Settings.System.getString(cr, Settings.System.TEXT_AUTO_REPLACE),
			Settings.System.getString(cr, Settings.System.TEXT_AUTO_CAPS),
			Settings.System.getString(cr, Settings.System.TEXT_AUTO_PUNCTUATE),
			Settings.System.getString(cr, Settings.System.TEXT_SHOW_PASSWORD),
			Settings.System.getString(cr, Settings.System.SHOW_GTALK_SERVICE_STATUS),
			Settings.System.getString(cr, Settings.System.WALLPAPER_ACTIVITY),
			Settings.System.getString(cr, Settings.System.AUTO_TIME),
			Settings.System.getString(cr, Settings.System.TIME_12_24),
			Settings.System.getString(cr, Settings.System.DATE_FORMAT),
			Settings.System.getString(cr, Settings.System.SETUP_WIZARD_HAS_RUN),
			Settings.System.getString(cr, Settings.System.WINDOW_ANIMATION_SCALE),
			Settings.System.getString(cr, Settings.System.TRANSITION_ANIMATION_SCALE),
			Settings.System.getString(cr, Settings.System.DTMF_TONE_WHEN_DIALING),
			Settings.System.getString(cr, Settings.System.SOUND_EFFECTS_ENABLED),
			Settings.System.getString(cr, "adb_enabled"),
			Settings.System.getString(cr, "android_id"),
			Settings.System.getString(cr, "bluetooth_on"),
			Settings.System.getString(cr, "data_roaming"),
			Settings.System.getString(cr, "device_provisioned"),
			Settings.System.getString(cr, "http_proxy"),
			Settings.System.getString(cr, "install_non_market_apps"),
			Settings.System.getString(cr, "location_providers_allowed"),
			Settings.System.getString(cr, "logging_id"),
			Settings.System.getString(cr, "network_preference"),
			Settings.System.getString(cr, "parental_control_enabled"),
			Settings.System.getString(cr, "parental_control_last_update"),
			Settings.System.getString(cr, "parental_control_redirect_url"),
			Settings.System.getString(cr, "settings_classname"),
			Settings.System.getString(cr, "usb_mass_storage_enabled"),
			Settings.System.getString(cr, "use_google_mail"),
			Settings.System.getString(cr, "wifi_networks_available_notification_on"),
			Settings.System.getString(cr, "wifi_networks_available_repeat_delay"),
			Settings.System.getString(cr, "wifi_num_open_networks_kept"),
			Settings.System.getString(cr, "wifi_on"),
			Settings.System.getString(cr, "wifi_watchdog_acceptable_packet_loss_percentage"),
			Settings.System.getString(cr, "wifi_watchdog_ap_count"),
			Settings.System.getString(cr, "wifi_watchdog_background_check_delay_ms"),
			Settings.System.getString(cr, "wifi_watchdog_background_check_enabled"),
			Settings.System.getString(cr, "wifi_watchdog_background_check_timeout_ms"),
			Settings.System.getString(cr, "wifi_watchdog_initial_ignored_ping_count"),
			Settings.System.getString(cr, "wifi_watchdog_max_ap_checks"),
			Settings.System.getString(cr, "wifi_watchdog_on"),
			Settings.System.getString(cr, "wifi_watchdog_ping_count"),
			Settings.System.getString(cr, "wifi_watchdog_ping_delay_ms"),
			Settings.System.getString(cr, "wifi_watchdog_ping_timeout_ms")
		};
	}

	/**
	 * Returns the screen brightness mode setting, or a not-available message when the running
	 * platform is below API level 8, so a read of that key is never attempted where the platform
	 * lacks it.
	 */
	private static String getScreenBrightnessMode(ContentResolver cr) {
		String result;
		// Example: on a device at API level 7, SDK_INT is 7, which is below FROYO (8), so the else
		// branch runs and the key is never looked up.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { // API Level 8
			result = Settings.System.getString(cr, Settings.System.SCREEN_BRIGHTNESS_MODE);
		} else {
			// FROYO is passed as the level that this key requires.
			result = getMessageForNotAvaliable(Build.VERSION_CODES.FROYO);
		}
		return result;
	}
	
	/**
	 * Applies the same version gate as getScreenBrightnessMode, here to the Bluetooth SCO volume
	 * key.
	 */
	private static String getBluetoothScoVolume(ContentResolver cr) {
		String result;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { // API Level 8
			// Even at API level 8 or later the result can still be null when nothing is stored
			// under this key.
			result = Settings.System.getString(cr, Settings.System.VOLUME_BLUETOOTH_SCO);
		} else {
			result = getMessageForNotAvaliable(Build.VERSION_CODES.FROYO);
		}
		return result;
	}
	
}
