package com.ellevik.droid.framework.adapter;

/**
 * Plain holder whose fields are package-private and set directly by the adapter.
 */
public class ProductCatalogAdapter$Product {
	String name;
	String description;
	String url;
	int iconRes;
	final ProductCatalogAdapter adapter;

	public ProductCatalogAdapter$Product(ProductCatalogAdapter adapter) {
		this.adapter = adapter;
	}

	public String getUrl() {
		return url;
	}
}
