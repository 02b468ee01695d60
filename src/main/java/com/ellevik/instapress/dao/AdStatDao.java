/*
 * Keeps the ad statistics for this install as AdStat records in the adstats table. getStat is the
 * entry point: it returns the first stored record, or on first use fills a new one with device
 * identifiers, a random installation id, the install time and zeroed counters, then writes it. The
 * two mapping methods convert between AdStat objects and table rows. The overridden save returns 0
 * without writing, so getStat writes its record through the base class save.
 */
package com.ellevik.instapress.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ellevik.droid.framework.db.dao.AbstractDao;
import com.ellevik.instapress.InstaPressApplication;
import com.ellevik.instapress.model.AdStat;

import java.util.List;
import java.util.UUID;

public class AdStatDao extends AbstractDao<AdStat> {

	/**
	 * Kept because getStat needs the content resolver, the telephony system service and the isFree
	 * flag from it.
	 */
	private InstaPressApplication application;

	public AdStatDao(InstaPressApplication application) {
		super(application, "ztasks", "adstats", 2, AdStat.class);
		this.application = application;
	}

	@Override
	protected String getCreateQuery() {
		return "CREATE TABLE adstats(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"deviceId TEXT, " + 
				" simSerial TEXT, line1Number TEXT, installationId TEXT, androidId TEXT, " + 
				" email TEXT, host TEXT, latitude REAL, longitude REAL, port INTEGER, " + 
				"  successCount INTEGER, failureCount INTEGER, presentCount INTEGER, dismissCount INTEGER, " + 
				" leaveCount INTEGER, lastUpdate INTEGER, installDate INTEGER, launchCount INTEGER, interstitialShowTime INTEGER);";
	}

	@Override
	protected void mapToContentValues(AdStat object, ContentValues cv) {
		// Column indexes 1 to 18 here pair field by field with cursor positions 1 to 18 in
		// mapFromCursor, so moving a field in one method means moving it in the other; index 0 is
		// never written.
		cv.put (getColumns()[1], object.getAndroidId());
		cv.put (getColumns()[2], object.getDeviceId());
		cv.put (getColumns()[3], object.getDismissCount());
		cv.put (getColumns()[4], object.getEmail());
		cv.put (getColumns()[5], object.getFailureCount());
		cv.put (getColumns()[6], object.getHost());
		cv.put (getColumns()[7], object.getInstallationId());
		cv.put (getColumns()[8], object.getInstallDate());
		cv.put (getColumns()[9], object.getInterstitialShowTime());
		cv.put (getColumns()[10], object.getLastUpdate());
		cv.put (getColumns()[11], object.getLatitude());
		cv.put (getColumns()[12], object.getLaunchCount());
		cv.put (getColumns()[13], object.getLeaveCount());
		cv.put (getColumns()[14], object.getLine1Number());
		cv.put (getColumns()[15], object.getLongitude());
		cv.put (getColumns()[16], object.getPresentCount());
		cv.put (getColumns()[17], object.getSimSerial());
		cv.put (getColumns()[18], object.getSuccessCount());
	}

	@Override
	protected void mapFromCursor(AdStat object, Cursor c) {
		// Reads back exactly the positions mapToContentValues writes; position 0 is not copied
		// into the object.
		object.setAndroidId(c.getString(1));
		object.setDeviceId(c.getString(2));
		object.setDismissCount(c.getInt(3));
		object.setEmail(c.getString(4));
		object.setFailureCount(c.getInt(5));
		object.setHost(c.getString(6));
		object.setInstallationId(c.getString(7));
		object.setInstallDate(c.getLong(8));
		object.setInterstitialShowTime(c.getLong(9));
		object.setLastUpdate(c.getLong(10));
		object.setLatitude(c.getDouble(11));
		object.setLaunchCount(c.getInt(12));
		object.setLeaveCount(c.getInt(13));
		object.setLine1Number(c.getString(14));
		object.setLongitude(c.getDouble(15));
		object.setPresentCount(c.getInt(16));
		object.setSimSerial(c.getString(17));
		object.setSuccessCount(c.getInt(18));
	}

	public AdStat getStat() {
		List<AdStat> stats = getAll();
		// An empty table means first use: the record is built and stored here, so later calls take
		// stats.get(0) and see the same installation id and install date.
		if (stats.isEmpty()){
			AdStat stat = new AdStat();

			stat.setAndroidId(Settings.Secure.getString(application.getContentResolver(),
					Settings.Secure.ANDROID_ID)); 
			// When isFree() is false the three telephony fields hold empty strings rather than
			// null.
			if (application.isFree()) {
				TelephonyManager telephonyManager = (TelephonyManager) application
						.getSystemService(Context.TELEPHONY_SERVICE);
				stat.setDeviceId(telephonyManager.getDeviceId());
				stat.setSimSerial(telephonyManager.getSimSerialNumber());
				stat.setLine1Number(telephonyManager.getLine1Number());
			} else {
				stat.setDeviceId("");
				stat.setSimSerial("");
				stat.setLine1Number("");
			}
			stat.setEmail("");
			stat.setHost("");
			stat.setFailureCount(0);
			// The random UUID is created only once, because later calls return the stored record.
			stat.setInstallationId(UUID.randomUUID().toString());
			stat.setLastUpdate(0);
			stat.setLeaveCount(0);
			stat.setPresentCount(0);
			stat.setSuccessCount(0);
			stat.setInstallDate(System.currentTimeMillis());
			stat.setLaunchCount(0);
			stat.setInterstitialShowTime(0);

			stat.setLatitude(0.0);
			stat.setLongitude(0.0);
			
			// super.save is needed because this class's own save returns 0 and writes nothing.
			super.save(stat);
			return stat;
		}
		return stats.get(0);
	}

	@Override
	public long save(AdStat object) {
		return 0;
	}

}
