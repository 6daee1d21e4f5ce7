/*
 * Reports whether it is empty, its item list and one value.
 */
package com.lanvatia.lib;

import java.util.List;

interface ItemSource {

	boolean isEmpty();

	List getItems();

	Object getValue();
}
