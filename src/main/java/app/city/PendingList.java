/*
 * Holds one private, empty list that nothing here reads.
 */
package app.city;

import java.util.ArrayList;
import java.util.List;

public class PendingList {
	@SuppressWarnings({"UnusedDeclaration"})

	private List<Object> items = new ArrayList<>();
}
