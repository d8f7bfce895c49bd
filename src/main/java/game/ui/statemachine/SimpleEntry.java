/*
 * Mutable key-value pair: the key is fixed at construction, and setValue replaces the value and
 * returns the previous one.
 */
package game.ui.statemachine;

import java.util.Map;

public class SimpleEntry<K, V> implements Map.Entry<K, V> {

	private K key;
	private V value;
	
	public SimpleEntry(K key, V value) {
		this.key = key;
		this.value = value;
	}
	
	@Override
	public K getKey() {
		return key;
	}

	@Override
	public V getValue() {
		return value;
	}

	@Override
	public V setValue(V object) {
		V old = value;
		value = object;
		return old;
	}

}
