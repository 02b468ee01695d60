/*
 * Record of the install's identifiers, location and ad event counters, kept as one row through a
 * DAO. Sorted case-insensitively, its eighteen fields become the columns after _id, from androidId
 * at index 1 to successCount at index 18. Adding or renaming a field shifts every index that sorts
 * after it, so the DAO's mapping indices must change with it.
 */
package com.ellevik.instapress.model;

import com.ellevik.droid.framework.db.model.DomainObject;

/**
 * Stored ad statistics of the install. Setters return the record itself so a changed record can
 * be handed straight to the DAO.
 */
public class AdStat extends DomainObject {

	/**
	 * Strings start null and numbers start at zero, so an unsaved record reads as empty.
	 */
	private String deviceId;
	private String simSerial;
	private String line1Number;
	private String installationId;
	private String androidId;
	private String email;
	private String host;
	/**
	 * Latitude and longitude start at 0.0, so by value alone an unset position looks the same as
	 * one at 0,0.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Counters are stored exactly as given; a caller counts up with
	 * setSuccessCount(getSuccessCount() + 1) and then saves or updates the record.
	 */
	private int successCount;
	private int failureCount;
	private int presentCount;
	private int dismissCount;
	private int leaveCount;
	private long lastUpdate;
	private long installDate;
	private int launchCount;
	private long interstitialShowTime;

	/**
	 * AbstractDao builds each loaded record with this public no-argument constructor.
	 */
	public AdStat() {
		super();
	}


	public String getDeviceId() {
		return deviceId;
	}
	/**
	 * Returning this lets calls chain, as in new AdStat().setHost(h).setLaunchCount(1).
	 */
	public AdStat setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		return this;
	}

	public String getSimSerial() {
		return simSerial;
	}
	public AdStat setSimSerial(String simSerial) {
		this.simSerial = simSerial;
		return this;
	}

	public String getLine1Number() {
		return line1Number;
	}
	public AdStat setLine1Number(String line1Number) {
		this.line1Number = line1Number;
		return this;
	}

	public String getInstallationId() {
		return installationId;
	}
	public AdStat setInstallationId(String installationId) {
		this.installationId = installationId;
		return this;
	}

	public String getAndroidId() {
		return androidId;
	}
	public AdStat setAndroidId(String androidId) {
		this.androidId = androidId;
		return this;
	}

	public String getEmail() {
		return email;
	}
	public AdStat setEmail(String email) {
		this.email = email;
		return this;
	}

	public String getHost() {
		return host;
	}
	public AdStat setHost(String host) {
		this.host = host;
		return this;
	}

	public double getLatitude() {
		return latitude;
	}
	public AdStat setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}

	public double getLongitude() {
		return longitude;
	}
	public AdStat setLongitude(double longitude) {
		this.longitude = longitude;
		return this;
	}

	public int getSuccessCount() {
		return successCount;
	}
	public AdStat setSuccessCount(int successCount) {
		this.successCount = successCount;
		return this;
	}

	public int getFailureCount() {
		return failureCount;
	}
	public AdStat setFailureCount(int failureCount) {
		this.failureCount = failureCount;
		return this;
	}

	public int getPresentCount() {
		return presentCount;
	}
	public AdStat setPresentCount(int presentCount) {
		this.presentCount = presentCount;
		return this;
	}

	public int getDismissCount() {
		return dismissCount;
	}
	public AdStat setDismissCount(int dismissCount) {
		this.dismissCount = dismissCount;
		return this;
	}

	public int getLeaveCount() {
		return leaveCount;
	}
	public AdStat setLeaveCount(int leaveCount) {
		this.leaveCount = leaveCount;
		return this;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}
	public AdStat setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
		return this;
	}

	public long getInstallDate() {
		return installDate;
	}
	public AdStat setInstallDate(long installDate) {
		this.installDate = installDate;
		return this;
	}

	public int getLaunchCount() {
		return launchCount;
	}
	public AdStat setLaunchCount(int launchCount) {
		this.launchCount = launchCount;
		return this;
	}

	public long getInterstitialShowTime() {
		return interstitialShowTime;
	}
	public AdStat setInterstitialShowTime(long interstitialShowTime) {
		this.interstitialShowTime = interstitialShowTime;
		return this;
	}

}
