/*
 * Orders comments by date, oldest first.
 */
package unnamed;

import com.ellevik.instapress.model.Comment;

import java.util.Comparator;

public class CommentDateComparator implements Comparator<Comment> {

	@Override
	public int compare(Comment c1, Comment c2) {
		try {
			// Equal dates give 0 and a later c1 gives 1. For example, dates 9 and 5 return 1.
			// Anything else, including a thrown exception, falls through to -1.
			if (c1.getDate() == c2.getDate()) {
				return 0;
			} else if (c1.getDate() > c2.getDate()) {
				return 1;
			}
		} catch (Exception e) {
			// Ignore exception
		}
		return -1;
	}

}
