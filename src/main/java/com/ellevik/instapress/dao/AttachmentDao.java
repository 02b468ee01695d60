/*
 * Maps Attachment objects to and from rows of the attachment table, whose content column holds raw
 * bytes as a BLOB and whose postId column is declared a foreign key to post(_id). Storage and
 * queries come from the AbstractDao base; this class supplies only the create statement and the
 * two field mappings.
 */
package com.ellevik.instapress.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ellevik.droid.framework.db.dao.AbstractDao;
import com.ellevik.instapress.model.Attachment;

public class AttachmentDao extends AbstractDao<Attachment> {

	public AttachmentDao(Context context) {
		super (context, "instapress", "attachment", 2, Attachment.class);
	}

	@Override
	protected String getCreateQuery() {
		return "CREATE TABLE attachment(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, attachmentId TEXT, postId INTEGER, url TEXT, guid TEXT, width INTEGER, "
				+ "  height INTEGER, content BLOB, FOREIGN KEY (postId) REFERENCES post(_id));";
	}

	@Override
	protected void mapToContentValues(Attachment attachment, ContentValues cv) {
		// Indexes 1 to 7 here match cursor positions 1 to 7 in mapFromCursor, so both methods must
		// change together.
		cv.put (getColumns()[1], attachment.getAttachmentId());
		cv.put (getColumns()[2], attachment.getContent());
		cv.put (getColumns()[3], attachment.getGuid());
		cv.put (getColumns()[4], attachment.getHeight());
		cv.put (getColumns()[5], attachment.getPostId());
		cv.put (getColumns()[6], attachment.getUrl());
		cv.put (getColumns()[7], attachment.getWidth());
	}

	@Override
	protected void mapFromCursor(Attachment attachment, Cursor c) {
		attachment.setAttachmentId(c.getString(1));
		attachment.setContent(c.getBlob(2));
		attachment.setGuid(c.getString(3));
		attachment.setHeight(c.getInt(4));
		attachment.setPostId(c.getInt(5));
		attachment.setUrl(c.getString(6));
		attachment.setWidth(c.getInt(7));
	}

}
