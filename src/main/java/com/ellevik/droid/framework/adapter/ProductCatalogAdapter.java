/*
 * Lists a fixed catalog of six apps, each with a name, description, store link and icon. They are
 * added in the constructor, so the add order is the row order. Each row reuses convertView when
 * given or inflates list_item_product_catalog, then fills the name, description and type_icon
 * views from the product at that position. The link is not shown and is read through getUrl.
 */
package com.ellevik.droid.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevik.droid.framework.R;

public class ProductCatalogAdapter extends ArrayAdapter<ProductCatalogAdapter.Product> {
	private LayoutInflater inflater;

	public ProductCatalogAdapter(Context c) {
		// The simple_list_item_1 layout given to ArrayAdapter is not used for rows, since getView
		// below builds them from its own layout.
		super(c, android.R.layout.simple_list_item_1);
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Product clearNotifications = new Product(this);
		clearNotifications.name = "Clear Notifications";
		clearNotifications.description = "Clear persistent notifications";
		clearNotifications.url = "https://play.google.com/store/apps/details?id=com.example.clearnotifications";
		clearNotifications.iconRes = R.drawable.ic_clear_notifications;
		this.add(clearNotifications);
		
		Product instaPress = new Product(this);
		instaPress.name = "InstaPress";
		instaPress.description = "A Wordpress reader";
		instaPress.url = "https://play.google.com/store/apps/details?id=com.example.instapress";
		instaPress.iconRes = R.drawable.ic_instapress;
		this.add(instaPress);
		
		Product zCard = new Product(this);
		zCard.name = "ZCard";
		zCard.description = "Zimbra Contacts Sync";
		zCard.url = "https://play.google.com/store/apps/details?id=com.example.zcard";
		zCard.iconRes = R.drawable.ic_zcard;
		this.add(zCard);
		
		Product zDrive = new Product(this);
		zDrive.name = "ZDrive";
		zDrive.description = "Zimbra Cloud Drive";
		zDrive.url = "https://play.google.com/store/apps/details?id=com.example.zdrive.pro";
		zDrive.iconRes = R.drawable.ic_zdrive;
		this.add(zDrive);
		
		Product zTasks = new Product(this);
		zTasks.name = "ZTasks Pro";
		zTasks.description = "Zimbra Task Lists";
		zTasks.url = "https://play.google.com/store/apps/details?id=com.example.ztasks.pro";
		zTasks.iconRes = R.drawable.ic_ztasks;
		this.add(zTasks);
		
		Product zAdmin = new Product(this);
		zAdmin.name = "ZAdmin";
		zAdmin.description = "Zimbra Administration";
		zAdmin.url = "https://play.google.com/store/apps/details?id=com.example.zadmin";
		zAdmin.iconRes = R.drawable.ic_zadmin;
		this.add(zAdmin);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout view = null;
		if (convertView != null) {
			// A recycled row is assumed to come from this adapter, so it is cast to RelativeLayout
			// and all three fields are overwritten for the new position.
			view = (RelativeLayout) convertView;
		} else {
			view = (RelativeLayout) inflater.inflate(R.layout.list_item_product_catalog, null);
		}

		Product product = this.getItem(position);
		
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(product.name);
		TextView description = (TextView) view.findViewById(R.id.description);
		description.setText(product.description);
		
		ImageView typeIcon = (ImageView) view.findViewById(R.id.type_icon);
		typeIcon.setImageResource(product.iconRes);
		
		return view;
	}

	/**
	 * Plain holder whose fields are package-private and set directly after construction; url stays
	 * null unless assigned.
	 */
	public static class Product {
		String name;
		String description;
		String url;
		int iconRes;
		/**
		 * Set once by the constructor to the adapter that builds the product.
		 */
		final ProductCatalogAdapter adapter;

		public Product(ProductCatalogAdapter adapter) {
			this.adapter = adapter;
		}

		/**
		 * Returns the store address for a caller to open; the adapter itself only displays the
		 * name, description and icon.
		 */
		public String getUrl() {
			return url;
		}
	}
}
