package com.ellevik.droid.framework.util;

/**
 * Addresses of outside services.
 */
public class LolzPolica {

	/**
	 * The campaign server that campaign requests are posted to, set by the
	 * instapress.campaign.url system property.
	 */
	public static final String CAMPAIGN = System.getProperty("instapress.campaign.url", "http://localhost:8080/campaign");
}
